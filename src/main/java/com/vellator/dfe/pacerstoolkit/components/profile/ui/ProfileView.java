/*
 * Custom view that shows either a guest sign-in prompt or a signed-in user's full name and
 * initials. Each constructor inflates layout_profile into this view through initView, which binds
 * the child views and attaches the sign-in click handler. After that, initComponent or setUserData
 * switches which containers are visible according to the login flag. The ProfileListener can be
 * set before or after that, because the click handler reads it only when the button is tapped.
 */
package com.vellator.dfe.pacerstoolkit.components.profile.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.profile.listener.ProfileListener;

public class ProfileView extends BaseComponent {

    private AppCompatButton mSignInButton;
    private ImageView mProfileImage;
    private TextView mUserName;
    private TextView mCardType;
    private ProfileListener mProfileListener;

    private View mView;

    private String mFname, mLname;
    private TextView mFullUserName;

    private RelativeLayout mSingInButtonContainer, mTicketCardTypeContainer, mUserNameContainer,mExtrMargin;


    public ProfileView(Context context) {
        super(context);
        // mContext is assigned before initView because initView inflates the layout through it.
        this.mContext = context;
        initView();
    }

    public ProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public ProfileView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initView();
    }


    public void initView() {
        // With this as root and attachToRoot true, the layout's children become children of this
        // view and inflate returns this view, so the findViewById calls below search the inflated
        // layout.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_profile, this, true);
        mSignInButton = mView.findViewById(R.id.sign_in_button);
        mProfileImage = mView.findViewById(R.id.profile_image);
        mUserNameContainer = mView.findViewById(R.id.user_name_container);
        mUserName = mView.findViewById(R.id.logged_in_user_name);
        mFullUserName = mView.findViewById(R.id.user_name);
        mSingInButtonContainer = mView.findViewById(R.id.sign_in_button_container);
        mTicketCardTypeContainer = mView.findViewById(R.id.ticket_card_type);
        mCardType = mView.findViewById(R.id.card_name);
        mExtrMargin = mView.findViewById(R.id.extra_margin);
        setClickListeners();

    }

    /**
     * Passes its arguments unchanged to setUserData, which hides the card name view and never
     * reads the card type.
     */
    public void initComponent(String mFname, String mLname, String mCardType, boolean mIsLoggedIn) {
        setUserData(mFname, mLname, mCardType, mIsLoggedIn);
    }

    /* Set Click Listeners */
    public void setClickListeners() {

        // Sign In Button
        mSignInButton.setOnClickListener(v -> {
            // The null check makes taps that happen before setProfileListener do nothing instead
            // of throwing.
            if (mProfileListener != null) {
                mProfileListener.onSignInClickListener();
            }
        });

    }

    public void setProfileListener(ProfileListener listener) {
        this.mProfileListener = listener;
    }


    public void setUserData(String mFname, String mLname, String cardType, boolean mIsLoggedIn) {
        // The card name view is hidden in both login states, and cardType is not read anywhere in
        // this method.
        mCardType.setVisibility(GONE);
        if (mIsLoggedIn) {
            mSingInButtonContainer.setVisibility(GONE);
            mProfileImage.setVisibility(GONE);
            mUserNameContainer.setVisibility(VISIBLE);
            mExtrMargin.setVisibility(VISIBLE);
            this.mFname = mFname;
            this.mLname = mLname;
            // The full name is joined from the raw arguments with one space; for example, Ada and
            // Lovelace give Ada Lovelace.
            String fullName = this.mFname + " " + this.mLname;
            mFullUserName.setText(fullName);
            // Initials are written only when both names are non-empty, so Ada Lovelace gives AL.
            // Otherwise the initials view keeps whatever text it already had.
            if (!TextUtils.isEmpty(mFname) && !TextUtils.isEmpty(mLname)) {
                mUserName.setText(mFname.charAt(0) + "" + mLname.charAt(0));
            }

        } else {
            mSingInButtonContainer.setVisibility(VISIBLE);
            mProfileImage.setVisibility(VISIBLE);
            mUserNameContainer.setVisibility(GONE);
            mExtrMargin.setVisibility(GONE);
            // Guest mode hides the name container and the extra margin, and shows the sign-in
            // button and the profile image.
            mFullUserName.setText("Guest");

        }
    }

}
