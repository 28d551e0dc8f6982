package com.vellator.dfe.pacerstoolkit.components.vouchers.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.dfemessages.DFEMessagesViewModel;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.vouchers.listener.BarcodeShownToUser;
import com.vellator.dfe.pacerstoolkit.components.vouchers.listener.VouchersListener;
import com.vellator.dfe.pacerstoolkit.components.vouchers.model.VoucherModel;
import com.vellator.dfe.pacerstoolkit.components.vouchers.viewmodel.VouchersViewModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * {@linkplain VouchersView} is a view class. It shows the user's vouchers in a list, or a message
 * when there are none.
 */
public class VouchersView extends BaseComponent {

    private static final String TAG = "VouchersView";
    private View mView;
    private VouchersViewModel mVouchersViewModel;
    private ErrorView mErrorView;
    private RecyclerView mVouchersRecyclerView;
    private String noVouchersMsg = "Currently you have no Voucher";
    public List<VoucherModel> mVoucherList;
    private VouchersAdapter mVouchersAdapter;
    private String mDeviceId;
    private String mMemberId;
    private VouchersListener mVouchersListener;
    private BarcodeShownToUser mBarcodeShownToUser;

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_vouchers_view, this, true);

        mErrorView = mView.findViewById(R.id.error_view_tab_bar);
        mVouchersRecyclerView = mView.findViewById(R.id.vouchers_item);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mVouchersRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is given mVoucherList, so the constructor must create that list before
        // initView runs or the adapter starts with null.
        mVouchersAdapter = new VouchersAdapter(mContext, mVoucherList, emittedValue -> {
            // Only a true emission is forwarded, and only if setBarcodeShownToUser has been
            // called; false is dropped.
            if (emittedValue){
                if (mBarcodeShownToUser != null){
                    mBarcodeShownToUser.onBarcodeShownToUser(true);
                }
            }
        });
        mVouchersRecyclerView.setAdapter(mVouchersAdapter);

        showLoader();
        mErrorView.addShimmerLayout(R.layout.loader_layout_settings);
    }

    private void initViewModel() {
        mVouchersViewModel = new ViewModelProvider(mViewModelStoreOwner).get(VouchersViewModel.class);
        try {
            // If the messages were already loaded, the text is read at once. Otherwise it is
            // fetched, and until that arrives an empty result shows the default noVouchersMsg.
            if (mDfeMessagesViewModel != null && mDfeMessageModels != null){
                noVouchersMsg = mDfeMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "no_voucher_msg");
            } else {
                mDfeMessagesViewModel = new ViewModelProvider(mViewModelStoreOwner).get(DFEMessagesViewModel.class);

                if (mDfeMessageModels == null) {
                    mDfeMessagesViewModel.fetchMessages(mContext).observe(mLifeCycleOwner, dfeMessageModels -> {
                        mDfeMessageModels = dfeMessageModels;
                        noVouchersMsg = mDfeMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "no_voucher_msg");
                    });
                } else {
                    noVouchersMsg = mDfeMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "no_voucher_msg");
                }
            }
        } catch (Exception e){
            Log.e(TAG, "initViewModel: ", e);
        }
    }

    private void setObserver() {
        // The view model posts null both when there are no vouchers and when the request fails, so
        // both reach the else branch.
        mVouchersViewModel.mVouchersList.observe(getLifeCycleOwner(), voucherModels -> {
            if (Utils.getInstance().nullCheckList(voucherModels)){
                fillVoucherList(voucherModels);
                if (iComponentListener != null){
                    iComponentListener.onComponentLoadSuccess(voucherModels);
                }
            } else {
                // An empty list clears rows from an earlier load, so a refresh with no vouchers
                // does not leave stale items.
                fillVoucherList(new ArrayList<>());
                if (iComponentListener != null){
                    iComponentListener.onComponentLoadError(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.NO_DATA));
                }
                // This must come after fillVoucherList, which hides the error view; in the other
                // order the message would be hidden again.
                setErrorMsg(noVouchersMsg);
            }
        });
    }

    public VouchersView(Context context) {
        this(context, null);
    }

    public VouchersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VouchersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mContext is set before initView because inflation and the layout manager use it.
        mContext = context;

        mVoucherList = new ArrayList<>();

        // Order matters: setObserver reads mVouchersViewModel, which initViewModel assigns.
        initView();
        initViewModel();
        setObserver();
    }

    /**
     * This function tells to fill the data of the vouchers list in the list and remove any error
     * message if it is showing on the screen.
     * @param mVoucherList {@code List<VoucherModel>}
     */
    private void fillVoucherList(List<VoucherModel> mVoucherList){
        if (mVouchersAdapter != null){
            mVouchersAdapter.setVoucherModelList(mVoucherList);
        }

        hideLoader();
    }

    /**
     * This function initializes and starts the process of fetching of the voucher list.
     * @param context {@code Context}
     * @param vouchersListener {@code VouchersListener}
     */
    public void initComponent(Context context, String deviceId, String memberId, VouchersListener vouchersListener){
        mContext = context;
        mDeviceId = deviceId;
        mMemberId = memberId;
        mVouchersListener = vouchersListener;

        showLoader();
        // If memberId is empty the view model returns without posting, so the loader stays
        // visible.
        mVouchersViewModel.fetchVouchersList(deviceId, memberId);
        setVoucherClickListener(mVouchersListener);
    }

    /**
     * This function method set {@code VouchersListener} on the voucher list item.
     * @param vouchersListener {@code VouchersListener}
     */
    public void setVoucherClickListener(VouchersListener vouchersListener){
        mVouchersListener = vouchersListener;
        if (mVouchersAdapter != null){
            mVouchersAdapter.setVouchersListener(mVouchersListener);
        }
    }

    /**
     * This method tells to show the loader on the screen.
     */
    public void showLoader() {
        // Errors while showing the loader are printed and ignored.
        try {
            mErrorView.hideErrorMsgText();
            mErrorView.showShimmerLoader();
            mErrorView.addShimmerLayout(R.layout.loader_layout_settings);
            mErrorView.setVisibility(VISIBLE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This method tells to hide the loader.
     */
    public void hideLoader(){
        mErrorView.setVisibility(GONE);
    }

    /**
     * This method shows a message on the center of the screen for some error messages.
     * @param message {@code String}
     */
    public void setErrorMsg(String message){
        // The message shares the loader's view: showLoader makes it visible and hides old text,
        // and then the new text is set.
        showLoader();
        mErrorView.setErrorText(message);
    }

    /**
     * This function is used to refresh the list. It shows a loader in the mid of the screen and wait for
     * the response of the fetching process as well.
     */
    public void refreshList(){
        // This reuses the ids from initComponent; before that call the member id is null, nothing
        // is fetched and the loader stays up.
        showLoader();
        mVouchersViewModel.fetchVouchersList(mDeviceId, mMemberId);
    }

    public void setBarcodeShownToUser(BarcodeShownToUser barcodeShownToUser){
        mBarcodeShownToUser = barcodeShownToUser;
    }
}
