/*
 * Custom view that shows a user's parking entries in a RecyclerView and uses an ErrorView as both
 * the shimmer loader and the empty-state message. Construction inflates the layout, gets
 * ParkingViewModel and the no-parking message text, and starts observing two ViewModel LiveData
 * fields: the detail model, which rebuilds the adapter, and the parking list, which fills it.
 * initComponent must be called afterwards to store the device and member ids and start the fetch,
 * and refreshList repeats that fetch with the same ids. Load outcomes go to iComponentListener,
 * and barcode display goes to BarcodeShownToUser.
 */
package com.vellator.dfe.pacerstoolkit.components.parking.ui;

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
import com.vellator.dfe.pacerstoolkit.components.parking.listener.BarcodeShownToUser;
import com.vellator.dfe.pacerstoolkit.components.parking.listener.ParkingListener;
import com.vellator.dfe.pacerstoolkit.components.parking.model.ParkingModel;
import com.vellator.dfe.pacerstoolkit.components.parking.viewmodel.ParkingViewModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ParkingView extends BaseComponent {
    private static final String TAG = "ParkingView";
    /**
     * Current rows, replaced as a whole by fillParkingList and handed to each newly built adapter.
     */
    public List<ParkingModel> mParkingList;
    private View mView;
    private ParkingListener mParkingListener;
    private ParkingViewModel mParkingViewModel;
    private ErrorView mErrorView;
    private RecyclerView mParkingRecyclerView;
    private ParkingAdapter mParkingAdapter;
    private String mDeviceId;
    private String mMemberId;
    /**
     * Fallback empty-state text, overwritten by the "no_parking_data" message once the messages
     * are available.
     */
    private String noParkingMsg = "Currently you have no Parking";
    private BarcodeShownToUser mBarcodeShownToUser;

    public ParkingView(Context context) {
        this(context, null);
    }

    public ParkingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ParkingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mParkingList = new ArrayList<>();
        // The order matters: setObserver uses mParkingRecyclerView and mErrorView, which initView
        // assigns, and it needs the mParkingViewModel that initViewModel sets.
        initView();
        initViewModel();
        setObserver();
    }

    /**
     * Initialize the ParkingView layout
     */
    private void initView() {

        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_parking_view, this, true);
        mErrorView = mView.findViewById(R.id.error_view_tab_bar);
        mParkingRecyclerView = mView.findViewById(R.id.parking_item);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mParkingRecyclerView.setLayoutManager(manager);
        showLoader();
        mErrorView.addShimmerLayout(R.layout.loader_layout_settings);

    }

    private void initViewModel() {

        // Scoped to mViewModelStoreOwner from BaseComponent, so views sharing that owner share one
        // ParkingViewModel.
        mParkingViewModel = new ViewModelProvider(mViewModelStoreOwner).get(ParkingViewModel.class);

        try {
            // Three paths lead to the same key lookup: reuse the messages ViewModel and models
            // already held, fetch the models and resolve the key when they arrive, or resolve at
            // once with a fresh ViewModel; any exception keeps the default text.
            if (mDfeMessagesViewModel != null && mDfeMessageModels != null)
                noParkingMsg = mDfeMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "no_parking_data");
            else {
                mDfeMessagesViewModel = new ViewModelProvider(mViewModelStoreOwner).get(DFEMessagesViewModel.class);

                if (mDfeMessageModels == null)
                    mDfeMessagesViewModel.fetchMessages(mContext).observe(mLifeCycleOwner, dfeMessageModels -> {
                        mDfeMessageModels = dfeMessageModels;
                        noParkingMsg = mDfeMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "no_parking_data");

                    });
                else
                    noParkingMsg = mDfeMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "no_parking_data");
            }
        } catch (Exception e) {
            Log.e(TAG, "initViewModel: ", e);
        }
    }

    private void setObserver() {
        mParkingViewModel.mParkingDetail.observe(getLifeCycleOwner(), parkingDetailModel -> {

            // A new adapter is built on every detail emission and seeded with the current
            // mParkingList; the barcode callback is passed on only when the adapter reports true.
            mParkingAdapter = new ParkingAdapter(mContext, mParkingList, parkingDetailModel, b -> {
                if (b) {
                    if (mBarcodeShownToUser != null) {
                        mBarcodeShownToUser.onBarcodeShownToUser(true);
                    }
                }
            });
            // The listener may have been set before this adapter existed, so it is applied again
            // to each new one.
            if (mParkingListener != null)
                mParkingAdapter.setParkingListener(mParkingListener);
            mParkingRecyclerView.setAdapter(mParkingAdapter);
        });

        mParkingViewModel.mParkingList.observe(getLifeCycleOwner(), parkingModels -> {
            // A list that Utils.nullCheckList rejects still clears the rows, then reports NO_DATA
            // and shows the empty-state text in the ErrorView.
            if (Utils.getInstance().nullCheckList(parkingModels)) {
                fillParkingList(parkingModels);
                if (iComponentListener != null)
                    iComponentListener.onComponentLoadSuccess(parkingModels);
            } else {
                fillParkingList(new ArrayList<>());
                if (iComponentListener != null) {
                    iComponentListener.onComponentLoadError(new com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error(ErrorType.NO_DATA));
                }
                setErrorMsg(noParkingMsg);
            }
        });
    }

    /**
     * Rows reach the screen only once mParkingDetail has created the adapter; without one, the
     * list is kept in mParkingList for that adapter and only the loader is hidden.
     */
    private void fillParkingList(List<ParkingModel> parkingList) {
        mParkingList = parkingList;
        if (mParkingAdapter != null) {
            mParkingAdapter.setParkingModelList(parkingList);
        }
        hideLoader();
    }

    public void initComponent(Context context, String deviceId, String memberId, ParkingListener parkingListener) {
        mContext = context;
        mDeviceId = deviceId;
        mMemberId = memberId;
        mParkingListener = parkingListener;
        showLoader();
        // Results come back through the observers registered in setObserver, not through return
        // values.
        mParkingViewModel.checkConfigForParking();
        mParkingViewModel.fetchParkingList(mDeviceId, mMemberId);
        setParkingClickListener(mParkingListener);
    }


    public void setParkingClickListener(ParkingListener parkingListener) {
        mParkingListener = parkingListener;
        if (mParkingAdapter != null)
            mParkingAdapter.setParkingListener(parkingListener);
    }

    public void showLoader() {
        try {
            mErrorView.hideErrorMsgText();
            mErrorView.showShimmerLoader();
            // The shimmer layout is added again on each call, and any exception from the ErrorView
            // is printed and ignored.
            mErrorView.addShimmerLayout(R.layout.loader_layout_settings);
            mErrorView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoader() {
        mErrorView.setVisibility(View.GONE);
    }

    public void setErrorMsg(String errorMsg) {
        // showLoader makes the ErrorView visible before the message is set on it.
        showLoader();
        mErrorView.setErrorText(errorMsg);
    }

    public void refreshList() {
        showLoader();
        // Uses the ids stored by initComponent; before that call, both are null.
        mParkingViewModel.fetchParkingList(mDeviceId, mMemberId);
    }

    public void setBarcodeShownToUser(BarcodeShownToUser barcodeShownToUser) {
        mBarcodeShownToUser = barcodeShownToUser;
    }
}
