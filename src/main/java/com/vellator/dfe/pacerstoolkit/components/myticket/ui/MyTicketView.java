/*
 * Shows a ticket card with a user's first name, last name and two account lines, covered by a
 * shimmer loader until data arrives. Every constructor inflates the layout and looks up the child
 * views, so the loader is visible from the start. Data comes either straight from the
 * five-argument initComponent or from a user-details request in the four-argument one. Both paths
 * end in setData, which hides the loader and fills the labels. Card and button taps go to the
 * MyTicketsListener if one is set.
 */
package com.vellator.dfe.pacerstoolkit.components.myticket.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.card.MaterialCardView;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.myticket.listener.MyTicketsListener;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.PacerApisManager;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.IPacerApiResponseListener;
import com.vellator.dfe.pacerstoolkit.network.pacerapis.listener.PacerApiResultCallback;
import com.vellator.dfe.pacerstoolkit.session.User;

public class MyTicketView extends BaseComponent {

    private String accId;
    private TextView mUserName;
    private TextView mLastName;
    private TextView mAccNumber;
    private TextView mAccBalance;
    private AppCompatButton mGoToTicketBtn;
    private VerticalTextView mTicketCardType;
    private ErrorView mErrorView;
    private MaterialCardView mMaterialCardView;
    private RelativeLayout mTicketContainer;
    private String fName, lName;

    private View mView;
    private MyTicketsListener myTicketsListener;

    /**
     * Pending label text; setData copies all four values into the TextViews in one go.
     */
    private String mUName, mLName, mAccNum, mAccBal;

    /**
     * Every constructor calls initView, so the child views are always looked up.
     */
    public MyTicketView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public MyTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public MyTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {

        // With attachToRoot true, inflate returns this view, so the lookups below search this
        // view's own children.
        mView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_my_tickets, this, true);

        mMaterialCardView = mView.findViewById(R.id.material_account_card);
        mTicketContainer = mView.findViewById(R.id.ticket_container);
        mGoToTicketBtn = mView.findViewById(R.id.btn_goto_ticket);
        mUserName = mView.findViewById(R.id.text_user_name);
        mLastName = mView.findViewById(R.id.text_last_name);
        mAccBalance = mView.findViewById(R.id.text_acc_bal);
        mAccNumber = mView.findViewById(R.id.text_account_number);

        // Must follow the lookups above, since it uses the card and button fields.
        setClickListeners();

        mErrorView = mView.findViewById(R.id.error_view_tab_bar);
        // showLoader needs mErrorView and mTicketContainer, so it can only run after both are
        // found.
        showLoader();
        mErrorView.addShimmerLayout(R.layout.loader_layout_my_ticket);

    }

    private void setClickListeners() {
        mMaterialCardView.setOnClickListener(v -> {
            // Checked on each tap, so taps before setMyTicketsListener are ignored and the
            // listener can be set at any time.
            if (myTicketsListener != null) {
                myTicketsListener.myTicketCardClickListener();
            }
        });

        mGoToTicketBtn.setOnClickListener(v -> {
            if (myTicketsListener != null) {
                myTicketsListener.goToTicketsClickListener();
            }
        });
    }

    /**
     * Sets the labels at once with no request; also replaces the stored context.
     */
    public void initComponent(Context context, String uName, String lName, String accBal, String accNum) {

        this.mContext = context;
        this.mUName = uName;
        this.mLName = lName;
        this.mAccBal = accBal;
        this.mAccNum = accNum;
        setData();
    }

    public void initComponent(final String tmFname, final String tmLname, final String uName, String deviceId) {
        showLoader();

        // Only whether the response is empty matters here; its text isn't read, and the names come
        // from the session User.
        PacerApisManager.getInstance(mContext).getUserDetails(uName, deviceId, new PacerApiResultCallback(new IPacerApiResponseListener() {
            @Override
            public void onSuccess(final String res) {
                if (!TextUtils.isEmpty(res)) {
                    mUName = User.getInstance(mContext).getFirstName();
                    mLName = User.getInstance(mContext).getLastName();
                    mAccBal = "Account ID";
                    // Example: when the session user id is empty, the account line shows uName
                    // instead.
                    if (TextUtils.isEmpty(User.getInstance(mContext).getUserId())) {
                        mAccNum = uName;
                    } else {
                        mAccNum = User.getInstance(mContext).getUserId();
                    }
                    setData();
                } else {
                    mUName = tmFname;
                    mLName = tmLname;
                    mAccBal = "";
                    mAccNum = uName;
                    setData();
                }
            }

            @Override
            public void onFailure(final com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                mUName = tmFname;
                mLName = tmLname;
                mAccBal = "";
                mAccNum = uName;
                setData();
            }

        }));
    }

    public void setMyTicketsListener(MyTicketsListener myTicketsListener) {
        this.myTicketsListener = myTicketsListener;
    }

    private void setData() {
        // Hides the loader first, so the labels become visible as they are filled.
        hideLoader();
        mUserName.setText(mUName);
        mLastName.setText(mLName);
        mAccBalance.setText(mAccBal);
        mAccNumber.setText(mAccNum);
    }

    /**
     * The loader and the ticket container are toggled together here and in hideLoader, so exactly
     * one of them is visible.
     */
    public void showLoader() {
        mTicketContainer.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        mErrorView.setVisibility(View.GONE);
        mTicketContainer.setVisibility(View.VISIBLE);
    }
}
