/*
 * Custom view that shows a radio play/pause control, a media link tile, or both, built from
 * configuration that RadioViewModel supplies. Construction inflates layout_radio and puts a
 * shimmer loader into the ErrorView. initComponent must then run: it stores the stream mode and
 * listener, obtains the view model from the inherited store owner and starts observing its config
 * LiveData. On each emission the first config entry's template_fields JSON is parsed and its
 * game_media object is mapped by Gson into GameMedia. The radio link is then reported, the child
 * layout is rebuilt for the chosen StreamEnum, and the play/pause icon is restored. Taps on the
 * built tiles toggle the icon text and forward to IRadioListener.
 */
package com.vellator.dfe.pacerstoolkit.components.radio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.radio.listener.IRadioListener;
import com.vellator.dfe.pacerstoolkit.components.radio.models.AndroidMedia;
import com.vellator.dfe.pacerstoolkit.components.radio.models.AndroidRadio;
import com.vellator.dfe.pacerstoolkit.components.radio.models.GameMedia;
import com.vellator.dfe.pacerstoolkit.components.radio.radioenum.StreamEnum;
import com.vellator.dfe.pacerstoolkit.components.radio.viewmodel.RadioViewModel;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import org.json.JSONObject;

public class RadioView extends BaseComponent {


    private View mView;
    /********
     * Radio & Media
     ********/
    private LinearLayout mRadioContainerParent;

    /**
     * Holds the shimmer loader. It is shown while tiles are rebuilt and hidden once content is in
     * place or the area is collapsed.
     */
    private ErrorView mErrorView;
    /**
     * Views of the combined radio-and-media layout, bound by initRadioMediaView. They stay null
     * until that layout has been built at least once.
     */
    private LinearLayout mRadioContainer, mMediaContainer;
    private ImageView mMediaImageTv;
    private TextView mRadioTitleTv, mMediaTitleTv, mRadioPlayPauseTv;

    // Radio
    private ConstraintLayout mOnlyRadioContainer;
    /**
     * Views of the radio-only layout, bound by initRadioView. setPlayPause skips the icon while it
     * is still null.
     */
    private TextView mRadioPlayPauseOnlyRadioTv;
    private TextView mRadioTitleOnlyRadioTv;

    //Media
    private ConstraintLayout mOnlyMediaContainer;
    /**
     * Views of the media-only layout, bound by initMediaView. The ImageView displays the media
     * icon loaded through Glide.
     */
    private ImageView mRadioPlayPauseOnlyMediaIV;
    private TextView mRadioTitleOnlyMediaTv;

    private RadioViewModel mRadioViewModel;
    /**
     * Set in initComponent. It picks the layout branch in setRadioData, so it must be set before
     * the first config emission arrives.
     */
    private StreamEnum mStreamEnum;
    private IRadioListener iRadioListener;
    /**
     * Initial playing state passed to initComponent. It is applied to the icon on every config
     * emission, and tile taps change only the icon text, not this field.
     */
    private boolean isRadioPlaying = false;

    public RadioView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public RadioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public RadioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();

    }


    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_radio, this, true);
        mErrorView = mView.findViewById(R.id.error_view_radio);
        mRadioContainerParent = mView.findViewById(R.id.radio_ll);
        // The loader layout goes inside the ErrorView, and showLoader and hideLoader toggle the
        // ErrorView against the content container.
        mErrorView.addShimmerLayout(R.layout.loader_layout_radio);

    }

    /**
     * Must be called after construction, once the base class's view model store owner and
     * lifecycle owner are available, because both are used below. The context argument replaces
     * the one stored by the constructor, and each further call registers one more observer on the
     * same LiveData.
     */
    public void initComponent(Context context,boolean isRadioPlaying, StreamEnum streamEnum, IRadioListener radioListener) {
        this.isRadioPlaying = isRadioPlaying;
        this.mContext = context;
        this.mStreamEnum = streamEnum;
        this.iRadioListener = radioListener;
        initViewModel(mViewModelStoreOwner);
        setObservers();
    }

    private void initViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        // ViewModelProvider returns the same RadioViewModel instance for a given store owner, so
        // components sharing an owner share its config data.
        mRadioViewModel = new ViewModelProvider(viewModelStoreOwner).get(RadioViewModel.class);
    }

    private void setObservers() {
        if (mRadioViewModel != null) {
            // LiveData calls this observer with each update while mLifeCycleOwner is at least
            // started, and removes it when that owner is destroyed.
            mRadioViewModel.getDFEConfigModel().observe(mLifeCycleOwner, dfeConfigModels -> {
                // If live stream has some data
                if (Utils.getInstance().nullCheckList(dfeConfigModels) && dfeConfigModels.get(0) != null) {
                    // Only the first config entry is read; any later entries in the list are
                    // ignored.
                    if (Utils.getInstance().nullCheckString(dfeConfigModels.get(0).getTemplate_fields())) {
                        try {
                            String templateFields = dfeConfigModels.get(0).getTemplate_fields();
                            // template_fields is a JSON string. It is parsed here, and game_media
                            // is read from it only if the key is present; otherwise the current
                            // views stay as they are.
                            JSONObject jsonTemplateFields = new JSONObject(templateFields);
                            if (jsonTemplateFields.has("game_media")) {
                                Object gameMedia = jsonTemplateFields.get("game_media");
                                Gson gson = new Gson();
                                // toString on the org.json value gives JSON text, which Gson maps
                                // onto GameMedia by field name.
                                String jsonInString = gameMedia.toString();
                                GameMedia gameRadioMediaModel = gson.fromJson(jsonInString, GameMedia.class);
                                // The radio link is reported before the layout is rebuilt,
                                // whatever the stream mode, so the listener receives the radio URL
                                // even in MEDIA_STREAM mode.
                                setRadioLink(gameRadioMediaModel);
                                setRadioData(gameRadioMediaModel);
                                // Has to run after setRadioData, because the play/pause views it
                                // updates are bound while the new layout is being built.
                                setPlayPause(isRadioPlaying);
                                // The loader is dismissed here only when a tile was added. The
                                // fallback branches of the add methods have already hidden the
                                // loader and collapsed the container themselves.
                                if (mRadioContainerParent.getChildCount() > 0) {
                                    hideLoader();
                                }
                            }
                        } catch (Exception e) {
                            // A JSON or Gson failure before setRadioData leaves the current views
                            // untouched; the exception is only printed.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private void setRadioLink(GameMedia radioMedia) {
        // Each level is null-checked because any settings object may be missing from the JSON, and
        // then no link is reported.
        if (radioMedia != null && radioMedia.getRadio_stgs() != null && radioMedia.getRadio_stgs().getOn_android() != null) {
            if (iRadioListener != null) {
                iRadioListener.onReceivedRadioLink(radioMedia.getRadio_stgs().getOn_android().getLink());
            }
        }
    }

    private void setRadioData(GameMedia radioMedia) {
        if (radioMedia != null) {
            // Shows the loader and removes the previous tiles, so every emission rebuilds from an
            // empty container.
            showLoader();
            mRadioContainerParent.removeAllViews();
            switch (mStreamEnum) {
                case BOTH:
                    addRadioMediaView(radioMedia);
                    break;
                case MEDIA_STREAM:
                    addMediaView(radioMedia);
                    break;
                case RADIO_STREAM:
                    addRadioView(radioMedia);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * In BOTH mode the layout depends on which links pass the string check. Both links give the
     * combined layout, only the radio link gives the radio-only layout, and only the media link
     * gives the media-only layout. With neither, the loader is hidden and the container collapsed.
     * For example, a radio link with an empty media link builds the radio-only tile.
     */
    private void addRadioMediaView(GameMedia radioMedia) {
        String mediaStreamUrl = null;
        String radioStreamUrl = null;
        if (radioMedia.getMedia_stgs() != null && radioMedia.getMedia_stgs().getOn_android() != null) {
            mediaStreamUrl = radioMedia.getMedia_stgs().getOn_android().getLink();
        }
        if (radioMedia.getRadio_stgs() != null && radioMedia.getRadio_stgs().getOn_android() != null) {
            radioStreamUrl = radioMedia.getRadio_stgs().getOn_android().getLink();
        }
        if (Utils.getInstance().nullCheckString(mediaStreamUrl) && Utils.getInstance().nullCheckString(radioStreamUrl)) {
            // With attachToRoot false the view takes the container's layout params without being
            // added yet. It is added only after its fields are filled.
            View radioView = LayoutInflater.from(mContext).inflate(R.layout.layout_radio_media, mRadioContainerParent, false);
            initRadioMediaView(radioView);
            setRadioMediaConfigData(radioMedia.getRadio_stgs().getOn_android(), radioMedia.getMedia_stgs().getOn_android());
            mRadioContainerParent.addView(radioView);
        } else if (Utils.getInstance().nullCheckString(radioStreamUrl) && !Utils.getInstance().nullCheckString(mediaStreamUrl)) {
            View radioView = LayoutInflater.from(mContext).inflate(R.layout.layout_radio_only_radio, mRadioContainerParent, false);
            initRadioView(radioView);
            setRadioConfigData(radioMedia.getRadio_stgs().getOn_android());
            mRadioContainerParent.addView(radioView);
        } else if (!Utils.getInstance().nullCheckString(radioStreamUrl) && Utils.getInstance().nullCheckString(mediaStreamUrl)) {
            View mediaView = LayoutInflater.from(mContext).inflate(R.layout.layout_radio_only_media, mRadioContainerParent, false);
            initMediaView(mediaView);
            setMediaConfigData(radioMedia.getMedia_stgs().getOn_android());
            mRadioContainerParent.addView(mediaView);
        } else {
            // hideLoader makes the container visible, so GONE has to be set after it to leave the
            // whole area collapsed.
            hideLoader();
            mRadioContainerParent.setVisibility(GONE);
        }
    }

    /**
     * MEDIA_STREAM reads only the media settings. A missing or failing media link collapses the
     * area, just like the fallback in BOTH mode.
     */
    private void addMediaView(GameMedia radioMedia) {
        String mediaStreamUrl = null;
        if (radioMedia.getMedia_stgs() != null && radioMedia.getMedia_stgs().getOn_android() != null) {
            mediaStreamUrl = radioMedia.getMedia_stgs().getOn_android().getLink();
        }
        if (Utils.getInstance().nullCheckString(mediaStreamUrl)) {
            View mediaView = LayoutInflater.from(mContext).inflate(R.layout.layout_radio_only_media, mRadioContainerParent, false);
            initMediaView(mediaView);
            setMediaConfigData(radioMedia.getMedia_stgs().getOn_android());
            mRadioContainerParent.addView(mediaView);
        } else {
            hideLoader();
            mRadioContainerParent.setVisibility(GONE);
        }
    }

    /**
     * RADIO_STREAM reads only the radio settings. A missing or failing radio link collapses the
     * area.
     */
    private void addRadioView(GameMedia radioMedia) {
        String radioStreamUrl = null;
        if (radioMedia.getRadio_stgs() != null && radioMedia.getRadio_stgs().getOn_android() != null) {
            radioStreamUrl = radioMedia.getRadio_stgs().getOn_android().getLink();
        }
        if (Utils.getInstance().nullCheckString(radioStreamUrl)) {
            View radioView = LayoutInflater.from(mContext).inflate(R.layout.layout_radio_only_radio, mRadioContainerParent, false);
            initRadioView(radioView);
            setRadioConfigData(radioMedia.getRadio_stgs().getOn_android());
            mRadioContainerParent.addView(radioView);
        } else {
            hideLoader();
            mRadioContainerParent.setVisibility(GONE);
        }
    }

    /**
     * Updates whichever play/pause icons have been bound. The null checks let it run before any
     * layout exists, or when only the media tile was built. The combined icon and the radio-only
     * icon are both set to the same state.
     */
    public void setPlayPause(boolean isPlaying){
        if(isPlaying){
            if(mRadioPlayPauseOnlyRadioTv != null){
                mRadioPlayPauseOnlyRadioTv.setText(mContext.getString(R.string.ic_pause_icon));
            }
            if(mRadioPlayPauseTv != null){
                mRadioPlayPauseTv.setText(mContext.getString(R.string.ic_pause_icon));
            }
        }else {
            if(mRadioPlayPauseOnlyRadioTv != null){
                mRadioPlayPauseOnlyRadioTv.setText(mContext.getString(R.string.ic_play_icon));
            }
            if(mRadioPlayPauseTv != null){
                mRadioPlayPauseTv.setText(mContext.getString(R.string.ic_play_icon));

            }
        }

    }

    /********************
     * Radio & Media starts
     ********************/
    private void initRadioMediaView(View radioView) {
        // Stores the combined layout's views in fields so that setRadioMediaConfigData and
        // setPlayPause can reach them after the layout is added.
        mRadioContainer = radioView.findViewById(R.id.radio_container_ll);
        mMediaContainer = radioView.findViewById(R.id.media_container_ll);
        mMediaImageTv = radioView.findViewById(R.id.iv_media);
        mMediaTitleTv = radioView.findViewById(R.id.tv_media_title);
        mRadioPlayPauseTv = radioView.findViewById(R.id.iv_radio);
        mRadioTitleTv = radioView.findViewById(R.id.tv_radio_title);
    }

    /**
     * Fills the combined tile. First come the media title and media click handler, then the radio
     * title, the media icon and the radio toggle. A title that is empty hides its text view.
     */
    private void setRadioMediaConfigData(AndroidRadio radio, AndroidMedia media) {
        if (media != null) {

            mMediaTitleTv.setVisibility(VISIBLE);

            if (!TextUtils.isEmpty(media.getTitle())) {
                mMediaTitleTv.setText(media.getTitle());
            } else {
                mMediaTitleTv.setVisibility(GONE);
            }
            // The listener field is read at tap time, so a listener set by a later initComponent
            // call still receives the media link.
            mMediaContainer.setOnClickListener(v -> {
                if (iRadioListener != null) {
                    iRadioListener.onMediaViewClicked(media.getLink());
                }
            });
        }

        if (radio != null) {
            mRadioTitleTv.setVisibility(VISIBLE);

            if (!TextUtils.isEmpty(radio.getTitle())) {
                mRadioTitleTv.setText(radio.getTitle());
            } else {
                if (!TextUtils.isEmpty(radio.getTitle())) {
                    mRadioTitleTv.setText(radio.getTitle());
                } else {
                    mRadioTitleTv.setVisibility(GONE);
                }
                mRadioTitleTv.setVisibility(GONE);
            }

            // The media icon is loaded inside the radio block, so it is set only when a radio
            // object is present.
            if (!TextUtils.isEmpty(media.getIcon())) {
                mMediaImageTv.setVisibility(VISIBLE);
                loadMediaLogo(media.getIcon(), mMediaImageTv);
            } else {
                mMediaImageTv.setVisibility(GONE);
            }

            mRadioContainer.setOnClickListener(v -> {
                if (iRadioListener != null) {
                    // The icon's current text is the toggle state. If it shows the play string,
                    // the tap flips it to pause and reports true; otherwise it flips to play and
                    // reports false, passing the radio link either way.
                    if (mRadioPlayPauseTv.getText().equals(mContext.getString(R.string.ic_play_icon))) {
                        mRadioPlayPauseTv.setText(mContext.getString(R.string.ic_pause_icon));
                        iRadioListener.onRadioPlayPauseBtnClicked(radio.getLink(), true);
                    } else {
                        mRadioPlayPauseTv.setText(mContext.getString(R.string.ic_play_icon));
                        iRadioListener.onRadioPlayPauseBtnClicked(radio.getLink(), false);
                    }
                }
            });
        }
    }

    private void loadMediaLogo(String mediaLogoLink, ImageView mediaImageTv) {
        // Glide shows the placeholder while loading and the same drawable if the load fails, so a
        // broken icon URL still shows an image.
        Glide.with(mContext)
                .load(mediaLogoLink)
                .error(R.drawable.img_stream_live_placeolder)
                .placeholder(R.drawable.img_stream_live_placeolder)
                .into(mediaImageTv);
    }

    /********************
     * Only Radio starts
     ********************/
    private void initRadioView(View radioView) {
        // Stores the radio-only views in fields so setRadioConfigData and setPlayPause can reach
        // them.
        mOnlyRadioContainer = radioView.findViewById(R.id.ctl_container_only_radio);
        mRadioPlayPauseOnlyRadioTv = radioView.findViewById(R.id.iv_radio_only_radio);
        mRadioTitleOnlyRadioTv = radioView.findViewById(R.id.tv_radio_title_only_radio);
    }

    private void setRadioConfigData(AndroidRadio radio) {
        // A missing radio object or a link that fails the string check hides the tile instead of
        // leaving a control without a stream.
        if (radio != null && Utils.getInstance().nullCheckString(radio.getLink())) {
            mRadioPlayPauseOnlyRadioTv.setVisibility(VISIBLE);
            mRadioTitleOnlyRadioTv.setVisibility(VISIBLE);
            // The title text is hidden when the title fails the string check, while the play/pause
            // icon stays visible.
            if (Utils.getInstance().nullCheckString(radio.getTitle())) {
                mRadioTitleOnlyRadioTv.setText(radio.getTitle());
            } else {
                mRadioTitleOnlyRadioTv.setVisibility(GONE);
            }
            mOnlyRadioContainer.setOnClickListener(v -> {
                if (iRadioListener != null) {
                    // Same text-based toggle as in the combined tile: showing play means the tap
                    // starts playback and reports true.
                    if (mRadioPlayPauseOnlyRadioTv.getText().equals(mContext.getString(R.string.ic_play_icon))) {
                        mRadioPlayPauseOnlyRadioTv.setText(mContext.getString(R.string.ic_pause_icon));
                        iRadioListener.onRadioPlayPauseBtnClicked(radio.getLink(), true);
                    } else {
                        mRadioPlayPauseOnlyRadioTv.setText(mContext.getString(R.string.ic_play_icon));
                        iRadioListener.onRadioPlayPauseBtnClicked(radio.getLink(), false);
                    }
                }
            });

        } else {
            mOnlyRadioContainer.setVisibility(GONE);
        }
    }

    /********************
     * Only Media starts
     ********************/
    private void initMediaView(View mediaView) {
        // Stores the media-only views in fields so setMediaConfigData can fill them.
        mOnlyMediaContainer = mediaView.findViewById(R.id.ctl_container_only_media);
        mRadioPlayPauseOnlyMediaIV = mediaView.findViewById(R.id.iv_media_only_media);
        mRadioTitleOnlyMediaTv = mediaView.findViewById(R.id.tv_media_title_only_media);
    }

    private void setMediaConfigData(AndroidMedia media) {

        // A missing media object or link hides the tile. Otherwise the icon and the title are each
        // hidden when their own value fails the string check.
        if (media != null && Utils.getInstance().nullCheckString(media.getLink())) {
            mRadioTitleOnlyMediaTv.setVisibility(VISIBLE);
            if (Utils.getInstance().nullCheckString(media.getIcon())) {
                mRadioPlayPauseOnlyMediaIV.setVisibility(VISIBLE);
                loadMediaLogo(media.getIcon(), mRadioPlayPauseOnlyMediaIV);
            } else {
                mRadioPlayPauseOnlyMediaIV.setVisibility(GONE);
            }
            if (Utils.getInstance().nullCheckString(media.getTitle())) {
                mRadioTitleOnlyMediaTv.setText(media.getTitle());
            } else {
                mRadioTitleOnlyMediaTv.setVisibility(GONE);
            }

            // Only the media link is forwarded; the media tile has no play/pause state.
            mOnlyMediaContainer.setOnClickListener(v -> {
                if (iRadioListener != null) {
                    iRadioListener.onMediaViewClicked(media.getLink());
                }
            });

        } else {
            mOnlyMediaContainer.setVisibility(GONE);
        }
    }


    /********************
     * Loader
     ********************/
    private void showLoader() {
        // Loader and content are shown one at a time: showLoader hides the content container, and
        // hideLoader reverses both.
        mErrorView.setVisibility(VISIBLE);
        mRadioContainerParent.setVisibility(GONE);
    }

    private void hideLoader() {
        mRadioContainerParent.setVisibility(VISIBLE);
        mErrorView.setVisibility(GONE);
    }

}
