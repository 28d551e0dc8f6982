/*
 * A compound view that shows either an HTML fragment or a remote page, each in its own WebView.
 * The rich-text path wraps the caller's HTML in a page with font, colour and viewport styling. It
 * shows that page in the scroll-hosted view and sends every link tap to a WebViewUrlClickEvent
 * instead of navigating. The URL path checks connectivity, adds a scheme if needed and loads the
 * address in the nested-scroll WebView. It then binds the bottom bar's reload, open-in-browser,
 * back and forward buttons to that URL. Shared flags such as isLoadedRichText and
 * isBottomBarControllerHide decide which controls are visible, and progress callbacks update the
 * title and the back/forward colours.
 */
package com.vellator.dfe.pacerstoolkit.components.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class WebViewComponent extends BaseComponent {
    public static final String default_Font = "roboto_regular.otf";
    public static final String secondaryFont = "roboto_regular.otf";
    public static final String primaryFont = "roboto_regular.otf";
    private final String defaultFont = "erbaum_regular.otf";
    /**
     * Set only on the two-argument constructor path; the rich-text path also casts it to Activity
     * to read the window width.
     */
    private Context mContext;
    private AppCompatTextView tvLeftNav, tvReloadNav, tvRightNav, tvOpenInAppNav, tvTitle, tvClose;
    private ProgressBar progress;
    private NestedScrollView nestedScrollView;
    private NestedScrollWebView webView;
    private WebView webView1;
    private WebViewClickListener listener;
    private RelativeLayout rlBottomController;
    /**
     * When true, bottomBarVisibility shows the bottom controller; it is kept in a field so a later
     * loadUrl applies the caller's choice again.
     */
    private boolean isBottomBarControllerHide;
    /**
     * True after rich text is loaded and false after loadUrl; while true, bottomBarVisibility
     * leaves the bottom bar as it is.
     */
    private boolean isLoadedRichText;
    /**
     * Resolved in initAttr; textColor is also replaced by the loadRichText overloads that take a
     * colour, so later calls without one reuse it.
     */
    private int backgroundColor = 0, textColor = 0;
    private ConstraintLayout clToolBar;
    private WebViewUrlClickEvent mWebViewUrlClickEvent;


    /**
     * Passes null attributes, so initAttr falls back to the default colours.
     */
    public WebViewComponent(Context context) {
        this(context, null);
    }

    /**
     * The three-argument constructor runs first, then the layout is inflated and the styled
     * attributes are read.
     */
    public WebViewComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        mContext = context;
        initView(context);
        initAttr(attrs);

    }

    public WebViewComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRefresh() {

    }

    void initView(Context context) {
        // Inflating with attachToRoot set to true adds the layout's children to this component, so
        // the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.web_view_layout, this, true);
        tvLeftNav = view.findViewById(R.id.left_nav_tv);
        tvRightNav = view.findViewById(R.id.right_nav_tv);
        tvOpenInAppNav = view.findViewById(R.id.open_browser_nav_tv);
        tvReloadNav = view.findViewById(R.id.openin_browser_tv);
        nestedScrollView = view.findViewById(R.id.nestedScroll);
        webView1 = view.findViewById(R.id.webView1);
        webView = view.findViewById(R.id.webView);
        rlBottomController = view.findViewById(R.id.nav_webview_rel);
        progress = view.findViewById(R.id.progress);
        tvTitle = view.findViewById(R.id.tv_title);
        tvClose = view.findViewById(R.id.tv_close);
        clToolBar = view.findViewById(R.id.clToolBar);


    }

    void initAttr(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.WebViewComponent);
        // Falls back to pacers_blue for the background and white for the text when the XML leaves
        // these attributes unset.
        backgroundColor = typedArray.getColor(R.styleable.WebViewComponent_webViewBackgroundColor,
                ContextCompat.getColor(mContext, R.color.pacers_blue));

        textColor = typedArray.getColor(R.styleable.WebViewComponent_webViewTextColor,
                ContextCompat.getColor(mContext, R.color.white));

        // Only the background is applied now; the text colour takes effect at the next rich-text
        // load.
        setWebViewBackgroundColor(backgroundColor);
        // The TypedArray must not be read after it is recycled, so both colours are copied out
        // first.
        typedArray.recycle();
    }

    public void setWebViewOnClickListener(WebViewClickListener listener) {
        this.listener = listener;
    }

    public void setCloseOnClickListener(OnClickListener listener) {
        tvClose.setOnClickListener(listener);
    }

    public void setWebViewUrlClickEvent(WebViewUrlClickEvent mWebViewUrlClickEvent) {
        this.mWebViewUrlClickEvent = mWebViewUrlClickEvent;
    }

    public void loadRichText(String text) {
        // Uses the stored textColor and the instance's default font file.
        loadRichWithCustomColor(text, textColor, defaultFont);
    }

    public void loadRichText(String text, String customFont) {
        loadRichWithCustomColor(text, textColor, customFont);
    }

    public void loadRichText(String text, @ColorInt int textColor) {
        // Stores the colour so that later overloads without a colour reuse it.
        this.textColor = textColor;
        loadRichWithCustomColor(text, textColor, defaultFont);
    }

    public void loadRichText(String text, String defaultFont, boolean isEnableToolBar) {
        // The toolbar visibility is set after the load has been issued.
        loadRichWithCustomColor(text, textColor, defaultFont);
        onTitleBarVisibility(isEnableToolBar);
    }

    public void loadRichText(String text, String defaultFont, int textColor, boolean isEnableToolBar) {
        this.textColor = textColor;
        loadRichWithCustomColor(text, textColor, defaultFont);
        onTitleBarVisibility(isEnableToolBar);
    }

    /**
     * Precondition: fonts is not null and mContext is an Activity, because the viewport width
     * comes from its window manager.
     */
    private void loadRichWithCustomColor(String text, @ColorInt int textColor, String fonts) {
        isLoadedRichText = true;
        nestedScrollView.setVisibility(VISIBLE);
        if (webView != null) {
            webView.setVisibility(GONE);
        }
        // Cuts at the first dot: "erbaum_regular.otf" gives the family name "erbaum_regular",
        // while the full file name is kept for the asset URL.
        String font = fonts.split("\\.")[0];
        // Masks off the alpha byte so CSS gets exactly six hex digits: 0xFF112233 becomes
        // "#112233", and opaque white becomes "#FFFFFF".
        String hexColor = String.format("#%06X", (0xFFFFFF & textColor));
        // Rich text has no navigation or loading state to show, so the bottom bar and the progress
        // bar are hidden.
        rlBottomController.setVisibility(GONE);
        progress.setVisibility(GONE);

        String stringBuilder = "<meta " +
                "name=\"viewport\"\"" +
                "content=\"width=" + ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() +
                ", initial-scale=0.65 \" />";

        stringBuilder = "<html><head>"
                + stringBuilder
                + "<style>img{display: inline;height: auto;max-width: 100%;}</style>"
                + "<style type=\"text/css\">@font-face {"
                + "    font-family: " + font + ";"
                + "    src: url(\"file:///android_asset/fonts/" + fonts + "\")}"
                + "body {    font-family:" + fonts + ";"
                + "    src: url(\"file:///android_asset/fonts/" + font + "\")}"
                + "body {    font-family: " + font + ";"
                + "color: " + hexColor + ";"
                + "}"
                + "a:link {"
                + "color: " + "#FFB71B"
                + "}"
                + "</style></head>"
                + "<body  link=\"#FFB71B\" vlink=\"#FFB71B\" alink=\"#FFB71B\">"
                + text
                + "</body></html>";

        webView1.loadDataWithBaseURL("file:///android_asset/fonts/", stringBuilder, "text/html", "UTF-8", null);
        webView1.getSettings().setJavaScriptEnabled(true);
        webView1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView1.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView1.setVerticalScrollBarEnabled(true);
        webView1.setHorizontalScrollBarEnabled(true);
        webView1.getSettings().setDomStorageEnabled(true);
        webView1.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView1.getSettings().setDefaultFontSize(14);
        webView1.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {

                return super.onConsoleMessage(cm);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });
        // Every link tap is reported to mWebViewUrlClickEvent if one is set, and returning true
        // stops webView1 from navigating, so the rendered text stays on screen.
        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Timber.e("shouldOverrideUrlLoading: %s", request.getUrl());
                if (mWebViewUrlClickEvent != null) {
                    mWebViewUrlClickEvent.onClickedUrl(request.getUrl());
                }
                return true;
            }
        });

    }

    public String getUrl() {
        // Returns the URL of whichever WebView is on screen; when neither is visible it falls back
        // to the page view.
        if (webView.getVisibility() == VISIBLE) {
            return webView.getUrl();
        } else if (nestedScrollView.getVisibility() == VISIBLE) {
            return webView1.getUrl();
        }
        return webView.getUrl();
    }

    /**
     * Switches to page mode and clears isLoadedRichText so the bottom bar can be shown again; when
     * offline it hides the page, the bar and the progress bar.
     */
    public void loadUrl(String url, boolean isEnableTitleBar) {
        nestedScrollView.setVisibility(GONE);
        isLoadedRichText = false;
        rlBottomController.setVisibility(GONE);

        onTitleBarVisibility(isEnableTitleBar);

        //* No-cache headers handed on to the reload button.
        Map<String, String> noCacheHeaders = new HashMap<>();
        //* checking for the internet connection
        if (isConnected(mContext)) {
            bottomBarVisibility();
            webView.setVisibility(VISIBLE);

            if (url != null && url.trim().length() > 0 && !url.startsWith("http://") && !url.startsWith("https://"))
                url = "https://".concat(url);

            // The no-cache headers are filled only for a non-empty URL, and they are used only by
            // the reload button.
            if (!TextUtils.isEmpty(url)) {
                noCacheHeaders.put("Pragma", "no-cache");
                noCacheHeaders.put("Cache-Control", "no-cache");
            }

            webView.loadUrl(url);
            int enableColor = android.R.color.white;
            int disableColor = android.R.color.darker_gray;
            onBackAndForwardUi(enableColor, disableColor);
            // Effectively final copies are needed for capture in the click lambdas. Each call
            // replaces the earlier listeners, so the buttons always act on the latest URL.
            String finalUrl = url;
            Map<String, String> finalNoCacheHeaders = noCacheHeaders;
            onBottomMenuClickEvent(finalUrl, finalNoCacheHeaders, enableColor, disableColor);

            // configure the webView
            onWebViewConfigure();
            // Replaces the page view's clients, so progress, title and history colours follow this
            // load.
            getWebViewLoader(enableColor, disableColor);

        } else {
            webView.setVisibility(GONE);
            rlBottomController.setVisibility(GONE);
            progress.setVisibility(GONE);
        }
    }

    /**
     * Stores the flag so the next loadUrl applies it too; in rich-text mode the bar stays hidden
     * whatever the flag says.
     */
    public void hideBottomControllerBar(boolean isBottomBarControllerHide) {
        this.isBottomBarControllerHide = isBottomBarControllerHide;
        bottomBarVisibility();
    }

    private void bottomBarVisibility() {
        if (!isLoadedRichText) {
            rlBottomController.setVisibility(isBottomBarControllerHide ? VISIBLE : GONE);
        }
    }

    private void onTitleBarVisibility(boolean isEnableTitleBar) {
        clToolBar.setVisibility(isEnableTitleBar ? VISIBLE : GONE);
    }


    /**
     * The colours are resource ids, resolved to actual colours later in onTextColor.
     */
    private void onBottomMenuClickEvent(String finalUrl, Map<String, String> finalNoCacheHeaders, int enableColor, int disableColor) {
        tvReloadNav.setOnClickListener(view -> onReload(finalUrl, finalNoCacheHeaders));
        tvOpenInAppNav.setOnClickListener(view -> onOpenBrowser(finalUrl));
        tvLeftNav.setOnClickListener(view -> onBack(enableColor, disableColor));
        tvRightNav.setOnClickListener(view -> onForward(enableColor, disableColor));
    }

    /**
     * Applies the page view's settings; rich text sets its own on webView1.
     */
    private void onWebViewConfigure() {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Enable and setup web storage
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        //set font size to the webpage through in webview
        webView.getSettings().setDefaultFontSize(14);
    }

    /**
     * Does nothing for a null URL. Offline, it hides the bar and both content views. Online, it
     * shows the bar, loads the URL into whichever view is visible, then notifies the listener.
     */
    private void onReload(String finalUrl, Map<String, String> finalNoCacheHeaders) {
        if (finalUrl != null) {
            if (isConnected(mContext)) {
                rlBottomController.setVisibility(VISIBLE);

                if (!TextUtils.isEmpty(finalUrl)) {

                    // reload in whichever WebView is currently shown
                    if (webView.getVisibility() == VISIBLE) {
                        webView.loadUrl(finalUrl);
                    } else if (nestedScrollView.getVisibility() == VISIBLE) {
                        webView1.loadUrl(finalUrl);
                    }

                } else {

                    if (webView.getVisibility() == VISIBLE) {
                        webView.loadUrl(finalUrl, finalNoCacheHeaders);
                    } else if (nestedScrollView.getVisibility() == VISIBLE) {
                        webView1.loadUrl(finalUrl, finalNoCacheHeaders);
                    }

                }
                if (listener != null) {
                    listener.onReloadClick(finalUrl);
                }
            } else {
                rlBottomController.setVisibility(GONE);
                webView.setVisibility(GONE);
                nestedScrollView.setVisibility(GONE);
            }
        }
    }

    /**
     * Hands the URL to any app that can view it. A failure such as a missing handler activity is
     * caught and printed, and the listener is told only after startActivity returns normally.
     */
    private void onOpenBrowser(String finalUrl) {
        if (!TextUtils.isEmpty(finalUrl)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                mContext.startActivity(intent);
                if (listener != null) {
                    listener.onBrowserAppOpenClick(finalUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener hears of a back step only when history exists; the arrow colours are refreshed
     * after every press.
     */
    private void onBack(int enableColor, int disableColor) {
        if (webView.canGoBack()) {
            if (listener != null) {
                listener.onBack();
            }
        }
        webView.goBack();
        onBackAndForwardUi(enableColor, disableColor);
    }

    private void onForward(int enableColor, int disableColor) {
        if (webView.canGoForward()) {
            if (listener != null) {
                listener.onForward();
            }
        }
        webView.goForward();
        onBackAndForwardUi(enableColor, disableColor);
    }

    /**
     * Both arguments are colour resource ids; each arrow gets the first colour when its direction
     * has history and the second otherwise.
     */
    private void onBackAndForwardUi(int useable, int disableColor) {
        if (webView.canGoBack()) {
            onTextColor(tvLeftNav, useable);
        } else {
            onTextColor(tvLeftNav, disableColor);
        }

        if (webView.canGoForward()) {
            onTextColor(tvRightNav, useable);
        } else {
            onTextColor(tvRightNav, disableColor);
        }
    }

    private void onTextColor(AppCompatTextView mTextView, int color) {
        mTextView.setTextColor(ContextCompat.getColor(mContext, color));
    }

    private void getWebViewLoader(final int useable, final int disableColor) {

        // Tracking the load progress and title of the webpage
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progressValue) {
                // The progress bar is hidden from 95 percent, slightly before the load completes.
                if (progressValue >= 95) {
                    progress.setVisibility(GONE);
                }
                // Below 100 the title shows the loading text, so a stale title from the previous
                // page is not left in place.
                if (progressValue < 100) {
                    tvTitle.setText((mContext.getString(R.string.loading)));
                }

                progress.setProgress(progressValue); //Updating the progress
                // At 100 the title is replaced with a fixed label for one particular host, or
                // otherwise with the page's own title. The arrows are recoloured because the
                // history may have changed.
                if (progressValue >= 100) {
                    if (getUrl().startsWith("https://chat.satis.fi/")) {
                        tvTitle.setText("Chat Bot");
                    } else {
                        tvTitle.setText((view.getTitle())); //Setting the title once the page is loaded
                    }
                    onBackAndForwardUi(useable, disableColor);
                }
                super.onProgressChanged(view, progressValue);
            }
        });

        // Keep link navigation inside the WebView
        webView.setWebViewClient(new WebViewClient() {
            // Returning false lets the page view follow links itself, so navigation and
            // back/forward history stay inside it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
    }


    /**
     * The null checks cover a layout in which either WebView is not found.
     */
    public void setWebViewBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        if (webView != null)
            webView.setBackgroundColor(backgroundColor);
        if (webView1 != null)
            webView1.setBackgroundColor(this.backgroundColor);
    }

    /**
     * Online means an active network whose capabilities include Wi-Fi, cellular or Ethernet
     * transport; no active network, no capabilities, or only another transport gives false.
     */
    private static boolean isConnected(@NonNull Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager.getActiveNetwork() == null) return false;
            Network network = connectivityManager.getActiveNetwork();
            if (connectivityManager.getNetworkCapabilities(network) == null) return false;
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true;
            } else {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    return true;
                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    return true;
            }
        } else {
            if (connectivityManager.getActiveNetwork() == null) return false;
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true;
            } else {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    return true;
                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    return true;
            }
        }
        return false;
    }

    public void setBackIconText(String backText) {
        tvClose.setText(backText);
    }


    /**
     * A null interactor is ignored, leaving any earlier scroll listener in place.
     */
    public void onScrollListener(IWebViewScrollUpAndDownInteractor mWebViewScrollUpAndDownInteractor) {

        if (mWebViewScrollUpAndDownInteractor != null) {
            webView.setWebViewScrollListener(mWebViewScrollUpAndDownInteractor);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void getViewScrollAction(final View v, final IWebViewScrollUpAndDownInteractor mWebViewScrollUpAndDownInteractor) {
        v.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (mWebViewScrollUpAndDownInteractor != null && scrollY != 0) {
                if (scrollY > oldScrollY) {
                    mWebViewScrollUpAndDownInteractor.onScrollDown();
                } else if (scrollY < oldScrollY) {
                    mWebViewScrollUpAndDownInteractor.onScrollUp();
                }
            }
        });
    }

    private String getScriptForUrlClick() {
        return "" +
                "<script>" +
                "console.log('helow');\n" +
                "$(document).ready(function(){\n" +
                "  $('a').click(function() {\n" +
                "    someFunction();\n" +
                "  });\n" +
                "});\n" +
                "\n" +
                "var clicked = '';\n" +
                "$('a').click(function() {\n" +
                "    if (typeof event == 'undefined') {\n" +
                "        clicked = $(this).attr('href');\n" +
                "        someFunction(clicked);\n" +
                "    }\n" +
                "});\n" +
                "\n" +
                "function someFunction(clicked) {\n" +
                "    var theClicked = '';\n" +
                "    if (typeof event != 'undefined') {\n" +
                "        theClicked = (event.target) ? event.target : event.srcElement;\n" +
                "        theClicked = $(theClicked).attr('href');\n" +
                "        clicked = '';\n" +
                "    } else if (typeof clicked !='undefined' && clicked.length > 0) {\n" +
                "        theClicked = clicked;\n" +
                "    }\n" +
                "    if (theClicked.length > 0) {\n" +
                "        console.log(theClicked);\n" +
                "    }\n" +
                "}\n" +
                "\n" +
                "</script>" +
                "";
    }
}
