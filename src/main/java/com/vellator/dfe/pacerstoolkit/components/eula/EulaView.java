/*
 * Shows an agreement inside a LinearLayout. init inflates the layout, disables both buttons and
 * shows a shimmer loader, and loadEulaData then observes the EulaViewModel's LiveData. When a
 * model arrives, the loader is hidden and a button is built for each model entry in position
 * order. The HTML content is styled inline and loaded into a WebView, the title and button texts
 * are set, and the version is read from the custom-fields JSON. Button and link taps go to
 * host-set listeners, and the click listener must be set before data arrives.
 */
package com.vellator.dfe.pacerstoolkit.components.eula;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.models.eula.DFEEulaModel;
import com.vellator.dfe.models.eula.EulaButton;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.webview.WebViewUrlClickEvent;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class EulaView extends LinearLayout {

    /**
     * Used to inflate buttons, resolve colours and dp sizes, and as the LifecycleOwner for the
     * observer, so it must also implement LifecycleOwner.
     */
    final private Context context;
    private EulaViewModel eulaViewModel;
    private TextView content_title;
    private WebView web_content_text;
    private AppCompatButton reject_button, accept_button;
    private LinearLayout buttonParentLinearLayout;
    private EulaClickListener eulaClickListener;
    private WebViewUrlClickEvent mWebViewUrlClickEvent;
    private ErrorView mErrorView;
    private int mEulaVersion;

    public EulaView(Context context) {
        this(context, null);
    }

    public EulaView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public EulaView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        View eulaView = LayoutInflater.from(context).inflate(R.layout.eula_layout, this, true);
        // Scoped to the activity, so every EulaView in one FragmentActivity shares this view model
        // and its single fetch. Any other context type makes this cast throw ClassCastException.
        eulaViewModel = new ViewModelProvider((FragmentActivity) context).get(EulaViewModel.class);
        content_title = eulaView.findViewById(R.id.content_title);
        web_content_text = eulaView.findViewById(R.id.web_content_text);
        reject_button = eulaView.findViewById(R.id.reject_button);
        accept_button = eulaView.findViewById(R.id.accept_button);
        buttonParentLinearLayout = eulaView.findViewById(R.id.action_layout);
        mErrorView = eulaView.findViewById(R.id.eula_error_view);
        // Both buttons stay disabled until a non-null model is delivered. A null result only hides
        // the loader.
        accept_button.setEnabled(false);
        reject_button.setEnabled(false);
        mErrorView.addShimmerLayout(R.layout.loader_layout_eula);

        showLoader();

        web_content_text.getSettings().setJavaScriptEnabled(true);
        web_content_text.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_content_text.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        web_content_text.getSettings().setDomStorageEnabled(true);
        web_content_text.getSettings().setDatabaseEnabled(true);
    }

    /**
     * Only the first call on a view model starts a query. Later calls reuse the same LiveData, and
     * each new observer receives its current value once active.
     */
    public void loadEulaData() {
        setLiveDataObserver();
    }

    private void setLiveDataObserver() {
        // Bound to the context's lifecycle, so updates arrive only while it is started, and the
        // observer is dropped when it is destroyed.
        eulaViewModel.fetchEulaData().observe((LifecycleOwner) context, new Observer<DFEEulaModel>() {
            @Override
            public void onChanged(DFEEulaModel dfeEulaModel) {
                if (dfeEulaModel != null) {
                    setEulaContents(dfeEulaModel);
                } else {
                    // Null means the query returned no rows. Only the loader is hidden, leaving
                    // the content empty and the buttons disabled.
                    hideLoader();
                }
                eulaClickListener.onEulaDataLoaded();
            }
        });
    }

    private void setEulaContents(DFEEulaModel dfeEulaModel) {
        if (dfeEulaModel != null) {
            hideLoader();
            setButtons(dfeEulaModel);
            accept_button.setEnabled(true);
            reject_button.setEnabled(true);
            String content = dfeEulaModel.getContent();
            if (content != null) {
                // Collapses paragraphs that hold only a line break: "<p>A</p><p><br></p><p>B</p>"
                // becomes "<p>A</p><p></p><p>B</p>". The pattern has no regex metacharacters, so
                // it matches literally.
                content = content.replaceAll("<p><br></p>", "<p></p>");
            }
            setDataToEula(content, "", "#5b6770", "#468ac9");
            content_title.setText(eulaViewModel.getEulaTitleFromCustomFields(dfeEulaModel));
            // Button text comes from the last model button whose action matches
            // case-insensitively, or is an empty string when none does.
            reject_button.setText(eulaViewModel.getButtonTitle("decline", dfeEulaModel));
            accept_button.setText(eulaViewModel.getButtonTitle("accept", dfeEulaModel));

            setEulaVersion(dfeEulaModel);
        }
    }

    private void setDataToEula(String content, String textSize, String fontFamily, String fontColor) {
        web_content_text.getSettings().setJavaScriptEnabled(true);
        web_content_text.setBackgroundColor(ContextCompat.getColor(context, R.color.pacers_blue));
        web_content_text.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_content_text.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        web_content_text.getSettings().setDomStorageEnabled(true);
        web_content_text.getSettings().setDatabaseEnabled(true);
        String finalColor = "#FFFFFF";
        String htmlCode = "<html>";
        // Loads the Roboto face from the app's bundled font resources. Body text is fixed white at
        // size 14, and links get their own colour.
        htmlCode += "<style type='text/css'>@font-face { font-family: roboto_regular; src: url(\"file:///android_res/font/roboto_regular.ttf \"); } body {font-family:roboto_regular; color: " + finalColor + ";  font-size:14;} a{color: #FFB71B;}</style>";
        htmlCode += "<body >" + content + "</body></html>";
        web_content_text.loadDataWithBaseURL("", htmlCode, "text/html", "UTF-8", null);
        web_content_text.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Utils.isNotNull(request)) {
                    Uri url = request.getUrl();
                    if (mWebViewUrlClickEvent != null) {
                        mWebViewUrlClickEvent.onClickedUrl(url);
                    }
                }
                // Returning true stops the WebView from navigating, so a tapped link only reaches
                // mWebViewUrlClickEvent and does nothing when that is unset.
                return true;
            }
        });
    }

    private void setEulaVersion(DFEEulaModel dfeEulaModel) {
        // getInt throws when eula_version is missing or not numeric. The exception is logged and
        // mEulaVersion keeps its previous value; for example, {"eula_version":3} sets it to 3.
        String customFieldString = dfeEulaModel.getCustom_fields();
        if (!TextUtils.isEmpty(customFieldString)) {
            try {
                JSONObject jsonObject = new JSONObject(customFieldString);
                mEulaVersion = jsonObject.getInt("eula_version");
            } catch (JSONException e) {
                Log.e("Eula View", "addVersionToSharePref: ", e);
            }
        }
    }

    private void setButtons(DFEEulaModel dfeEulaModel) {
        if (buttonParentLinearLayout != null) {
            // Clears buttons from an earlier delivery so that repeated updates don't stack
            // duplicates.
            buttonParentLinearLayout.removeAllViews();
            if (dfeEulaModel != null) {
                RealmList<EulaButton> eulaButtonRealmList = dfeEulaModel.getButtons();
                ArrayList<EulaButton> eulaButtonArrayList = new ArrayList<>(eulaButtonRealmList);
                if (Utils.isNotNullOrEmpty(eulaButtonArrayList)) {
                    // Each button below gets width 0 and weight 1, so with weightSum equal to the
                    // count they split the row equally.
                    buttonParentLinearLayout.setWeightSum(eulaButtonArrayList.size());
                    Collections.sort(eulaButtonArrayList, (eulaButton, t1) -> Long.compare(eulaButton.getPosition(), t1.getPosition()));
                    for (EulaButton button : eulaButtonArrayList) {
                        Button buttonLayout = (Button) LayoutInflater.from(context).inflate(R.layout.eula_button_layout, null);
                        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);

                        // Pixel sizes: 40dp height, a 20dp margin at the row edges, and 10dp on
                        // sides facing another button.
                        int buttonHeight = Utils.getInstance().convertDpToPixel(40f, context);
                        int buttonLeftRightMargin = Utils.getInstance().convertDpToPixel(20f, context);
                        int buttonMiddleMargin = Utils.getInstance().convertDpToPixel(10f, context);

                        // Position picks the margins. With three buttons, the first gets 20/10,
                        // the middle 10/10 and the last 10/20 (left/right dp). A single button is
                        // index 0 and takes the first branch, 20/10.
                        if (eulaButtonArrayList.indexOf(button) == 0) {
                            layoutParams.setMargins(buttonLeftRightMargin, 0, buttonMiddleMargin, 0);
                        } else if (eulaButtonArrayList.indexOf(button) == eulaButtonArrayList.size() - 1) {
                            layoutParams.setMargins(buttonMiddleMargin, 0, buttonLeftRightMargin, 0);
                        } else {
                            layoutParams.setMargins(buttonMiddleMargin, 0, buttonMiddleMargin, 0);
                        }
                        buttonLayout.setHeight(buttonHeight);
                        buttonLayout.setLayoutParams(layoutParams);
                        buttonLayout.setSingleLine(true);
                        buttonLayout.setEllipsize(TextUtils.TruncateAt.END);
                        buttonLayout.setText(button.getTitle());
                        // Any action other than accept, compared case-insensitively, gets the
                        // reject_button id, so several buttons can share that id.
                        if (button.getAction().equalsIgnoreCase("accept")) {
                            buttonLayout.setId(R.id.accept_button);
                        } else {
                            buttonLayout.setId(R.id.reject_button);
                        }
                        // Reports the model's raw action and title, not the possibly ellipsized
                        // text on screen.
                        buttonLayout.setOnClickListener(view -> {
                            if (eulaClickListener != null) {
                                eulaClickListener.onEulaButtonClick(button.getAction(), button.getTitle());
                            }
                        });
                        buttonParentLinearLayout.addView(buttonLayout);
                    }
                }
            } else {
                buttonParentLinearLayout.setVisibility(GONE); //remove button layout when there is not data for button.
            }
        }
    }

    public void setEulaClickListener(EulaClickListener eulaClickListener) {
        this.eulaClickListener = eulaClickListener;
    }

    /**
     * Stays 0 until a delivered model's custom fields yield an integer eula_version.
     */
    public int getEulaVersion() {
        return mEulaVersion;
    }

    public void setWebViewUrlClickEvent(WebViewUrlClickEvent mWebViewUrlClickEvent) {
        this.mWebViewUrlClickEvent = mWebViewUrlClickEvent;
    }

    private void showLoader() {
        mErrorView.setVisibility(VISIBLE);
    }

    private void hideLoader() {
        mErrorView.setVisibility(GONE);
    }
}
