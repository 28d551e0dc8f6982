/*
 * Renders a wallet card as an Android compound view: balance, a barcode image, a retail discount
 * row, apply-balance and freeze-card switches, and either a linked-card panel or an add-card
 * prompt. Construction inflates the layout and shows a loader; the host then calls setUserInfo and
 * initComponent, which fetches two view models from the owner, fills labels from stored messages,
 * starts the SSO login and user detail requests, wires click handlers and observes the user
 * LiveData. A successful response is stored and passed to setData, which hides the loader and
 * renders from that user, shared preferences and the User singleton. Switch presses send settings
 * through WalletDetailsViewModel and request a profile refresh, while clicks are forwarded to
 * MyWalletListener.
 */
package com.vellator.dfe.pacerstoolkit.components.wallet.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.wallet.listener.MyWalletListener;
import com.vellator.dfe.pacerstoolkit.components.wallet.viewmodel.MyWalletViewModel;
import com.vellator.dfe.pacerstoolkit.components.walletdetails.listener.IWalletDetailsListener;
import com.vellator.dfe.pacerstoolkit.components.walletdetails.viewmodel.WalletDetailsViewModel;
import com.vellator.dfe.pacerstoolkit.session.User;
import com.vellator.dfe.pacerstoolkit.utils.CardUtils;
import com.vellator.dfe.pacerstoolkit.utils.Constants;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class MyWalletView extends BaseComponent {

    private static final String TAG = "MyWalletView";
    /**
     * Receives card, add-card, barcode and detail success or failure callbacks; every call site
     * checks it for null, so the view works without a listener.
     */
    private MyWalletListener mMyWalletListener;
    private TextView mLoadedValueTextTv, mAddCardTv;

    private ImageView settingsIv;
    private TextView mAmountTv, mApplyBalanceTextTv;
    private TextView mDiscountTv;
    private TextView mCurrency;
    private TextView mDiscountValueTv;
    private TextView mBackupTextTv;
    private LinearLayout mDiscountParentLinearLayout;
    private ShimmerFrameLayout mBarCodeShimmerLayout;
    private ImageView mCardTypeImg;
    private ImageView mBarCodeImg;
    private TextView mApplyBalanceStatusTv;
    /**
     * These ids come only from setUserInfo and feed the SSO login and the switch requests; they
     * stay null until setUserInfo runs.
     */
    private String mUserId;
    private String mMemberId;
    private String mDeviceId;
    private String mMemberTokenId;
    /**
     * Set only after a barcode image has loaded; it blocks repeat barcode requests and makes the
     * barcode container clickable.
     */
    private boolean isBarcodeLoaded;
    /**
     * Latest user from a successful details response, passed to onWalletCardClicked; null until
     * the first success.
     */
    private User mUser;
    private RelativeLayout mBarcodeContainer;
    private ImageView infoIv;
    private TextView infoTv;
    private LinearLayout infoContainer;
    private LinearLayout mApplyBalanceContainer;
    private LinearLayout mBackupContainer;
    private ErrorView mErrorView;
    private ConstraintLayout mWalletContainerCl;
    /**
     * Add-card text and URL, re-read from shared preferences on every setData call.
     */
    private String mNoCardTextTv;
    private String mNoCardUrl;
    private String mDiscountDFETextLabel, mDiscountDFEValue;
    /**
     * Barcode value of the last rendered user, handed to onBarCodeClicked.
     */
    private String mBarcodeText;
    private MyWalletViewModel myWalletViewModel;
    private WalletDetailsViewModel mWalletDetailsViewModel;
    /**
     * Two fixed decimals with at least one integer digit: 5 gives "5.00" and 0.5 gives "0.50".
     */
    private DecimalFormat mDecimalFormatter = new DecimalFormat("#0.00");
    private Switch applyBalanceSwitch;
    private Switch freezeCardSwitch;
    private LinearLayout addCardContainer;
    private LinearLayout addedCardContainer;
    private MaterialCardView mCardContainerMcv;
    private TextView cardNumberTv;
    private TextView addCardTv;
    /**
     * Holds the plain-text balance_title message; setData checks it again because it can turn the
     * apply-balance row back on.
     */
    private String balance_title = "";
    private View mView;
    private IWalletDetailsListener iWalletDetailsListener;

    public MyWalletView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Every constructor inflates the layout and binds views.
     */
    public MyWalletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MyWalletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Attaches the inflated layout directly to this view, so every lookup below resolves inside
     * this component.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mView = inflater.inflate(R.layout.layout_my_wallet, this, true);
        mAmountTv = (TextView) mView.findViewById(R.id.value);
        mDiscountTv = (TextView) mView.findViewById(R.id.discount_label_tv);
        mDiscountValueTv = (TextView) mView.findViewById(R.id.discount_value_tv);
        mAddCardTv = (TextView) mView.findViewById(R.id.add_card_tv);
        mBarCodeImg = (ImageView) mView.findViewById(R.id.barcode);
        mWalletContainerCl = (ConstraintLayout) mView.findViewById(R.id.cl_wallet_container);
        mErrorView = (ErrorView) mView.findViewById(R.id.error_view_tab_bar);
        mCardTypeImg = (ImageView) mView.findViewById(R.id.card_type_img);
        settingsIv = (ImageView) mView.findViewById(R.id.settingsIv);
        infoIv = (ImageView) mView.findViewById(R.id.infoIv);
        mApplyBalanceStatusTv = (TextView) mView.findViewById(R.id.on_text);
        mBarCodeShimmerLayout = (ShimmerFrameLayout) mView.findViewById(R.id.shimmer_barcode);
        mCardContainerMcv = (MaterialCardView) mView.findViewById(R.id.card_type_container);
        mBackupTextTv = (TextView) mView.findViewById(R.id.backup);
        mCurrency = (TextView) mView.findViewById(R.id.currency);
        mLoadedValueTextTv = (TextView) mView.findViewById(R.id.loaded_value);
        mApplyBalanceTextTv = (TextView) mView.findViewById(R.id.apply_bal);
        mBarcodeContainer = (RelativeLayout) mView.findViewById(R.id.barcode_container);
        mBackupContainer = (LinearLayout) mView.findViewById(R.id.backup_container);
        mApplyBalanceContainer = (LinearLayout) mView.findViewById(R.id.apply_balance_container);
        mDiscountParentLinearLayout = (LinearLayout) mView.findViewById(R.id.discount_parent_ll);
        applyBalanceSwitch = (Switch) mView.findViewById(R.id.apply_balance_switch);
        freezeCardSwitch = (Switch) mView.findViewById(R.id.freeze_card_switch);
        addCardContainer = (LinearLayout) mView.findViewById(R.id.add_card_container);
        addedCardContainer = (LinearLayout) mView.findViewById(R.id.added_card_container);
        cardNumberTv = (TextView) mView.findViewById(R.id.cardNumberTv);
        addCardTv = (TextView) mView.findViewById(R.id.addCardTv);
        infoContainer = (LinearLayout) mView.findViewById(R.id.infoContainer);
        infoTv = (TextView) mView.findViewById(R.id.infoTv);
        infoTv.setMovementMethod(new ScrollingMovementMethod());
        infoTv.setOnTouchListener((view, event) -> {
            // Allow the TextView to scroll.
            infoTv.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event to ScrollingMovementMethod; the call above only
            // stops the parent from taking over the drag.
            return false;
        });
        // The wallet content stays hidden behind the error view's shimmer until setData runs
        // hideLoader.
        showLoader();
        mErrorView.addShimmerLayout(R.layout.loader_layout_my_wallet);
    }

    // This method is used to initialize all the features part of the wallet.
    public void initComponent(ViewModelStoreOwner viewModelStoreOwner, String userId, String deviceId, MyWalletListener myWalletListener) {
        // View models must exist before the steps below, all of which use them; observing comes
        // last, after both requests have been started.
        mMyWalletListener = myWalletListener;
        initViewModel(viewModelStoreOwner);
        getMessages();
        fetchData();
        setListeners();
        getUserDetails(userId, deviceId);
        setObservers();
    }

    /**
     * Uses mUserId from setUserInfo, not the userId passed to initComponent; if setUserInfo has
     * not run, null is sent.
     */
    private void fetchData() {
        mWalletDetailsViewModel.makeSSOLogin(mUserId);
    }

    public void setUserInfo(String userId, String memberId, String memberTokenId, String deviceId) {
        mUserId = userId;
        mMemberId = memberId;
        mDeviceId = deviceId;
        mMemberTokenId = memberTokenId;
    }

    /**
     * ViewModelProvider returns the same instance for the same owner, so calling initComponent
     * again reuses both view models.
     */
    private void initViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        myWalletViewModel = new ViewModelProvider(viewModelStoreOwner).get(MyWalletViewModel.class);
        mWalletDetailsViewModel = new ViewModelProvider(viewModelStoreOwner).get(WalletDetailsViewModel.class);
    }

    public void setIWalletDetailsListener(IWalletDetailsListener iWalletDetailsListener) {
        this.iWalletDetailsListener = iWalletDetailsListener;
    }

    /**
     * Reads every stored message and matches four keys case-insensitively; Html.fromHtml turns
     * each message into plain trimmed text, and entries with other keys are ignored.
     */
    private void getMessages() {
        List<DFEMessageModel> messageList = DFEManager.getInst().getQueryManager().getDatabaseManager().getDBEntries(DFEMessageModel.class, null);
        if (messageList != null && messageList.size() > 0) {
            for (DFEMessageModel messageModel : messageList) {
                if (messageModel.getKey().equalsIgnoreCase("wallet_title")) {
                    mLoadedValueTextTv.setText(Html.fromHtml(messageModel.getMessage()).toString().trim());
                } else if (messageModel.getKey().equalsIgnoreCase("backup_title")) {
                    mBackupTextTv.setText(Html.fromHtml(messageModel.getMessage()).toString().trim());
                } else if (messageModel.getKey().equalsIgnoreCase("balance_title")) {
                    balance_title = Html.fromHtml(messageModel.getMessage()).toString().trim();
                    // An empty balance title hides the whole apply-balance row rather than showing
                    // a blank label.
                    if (!TextUtils.isEmpty(balance_title.trim())) {
                        mApplyBalanceTextTv.setText(balance_title);
                    } else {
                        mApplyBalanceContainer.setVisibility(GONE);
                    }
                } else if (messageModel.getKey().equalsIgnoreCase("loyalty_validity_info")) {
                    infoTv.setText(Html.fromHtml(messageModel.getMessage()).toString().trim());
                }
            }
        }
    }

    /**
     * Both add-card handlers below act only when Utils.nullCheckString accepts both the no-card
     * URL and the User SSO login URL, and they pass the trimmed URL on.
     */
    private void setListeners() {
        settingsIv.setOnClickListener(view -> {
            if (mMyWalletListener != null) {
                mMyWalletListener.onWalletCardClicked(mUser);
            }
        });
        // Tapping the info icon toggles the info panel; INVISIBLE keeps its space in the layout,
        // and a tap on the wallet container also closes it.
        infoIv.setOnClickListener(view -> {
            if (infoContainer.getVisibility() == VISIBLE) {
                infoContainer.setVisibility(INVISIBLE);
            } else {
                infoContainer.setVisibility(VISIBLE);
            }

        });

        addCardTv.setOnClickListener(view -> {
            if (Utils.getInstance().nullCheckString(mNoCardUrl) && Utils.getInstance().nullCheckString(User.getInstance(mContext).getSSOLoginUrl())) {
                if (mMyWalletListener != null) {
                    mMyWalletListener.onAddCardClicked(mNoCardUrl.trim());
                }
            }
        });
        mWalletContainerCl.setOnClickListener(view -> {
            if (infoContainer.getVisibility() == VISIBLE) {
                infoContainer.setVisibility(INVISIBLE);
            }
        });

        // Barcode taps are ignored until a barcode image has loaded.
        mBarcodeContainer.setOnClickListener(view -> {
            if (mMyWalletListener != null && isBarcodeLoaded) {
                mMyWalletListener.onBarCodeClicked(mBarcodeText);
            }
        });

        mAddCardTv.setOnClickListener(view -> {
            if (Utils.getInstance().nullCheckString(mNoCardUrl) && Utils.getInstance().nullCheckString(User.getInstance(mContext).getSSOLoginUrl())) {
                if (mMyWalletListener != null) {
                    mMyWalletListener.onAddCardClicked(mNoCardUrl.trim());
                }
            }
        });
    }

    // This method is used to get the details of the user from the API.
    private void getUserDetails(String userId, String deviceId) {
        Log.d("MyWalletView", "getUserDetailsCalled");
        // The user details result arrives through the LiveData observed in setObservers; the SSO
        // login here goes through MyWalletViewModel, separate from the one in fetchData.
        myWalletViewModel.getUserDetails(userId, deviceId);
        myWalletViewModel.makeSSOLogin(userId);
    }

    // Initialize all the observers related to user details.
    private void setObservers() {
        // Observes with the inherited mLifeCycleOwner; on error the loader is not hidden here, and
        // any other status is ignored.
        myWalletViewModel.getUserLiveData().observe(mLifeCycleOwner, response -> {
            switch (response.getStatus()) {
                case ERROR:
                    Log.d("MyWalletView", "Wallet details error");
                    handleError(response.getError());
                    if (mMyWalletListener != null) {
                        mMyWalletListener.onWalletDetailsFailure(response.getError());
                    }
                    break;
                case SUCCESS:
                    mUser = response.getData();
                    setData(mUser);
                    if (mMyWalletListener != null) {
                        mMyWalletListener.onWalletDetailsSuccess(response.getData());
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Renders from the User singleton instead of a fresh response and does not update mUser.
     */
    public void reloadLoad() {
        setData(User.getInstance(mContext));
    }

    /**
     * Shows the content first, then renders; nothing after the preference reads happens when user
     * is null, leaving the previous values on screen.
     */
    private void setData(User user) {
        hideLoader();
        mNoCardTextTv = ToolkitSharedPreference.getStringPref(mContext, "key_wallet_no_card_text");
        mNoCardUrl = ToolkitSharedPreference.getStringPref(mContext, "key_wallet_no_card_url");
        mDiscountDFETextLabel = ToolkitSharedPreference.getStringPref(mContext, "key_wallet_discount_label");
        mDiscountDFEValue = ToolkitSharedPreference.getStringPref(mContext, "key_wallet_discount_value");
        addCardTv.setText(mNoCardTextTv);
        if (user != null) {
            if (user.getWalletBalance() != null) {
                // Example: a balance of 12.5 shows as "12.50"; a null balance shows "0" without
                // decimals.
                mAmountTv.setText(String.format("%s", mDecimalFormatter.format(user.getWalletBalance())));
            } else {
                mAmountTv.setText("0");
            }
            // A usable barcode starts the image load and shows the container; otherwise the whole
            // barcode area is removed.
            if (Utils.getInstance().nullCheckString(user.getBarCode())) {
                mBarcodeText = user.getBarCode();
                setBarcodeDetails(mBarcodeText);
                mBarcodeContainer.setVisibility(VISIBLE);
            } else {
                mBarcodeContainer.setVisibility(GONE);
            }
            try {
                String discount = user.getRetailDiscount();
                if (!TextUtils.isEmpty(discount)) {
                    // The discount must parse as an integer: "abc" is caught below, and "0" or
                    // "-5" hide the row just like an empty value.
                    int discountValue = Integer.parseInt(discount);
                    if (discountValue > 0) {
                        mDiscountParentLinearLayout.setVisibility(VISIBLE);
                        // Example: discount "10" with the stored template "<discount>% off" shows
                        // "10% off".
                        String value = mDiscountDFEValue.replace("<discount>", String.valueOf(discountValue));
                        mDiscountTv.setText(mDiscountDFETextLabel);
                        mDiscountValueTv.setText(value);
                    } else {
                        hideRetailsDiscount();
                    }
                } else {
                    hideRetailsDiscount();
                }
            } catch (NumberFormatException e) {
                Log.e(TAG, "setData: ", e);
                hideRetailsDiscount();
            }

            // Handles the UI / Toggles of Apply balance switch
            if (user.isCardListPresent()) {
                mApplyBalanceContainer.setVisibility(VISIBLE);

                // isPressed is true only for a user touch, so the setChecked calls below, which
                // also fire this listener, send no request.
                applyBalanceSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    if (compoundButton.isPressed()) {
                        mWalletDetailsViewModel.changeECashSetting(mMemberId, mDeviceId, isChecked ? 1 : 0);
                        reloadUserWalletDetails();
                    }
                });

                if (User.getInstance(mContext).isECashEnabled()) {
                    applyBalanceSwitch.setChecked(true);
                } else {
                    applyBalanceSwitch.setChecked(false);
                }

                // Runs after the row was made visible above, so an empty balance title still keeps
                // it hidden.
                if (TextUtils.isEmpty(balance_title)) {
                    mApplyBalanceContainer.setVisibility(GONE);
                }
            }

            //Handling Card UI
            if (CardUtils.isCardPresent(mContext)) {
                // Shows the linked card panel and hides the add-card prompt.
                setCardData();
                addCardContainer.setVisibility(GONE);
                addedCardContainer.setVisibility(VISIBLE);
                // Sends 1 or 0 from the switch state, then refreshes the profile; the same
                // isPressed guard ignores the programmatic setChecked below.
                freezeCardSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    if (compoundButton.isPressed()) {
                        mWalletDetailsViewModel.freezeCode(mMemberId, mMemberTokenId, mDeviceId, isChecked ? 1 : 0);
                        reloadUserWalletDetails();
                    }
                });
                // The switch shows checked while the card is not frozen and unchecked when it is.
                if (User.getInstance(mContext).isCardFrozen()) {
                    freezeCardSwitch.setChecked(false);
                } else {
                    freezeCardSwitch.setChecked(true);
                }
            } else {
                addCardContainer.setVisibility(VISIBLE);
                addedCardContainer.setVisibility(GONE);
            }
        }
    }

    private void setCardData() {
        // Example: last four digits "4321" show as "*4321".
        cardNumberTv.setText("*" + User.getInstance(mContext).getLastFourDigits());

        // The check uses the User card image URL, while the load uses CardUtils.getCardImageUrl.
        if (Utils.getInstance().nullCheckString(User.getInstance(mContext).getCardImageUrl())) {
            Glide.with(mContext).load(CardUtils.getCardImageUrl(mContext))
                    .error(R.drawable.bg_default_card_png)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide apply the error drawable set above;
                            // container visibility is left unchanged.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The card container is shown only once a remote image is ready;
                            // returning false lets Glide still set the image.
                            mCardContainerMcv.setVisibility(VISIBLE);
                            return false;
                        }
                    }).into(mCardTypeImg);
        } else {
            // Without a card image URL the default card drawable is loaded and the container
            // visibility is not changed.
            Glide.with(mContext)
                    .load(R.drawable.bg_default_card_png)
                    .into(mCardTypeImg);
        }
    }

    private void setAddCardVisibility() {
        mAddCardTv.setVisibility(VISIBLE);
        mCardContainerMcv.setVisibility(GONE);
        if (Utils.getInstance().nullCheckString(mNoCardTextTv))
            mAddCardTv.setText(mNoCardTextTv.trim());
    }

    private void setBarcodeDetails(String barcode) {
        // After one successful load, later setData calls skip the request; a failed load leaves
        // the flag false, so the next setData tries again.
        if (Utils.getInstance().nullCheckString(barcode) && !isBarcodeLoaded) {
            // Example: barcode "12345" gives
            // "...fortress/member_access/qrcode?data=12345&size=300x300&type=barcode" after the
            // base URL. The barcode text is URL-encoded.
            String barcodeURL = (Constants.FORTRESS_BASE_URL + "fortress/member_access/qrcode?data=<string_code>&size=<code_size>&type=<code_type>").replace("<string_code>", Uri.encode(barcode)).replace("<code_size>", "300x300").replace("<code_type>", "barcode");
            Glide.with(mContext)
                    .load(barcodeURL)
                    .centerCrop().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Both callbacks return false so Glide still places the result or failure into
                    // the image view itself.
                    onBarCodeError();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    onBarCodeSuccess();
                    return false;
                }
            }).dontAnimate().into(mBarCodeImg);
        }
    }

    /**
     * Hides only the image and leaves isBarcodeLoaded false, so barcode taps stay ignored.
     */
    private void onBarCodeError() {
        mBarCodeImg.setVisibility(GONE);
    }

    /**
     * Marks the barcode loaded and swaps the shimmer placeholder for the image.
     */
    private void onBarCodeSuccess() {
        isBarcodeLoaded = true;
        mBarCodeShimmerLayout.setVisibility(GONE);
        mBarCodeImg.setVisibility(VISIBLE);
    }

    /**
     * The error view doubles as the loader, holding the shimmer layout added in initView.
     */
    private void showLoader() {
        mWalletContainerCl.setVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
    }

    private void hideLoader() {
        mErrorView.setVisibility(GONE);
        mWalletContainerCl.setVisibility(VISIBLE);
    }

    private void hideRetailsDiscount() {
        mDiscountParentLinearLayout.setVisibility(GONE);
    }

    /**
     * Requests the profile with the ids from setUserInfo after a switch change.
     */
    private void reloadUserWalletDetails() {
        mWalletDetailsViewModel.getUserProfileDetails(mUserId, mDeviceId);
    }

}
