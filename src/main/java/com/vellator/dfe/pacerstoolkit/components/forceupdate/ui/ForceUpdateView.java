/*
 * Shows a force-update screen whose title, HTML message and button label come from the
 * integrations JSON of a fetched config model. initComponent must run after construction: it gets
 * ForceUpdateViewModel, starts the fetch, then observes the view model's LiveData. It reads
 * mViewModelStoreOwner and mLifeCycleOwner, which this class never assigns, so they must already
 * hold usable owners. When a list arrives, the first model is stored, the spinner gives way to the
 * content container, and setData fills the views. A button click re-reads that model's
 * force_update object, maps it to a ForceUpdate with Gson and hands it to the registered
 * ForceUpdateListener.
 */
package com.vellator.dfe.pacerstoolkit.components.forceupdate.ui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.config.ForceUpdate;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.forceupdate.listener.ForceUpdateListener;
import com.vellator.dfe.pacerstoolkit.components.forceupdate.viewmodel.ForceUpdateViewModel;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForceUpdateView extends BaseComponent {

    private AppCompatButton mUpgradeButton;
    private View mView;
    private ForceUpdateViewModel mForceUpdateViewModel;
    private ImageView mImgLogo;
    private TextView mUpgradeTitleTv;

    private WebView web_content_text;
    private RelativeLayout mContainer;
    private ProgressBar mProgressBar;

    /**
     * These start empty so that, when no force_update object is parsed, the isEmpty checks in
     * setData leave the layout's own text in place.
     */
    private String mUpgradeTitleText = "";
    private String mUpgradeMessageText = "";
    private String mButtonText = "";

    private ForceUpdateListener mForceUpdateListener;
    private final String mUpgradeLink = "";

    /**
     * Stored on the first accepted emission so onUpdateClick can re-read its integrations JSON; it
     * stays null until then.
     */
    private DFEConfigModel mDfeConfigModel = null;

    public ForceUpdateView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ForceUpdateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ForceUpdateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout into this view and starts in a loading state, with the spinner shown and
     * the content hidden until observeData receives a config list.
     */
    private void initView() {

        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_force_update, this, true);

        mUpgradeTitleTv = mView.findViewById(R.id.force_upgrade_title);
        web_content_text = mView.findViewById(R.id.web_content_text);
        mImgLogo = mView.findViewById(R.id.image_app_logo);
        mUpgradeButton = mView.findViewById(R.id.button_update_now);
        mContainer = mView.findViewById(R.id.container);
        mProgressBar = mView.findViewById(R.id.progress_bar);
        mProgressBar.setVisibility(VISIBLE);
        mContainer.setVisibility(GONE);

        // The same drawable is the source, placeholder and error image, so the logo shows that
        // drawable whether or not the load succeeds.
        Glide.with(mContext).load(R.drawable.ic_force_update).error(R.drawable.ic_force_update).placeholder(R.drawable.ic_force_update).into(mImgLogo);
        // These WebView settings are applied again in setData just before the message HTML is
        // loaded.
        web_content_text.getSettings().setJavaScriptEnabled(true);
        web_content_text.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_content_text.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        web_content_text.getSettings().setDomStorageEnabled(true);
        web_content_text.getSettings().setDatabaseEnabled(true);


    }


    /***
     * The viewModel initialization is being done for getting the data from network call.
     *
     * @param context the context used by this component.
     */
    public void initComponent(Context context) {
        mContext = context;
        // The view model must exist first, because both the fetch and the observer go through
        // mForceUpdateViewModel.
        initViewModel(mViewModelStoreOwner);
        fetchConfigData();
        // LiveData replays its latest value to a new observer, so a result set before observe runs
        // is still delivered.
        observeData();
    }

    /***
     * Interface initialization for the {@link ForceUpdateListener}.
     *
     * @param forceUpdateListener implementation of {@link ForceUpdateListener} to be notified.
     */
    public void setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        mForceUpdateListener = forceUpdateListener;
    }

    private void initViewModel(ViewModelStoreOwner viewModelStoreOwner) {

        mForceUpdateViewModel = new ViewModelProvider(viewModelStoreOwner).get(ForceUpdateViewModel.class);
    }


    private void fetchConfigData() {
        mForceUpdateViewModel.fetchConfigData();
    }

    private void observeData() {
        // Observation is bound to mLifeCycleOwner, so callbacks stop once that owner is destroyed.
        mForceUpdateViewModel.getConfigModelListLiveData().observe(mLifeCycleOwner, new Observer<List<DFEConfigModel>>() {
            @Override
            public void onChanged(List<DFEConfigModel> dfeConfigModels) {

                // Only a list that nullCheckList accepts ends the loading state; otherwise the
                // spinner stays visible.
                if (Utils.getInstance().nullCheckList(dfeConfigModels)) {

                    mContainer.setVisibility(VISIBLE);
                    mProgressBar.setVisibility(GONE);
                    // Only the first config model is used, and any further models are ignored.
                    mDfeConfigModel = dfeConfigModels.get(0);
                    setData(mDfeConfigModel);
                }
            }
        });
    }

    private void setData(DFEConfigModel mDfeConfigModel) {
        if (mDfeConfigModel != null) {

            try {
                // getIntegrations() is parsed as a JSON object string; a parse failure is caught
                // below, which leaves the text fields unchanged while the click listener is still
                // set.
                JSONObject jsonObject = new JSONObject(mDfeConfigModel.getIntegrations());
                if (jsonObject.has("force_update")) {
                    JSONObject forceUpdateObject = jsonObject.optJSONObject("force_update");
                    if (forceUpdateObject != null) {
                        // optString returns an empty string for a missing key, so an absent field
                        // becomes empty and its view keeps its layout text.
                        mUpgradeTitleText = forceUpdateObject.optString("title");
                        mUpgradeMessageText = forceUpdateObject.optString("message");
                        mButtonText = forceUpdateObject.optString("accept_button");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(mUpgradeTitleText)) {
                // From API 24 the legacy flag matches the behaviour of the older one-argument
                // fromHtml used below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    mUpgradeTitleTv.setText(Html.fromHtml(mUpgradeTitleText, Html.FROM_HTML_MODE_LEGACY));
                else
                    mUpgradeTitleTv.setText(Html.fromHtml(mUpgradeTitleText));


            }

            if (!TextUtils.isEmpty(mUpgradeMessageText)) {
                web_content_text.getSettings().setJavaScriptEnabled(true);
                web_content_text.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                web_content_text.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                web_content_text.getSettings().setDomStorageEnabled(true);
                web_content_text.getSettings().setDatabaseEnabled(true);
                // The message is wrapped in a minimal HTML page whose inline CSS points at a
                // bundled font file and centres the text at a fixed size and line height.
                String mainContentData = "<html>" + "<style type='text/css'>@font-face { font-family: roboto_regular; src: url(\"file:///android_res/font/roboto_regular.ttf \"); } body {font-family:roboto_regular; color: #01152D; text-align: center; font-size:14; line-height: 21px ; list-style-position: inside;} a{color: #FF6200EE;}</style>" + "<body >" + mUpgradeMessageText + "</body></html>";

                // With text/html and UTF-8, the built string is rendered directly instead of a
                // page being fetched.
                web_content_text.loadDataWithBaseURL("", mainContentData, "text/html", "UTF-8", null);
            }

            // Without accept_button text, the button keeps its label from the layout.
            if (!TextUtils.isEmpty(mButtonText)) {
                mUpgradeButton.setText(mButtonText);
            }

            // The listener is set whenever a model is present, even if no force_update object was
            // found; a click then produces no callback.
            mUpgradeButton.setOnClickListener(view -> onUpdateClick());
        }
    }

    /***
     * ForceUpdateList to get notify when update button is clicked we get callback from this interface.
     *
     */
    public void onUpdateClick() {
        // Without a registered listener, nothing is parsed and nothing happens.
        if (null != mForceUpdateListener) {
            try {
                // The JSON is parsed again on each click, and Gson maps the whole force_update
                // object onto ForceUpdate, not only the three keys that setData reads.
                JSONObject jsonObject = new JSONObject(mDfeConfigModel.getIntegrations());
                JSONObject forceUpdateObject = jsonObject.optJSONObject("force_update");
                if (forceUpdateObject != null) {
                    ForceUpdate forceUpdate = new Gson().fromJson(forceUpdateObject.toString(), ForceUpdate.class);
                    mForceUpdateListener.onAppUpdateClickListener(forceUpdate);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
