/*
 * Lets the user choose a dollar amount to move from a wallet balance onto a ticket voucher, and
 * shows the voucher, the credit left and the resulting voucher total while the amount is edited.
 * The constructor loads message labels, inflates the layout, then subscribes to
 * VoucherValueViewModel LiveData, in that order. setVoucherData must supply the ids and voucher
 * before the card is filled in and the loading view is hidden. Edits from the keyboard or the plus
 * and minus buttons go through one TextWatcher, which keeps the "$" prefix, trims leading zeros
 * and refreshes both balances. The transfer button only reports the voucher and amount to a
 * listener; the host then calls callTransferFunds or callTopUpWalletWithBackUpCard, and results
 * come back through the LiveData observers and the registered listeners.
 */
package com.vellator.dfe.pacerstoolkit.components.vouchervalue.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.myticket.fortress.ResultCallback;
import com.vellator.dfe.pacerstoolkit.components.utils.DateUtils;
import com.vellator.dfe.pacerstoolkit.components.vouchers.model.VoucherModel;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.listener.IOnFundTransferComplete;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.listener.IOnLoadingListener;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.listener.IOnTopUpWalletAccountComplete;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.listener.IOnTransferTopUpErrorListener;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.listener.IVoucherTransferValueButtonClickListener;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.model.TopUpAmountModel;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.model.TransferTicket;
import com.vellator.dfe.pacerstoolkit.components.vouchervalue.viewmodel.VoucherValueViewModel;
import com.vellator.dfe.pacerstoolkit.components.wallet.model.DigitalBarcode;
import com.vellator.dfe.pacerstoolkit.components.wallet.model.Member;
import com.vellator.dfe.pacerstoolkit.components.wallet.model.WalletDetails;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.utils.DecimalDigitsInputFilter;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.List;

import timber.log.Timber;

public class VoucherValueView extends BaseComponent {

    private static final String TAG = "VoucherValueView";
    /**
     * Dollar step for the plus button; the minus button also steps down by it when the amount is
     * at least this large.
     */
    private final int AMOUNT_STEP_VALUE = 5;
    /**
     * Time of the last accepted transfer tap from SystemClock.elapsedRealtime, used with isClicked
     * to drop a second tap within 300 ms.
     */
    private long mLastClickTime = 0;
    private static final String EDIT = "Edit";
    private static final String INCREMENT = "Increment";
    private static final String BOTH = "Both";
    private String mDeviceId;
    /**
     * Wallet credit in dollars, set by setVoucherData and replaced by member results; the amount
     * watcher subtracts the typed amount from it to show the credit left.
     */
    private float mWalletBalance = 0;
    private View mView;
    /**
     * The ticket id set for this view by setVoucherData.
     */
    private String mTicketMasterId;
    private String mFortressMemberId;
    /**
     * Zero counts as not set, and setVoucherData skips binding the voucher while it is zero.
     */
    private int mFortressAcnNo =0;
    private ImageView awayTeamLogo, homeTeamLogo;
    private TextView availableCreditTxt,date,time,section,row,seat,fieldHousePay ;
    private EditText mAmount;
    private TextView mMinusAmount,mPlusAmount;
    private AppCompatButton mTransferValueBtn;
    private RelativeLayout mTransferValueLoader;
    private String transferTitle, addFrom, availableCreditMsg, applyBalLabel;
    private TextView titleTv, descriptionTv,applyBalTextView,applyBalOnTV;
    private ErrorView errorViewVoucherValue;
    private VoucherModel mVoucherModel;

    private IVoucherTransferValueButtonClickListener mIVoucherTransferValueButtonClickListener;
    private IOnFundTransferComplete mIOnFundTransferComplete;
    private IOnTopUpWalletAccountComplete mIOnTopUpWalletAccountComplete;
    private IOnTransferTopUpErrorListener mIOnTransferTopUpErrorListener;
    private IOnLoadingListener mIOnLoadingListener;


    private VoucherValueViewModel mVoucherValueViewModel;

    /**
     * Becomes true on the first transfer tap and is not cleared anywhere in this class, so every
     * later tap inside the 300 ms window is dropped.
     */
    private boolean isClicked = false;
    /**
     * Records how the amount was changed: empty until the first change, then EDIT, INCREMENT or
     * BOTH, as resolved by setAction.
     */
    private String mAction="";

    public VoucherValueView(Context context) {
        this(context, null);
    }

    public VoucherValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: labels are read before inflation so initView can show them, and observers
     * are attached last because their callbacks write to views that initView looks up.
     */
    public VoucherValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViewModel();
        initView();
        observeData();
    }

    private void initViewModel(){
        mVoucherValueViewModel = new ViewModelProvider(mViewModelStoreOwner).get(VoucherValueViewModel.class);

        // Labels come from the local message table when it has rows; otherwise they are fetched
        // and set later in the observer below, after initView has already run, so setTextLabels
        // applies them again once voucher data arrives.
        mDfeMessageModels = DFEManager.getInst().getQueryManager().getDatabaseManager().getDBEntries(DFEMessageModel.class,null);
        if(mDfeMessageModels==null){
            this.mDfeMessagesViewModel.fetchMessages(mContext).observe(mLifeCycleOwner, dfeMessageModels -> {
                transferTitle = this.mDfeMessagesViewModel.getDFEMessageByKey(dfeMessageModels,"manage_voucher_title");
                availableCreditMsg = this.mDfeMessagesViewModel.getDFEMessageByKey(dfeMessageModels,"manage_voucher_credit_title");
                addFrom = this.mDfeMessagesViewModel.getDFEMessageByKey(dfeMessageModels,"manage_voucher_credit_msg");
                applyBalLabel = this.mDfeMessagesViewModel.getDFEMessageByKey(dfeMessageModels,"balance_title");
            });
        }else{
            transferTitle = this.mDfeMessagesViewModel.getDFEMessageByKey(mDfeMessageModels,"manage_voucher_title");
            availableCreditMsg = this.mDfeMessagesViewModel.getDFEMessageByKey(mDfeMessageModels,"manage_voucher_credit_title");
            addFrom = this.mDfeMessagesViewModel.getDFEMessageByKey(mDfeMessageModels,"manage_voucher_credit_msg");
            applyBalLabel = this.mDfeMessagesViewModel.getDFEMessageByKey(mDfeMessageModels,"balance_title");

        }

    }


    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_voucher_value_view, this, true);
        mTransferValueLoader = mView.findViewById(R.id.transfer_value_loader);
        mTransferValueBtn = mView.findViewById(R.id.transfer_value_btn);
        mAmount = mView.findViewById(R.id.transfer_amount);
        mPlusAmount = mView.findViewById(R.id.plus_amount);
        mMinusAmount = mView.findViewById(R.id.minus_amount);
        availableCreditTxt = mView.findViewById(R.id.available_credit);

        date = mView.findViewById(R.id.date);
        time = mView.findViewById(R.id.time);
        awayTeamLogo = mView.findViewById(R.id.away_team_logo);
        homeTeamLogo = mView.findViewById(R.id.home_team_logo);
        section = mView.findViewById(R.id.sec);
        row = mView.findViewById(R.id.row);
        seat = mView.findViewById(R.id.seat);
        fieldHousePay = mView.findViewById(R.id.fieldhouse_pay);
        titleTv = mView.findViewById(R.id.title);
        descriptionTv = mView.findViewById(R.id.description);
        applyBalTextView = mView.findViewById(R.id.apply_bal);
        applyBalOnTV = mView.findViewById(R.id.on_text);

        // The card's background must be a GradientDrawable or this cast throws; its fill is
        // recoloured rather than replaced, so the shape is kept.
        GradientDrawable drawable = (GradientDrawable) ((LinearLayout) mView.findViewById(R.id.card)).getBackground();
        drawable.setColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.dark_blue)));

        errorViewVoucherValue = mView.findViewById(R.id.error_view_voucher_value);
        errorViewVoucherValue.addShimmerLayout(R.layout.layout_voucher_value_loader_layout);
        // The error view shows the loader shimmer until setVoucherData binds a complete voucher
        // and hides it.
        errorViewVoucherValue.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(transferTitle))
            titleTv.setText(android.text.Html.fromHtml(transferTitle).toString().trim());
        if (!TextUtils.isEmpty(addFrom))
            descriptionTv.setText(android.text.Html.fromHtml(addFrom).toString().trim());
        // Falls back to the string resource when no message was loaded, so the credit line never
        // shows an empty label.
        if(TextUtils.isEmpty(availableCreditMsg))
            availableCreditMsg = mContext.getString(R.string.available_credit);
        setAvailableCreditText(mWalletBalance);
        setData();
    }

    /**
     * The first action is stored as is; the same action again leaves it unchanged, and a different
     * one switches it to BOTH for good. For example, EDIT then INCREMENT gives BOTH, and no later
     * call changes that.
     */
    private void setAction(String action){
        if(TextUtils.isEmpty(mAction))
            mAction = action;
        if(mAction.equalsIgnoreCase(action))
            mAction = action;
        else
            mAction = BOTH;
    }

    private void setData() {
        manageButtonStyle();
        setClickListeners();
    }



    private void setClickListeners() {
        // Input filters run before the text is committed, so the watcher below only ever sees text
        // that has already passed this filter.
        mAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        mAmount.addTextChangedListener(new TextWatcher() {
            // Strips leading zeros but keeps the last character, so "007.5" becomes "7.5" and
            // "000" becomes "0".
            String regex = "^0+(?!$)";
            String previous = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: ");
                // The text before this change; afterTextChanged compares against it so that a
                // setText which leaves the text the same ends the chain of nested watcher calls.
                previous = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                manageButtonStyle();
                // Only changes made while the field has focus count as typing; text set by the
                // plus and minus buttons while it lacks focus is recorded as INCREMENT by their
                // own handlers.
                if (mAmount.hasFocus())
                    setAction(EDIT);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text without the prefix, such as a value written by the buttons, is rewritten
                // with "$" in front, and that setText runs this watcher again on the prefixed
                // text.
                if (!s.toString().startsWith("$")) {
                    mAmount.setText("$" + mAmount.getText());
                } else {
                    Timber.e("afterTextChanged: %s", s.toString());
                    String amountStr = mAmount.getText().toString();
                    // Each setText here calls the watcher again; normalisation stops once the new
                    // text equals the text before the change. For "$05", amt is 5, the zeros are
                    // stripped, "$5" is set, and the nested call sees previous equal to "$5" and
                    // skips this block.
                    if (!previous.equalsIgnoreCase(amountStr)) {
                        amountStr = amountStr.replace("$", "");
                        if (amountStr.isEmpty()) {
                            mAmount.setText("$" + amountStr);
                            return;
                        } else if (amountStr.equalsIgnoreCase(".")) {
                            // A lone decimal point becomes "$0." so it parses and the user can
                            // keep typing decimals.
                            mAmount.setText("$0" + ".");
                            return;
                        }
                        float amt = 0;
                        try {
                            // A parse failure leaves amt at 0, so the input falls into the
                            // below-one branch.
                            amt = Float.parseFloat(amountStr);
                        } catch (NumberFormatException e) {
                            Log.e(TAG, "afterTextChanged: ", e);
                        }
                        if (amt < 1) {
                            // Values under one keep their text when they contain a point, so "0.5"
                            // or "0.0" stays as typed, but "00" collapses to "0".
                            if (!amountStr.contains(".")) {
                                amountStr = "0";
                            }
                        } else if (amountStr.equalsIgnoreCase("0.") || amountStr.equalsIgnoreCase("0.0")) {
                            // keep a started decimal as typed
                        } else {
                            amountStr = amountStr.replaceAll(regex, "");
                        }
                        mAmount.setText("$" + amountStr);

                    }
                }

                // The code below runs on every pass, including the nested ones, so both balances
                // always follow the text currently shown.
                float amount = 0;
                String amountStr = mAmount.getText().toString().replace("$", "");
                try {
                    amount = Float.parseFloat(amountStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                float balance;
                // Remaining credit is clamped at zero: with 20 in the wallet, an amount of 5 shows
                // 15 and an amount of 25 shows 0.
                if (!(mWalletBalance - amount <= 0))
                    balance = mWalletBalance - amount;
                else
                    balance = 0;
                setAvailableCreditText(balance);

                try {
                    // The voucher total is the typed amount plus the voucher's own balance; a
                    // voucher of 10 and an amount of 5 show $15.
                    float totalBalance = amount + (mVoucherModel != null ? mVoucherModel.getBalanceInDollars() : 0f);
                    setFieldHousePayBal(totalBalance);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "afterTextChanged: ", e);
                    setFieldHousePayBal(mVoucherModel.getBalanceInDollars());
                }

                // Moves the cursor to the end, since each setText above places it elsewhere.
                Selection.setSelection(mAmount.getText(), mAmount.getText().length());

            }
        });

        mPlusAmount.setOnClickListener(v -> {
            setAction(INCREMENT);
            // Splitting "$12.5" on the dollar sign gives ["", "12.5"]; for "$" or an empty field
            // the array has at most one element.
            String arr[] = mAmount.getText().toString().split("\\$");
            String inputTxt = "";
            if (arr.length > 1)
                inputTxt = arr[1];
            else {
                // With no digits after the prefix the field is reset to "$0" rather than stepped,
                // so the first tap on an empty field gives 0, not 5.
                mAmount.setText("$0");
                return;
            }

            if (!TextUtils.isEmpty(inputTxt)) {
                try {
                    float amt = Float.parseFloat(inputTxt);
                    amt += AMOUNT_STEP_VALUE;
                    String value = Utils.getTwoDecimalNumber(String.valueOf(amt));
                    // The formatted value is set without a "$" of its own, and the watcher puts
                    // the prefix back before the balances are refreshed.
                    mAmount.setText(value);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "setClickListeners: ", e);
                    mAmount.setText(String.valueOf(0));
                }
            }

        });

        mMinusAmount.setOnClickListener(v -> {
            setAction(INCREMENT);
            String arr[] = mAmount.getText().toString().split("\\$");
            String inputTxt;
            if (arr.length > 1)
                inputTxt = arr[1];
            else {
                return;
            }
            // Nothing happens when the amount is empty or already zero, so the amount never goes
            // below zero.
            if (!TextUtils.isEmpty(inputTxt) && Float.parseFloat(inputTxt) > 0.0f) {
                try {
                    float amt = 0;
                    amt = Float.parseFloat(inputTxt);

                    // Steps down by five while possible, then by one, then to zero: 7 becomes 2, 3
                    // becomes 2, 1.5 becomes 0.5, and 0.8 becomes 0.
                    if (amt >= AMOUNT_STEP_VALUE)
                        amt -= AMOUNT_STEP_VALUE;
                    else if (amt > 1.0f)
                        amt -= 1;
                    else
                        amt = 0f;

                    String value = Utils.getTwoDecimalNumber(String.valueOf(amt));
                    mAmount.setText(value);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "setClickListeners: ", e);
                    mAmount.setText("0");
                }
            }

        });

        // Reads the amount and hides the keyboard before the double-tap check, so even a tap that
        // is dropped closes the keyboard.
        mTransferValueBtn.setOnClickListener(v -> {
            String amount = getAmount();
            hideKeyBoard();
            // A tap that comes within 300 ms of the last accepted one is ignored once isClicked is
            // set; a tap after that window is accepted and restarts it.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 300) {
                if (isClicked) {
                    return;
                }

            }
            mLastClickTime = SystemClock.elapsedRealtime();

            isClicked = true;
            float amt = 0;
            try {
                amt = Float.parseFloat(amount);
            } catch (NumberFormatException e) {
                Log.e(TAG, "setClickListeners: ", e);
            }
            // An amount of zero or one that fails to parse is not reported; the listener gets the
            // current voucher, which may still be null.
            if (mIVoucherTransferValueButtonClickListener != null && amt > 0)
                mIVoucherTransferValueButtonClickListener.onTransferValueButtonClickListener(mVoucherModel, amt);
        });
    }

    private void hideKeyBoard(){
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mAmount.getWindowToken(), 0);
    }

    /**
     * Restores the button and hides the loader; the loading observer, the transfer result and a
     * missing member all call this.
     */
    public void setTransferButtonEnabled() {
        mTransferValueBtn.setEnabled(true);
        mTransferValueBtn.setClickable(true);
        mTransferValueLoader.setVisibility(GONE);
    }

    public void setTransferButtonDisabled() {
        mTransferValueBtn.setEnabled(false);
        mTransferValueBtn.setClickable(false);
        mTransferValueLoader.setVisibility(VISIBLE);
    }

    /**
     * Unlike the no-argument form, this can disable the button without showing the loader, which
     * manageButtonStyle uses for an empty or zero amount.
     */
    public void setTransferButtonDisabled(boolean showLoading) {
        mTransferValueBtn.setEnabled(false);
        mTransferValueBtn.setClickable(false);
        mTransferValueLoader.setVisibility(showLoading ? VISIBLE : GONE);
    }

    /**
     * Restyles the button and the minus control from the current text and enables the button only
     * for a positive amount, so "$", "$." and "$0" all leave it greyed out.
     */
    private void manageButtonStyle() {

        boolean isEnabled = true;
        String[] arr = mAmount.getText().toString().split("\\$");
        String inputTxt = "";
        // When nothing follows the "$", only colours are changed and the method returns, leaving
        // the button's enabled state as it was.
        if (arr.length > 1) {
            inputTxt = arr[1];
        } else {
            mTransferValueBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.voucher_button_bg));
            mTransferValueBtn.setTextColor(ContextCompat.getColor(mContext, R.color.pacers_voucher_grey));
            mMinusAmount.setTextColor(ContextCompat.getColor(mContext, R.color.pacers_gray));
            return;
        }
        if (TextUtils.isEmpty(inputTxt) || inputTxt.equalsIgnoreCase(".") || !(Float.parseFloat(inputTxt) > 0.0f)) {
            isEnabled = false;
        }

        if (TextUtils.isEmpty(inputTxt) || !isEnabled) {
            mTransferValueBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.voucher_button_bg));
            mTransferValueBtn.setTextColor(ContextCompat.getColor(mContext, R.color.pacers_voucher_grey));
            mMinusAmount.setTextColor(ContextCompat.getColor(mContext, R.color.pacers_gray));
            setTransferButtonDisabled(false);
        } else {

            mTransferValueBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_force_update_btn));
            mTransferValueBtn.setTextColor(ContextCompat.getColor(mContext, R.color.pacers_blue));
            mMinusAmount.setTextColor(ContextCompat.getColor(mContext, R.color.pacers_yellow));
            setTransferButtonEnabled();
        }
    }

    /**
     * Each LiveData stream goes to one handler below, and the observers are tied to
     * mLifeCycleOwner.
     */
    private void observeData(){
        mVoucherValueViewModel.isDataLoading.observe(mLifeCycleOwner,this::isLoading);
        mVoucherValueViewModel._isTransferFundDone.observe(mLifeCycleOwner,this::isTransferFundDone);
        mVoucherValueViewModel._topupAccountWalletDone.observe(mLifeCycleOwner,this::topupAccountWalletDone);
        mVoucherValueViewModel._availableMemberData.observe(mLifeCycleOwner,this::onTopUpWalletAccountComplete);
        mVoucherValueViewModel.isError.observe(mLifeCycleOwner,this::isTopUpTransferError);
    }



    /**
     * After the result is passed to the listener the button is re-enabled, whatever the result
     * holds.
     */
    private void isTransferFundDone(TransferTicket transferTicket) {
        Log.e(TAG, "observeData: isTransferFundDone " + transferTicket);
        if (mIOnFundTransferComplete != null)
            mIOnFundTransferComplete.onFundTransferComplete(transferTicket);
        this.setTransferButtonEnabled();

    }


    /**
     * A finished top-up leads to a new card-details request, so the credit shown comes from the
     * server rather than from the top-up response.
     */
    private void topupAccountWalletDone(TopUpAmountModel transferringToWalletDone) {
        if (transferringToWalletDone != null) {
            Log.e(TAG, "observeData: transferringToWalletDone " + transferringToWalletDone.getTotalBalance());
            updateWalletBalance();
        }
    }

    /**
     * A present member updates the stored balance and label and reports success; a null member
     * re-enables the button and reports failure with a null member.
     */
    private void onTopUpWalletAccountComplete(Member member) {
        Log.e(TAG, "observeData: mAvailableBalance " + member);
        if (member != null) {
            mWalletBalance = member.getEcashBalanceInDollars().floatValue();
            setAvailableCreditText(mWalletBalance);
            if (mIOnTopUpWalletAccountComplete != null)
                mIOnTopUpWalletAccountComplete.onTopUpWalletAccountComplete(member,true);
        } else {
            setTransferButtonEnabled();
            if (mIOnTopUpWalletAccountComplete != null)
                mIOnTopUpWalletAccountComplete.onTopUpWalletAccountComplete(null,false);
        }
    }

    /**
     * Uses the ticket id held in the view model, which setVoucherData sets only when it is
     * non-empty.
     */
    private void updateWalletBalance() {
        ApiManager.getInstance(mContext).getUserCardDetails(mContext, mVoucherValueViewModel.mTM_ID, mDeviceId, new ResultCallback() {
            @Override
            public void onComplete(List<?> results, boolean isSuccessful) {
                Log.e(TAG, "onComplete() called with: results = [" + results + "], isSuccessful = [" + isSuccessful + "]");
                if (isSuccessful) {
                    // The result is read as a chain, WalletDetails at index 0, then its
                    // DigitalBarcode, then the first Member; if any link is missing, control falls
                    // through to the TOP_UP_ERROR below.
                    if (Utils.getInstance().nullCheckList(results)) {
                        if (Utils.getInstance().nullCheckList(results)) {
                            WalletDetails walletDetails = (WalletDetails) results.get(0);
                            if (walletDetails != null) {
                                DigitalBarcode digitalBarcode = walletDetails.getDigitalBarcode();
                                if (digitalBarcode != null) {
                                    List<Member> members = digitalBarcode.getMembers();
                                    if (Utils.getInstance().nullCheckList(members)) {
                                        Member member = members.get(0);
                                        if (member != null) {
                                            mWalletBalance = member.getEcashBalanceInDollars().floatValue();
                                            setAvailableCreditText(mWalletBalance);
                                            if (mIOnTopUpWalletAccountComplete != null)
                                                mIOnTopUpWalletAccountComplete.onTopUpWalletAccountComplete(member,true);
                                        }
                                        else {
                                            if (mIOnTopUpWalletAccountComplete != null)
                                                mIOnTopUpWalletAccountComplete.onTopUpWalletAccountComplete(null,false);
                                        }
                                        // Returning here skips the error, so a null first member
                                        // is reported to the listener as a failure and is not
                                        // posted to isError.
                                        return;
                                    }
                                }
                            }
                        }
                        // Posting to isError reaches isTopUpTransferError, which passes
                        // TOP_UP_ERROR to the error listener.
                        mVoucherValueViewModel.isError.setValue(new Error(ErrorType.TOP_UP_ERROR));
                    } else {
                        mVoucherValueViewModel.isError.setValue(new Error(ErrorType.TOP_UP_ERROR));
                    }
                } else {
                    mVoucherValueViewModel.isError.setValue(new Error(ErrorType.TOP_UP_ERROR));
                }

            }
        });
    }



    /**
     * The loading state goes to the host listener first, then disables the button with the loader
     * while loading and re-enables it afterwards.
     */
    private void isLoading(boolean isDataLoading){
        if (mIOnLoadingListener != null)
            mIOnLoadingListener.onLoadingListener(isDataLoading);
        if (isDataLoading) {
            setTransferButtonDisabled();
        } else {
            setTransferButtonEnabled();
        }
    }

    private void isTopUpTransferError(Error error) {
        // Errors of other types are dropped here, so only TOP_UP_ERROR reaches the error listener.
        if(error.getErrorType()== ErrorType.TOP_UP_ERROR){
            if (mIOnTransferTopUpErrorListener != null)
                mIOnTransferTopUpErrorListener.onTransferTopUpError(error);
        }
    }

    /**
     * The ids and balance are stored on every call, but the card is filled in and the loading view
     * hidden only when the voucher, ticket id and member id are present and the account number is
     * non-zero.
     */
    public void setVoucherData(String deviceId, float walletBalance, VoucherModel voucherModel, String tm_id, String fortressMemberId, int fortressAcnNo) {
        mDeviceId = deviceId;
        mWalletBalance = walletBalance;
        mTicketMasterId = tm_id;
        if(!TextUtils.isEmpty(tm_id) && mVoucherValueViewModel!=null)
            mVoucherValueViewModel.mTM_ID = mTicketMasterId;
        mFortressMemberId = fortressMemberId;
        mFortressAcnNo = fortressAcnNo;
        if (voucherModel != null && !TextUtils.isEmpty(mTicketMasterId) && !TextUtils.isEmpty(mFortressMemberId) && mFortressAcnNo != 0) {
            mVoucherModel = voucherModel;
            setAvailableCreditText(mWalletBalance);
            // The valid date is parsed with the pattern "yyyy-MM-dd'T'HH:mm:ss" and shown as a
            // weekday and date, while the next line shows the time followed by " | HOME".
            date.setText(DateUtils.getFormattedDate(voucherModel.getPrD_ValidDate(), "yyyy-MM-dd'T'HH:mm:ss", "EE MMM dd"));
            time.setText(DateUtils.getFormattedDate(voucherModel.getPrD_ValidDate(), "yyyy-MM-dd'T'HH:mm:ss", "h:mm aa") + " | HOME");
            seat.setText(voucherModel.getSeat());
            section.setText(voucherModel.getArea());
            row.setText(voucherModel.getRow());
            // Starts the voucher total at the voucher's own balance; the amount watcher adds the
            // typed amount to it later.
            setFieldHousePayBal(voucherModel.getBalanceInDollars());
            setTextLabels();
            // Glide shows the placeholder logo while loading and on failure, and any exception
            // from setting up the request is logged so the card still becomes visible.
            try {
                Glide.with(mContext).
                        load(voucherModel.getMobileAwayTeamLogo_URL()).
                        error(R.drawable.placeholder_team_logo).
                        placeholder(R.drawable.placeholder_team_logo).into(awayTeamLogo);
                Glide.with(mContext).
                        load(voucherModel.getMobileHomeTeamLogo_URL()).
                        error(R.drawable.placeholder_team_logo).
                        placeholder(R.drawable.placeholder_team_logo).into(homeTeamLogo);
            } catch (Exception e) {
                Log.e(TAG, "bindData: ", e);
            }
            errorViewVoucherValue.setVisibility(GONE);
        }
    }

    /**
     * Applies labels that may have arrived after initView ran, with HTML markup removed; the ON or
     * OFF text follows the stored e-cash setting.
     */
    private void setTextLabels(){
        if (!TextUtils.isEmpty(transferTitle)) {
            titleTv.setText(android.text.Html.fromHtml(transferTitle).toString().trim());
        }
        if (!TextUtils.isEmpty(addFrom)) {
            descriptionTv.setText(android.text.Html.fromHtml(addFrom).toString().trim());
        }
        if (!TextUtils.isEmpty(applyBalLabel)) {
            applyBalTextView.setText(android.text.Html.fromHtml(applyBalLabel).toString().trim());
        }
        applyBalOnTV.setText((ToolkitSharedPreference.getECashEnabled(mContext)) ? "ON" : "OFF");
    }

    /**
     * The value is shown with a "$" prefix after two-decimal formatting.
     */
    private void setFieldHousePayBal(float FHPB){
        fieldHousePay.setText(String.format("$%s", Utils.getTwoDecimalNumber(String.valueOf(FHPB))));
    }



    /**
     * Public so the host can show another balance; it does not change mWalletBalance, which the
     * watcher uses for its subtraction.
     */
    public void setAvailableCreditText(float balance) {
        if(TextUtils.isEmpty(availableCreditMsg))
            availableCreditMsg = mContext.getString(R.string.available_credit);
        String s = String.format("%s $%s", android.text.Html.fromHtml(availableCreditMsg)
                .toString().trim(), Utils.getTwoDecimalNumber(String.valueOf(balance)));
        availableCreditTxt.setText(s);

    }

    /**
     * Disables the button with the loader before the view model call; the loading and result
     * observers re-enable it later.
     */
    public void callTransferFunds(VoucherModel voucherModel, float amount) {
        if (voucherModel != null) {
            setTransferButtonDisabled();
            mVoucherValueViewModel.callTransferFunds(mDeviceId, voucherModel, mTicketMasterId, mFortressMemberId, mFortressAcnNo, amount);
        } else {
            Log.e(TAG, "callTransferFunds() called with: voucherModel = [" + voucherModel + "], amount = [" + amount + "]");
            // For a null voucher the same LiveData the view model uses is posted to, so the
            // loading observer re-enables the button and the TOP_UP_ERROR reaches the error
            // listener.
            this.mVoucherValueViewModel.isDataLoading.postValue(false);
            this.mVoucherValueViewModel.isError.postValue(new Error(ErrorType.TOP_UP_ERROR));
        }
    }

    /**
     * Passes the given device id straight to the view model rather than the one stored by
     * setVoucherData.
     */
    public void callTopUpWalletWithBackUpCard(String deviceId, String fortressMemberId, int fortressACN, float amount) {
        mVoucherValueViewModel.callTopUpWalletWithBackUpCard(deviceId, fortressMemberId, fortressACN, amount);
    }

    /**
     * True only when the voucher has a positive balance that covers the amount: a balance of 10
     * with an amount of 12 gives false.
     */
    private boolean checkWalletBal() {
        if (mVoucherModel != null && mVoucherModel.getBalanceInDollars() > 0) {
            float amount = Float.parseFloat(getAmount());
            return mVoucherModel.getBalanceInDollars() >= amount;
        }
        return false;
    }

    private boolean validateInputs() {
        return Float.parseFloat(getAmount()) > 0;
    }

    /**
     * Returns the text after the "$", or "0" when there is none: "$7.5" gives "7.5", and "$" or an
     * empty field gives "0".
     */
    private String getAmount() {
        String[] arr = mAmount.getText().toString().split("\\$");
        String inputTxt = "";
        if (arr.length > 1) {
            inputTxt = arr[1];
        } else {
            return "0";
        }
        if (TextUtils.isEmpty(inputTxt)) {
            inputTxt = "0";
        }
        return inputTxt;
    }

    public void setIVoucherTransferValueButtonClickListener(IVoucherTransferValueButtonClickListener mIVoucherTransferValueButtonClickListener) {
        this.mIVoucherTransferValueButtonClickListener = mIVoucherTransferValueButtonClickListener;
    }

    public void setIOnFundTransferComplete(IOnFundTransferComplete mIOnFundTransferComplete) {
        this.mIOnFundTransferComplete = mIOnFundTransferComplete;
    }

    public void setmIOnTopUpWalletAccountComplete(IOnTopUpWalletAccountComplete mIOnTopUpWalletAccountComplete) {
        this.mIOnTopUpWalletAccountComplete = mIOnTopUpWalletAccountComplete;
    }

    public void setIOnLoadingListener(IOnLoadingListener IOnLoadingListener) {
        this.mIOnLoadingListener = IOnLoadingListener;
    }

    public void setIOnTransferTopUpErrorListener(IOnTransferTopUpErrorListener transferTopUpErrorListener) {
        this.mIOnTransferTopUpErrorListener = transferTopUpErrorListener;
    }

    /**
     * Lets the host learn whether the amount was typed, stepped with the buttons, or both.
     */
    public String getAction(){
        return mAction;
    }



}
