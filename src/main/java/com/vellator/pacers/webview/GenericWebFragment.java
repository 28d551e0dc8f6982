/*
 * Shows either a web URL or rich text in a WebViewComponent, set up from the fragment's arguments
 * bundle. onCreate works out whether the title bar and bottom bar are shown, first from flags and
 * a hide_controlbar query parameter and then from UtilsFun.fetchHeaderControlBarVisibility.
 * onViewCreated loads the content and connects the close and scroll listeners. onResume sends a
 * screen-open event every time the fragment comes back. When the host is MainActivity, scrolling
 * the page slides its bottom bar.
 */
package com.vellator.pacers.webview;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName;
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.webview.IWebViewScrollUpAndDownInteractor;
import com.vellator.dfe.pacerstoolkit.components.webview.WebViewComponent;
import com.vellator.pacers.MainActivity;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.utils.UtilsFun;

import java.util.HashMap;

import kotlin.Pair;

import timber.log.Timber;

/**
 * Shows a web url or rich text in a web view component.
 */
public class GenericWebFragment extends BaseFragment {

    private String mData;
    private boolean isUrl;
    private WebViewComponent webViewComponent;
    private boolean mEnableTitleBar;
    private boolean mHideBottomBar;
    private String mFrom;
    private View mView;
    private String property_name, property_parent;
    /**
     * Overrides from fetchHeaderControlBarVisibility: a non-null first value hides the title bar
     * when true, and a non-null second value sets mHideBottomBar directly.
     */
    Pair<Boolean, Boolean> values;

    public static GenericWebFragment newInstance() {
        return new GenericWebFragment();
    }

    public static GenericWebFragment newInstance(Bundle bundle) {
        GenericWebFragment fragment = new GenericWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isUrl = bundle.getBoolean("IS_URL");
            mData = bundle.getString("BUNDLE_DATA");
            mEnableTitleBar = bundle.getBoolean("ENABLE_TITLE_BAR", false);

            // hide or show bottom bar
            if (mData != null) {
                Uri uri = Uri.parse(mData);
                // Reads a hide_controlbar query parameter and uses false when it is absent. For
                // example, "...?hide_controlbar=true" hides the bottom bar.
                mHideBottomBar = uri.getBooleanQueryParameter("hide_controlbar", false);
            }

            mFrom = bundle.getString("FROM_SCREEN");
            property_parent = bundle.getString("PARENT_NAME");
            property_name = bundle.getString("TAB_NAME");
            values = UtilsFun.fetchHeaderControlBarVisibility(mData);
            // For example, values of (true, null) turn the title bar off and leave the bottom bar
            // setting taken from the query.
            mEnableTitleBar = values.getFirst() == null ? mEnableTitleBar : !values.getFirst();
            mHideBottomBar = values.getSecond() == null ? mHideBottomBar : values.getSecond();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Placed in onResume, so the event fires again each time the fragment is resumed, not only
        // on the first show.
        triggerEvent();
    }

    private void triggerEvent() {
        if (!TextUtils.isEmpty(mFrom)) {
            HashMap<String, Object> properties = new HashMap<>();
            // NAME falls back to INTERNAL_WEBVIEW when TAB_NAME is empty, and PARENT falls back to
            // mFrom when PARENT_NAME is empty.
            properties.put(PropertyName.NAME.toString(),
                    TextUtils.isEmpty(property_name) ? ScreenName.INTERNAL_WEBVIEW.toString() : property_name);
            properties.put(PropertyName.PARENT.toString(), TextUtils.isEmpty(property_parent) ? mFrom : property_parent);
            properties.put(PropertyName.LINK.toString(), mData);
            properties.put(PropertyName.TITLE.toString(), "NA");
            properties.put(PropertyName.TYPE.toString(), "Web");
            analyticsManager.trackEvent(EventName.SCREEN_OPEN.toString(), properties);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_generic_web;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception during view setup is logged with Timber and not rethrown, so the fragment
        // stays up without a loaded page.
        try {
            webViewComponent = requireView().findViewById(R.id.generic_web_view_component);
            initComponent(webViewComponent);
            webViewComponent.setCloseOnClickListener(close -> getActivity().onBackPressed());
            webViewComponent.setComponentListener(new BaseComponent.IComponentListener() {
                @Override
                public void onComponentLoadSuccess(@Nullable Object data) {
                }

                @Override
                public void onComponentLoadError(@NonNull com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {
                }
            });

            onScrollListener();
        }
        catch (Exception e)
        {
            Timber.e(e, "onViewCreated: ");
        }
    }

    private void initComponent(WebViewComponent webViewComponent) {
        // mData is overwritten with the replaced string, so the LINK reported by triggerEvent,
        // which runs after this in onResume, is the replaced value.
        mData = UtilsFun.replaceUrlLoginData(mData);
        mData = UtilsFun.replaceUserId(mData);
        if (isUrl) {
            webViewComponent.loadUrl(mData, mEnableTitleBar);
        } else {
            webViewComponent.loadRichText(mData, R.color.pacers_blue);
        }
        // The argument is the negation of mHideBottomBar, so true is passed when the bar should
        // stay visible.
        webViewComponent.hideBottomControllerBar(!mHideBottomBar);
    }

    private void onScrollListener() {
        // The mapping is crossed: scrolling up calls the slide-down method on MainActivity, and
        // scrolling down calls the slide-up method.
        webViewComponent.onScrollListener(new IWebViewScrollUpAndDownInteractor() {
            @Override
            public void onScrollUp() {
                onSlidDown();
            }

            @Override
            public void onScrollDown() {
                onSlidUp();
            }
        });
    }

    private boolean isMainActivity() {

        if (getActivity() != null) {
            return getActivity() instanceof MainActivity;
        }
        return false;
    }

    /**
     * Returns null when the host is missing or is not MainActivity, which makes the slide calls
     * below do nothing.
     */
    private MainActivity getMainActivity() {
        if (isMainActivity()) {
            return (MainActivity) getActivity();
        } else {
            return null;
        }
    }

    private void onSlidDown() {
        if (getMainActivity() != null) {
            getMainActivity().slideDownForBottomBarScrollToHide();
        }
    }

    private void onSlidUp() {
        if (getMainActivity() != null) {
            getMainActivity().slideUpForBottomBarScrollToHide();
        }
    }
}
