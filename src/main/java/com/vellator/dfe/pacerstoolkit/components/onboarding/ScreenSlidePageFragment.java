/*
 * Shows one onboarding page: a title, an HTML body, a rich-text web view and either a muted,
 * autoplaying HLS video or an image, picked by the page's custom field type. The creator must call
 * setOnBoardingModel, setClickEvent and setSimpleCache before the view exists. onViewCreated then
 * builds a player, initViews swaps it for a cache-backed one when a cache was given, and
 * onBoardDataMap fills the views from the model. The resume, pause, stop and destroy-view
 * callbacks restart, pause, stop and release that same player.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.vellator.dfe.models.onboarding.Screen;
import com.vellator.dfe.models.onboarding.Screens;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.onboarding.listener.IOnBoardClickListener;
import com.vellator.dfe.pacerstoolkit.components.onboarding.models.OnBoardCustomField;
import com.vellator.dfe.pacerstoolkit.components.utils.OnBoardingUtils;
import com.vellator.dfe.pacerstoolkit.components.webview.WebViewComponent;
import com.vellator.dfe.pacerstoolkit.components.webview.WebViewUrlClickEvent;

public class ScreenSlidePageFragment extends Fragment {

    private PlayerView mVideoView;
    private ImageView ivImageType;
    private ImageView ivVideoPlaceholderType;
    private Screens onBoardingModel;
    private TextView mContent;
    private TextView mTitle;
    private WebViewComponent webView;
    private IOnBoardClickListener iOnBoardClickListener;
    private WebViewUrlClickEvent mWebViewUrlClickEvent;

    // ExoPlayer related Variable
    private SimpleExoPlayer simpleExoPlayer;
    private DataSource.Factory cacheDataSourceFactory;
    private SimpleCache simpleCache;
    private boolean isPauseMode = false;
    private int position = 0;

    /**
     * Stores the inverse of the visibility flag in isPauseMode and logs the change with the page
     * index.
     */
    @Override
    public void setMenuVisibility(boolean isvisible) {
        super.setMenuVisibility(isvisible);
        isPauseMode = !isvisible;
        if (isvisible) {
            Log.e("Viewpager", "fragment is visible "+position);
        } else {
            Log.e("Viewpager", "fragment is not visible "+position);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // we check that the fragment is becoming visible
        if (isVisibleToUser) {

            Log.e("Tag", "Reload fragment");
        }
    }



    public static ScreenSlidePageFragment newInstance() {
        return new ScreenSlidePageFragment();
    }

    // This function is called from CustomPagerAdapter
    // argument :- onBoardingModel->  onBoard Fragment Details
    //         :- position  ->  Position(index) count of onBoard option
    public void setOnBoardingModel(Screens onBoardingModel, int position) {
        // Only stored here; the views are filled later in onViewCreated, so this must be called
        // before the fragment's view is created.
        this.onBoardingModel = onBoardingModel;
        this.position = position;

    }

    // In ScreenSlidePageFragment => Set SimpleCache instance object of Exo Player
    public void setSimpleCache(SimpleCache mSimpleCache){
        simpleCache = mSimpleCache;
    }

    // Not needed to bind view here. Here returning the sub layout of Fragment which contain video, image, webview
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout containing a title and body text.
        View rootView = inflater
                .inflate(R.layout.image_top_onboarding_layout, container, false);


        return rootView;
    }


    // After layout view object is created then Init View interface object
    // After this in onBoardDataMap method custom onboarding data is added in respective views
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // In ScreenSlidePageFragment => Build Exo Player object
        simpleExoPlayer = new SimpleExoPlayer.Builder(requireContext()).build();

        initViews(view);
        onBoardDataMap();
    }

    private void initViews(View view) {
        mVideoView = view.findViewById(R.id.video);
        ivImageType = view.findViewById(R.id.ivImageType);
        ivVideoPlaceholderType = view.findViewById(R.id.ivVideoPlaceholderType);
        mTitle = view.findViewById(R.id.title);
        mContent = view.findViewById(R.id.description);
        webView = view.findViewById(R.id.webViewComp);

        // In ScreenSlidePageFragment => initView - add Exo Player configuration function
        initExoPlayer();

    }


    // In ScreenSlidePageFragment => Exo Player Configuration
    private void initExoPlayer(){
        // With no cache, cacheDataSourceFactory stays null and setUpVideoView falls back to a
        // plain HTTP data source.
        if (simpleCache!=null){
            // cacheDataSourceFactory
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true);
            // Reads segments through the cache and fetches misses over HTTP.
            // FLAG_IGNORE_CACHE_ON_ERROR makes a cache read failure bypass the cache and go to the
            // network instead of failing playback.
            cacheDataSourceFactory = new CacheDataSource.Factory()
                    .setCache(simpleCache)
                    .setUpstreamDataSourceFactory(httpDataSourceFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

            // Build the render factory
            DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(getActivity());
            defaultRenderersFactory.forceEnableMediaCodecAsynchronousQueueing();

            // enable loadcontrol
            DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
            // The arguments are min buffer 50 s, max buffer 50 s, 1.5 s buffered before playback
            // starts, and 5 s after a rebuffer, so the first frame can appear after about 1.5 s of
            // video.
            builder.setBufferDurationsMs(50000, 50000, 1500, 5000);
            DefaultLoadControl loadControl = builder.build();

            // simpleExoPlayer
            if (simpleExoPlayer != null) {
                // Frees the default player from onViewCreated before the field is overwritten;
                // otherwise its codecs and threads would stay allocated with no reference left.
                simpleExoPlayer.release();
            }
            simpleExoPlayer = new SimpleExoPlayer.Builder(getActivity(),defaultRenderersFactory).setLoadControl(loadControl)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(cacheDataSourceFactory)).build();
        }

    }

    /**
     * Title and body are filled whenever a screen exists. The media type and web view are set up
     * only when custom_fields is non-null, although the custom field is parsed from
     * template_fields.
     */
    private void onBoardDataMap() {
        if (onBoardingModel != null) {
            if (onBoardingModel.getScreen() != null) {
                setUpTitle(onBoardingModel.getScreen());
                setUpContent(onBoardingModel.getScreen());
                if (onBoardingModel.getScreen().getCustom_fields() != null) {
                    OnBoardCustomField customField = OnBoardingUtils.getOnBoardCustomField(onBoardingModel.getScreen().getTemplate_fields());  // custom_fields, template_fields
                    if (customField != null) {
                        setUpType(customField);

                        // Runs only when a custom field was parsed, so a page without one keeps an
                        // empty web view.
                        onWebViewConfig(onBoardingModel, customField);

                    }
                }

            }
        }
    }

    /**
     * Content falls back to an empty string. When a custom field is present, the brand colour
     * default is replaced by getWebViewTextColor, which uses white unless text_color parses.
     */
    private void onWebViewConfig(Screens mScreen, OnBoardCustomField onBoardCustomField) {
        String font;
        int OnBoardWebViewTextColor = ContextCompat.getColor(requireContext(), R.color.lightBrandSecondaryDark);
        String content = "";
        if (mScreen.getScreen().getContent() != null && !mScreen.getScreen().getContent().isEmpty())
            content = mScreen.getScreen().getContent();
        if (onBoardCustomField != null) {
            font = getFont(onBoardCustomField);
            OnBoardWebViewTextColor = getWebViewTextColor(onBoardCustomField);
        } else {    //set default font
            font = "roboto_regular.otf";
        }
        // The title is not added to the web view, because setUpTitle already puts it in mTitle.
        boolean shouldAddTitleInWebView = false;
        webView.loadRichText(content, font, OnBoardWebViewTextColor, shouldAddTitleInWebView);

        webView.setWebViewUrlClickEvent(new WebViewUrlClickEvent() {
            @Override
            public void onClickedUrl(Uri url) {
                // iOnBoardClickListener is set through setClickEvent. A link tap before that is
                // called would throw a NullPointerException here.
                iOnBoardClickListener.onClickedUrl(url);
            }
        });
    }

    /**
     * A non-empty link starts muted HLS playback with the placeholder showing until the listener
     * hides it. An empty link hides the video and keeps only the placeholder. A null graphics
     * detail or link leaves both views as inflated.
     */
    private void setUpVideoView(OnBoardCustomField mCustomField) {

        if (mCustomField.getGraphics_detail() != null && mCustomField.getGraphics_detail().getAndroid_link() != null) {
            if (!mCustomField.getGraphics_detail().getAndroid_link().isEmpty()) {
                mVideoView.setPlayer(simpleExoPlayer);
                // In setUpVideoView => Load own exo player
                MediaItem mediaItem = MediaItem.fromUri(mCustomField.getGraphics_detail().getAndroid_link());
                // Uses the cache factory when initExoPlayer built one, otherwise a fresh HTTP
                // factory that also follows http/https redirects.
                DataSource.Factory hlsDataSourceFactory = cacheDataSourceFactory != null ? cacheDataSourceFactory
                        : new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
                MediaSource mediaSource = new HlsMediaSource.Factory(hlsDataSourceFactory).createMediaSource(mediaItem);
                // Passing true resets the position, so the stream starts from its default
                // position.
                simpleExoPlayer.setMediaSource(mediaSource, true);
                simpleExoPlayer.prepare();
                // Volume 0 mutes the clip while setPlayWhenReady starts it as soon as enough is
                // buffered.
                simpleExoPlayer.setVolume(0f);
                simpleExoPlayer.setPlayWhenReady(true);

                // Set VideoViewPlaceholder(imageview) visible
                ivVideoPlaceholderType.setVisibility(View.VISIBLE);
                onPlayerListener();
            } else {
                mVideoView.setVisibility(View.GONE);
                ivVideoPlaceholderType.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The type is compared without case, so "Video" and "VIDEO" both pick the video path. Any
     * other non-empty type sets up no media.
     */
    private void setUpType(OnBoardCustomField mCustomField) {
        if (mCustomField.getType() != null && !mCustomField.getType().isEmpty()) {
            if (mCustomField.getType().equalsIgnoreCase("video")) {
                setUpVideoView(mCustomField);
            } else if (mCustomField.getType().equalsIgnoreCase("image")) {
                setUpImage(mCustomField);
            }
        }
    }

    /**
     * Shows the image view only when a link exists. Glide shows the placeholder drawable while
     * loading and loads off the main thread.
     */
    private void setUpImage(OnBoardCustomField mCustomField) {
        if (mCustomField.getGraphics_detail() != null && mCustomField.getGraphics_detail().getAndroid_link() != null && !mCustomField.getGraphics_detail().getAndroid_link().isEmpty()) {
            ivImageType.setVisibility(View.VISIBLE);
            Glide.with(requireContext()).load(mCustomField.getGraphics_detail().getAndroid_link()).placeholder(R.drawable.onboarding_placeholder).into(ivImageType);
        }
    }

    private void setUpTextFont(OnBoardCustomField mCustomField) {
        if (mCustomField.getFont_name().equalsIgnoreCase("primary")) {
            Typeface typeFace = ResourcesCompat.getFont(requireContext(), R.font.roboto_black);
            mContent.setTypeface(typeFace);
        } else if (mCustomField.getFont_name().equalsIgnoreCase("secondary")) {
            Typeface typeFace = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular);
            mContent.setTypeface(typeFace);
        } else {
            Typeface typeFace = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular);
            mContent.setTypeface(typeFace);
        }
    }

    // Function to get font as per text
    private String getFont(OnBoardCustomField mCustomField) {
        String f = "roboto_regular.otf";
        if (mCustomField.getFont_name() != null && !mCustomField.getFont_name().isEmpty()) {
            if (mCustomField.getFont_name().equalsIgnoreCase("primary")) {
                f = "roboto_regular.otf";
            } else if (mCustomField.getFont_name().equalsIgnoreCase("secondary")) {

            } else {
                f = "roboto_regular.otf";
            }
        }
        return f;
    }

    private void setUpTextColor(OnBoardCustomField mCustomField) {
        if (mCustomField.getText_color() != null && !mCustomField.getText_color().isEmpty()) {
            try {
                mContent.setTextColor(Color.parseColor(mCustomField.getText_color()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Parses strings such as "#FF0000" or "#80FFFFFF". An unparseable value throws
     * IllegalArgumentException, which is caught, so the colour stays white.
     */
    private int getWebViewTextColor(OnBoardCustomField mCustomField) {
        int textColor = ContextCompat.getColor(requireContext(), R.color.white);
        if (mCustomField.getText_color() != null && !mCustomField.getText_color().isEmpty()) {
            try {
                textColor = Color.parseColor(mCustomField.getText_color());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return textColor;
    }

    /**
     * A null or empty title leaves the layout's own text in mTitle.
     */
    private void setUpTitle(Screen mScreen) {
        if (mScreen.getTitle() != null && !mScreen.getTitle().isEmpty()) {
            mTitle.setText(mScreen.getTitle());
        }
    }

    /**
     * Skipped for a null or empty body, leaving mContent as inflated.
     */
    private void setUpContent(Screen mScreen) {
        if (mScreen.getContent() != null && !mScreen.getContent().isEmpty()) {
            // set html text
            OnBoardingUtils.setHtmlText(mContent, mScreen.getContent());
        }
    }


    // onPlayerListener => show the video and hide the placeholder once playback starts
    private void onPlayerListener() {
        // Each callback swaps the placeholder for the video view, so whichever fires first (first
        // frame rendered or playback starting) reveals the video.
        simpleExoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {

                if (playWhenReady && playbackState == Player.STATE_READY) {
                    mVideoView.setVisibility(View.VISIBLE);
                    ivVideoPlaceholderType.setVisibility(View.GONE);
                }

            }

            @Override
            public void onRenderedFirstFrame() {
                mVideoView.setVisibility(View.VISIBLE);
                ivVideoPlaceholderType.setVisibility(View.GONE);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    mVideoView.setVisibility(View.VISIBLE);
                    ivVideoPlaceholderType.setVisibility(View.GONE);
                }
            }
        });
    }




    /**
     * Seeking to 0 restarts the clip from the beginning each time the page resumes. prepare() is
     * needed because onStop put the player into the idle state. The adapter's resume-only-current
     * behaviour means only the visible page reaches this point.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (simpleExoPlayer != null) {
            //---------Start or re-enable Media
            simpleExoPlayer.seekTo(0);
            simpleExoPlayer.prepare();
            simpleExoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pause() keeps buffered data, so a quick return resumes cheaply until onStop runs.
        if (simpleExoPlayer != null) {
            simpleExoPlayer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (simpleExoPlayer != null) {
            // stop() drops loaded media but keeps the player and its media source, so onResume can
            // prepare it again.
            simpleExoPlayer.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field makes any later lifecycle callbacks skip the player. A new one is
        // built on the next onViewCreated.
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    private void setLastVisiblePosition(String lastVisibleVideoUrl){

    }

    /**
     * webView is assigned in initViews, so this may only be called after onViewCreated has run.
     */
    public void setWebViewUrlClickEvent(WebViewUrlClickEvent mWebViewUrlClickEvent) {
        this.mWebViewUrlClickEvent = mWebViewUrlClickEvent;
        webView.setWebViewUrlClickEvent(mWebViewUrlClickEvent);
    }

    public void setClickEvent(IOnBoardClickListener iOnBoardClickListener) {
        this.iOnBoardClickListener = iOnBoardClickListener;
    }
}
