/*
 * Shows a window that spans the screen width, with a barcode image for text passed in the intent,
 * loaded by Glide from the member-access server while a shimmer placeholder shows until the image
 * arrives. onCreate reads the text, binds the views, sets a title from fetched messages, starts
 * the image load and raises screen brightness after a short delay. When the intent flags that it
 * came from the voucher screen, onStart subscribes to a realtime channel named from the stored
 * TM_ID, onStop unsubscribes, and an incoming transaction for this member sets refreshList. On
 * back press that flag goes back to the caller as BARCODE_RESULT.
 */
package com.vellator.pacers.barcode;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.modules.realtime.IRealtimeCallback;
import com.vellator.dfe.modules.realtime.ResponseType;
import com.vellator.dfe.pacerstoolkit.utils.Constants;
import com.vellator.dfe.pacerstoolkit.utils.Utils;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseAppCompactActivity;
import com.vellator.pacers.utils.AppSettings;
import com.vellator.pacers.utils.UtilsFun;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Receives realtime messages through IRealtimeCallback; of its methods, only the two receive
 * methods act on a message.
 */
public class BarcodeActivity extends BaseAppCompactActivity implements IRealtimeCallback {
    private static final String TAG = "BarcodeActivity";

    /**
     * Set from the BARCODE_TEXT_KEY extra; stays null when the intent has no extras or no such
     * key.
     */
    private String mBarcodeText;
    private TextView mBarcodeTv,mScanInfoTv;
    private ShimmerFrameLayout mBarcodeShimmer;
    private ImageView mBarcodeImg;
    /**
     * Extra keys: BARCODE_TEXT_KEY carries the text to encode, FROM_VOUCHER_SCREEN a boolean that
     * turns on voucher updates, and BARCODE_RESULT names the boolean sent back in the result
     * intent.
     */
    public static final String BARCODE_TEXT_KEY = "barcode_text_key";
    public static final String BARCODE_RESULT = "BARCODE_RESULT";
    public static final String FROM_VOUCHER_SCREEN = "from_screen";
    /**
     * Channel name, the flavor prefix followed by the stored TM_ID; incoming member ids are also
     * searched for in it.
     */
    private String mEnv_TmId;
    /**
     * Set to true by a matching transaction and never reset here; returned under BARCODE_RESULT.
     */
    private boolean refreshList = false;

    /**
     * Read from the FROM_VOUCHER_SCREEN extra on each onStart; gates subscription, unsubscription
     * and the back-press result.
     */
    private boolean vouchersFragment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);

        // Order matters: getIntentData must run before setData, which reads mBarcodeText, and
        // initViews before the title and data steps, which write to the views.
        setUp();
        getIntentData();
        initViews();
        setBarcodeDialogTitle();
        setData();
        setScreenBrightnessToFull();
    }
    /**
     * Sets the scan instructions from the "barcode_scan_title" message. With no cached message
     * list (an inherited field) it fetches one and observes it against this activity's lifecycle,
     * so the text is set once data arrives; otherwise it looks the key up at once. The HTML is
     * rendered to a Spanned and turned back into plain text, which drops tags and styling. An
     * empty or missing message leaves the layout's text unchanged, and any exception is logged and
     * ignored.
     */
    private void setBarcodeDialogTitle() {
        try {
            if (mDfeMessagesViewModels == null) {
                mDFEMessagesViewModel.fetchMessages(this).observe(this, dfeMessagesViewModels -> {
                    String barcodeTitleMessage = mDFEMessagesViewModel.getDFEMessageByKey(dfeMessagesViewModels, "barcode_scan_title");
                    if (!TextUtils.isEmpty(barcodeTitleMessage)) {
                       Spanned spanned  = Html.fromHtml(barcodeTitleMessage.trim());
                        mScanInfoTv.setText(spanned.toString().trim());
                    }
                });
            } else {
                String barcodeTitleMessage = mDFEMessagesViewModel.getDFEMessageByKey(mDfeMessagesViewModels, "barcode_scan_title");
                if (!TextUtils.isEmpty(barcodeTitleMessage)) {
                    Spanned spanned  = Html.fromHtml(barcodeTitleMessage.trim());
                    mScanInfoTv.setText(spanned.toString().trim());
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "setBarcodeDialogTitle: ", e );
        }
    }

    private void setUp(){
        // Touching outside the window finishes the activity; the window spans the width and takes
        // only the height of its content.
        setFinishOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void getIntentData(){
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mBarcodeText = bundle.getString(BARCODE_TEXT_KEY);
            }
        }
    }
    private void initViews(){
        mBarcodeTv = findViewById(R.id.tv_barcode);
        mBarcodeImg = findViewById(R.id.img_barcode);
        mScanInfoTv = findViewById(R.id.scan_info);
        mBarcodeShimmer = findViewById(R.id.shimmer_barcode);
    }

    // Loads the barcode image rendered by the server for the barcode text
    private void setData() {
        // When the text fails this check nothing loads, so the shimmer keeps showing and the text
        // view is left empty.
        if (Utils.getInstance().nullCheckString(mBarcodeText)) {
            String crmeURL = Constants.FORTRESS_BASE_URL + "fortress/member_access/qrcode?data=<string_code>&size=<code_size>&type=<code_type>";
            // Encoding keeps characters such as & or = in the text from breaking the query, and
            // because < and > are encoded too, the text cannot hold a placeholder that a later
            // replace would rewrite. For text "AB 12" the URL ends in
            // qrcode?data=AB%2012&size=400x300&type=barcode.
            crmeURL = crmeURL.replace("<string_code>", Uri.encode(mBarcodeText));
            crmeURL = crmeURL.replace("<code_size>", "400x300");
            crmeURL = crmeURL.replace("<code_type>", "barcode");
            Glide.with(this)
                    .load(crmeURL)
                    .centerCrop()
                    .dontAnimate()
                    .listener(
                            new RequestListener<Drawable>() {
                                // Returning false lets Glide go on with its normal failure
                                // handling for the target.
                                @Override
                                public boolean onLoadFailed(
                                        GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                                    onBarCodeError();
                                    return false;
                                }

                                // Returning false lets Glide still put the drawable into
                                // mBarcodeImg.
                                @Override
                                public boolean onResourceReady(
                                        Drawable resource,
                                        Object model,
                                        Target<Drawable> target,
                                        DataSource dataSource,
                                        boolean isFirstResource) {
                                    onBarCodeSuccess();
                                    return false;
                                }
                            })
                    .into(mBarcodeImg);
            // The text shows at once, before the image load finishes.
            mBarcodeTv.setText(mBarcodeText);
        }
    }

    /**
     * Hides the image but leaves the shimmer as it is.
     */
    private void onBarCodeError() {
        mBarcodeImg.setVisibility(View.GONE);
    }

    private void onBarCodeSuccess() {
        mBarcodeShimmer.setVisibility(View.GONE);
        mBarcodeImg.setVisibility(View.VISIBLE);
    }

    /**
     * After 800 ms on the main thread, keeps the screen on and sets this window's brightness to
     * 0.8 on the 0 to 1 scale; the change affects this window, not the system brightness.
     */
    private void setScreenBrightnessToFull(){
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.screenBrightness = 0.8f;
            getWindow().setAttributes(params);
        }, 800);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after finish so the close uses the stay and fade_out animations.
        overridePendingTransition(R.anim.stay, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
       // The result is set before finishing so the caller receives BARCODE_RESULT; when not opened
       // from the voucher screen no result is set, which reaches the caller as RESULT_CANCELED.
       if(vouchersFragment){
           Intent intent = new Intent();
           intent.putExtra(BARCODE_RESULT, refreshList);
           setResult(RESULT_OK, intent);
           finish();
       }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Defaults to false, so a missing extra leaves voucher updates off.
                vouchersFragment = bundle.getBoolean(FROM_VOUCHER_SCREEN,false);
                if(vouchersFragment) {
                    mEnv_TmId = AppSettings.getStringPref("TM_ID");
                    // Subscribes only when a TM_ID is stored; with a flavor prefix P and a TM_ID
                    // of 123 the channel is P123.
                    if (!TextUtils.isEmpty(mEnv_TmId)) {
                        mEnv_TmId = UtilsFun.getFlavorForChannel() + AppSettings.getStringPref("TM_ID");
                        // initPubnub must come first: it initializes the realtime manager and
                        // registers the key and channel that the subscribe call then uses.
                        initPubnub(mEnv_TmId);
                        subscribePubnubChannel();
                    }
                }
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the onStart subscription so voucher updates stop while the activity is stopped.
        if(vouchersFragment) {
            unSubscribePubnubChannel();
        }
    }

    private void subscribePubnubChannel() {
        Log.e(TAG, "subscribePubnubChannel: "+ mEnv_TmId);
        // Passes this activity as the callback, so messages on the channel reach onReceive or
        // onReceiveRaw.
        DFEManager.getInst().getRealtimeManager().subscribe(ResponseType.RAW,"Vouchers",mEnv_TmId, this);
    }

    private void unSubscribePubnubChannel() {
        Log.e(TAG, "unSubscribePubnubChannel: "+ mEnv_TmId);
        DFEManager.getInst().getRealtimeManager().unsubscribeRAWChannels(Constants.PUBNUB_SUB_KEY, new String[]{mEnv_TmId});
    }

    private void initPubnub(String mEnv_TmId) {
        Log.e(TAG, "initPubnub: " + mEnv_TmId);
        DFEManager.getInst().getRealtimeManager().initialize(this);
        DFEManager.getInst().getRealtimeManager().setRAWKeyAndChannels(Constants.PUBNUB_SUB_KEY, new String[]{mEnv_TmId});
    }

    @Override
    public void onReceive(@NonNull String key, @NonNull String envKey, @NonNull String title, @NonNull String message) {
        Log.e(TAG, "onReceive() called with: key = [" + key + "], envKey = [" + envKey + "], title = [" + title + "], message = [" + message + "]");
        try {
            // Empty messages are dropped; others go to the shared parser, and any error is printed
            // rather than thrown.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            parsePubNubResponse(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveRaw(@NonNull String channel, @NonNull String key, @NonNull String message) {
        Log.e(TAG, "onReceiveRaw() called with: channel = [" + channel + "], key = [" + key + "], message = [" + message + "]");
        try {
            // Raw-channel messages follow the same path as those in onReceive.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            parsePubNubResponse(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Marks the voucher list for refresh when a transaction for this member arrives
    private void parsePubNubResponse(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            // A missing transaction field counts as false.
            boolean transactionSuccess = jsonObject.optBoolean("transaction", false);
            String memberId = jsonObject.optString("memberId");
            // mEnv_TmId carries the flavor prefix, so the member id is matched as a substring.
            // optString gives an empty string when memberId is absent, and every string contains
            // the empty string, so such a message with transaction true also sets the flag.
            if (transactionSuccess && mEnv_TmId.contains(memberId)) {
                refreshList = true;
            }
        } catch (Exception e) {
            Timber.e(e, "parsePubNubResponse: ");
        }
    }

    @Override
    public void onReceiveLiveGame(@NonNull String key, @NonNull String envKey, @NonNull List<?> list) {

    }

    @Override
    public void onPauseEvent() {

    }

    @Override
    public void onResumeEvent() {

    }
}
