/*
 * Shows the member's vouchers, opens a barcode screen for a tapped voucher's barcode, and presents
 * a dialog that transfers wallet money into a voucher, first topping up the wallet from a backup
 * card when its balance is short. Display strings start as defaults and are replaced in onAttach
 * by DFE messages, read from the local database or fetched through a view model. After a barcode
 * is shown to a logged-in user, the fragment subscribes to a realtime raw channel named by the
 * flavor-prefixed member id, from onStart until onStop. Transaction messages for that account
 * refresh the list. The static isLoading flag, written by the dialog's loading listener, decides
 * whether a refresh runs now or waits, through the refreshList flag, until the value dialog is
 * dismissed.
 */
package com.vellator.pacers.tickets.vouchers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.modules.realtime.IRealtimeCallback;
import com.vellator.dfe.modules.realtime.ResponseType;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.ParentScreenName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.dialog.DialogButtonClickListener;
import com.vellator.dfe.pacerstoolkit.components.dialog.PacersCustomDialog;
import com.vellator.dfe.pacerstoolkit.components.myticket.fortress.ResultCallback;
import com.vellator.dfe.pacerstoolkit.components.vouchers.listener.VouchersListener;
import com.vellator.dfe.pacerstoolkit.components.vouchers.model.VoucherModel;
import com.vellator.dfe.pacerstoolkit.components.vouchers.ui.VouchersView;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.listener.IOnFundTransferComplete;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.model.TransferTicket;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.ui.VoucherValueView;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.utils.Constants;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketController;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.barcode.BarcodeActivity;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.deeplink.DFEMessagesViewModel;
import com.vellator.pacers.tickets.TicketMainFragment;
import com.vellator.pacers.utils.AppSettings;
import com.vellator.pacers.utils.UtilsFun;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements IRealtimeCallback so the realtime manager can deliver channel messages to onReceive
 * and onReceiveRaw, which both feed parsePubNubResponse.
 */
public class VouchersFragment extends BaseFragment implements IRealtimeCallback {

    private static final String TAG = "VouchersFragment";
    private VouchersView mTicketVouchers;
    private String mEnv_TmId;
    /**
     * dialog holds the voucher value dialog and genericDialog the transaction-failure dialog, so
     * each can be dismissed before a replacement is shown.
     */
    private AlertDialog dialog, genericDialog;
    /**
     * Static, so it is shared by every instance. True while the voucher value view reports work in
     * progress; reset in onCreate, on top-up error, in refreshList and when the value dialog is
     * dismissed.
     */
    public static boolean isLoading = false;
    /**
     * Defaults shown until DFE messages overwrite them in onAttach; mTopupTransactionFail has no
     * default, so it stays null until messages load.
     */
    private String mExcessPaybyCreditMsg = "<excess_amt> will be deducted from the backup credit card", mCardIsFreezeDfeMsg = "Your card is Freezed", mTopupTransactionFail, mECashEnabled = "Kindly Enable your E-cash";
    private String noVouchersMsg = "Currently you have no Voucher";
    /**
     * Amount the user last asked to transfer, kept so that a finished backup-card top-up can rerun
     * the same transfer and so success analytics can report it; zeroed when the value dialog
     * closes.
     */
    private float mAmount;

    /**
     * Handed to the vouchers view in initComponents; it receives barcode taps and voucher taps.
     */
    private final VouchersListener mVouchersListener = new VouchersListener() {

        @Override
        public void onVoucherBarCodeClickListener(VoucherModel voucherModel) {
            try {
                // A voucher with no barcode text is ignored, and the barcode analytics event is
                // sent only after the barcode screen is launched.
                if (voucherModel != null && !TextUtils.isEmpty(voucherModel.getBarcodeText())) {
                    openBarCodeActivity(voucherModel.getBarcodeText());
                    triggerBarcodeEvent();
                }
            } catch (Exception e) {
                Log.e(TAG, "initView: ", e);
            }

        }

        @Override
        public void onVoucherClickListener(VoucherModel voucherModel) {
            try {
                // When the disable-voucher-credit preference is true, taps open nothing and send
                // no analytics.
                if (!ToolkitSharedPreference.getBooleanPref(mContext, "key_disable_voucher_credit")) {
                    presentVoucherValueScreen(voucherModel);
                    triggerVoucherClickEvent(voucherModel);
                }
            } catch (Exception e) {
                Log.e(TAG, "initView: ", e);
            }
        }
    };

    private void triggerBarcodeEvent() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(PropertyName.TITLE.toString(), ScreenName.VOUCHER.toString());
        analyticsManager.trackEvent(EventName.BARCODE.toString(), properties);
    }

    /**
     * Transfers require this e-cash-enabled preference; when false, the user gets the e-cash
     * message instead of a transfer.
     */
    private boolean getCardStatus() {
        return ToolkitSharedPreference.getECashEnabled(mContext);
    }

    public static VouchersFragment newInstance() {
        return new VouchersFragment();
    }

    /**
     * Same as the no-argument factory, but attaches the bundle as fragment arguments.
     */
    public static VouchersFragment newInstance(Bundle bundle) {
        VouchersFragment vouchersFragment = new VouchersFragment();
        vouchersFragment.setArguments(bundle);
        return vouchersFragment;
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_vouchers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLoading = false;
        // The realtime channel name is the flavor prefix followed by the stored TM_ID, for example
        // prefix "a" and id "42" give "a42". parsePubNubResponse also matches account ids against
        // this value.
        mEnv_TmId = UtilsFun.getFlavorForChannel() + AppSettings.getStringPref("TM_ID");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Prefers message entries already in the local database; when none come back, it fetches
        // them through the view model and fills the strings asynchronously once the LiveData
        // emits.
        mDfeMessageModels = DFEManager.getInst().getQueryManager().getDatabaseManager().getDBEntries(DFEMessageModel.class, null);

        if (mDfeMessageModels == null) {
            if (mDFEMessagesViewModel == null) {
                mDFEMessagesViewModel = new ViewModelProvider(this).get(DFEMessagesViewModel.class);
            }
            // The observer is bound to the fragment's lifecycle, so late emissions after
            // destruction are not delivered.
            mDFEMessagesViewModel.fetchMessages(mContext).observe(this, dfeMessageModelList -> {
                mECashEnabled = mDFEMessagesViewModel.getDFEMessageByKey(dfeMessageModelList, "ecash_disabled");
                mCardIsFreezeDfeMsg = mDFEMessagesViewModel.getDFEMessageByKey(dfeMessageModelList, "card_freeze");
                mExcessPaybyCreditMsg = mDFEMessagesViewModel.getDFEMessageByKey(dfeMessageModelList, "excess_payby_credit");
                mTopupTransactionFail = mDFEMessagesViewModel.getDFEMessageByKey(dfeMessageModelList, "topup_transaction_fail");
                noVouchersMsg = mDFEMessagesViewModel.getDFEMessageByKey(dfeMessageModelList, "no_voucher_msg");
            });
        } else {
            // Cached entries exist, so the same five keys are looked up directly through the view
            // model's lookup helper.
            mECashEnabled = mDFEMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "ecash_disabled");
            mCardIsFreezeDfeMsg = mDFEMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "card_freeze");
            mExcessPaybyCreditMsg = mDFEMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "excess_payby_credit");
            mTopupTransactionFail = mDFEMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "topup_transaction_fail");
            noVouchersMsg = mDFEMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "no_voucher_msg");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: ");

        // Resubscribes only if a barcode was shown earlier, which pairs with the unsubscribe in
        // onStop across stop/start cycles.
        if (!TextUtils.isEmpty(mEnv_TmId) && isBarCodeShowing)
            subscribePubnubChannel();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        triggerOpenEvent();
        // updateVouchers is a one-shot static signal: it is cleared before reinitializing so later
        // resumes do not reload again, and it is ignored while the user is logged out.
        if (TicketMainFragment.updateVouchers && TicketController.Companion.isLoggedIn(mContext)) {
            TicketMainFragment.updateVouchers = false;
            initComponents();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: ");
        // Runs on every stop, whether or not a subscription was made.
        unSubscribePubnubChannel();
    }

    @Override
    public void onDestroyView() {
        // Closes an open value dialog before the view goes away, since its callbacks touch this
        // fragment's views.
        checkDialog();
        super.onDestroyView();
    }

    /**
     * Trigger vouchers open event
     */
    private void triggerOpenEvent() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(PropertyName.NAME.toString(), ScreenName.VOUCHERS.toString());
        properties.put(PropertyName.PARENT.toString(), ParentScreenName.TICKETS.toString());
        properties.put(PropertyName.LINK.toString(), "pacers://screen/ticket/vouchers");
        properties.put(PropertyName.TYPE.toString(), "Native");
        analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), properties);
    }

    /**
     * Trigger voucher click event
     */
    private void triggerVoucherClickEvent(VoucherModel voucherModel) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(PropertyName.TITLE.toString(), voucherModel.getPrD_Title());
        analyticsManager.trackEvent(EventName.VOUCHER.toString(), properties);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "onViewCreated: ");
        try {
            initView(view);
        } catch (Exception e) {
            Log.e(TAG, "onViewCreated: ", e);
        }

    }

    /**
     * Shows the loader, then fetches member card details; the vouchers component is only
     * initialized inside that call's callback, because init is true. A load error replaces the
     * content with the no-vouchers message.
     */
    private void initView(View view) {

        mTicketVouchers = view.findViewById(R.id.ticket_vouchers);
        mTicketVouchers.initLifeCycleOwner(this);

        mTicketVouchers.showLoader();
        callMemberInfoCall(true);

        mTicketVouchers.setComponentListener(new BaseComponent.IComponentListener() {
            @Override
            public void onComponentLoadSuccess(Object o) {

            }

            @Override
            public void onComponentLoadError(com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                mTicketVouchers.setErrorMsg(noVouchersMsg);
            }
        });
    }

    /**
     * Fetches the member's card details. With init true the completion builds the vouchers
     * component; with false, as after a transfer, it only refreshes the details. The returned list
     * is not used.
     */
    private void callMemberInfoCall(boolean init) {
        Log.e(TAG, "callMemberInfoCall: ");
        ApiManager.getInstance(getActivity()).getUserCardDetails(mContext, AppSettings.getStringPref("TM_ID"), PacersApplication.deviceId, new ResultCallback() {
            @Override
            public void onComplete(List<?> list, boolean b) {
                Timber.e("onComplete() called with: list = [" + "], b = [" + b + "]");
                if (init)
                    initComponents();
            }
        });
    }


    /**
     * Binds the vouchers view to the device id, stored TM_ID and the voucher listener, and
     * registers for barcode-shown events.
     */
    private void initComponents() {
        try {
            String env_Member_Id = AppSettings.getStringPref("TM_ID");
            mTicketVouchers.initComponent(mContext, PacersApplication.deviceId, env_Member_Id, mVouchersListener);
            // Subscribes only the first time a barcode is shown, and only for a user logged in
            // with Pacers who has a member id. The flag is then set so onStart resubscribes later.
            mTicketVouchers.setBarcodeShownToUser(isBarcodeShown -> {
                Timber.e("setBarcodeShownToUser -> initComponents: " + isBarcodeShown);
                if (isBarcodeShown && AppSettings.getBooleanPref("IS_USER_LOGGED_IN_WITH_PACERS") && !TextUtils.isEmpty(env_Member_Id)) {
                    if (!isBarCodeShowing)
                        subscribePubnubChannel();
                    isBarCodeShowing = true;
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "initComponents: ", e);
        }
    }

    /**
     * Portion of a transfer charged to the backup card, set by callTransferProcess, reported in
     * success analytics and zeroed on dialog dismiss.
     */
    private float amountToDeduct = 0.0f;

    private DecimalFormat decimalFormat = new DecimalFormat("0.##");


    /**
     * Builds the voucher value dialog and wires its callbacks: transfer button, backup-card top-up
     * result, transfer result, loading state, top-up errors and dismissal cleanup. The callbacks
     * pass through callTransferProcess, which either transfers directly or tops up first and then
     * transfers again.
     */
    private void presentVoucherValueScreen(VoucherModel voucherModel) {
        // Closes any earlier value dialog so only one is open.
        checkDialog();

        // Skipped when the fragment is not visible or no voucher was given.
        if (isVisible() && voucherModel != null) {
            try {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_voucher_value, null);
                VoucherValueView voucherValueView = new VoucherValueView(mContext);
                voucherValueView.setLifeCycleOwner(getViewLifecycleOwner());
                // The wallet balance is read from preferences when the dialog opens; later checks
                // in callTransferProcess read it again.
                voucherValueView.setVoucherData(PacersApplication.deviceId, ToolkitSharedPreference.getWalletBalance(mContext), voucherModel, AppSettings.getStringPref("TM_ID"), ToolkitSharedPreference.getMemberId(mContext), ToolkitSharedPreference.getFortressACN(mContext));
                Log.e(TAG, "presentVoucherValueScreen: " + view);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(voucherValueView);
                dialog = builder.create();
                Window window1 = dialog.getWindow();
                window1.setNavigationBarColor(ContextCompat.getColor(mContext, R.color.pacers_blue));

                // Transfers need e-cash enabled. The amount is stored first so that the top-up
                // callback can reuse it.
                voucherValueView.setIVoucherTransferValueButtonClickListener((model, amount) -> {

                    if (getCardStatus()) {
                        mAmount = amount;
                        callTransferProcess(voucherValueView, voucherModel, amount);
                    } else {
                        showECashNotEnabled(voucherValueView);
                    }

                });

                // After a successful backup-card top-up the same amount goes through
                // callTransferProcess again, which rereads the wallet balance and transfers if it
                // now covers the amount. On failure the dialog becomes cancelable again.
                voucherValueView.setmIOnTopUpWalletAccountComplete((member, isTopUpDone) -> {
                    Log.e(TAG, "onTopUpWalletAccountComplete: " + isTopUpDone);

                    if (isTopUpDone && member != null) {
                        callTransferProcess(voucherValueView, voucherModel, mAmount);
                    } else {
                        Log.e(TAG, "onTopUpWalletAccountComplete: top up not done ");
                        dialog.setCancelable(true);
                    }

                });

                // A non-null ticket means success: refresh card details and the list, log success,
                // close the dialog. A null ticket leaves the dialog open, cancelable, with the
                // transfer button enabled again.
                voucherValueView.setIOnFundTransferComplete(new IOnFundTransferComplete() {
                    @Override
                    public void onFundTransferComplete(TransferTicket ticket) {
                        Log.e(TAG, "onFundTransferComplete: " + ticket);
                        if (ticket != null) {
                            callMemberInfoCall(false);
                            refreshList();
                            triggerVoucherTopUpSuccess(voucherModel, voucherValueView.getAction());
                            dialog.dismiss();
                        } else {
                            dialog.setCancelable(true);
                            voucherValueView.setTransferButtonEnabled();
                        }
                    }
                });
                // The lambda parameter shadows the static field, hence the qualified name. While
                // loading, the dialog cannot be cancelled.
                voucherValueView.setIOnLoadingListener(isLoading -> {
                    com.vellator.pacers.tickets.vouchers.VouchersFragment.isLoading = isLoading;
                    dialog.setCancelable(!isLoading);
                });


                // Only TOP_UP_ERROR logs analytics and shows the failure dialog; any error, or a
                // null one, makes the dialog cancelable again.
                voucherValueView.setIOnTransferTopUpErrorListener(error -> {
                    if (error != null) {
                        if (error.getErrorType() == ErrorType.TOP_UP_ERROR) {
                            triggerVoucherTopUpError(voucherModel, error);
                            showTransactionFailDialog(voucherValueView);
                            isLoading = false;
                        }
                    }
                    dialog.setCancelable(true);
                });
                // Cleanup on close: clears the view's view models, detaches it from the lifecycle,
                // zeroes amounts, clears loading, then runs a refresh that was deferred while
                // loading.
                dialog.setOnDismissListener(dialog -> {
                    voucherValueView.mViewModelStoreOwner.getViewModelStore().clear();
                    voucherValueView.getLifeCycleOwner().getLifecycle().removeObserver(voucherValueView);
                    mAmount = 0.0f;
                    amountToDeduct = 0.0f;
                    com.vellator.pacers.tickets.vouchers.VouchersFragment.isLoading = false;
                    if (refreshList) {
                        refreshList = false;
                        refreshListAfterScan();
                    }
                });
                Window window = dialog.getWindow();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Outside touches never close the dialog; cancellation is controlled through
                // setCancelable by the callbacks above.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e) {
                Log.e(TAG, "presentVoucherValueScreen: ", e);
            }

        }
    }

    /**
     * Reads mAmount and amountToDeduct, so it is called before dialog.dismiss() in the
     * transfer-complete callback, ahead of the dismiss listener that zeroes them.
     */
    private void triggerVoucherTopUpSuccess(VoucherModel voucherModel, String action) {
        Log.e(TAG, "triggerVoucherTopUpSuccess() called with: voucherModel = [" + voucherModel + "]");
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(PropertyName.TITLE.toString(), voucherModel.getPrD_Title());
        properties.put(PropertyName.AMOUNT.toString(), mAmount);
        properties.put(PropertyName.TOPUP.toString(), amountToDeduct);
        properties.put(PropertyName.ACTION.toString(), action);
        analyticsManager.trackEvent(EventName.VOUCHER_TOPUP_SUCCESS.toString(), properties);
    }

    private void triggerVoucherTopUpError(VoucherModel voucherModel, com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(PropertyName.TITLE.toString(), voucherModel.getPrD_Title());
        properties.put(PropertyName.MESSAGE.toString(), error.getMessage());
        analyticsManager.trackEvent(EventName.VOUCHER_TOPUP_ERROR.toString(), properties);
    }

    /**
     * The reference is cleared only when the dialog was showing; a hidden dialog keeps its
     * reference.
     */
    private void checkDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Three cases: a balance that covers the amount transfers directly. A shortfall on a card that
     * is not frozen asks the user to confirm a backup-card charge, then tops up. A frozen card
     * re-enables the button and shows the frozen message.
     */
    private void callTransferProcess(VoucherValueView voucherValueView, VoucherModel voucherModel, float amount) {
        if (checkCanTransferFromWallet(amount)) {
            callTransferFunds(voucherValueView, voucherModel, amount);
        } else if (!checkCardIsFrozen()) {
            // Only the shortfall is charged: balance 30 and amount 50 give 20.
            amountToDeduct = calculateAmountToDeductFromBackupCard(amount);
            showConfirmationDialog(amountToDeduct, new DialogButtonClickListener() {
                @Override
                public void onNegativeClickListener() {

                    try {
                        voucherValueView.setTransferButtonEnabled();
                        voucherValueView.setAvailableCreditText(ToolkitSharedPreference.getWalletBalance(mContext));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPositiveClickListener() {
                    try {
                        callTopUpWallet(voucherValueView, voucherModel, amountToDeduct);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // While a top-up started by the positive button is loading, dismissal leaves the
                // button and balance text alone.
                @Override
                public void onDialogDismissListener() {
                    try {
                        if (!isLoading) {
                            voucherValueView.setTransferButtonEnabled();
                            voucherValueView.setAvailableCreditText(ToolkitSharedPreference.getWalletBalance(mContext));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            voucherValueView.setTransferButtonEnabled();
            showFrozenCardMsg();
        }

    }

    private boolean checkCardIsFrozen() {
        return ToolkitSharedPreference.getCardFrozen(mContext);
    }

    /**
     * Clears the shared loading flag before reloading so refreshListAfterScan calls are not
     * deferred afterward.
     */
    private void refreshList() {
        com.vellator.pacers.tickets.vouchers.VouchersFragment.isLoading = false;
        mTicketVouchers.refreshList();
    }

    /**
     * Charges the backup card for the amount; the result arrives through the top-up completion
     * listener set in presentVoucherValueScreen.
     */
    private void callTopUpWallet(VoucherValueView voucherValueView, VoucherModel voucherModel, float amount) {
        voucherValueView.callTopUpWalletWithBackUpCard(PacersApplication.deviceId, ToolkitSharedPreference.getMemberId(mContext), ToolkitSharedPreference.getFortressACN(mContext), amount);
    }

    private void callTransferFunds(VoucherValueView voucherValueView, VoucherModel voucherModel, float amount) {
        voucherValueView.callTransferFunds(voucherModel, amount);
    }

    /**
     * A balance equal to the amount is enough.
     */
    private boolean checkCanTransferFromWallet(float amount) {
        float walletBalance = ToolkitSharedPreference.getWalletBalance(mContext);
        Log.e(TAG, "checkCanTransferFromWallet: " + walletBalance);
        return walletBalance >= amount;
    }

    /**
     * Examples: balance 30, amount 50 returns 20. A balance of 0 or less returns the full 50. A
     * balance of 60 or more returns the amount unchanged, though callTransferProcess only calls
     * this when the balance is short.
     */
    private float calculateAmountToDeductFromBackupCard(float amount) {
        float walletBalance = ToolkitSharedPreference.getWalletBalance(mContext);
        if (walletBalance <= 0 || walletBalance >= amount) return amount;
        return amount - walletBalance;
    }

    private void showFrozenCardMsg() {
        try {
            // Pressing the positive button closes the value dialog and opens the wallet screen;
            // the other buttons do nothing.
            PacersCustomDialog.showGenericDialog(mContext, "Note", mCardIsFreezeDfeMsg, new DialogButtonClickListener() {
                @Override
                public void onNegativeClickListener() {

                }

                @Override
                public void onPositiveClickListener() {
                    dialog.dismiss();
                    callMyWalletDetails();
                }

                @Override
                public void onDialogDismissListener() {

                }
            }, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showConfirmationDialog(float amountToRaise, DialogButtonClickListener buttonClickListener) {
        try {
            // The amount goes to the dialog as a two-decimal string next to the excess-payment
            // message.
            PacersCustomDialog.showConfirmationDialog(mContext, "Note", mExcessPaybyCreditMsg, Utils.getTwoDecimalNumber(String.valueOf(amountToRaise)), buttonClickListener, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every button re-enables the transfer button; the positive one also closes the value dialog
     * and opens the wallet screen.
     */
    private void showECashNotEnabled(VoucherValueView voucherValueView) {
        try {
            PacersCustomDialog.showGenericDialog(mContext, "Note", mECashEnabled, new DialogButtonClickListener() {
                @Override
                public void onNegativeClickListener() {
                    voucherValueView.setTransferButtonEnabled();
                }

                @Override
                public void onPositiveClickListener() {
                    voucherValueView.setTransferButtonEnabled();
                    dialog.dismiss();
                    callMyWalletDetails();
                }

                @Override
                public void onDialogDismissListener() {
                    voucherValueView.setTransferButtonEnabled();
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTransactionFailDialog(VoucherValueView voucherValueView) {
        try {
            // Replaces an open failure dialog rather than stacking a second one.
            if (genericDialog != null && genericDialog.isShowing()) {
                genericDialog.dismiss();
                genericDialog = null;
            }
            genericDialog = PacersCustomDialog.showGenericDialog(mContext, "Note", mTopupTransactionFail, new DialogButtonClickListener() {
                @Override
                public void onNegativeClickListener() {
                    voucherValueView.setTransferButtonEnabled();
                }

                @Override
                public void onPositiveClickListener() {
                    voucherValueView.setTransferButtonEnabled();
                    genericDialog.dismiss();
                }

                @Override
                public void onDialogDismissListener() {
                    voucherValueView.setTransferButtonEnabled();
                }
            }, false);
        } catch (Exception e) {
            Log.e(TAG, "showTransactionFailDialog: e", e);
        }
    }

    /**
     * Opens the wallet route with a deep link to the manage-wallet screen in the bundle.
     */
    public void callMyWalletDetails() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("DEEP_LINK_URL", "pacers://screen/wallet/manage_wallet");
            RouterManager.openScreen(mContext, "pacers://screen/wallet", bundle, 0);
        } catch (Exception e) {
            Log.e(TAG, "callMyWalletDetails: ", e);
        }
    }


    /**
     * Passes the barcode text and a from-screen flag; the launcher result decides whether to
     * refresh the list.
     */
    private void openBarCodeActivity(String text) {
        if (isVisible()) {
            Intent intent = new Intent(mContext, BarcodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("barcode_text_key", text);
            bundle.putBoolean("from_screen", true);
            intent.putExtras(bundle);
            barcodeActivityLauncher.launch(intent);
        }
    }

    /**
     * Registered as a field initializer, so it exists before the fragment starts, as the Activity
     * Result API requires. Only RESULT_OK with data is checked for a refresh.
     */
    ActivityResultLauncher<Intent> barcodeActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        Log.e(TAG, "Result from Activity: " + result.getData());
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                checkForVoucherRefresh(intent);
            }
        }
    });

    /**
     * The realtime manager is initialized with this channel before subscribing to raw messages on
     * it.
     */
    private void subscribePubnubChannel() {
        Log.e(TAG, "subscribePubnubChannel: " + mEnv_TmId);
        initPubnub(mEnv_TmId);
        DFEManager.getInst().getRealtimeManager().subscribe(ResponseType.RAW, "Vouchers", mEnv_TmId, this);
    }

    private void unSubscribePubnubChannel() {
        Log.e(TAG, "unSubscribePubnubChannel: " + mEnv_TmId);
        // Unsubscribes from the same channel name that subscribePubnubChannel used.
        DFEManager.getInst().getRealtimeManager().unsubscribeRAWChannels(Constants.PUBNUB_SUB_KEY, new String[]{mEnv_TmId});
    }

    private void initPubnub(String env_tmId) {
        Log.e(TAG, "initPubnub: " + env_tmId);
        DFEManager.getInst().getRealtimeManager().initialize(mContext);
        DFEManager.getInst().getRealtimeManager().setRAWKeyAndChannels(Constants.PUBNUB_SUB_KEY, new String[]{env_tmId});
    }

    /**
     * Empty messages are dropped; parse failures are caught so a bad message cannot crash the
     * callback.
     */
    @Override
    public void onReceive(String key, String envKey, String title, String message) {
        Log.e(TAG, "onReceive() called with: key = [" + key + "], envKey = [" + envKey + "], title = [" + title + "], message = [" + message + "]");
        try {
            if (TextUtils.isEmpty(message)) return;
            parsePubNubResponse(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveRaw(String channel, String key, String message) {
        Log.e(TAG, "onReceiveRaw() called with: channel = [" + channel + "], key = [" + key + "], message = [" + message + "]");

        try {
            if (TextUtils.isEmpty(message)) return;
            parsePubNubResponse(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveLiveGame(String key, String envKey, List<?> list) {
        Log.e(TAG, "onReceiveLiveGame() called with: key = [" + key + "], envKey = [" + envKey + "], list = [" + list + "]");
    }

    /**
     * Refreshes when the message has transaction true and its accountId is a substring of the
     * channel name. optString yields an empty string when accountId is absent, and contains of an
     * empty string is true, so such a message also refreshes.
     */
    private void parsePubNubResponse(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            boolean isTransactionUpdate = jsonObject.optBoolean("transaction", false);
            String accountId = jsonObject.optString("accountId");
            if (isTransactionUpdate && mEnv_TmId.contains(accountId)) {
                refreshListAfterScan();
            }
        } catch (Exception e) {
            Log.e(TAG, "parsePubNubResponse: ");
        }
    }

    /**
     * Set once a barcode has been shown, so the subscription is made once and renewed in onStart.
     */
    private boolean isBarCodeShowing = false;
    /**
     * Records a refresh requested while loading; the value dialog's dismiss listener runs it and
     * clears it.
     */
    private boolean refreshList = false;

    /**
     * Refreshes only when the barcode screen returned BARCODE_RESULT true.
     */
    private void checkForVoucherRefresh(Intent intent) {
        boolean boolean_barcode_result = intent.getBooleanExtra("BARCODE_RESULT", false);
        if (boolean_barcode_result) {
            refreshListAfterScan();
        }
    }


    /**
     * Does nothing when the fragment is hidden or detached. When not loading, it closes the value
     * dialog and reloads the list on the UI thread. While loading, it only sets refreshList, and
     * the reload happens when the dialog is dismissed.
     */
    private void refreshListAfterScan() {
        if (isVisible() && isAdded()) {
            if (!isLoading) {
                checkDialog();
                ((FragmentActivity) mContext).runOnUiThread(() -> mTicketVouchers.refreshList());
            } else {
                refreshList = true;
            }
        }
    }


}
