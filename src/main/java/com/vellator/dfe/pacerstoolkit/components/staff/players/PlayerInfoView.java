/*
 * A custom component that shows one player's card: age, height, weight, pro years, prior team,
 * position, jersey number and a headshot loaded with Glide. The constructor reads two styled color
 * resource ids and inflates the layout. After that, initComponent must run. It sets the context,
 * builds the view model from the inherited store owner, and starts observing the view model's
 * player info with the inherited lifecycle owner. Only then can setPlayerId be called. That call
 * asks the view model for the player and shows the shimmer loader. The observer maps the first
 * returned player into the card, or fills it with dashes on empty or error, and then hides the
 * loader. The transition and progress methods drive the card's MotionLayout.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.players;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.staff.players.data.PacerPlayerDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.staff.players.interactor.IPlayerInfoInteractor;
import com.vellator.dfe.pacerstoolkit.components.staff.players.models.PacerPlayerModel;
import com.vellator.dfe.pacerstoolkit.components.staff.players.repository.PlayerInfoRepository;
import com.vellator.dfe.pacerstoolkit.components.staff.players.viewmodel.PacersPlayerInfoViewModel;
import com.vellator.dfe.pacerstoolkit.components.staff.players.viewmodel.ViewModelFactory;
import com.vellator.dfe.pacerstoolkit.components.utils.FormatUtil;
import com.vellator.dfe.pacerstoolkit.utils.ContextUtils;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.List;
import java.util.Map;

public class PlayerInfoView extends BaseComponent {

    /**
     * Placeholder shown wherever a value is missing, zero or empty.
     */
    private static final String DEFAULT_VALUE = "-";
    /**
     * Color resource id taken from the player_info_background_color attribute; falls back to
     * pacers_dark_blue when the attribute is not set.
     */
    private final int cardBackground;
    /**
     * Color resource id taken from the player_info_stroke_color attribute; falls back to
     * pacers_yellow when the attribute is not set.
     */
    private final int cardStrokeColor;
    MotionLayout card;
    TextView tvAge;
    TextView tvHeight;
    TextView tvWeight;
    TextView tvProYears;
    TextView tvPrior;
    ImageView ivPlayer;
    ImageButton ivClose;
    TextView tvNumber;
    TextView tvPosition;
    /**
     * Layered headshot frame. The alpha of its pacer_grayscale_bg layer is 255 while data is shown
     * and 0 after an image load fails.
     */
    private LayerDrawable layerDrawable;
    ConstraintLayout clPosition;
    private ErrorView mErrorView;
    /**
     * Null until initComponent runs, so setPlayerId must not be called before then.
     */
    private PacersPlayerInfoViewModel mPlayerInfoViewModel;

    public PlayerInfoView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing 0 for both default style arguments means only attributes written in XML or the
        // theme are read.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.PlayerInfoView, 0, 0);
        // The finally block recycles the TypedArray even if a lookup throws; both final fields are
        // assigned before it.
        try {
            cardBackground = arr.getResourceId(
                    R.styleable.PlayerInfoView_player_info_background_color,
                    R.color.pacers_dark_blue);
            cardStrokeColor = arr.getResourceId(
                    R.styleable.PlayerInfoView_player_info_stroke_color,
                    R.color.pacers_yellow);

        } finally {
            arr.recycle();
        }
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes the returned view this component itself, so each
        // findViewById below searches its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_player_info, this, true);
        card = view.findViewById(R.id.player_info_container);
        tvAge = view.findViewById(R.id.tv_player_age_value);
        tvHeight = view.findViewById(R.id.tv_player_height_value);
        tvWeight = view.findViewById(R.id.tv_player_weight_value);
        tvProYears = view.findViewById(R.id.tv_player_pro_years_value);
        tvPrior = view.findViewById(R.id.tv_player_prior_value);
        ivPlayer = view.findViewById(R.id.iv_player_info);
        tvNumber = view.findViewById(R.id.tv_number);
        tvPosition = view.findViewById(R.id.tv_position);
        ivClose = view.findViewById(R.id.bt_close_player);
        mErrorView = view.findViewById(R.id.error_view);
        // Registers the shimmer layout that the error view shows while showLoader is in effect.
        mErrorView.addShimmerLayout(R.layout.loader_player_info);
        clPosition = view.findViewById(R.id.cl_position_container);
        // The cast requires player_info_image_stroke to be a layer-list drawable.
        layerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.player_info_image_stroke, context.getTheme());
    }

    /**
     * Displays the player information
     *
     * @param pacerPlayerModel player data object
     */
    public void setPlayerData(PacerPlayerModel pacerPlayerModel) {
        // Restores the grayscale layer, because an earlier failed image load on this view may have
        // set its alpha to 0.
        layerDrawable.findDrawableByLayerId(R.id.pacer_grayscale_bg).setAlpha(255);
        // Age shows a dash for null or "0"; for example "0" becomes "-" and "27" stays "27".
        tvAge.setText((pacerPlayerModel.getAge() == null || pacerPlayerModel.getAge().equals("0")) ? DEFAULT_VALUE : pacerPlayerModel.getAge());
        tvHeight.setText(FormatUtil.formatHeightValue(pacerPlayerModel.getHeight()));
        tvWeight.setText(((pacerPlayerModel.getWeight() == null) || pacerPlayerModel.getWeight().equals("")) ? DEFAULT_VALUE : pacerPlayerModel.getWeight());
        // yearsPro is an int, so 0 becomes "-" and 3 becomes "3".
        tvProYears.setText(pacerPlayerModel.getYearsPro() == 0 ? DEFAULT_VALUE : String.valueOf(pacerPlayerModel.getYearsPro()));
        tvPrior.setText(((pacerPlayerModel.getPriorToNba() == null) || pacerPlayerModel.getPriorToNba().equals("")) ? DEFAULT_VALUE : pacerPlayerModel.getPriorToNba());
        // The URL is built by ContextUtils from the context and the model.
        String playerUrl = ContextUtils.getPlayerUrl(getContext(), pacerPlayerModel);
        // Decodes a bitmap at its source size in ARGB_8888. If the load fails, Glide falls back to
        // the player_profile_big drawable.
        Glide.with(this).asBitmap()
                .load(playerUrl)
                .fitCenter()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(Target.SIZE_ORIGINAL)
                .error(R.drawable.player_profile_big)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivPlayer.setVisibility(VISIBLE);
                        ivPlayer.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the fallback image is set and the grayscale layer is hidden
                        // by dropping its alpha to 0.
                        super.onLoadFailed(errorDrawable);
                        ivPlayer.setImageDrawable(getContext().getDrawable(R.drawable.player_profile_big));
                        layerDrawable.findDrawableByLayerId(R.id.pacer_grayscale_bg).setAlpha(0x00);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // When Glide clears the request, the view swaps to the placeholder, which
                        // may be null, so it stops pointing at a bitmap Glide may reuse.
                        ivPlayer.setImageDrawable(placeholder);
                    }
                });
        tvPosition.setText(pacerPlayerModel.getPosition() == null ? DEFAULT_VALUE : pacerPlayerModel.getPosition());
        // Both the position text and its container collapse when the position is null or empty, so
        // the dash from the previous line is not visible.
        if (pacerPlayerModel.getPosition() == null || pacerPlayerModel.getPosition().equals("")) {
            tvPosition.setVisibility(GONE);
            clPosition.setVisibility(GONE);
        } else {
            tvPosition.setVisibility(VISIBLE);
            clPosition.setVisibility(VISIBLE);
        }
        // A number of -1 means none and shows as empty text; 33 shows as "33".
        tvNumber.setText(String.valueOf(pacerPlayerModel.getNumber() == -1 ? "" : pacerPlayerModel.getNumber()));
        // Needed because setNoData makes the number INVISIBLE.
        tvNumber.setVisibility(VISIBLE);
    }

    /**
     * Get player info with id from outside
     *
     * @param playerId id of the player to give player info
     */
    public void setPlayerId(String playerId) {
        // The result arrives asynchronously through the observer set up in observeData, which
        // later hides the loader.
        mPlayerInfoViewModel.getPlayerInfoById(playerId);
        showLoader();
    }

    /**
     * Observe data
     */
    private void observeData() {
        // The callback runs on each new value of the player info LiveData for as long as the
        // inherited lifecycle owner is active.
        mPlayerInfoViewModel.getPlayerInfo().observe(mLifeCycleOwner, listResource -> {
            switch (listResource.getStatus()) {
                case SUCCESS: {
                    List<DFEPlayerModel> data = listResource.getData();
                    // When the list passes the nullCheckList helper, only its first player is
                    // shown. This uses createPacerPlayer directly, so the hide flag that transform
                    // checks does not apply here.
                    if (Utils.getInstance().nullCheckList(data)) {
                        PacerPlayerModel pacerPlayerModel = new PacerPlayerDataMapperImpl().createPacerPlayer(data.get(0));
                        setPlayerData(pacerPlayerModel);
                    } else {
                        setNoData();
                    }
                    hideLoader();
                    break;
                }
                // On error the card is reset to dashes before the error is handed to the inherited
                // handleError, and then the loader is hidden.
                case ERROR:
                    setNoData();
                    handleError(listResource.getError());
                    hideLoader();
                    break;
                // Any other status, such as an in-progress one, leaves the loader showing.
                default:
                    break;
            }
        });
    }

    /**
     * Resets the card to placeholders. Position collapses with GONE, while the number uses
     * INVISIBLE and keeps its space in the layout.
     */
    private void setNoData() {
        layerDrawable.findDrawableByLayerId(R.id.pacer_grayscale_bg).setAlpha(255);
        tvAge.setText(DEFAULT_VALUE);
        tvHeight.setText(DEFAULT_VALUE);
        tvWeight.setText(DEFAULT_VALUE);
        tvProYears.setText(DEFAULT_VALUE);
        tvPrior.setText(DEFAULT_VALUE);
        clPosition.setVisibility(GONE);
        tvPosition.setVisibility(GONE);
        tvNumber.setVisibility(INVISIBLE);
    }

    private void initViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        // The factory receives the application and a repository built from mContext, so mContext
        // must already be set.
        ViewModelFactory viewModelFactory = new ViewModelFactory((Application) mContext.getApplicationContext(),
                new PlayerInfoRepository(mContext));
        // ViewModelProvider returns the instance already stored for this owner if there is one, so
        // repeated calls share the same view model.
        mPlayerInfoViewModel = new ViewModelProvider(
                viewModelStoreOwner, viewModelFactory).get(PacersPlayerInfoViewModel.class);
    }

    /**
     * Pass your {@code  IPlayerInfoInteractor} interface as a param to interact with this component on callbacks
     *
     * @param context               context
     * @param params                map of args
     * @param playerInfoInteractor  a callback to interact with this component
     */
    public void initComponent (Context context, Map<String, Object> params, IPlayerInfoInteractor playerInfoInteractor) {
        // Assigned first because initViewModel reads mContext.
        mContext = context;
        // The view model must exist before observeData subscribes to its LiveData.
        initViewModel(mViewModelStoreOwner);
        observeData();
        // The close button only forwards the tap to the caller's interactor.
        ivClose.setOnClickListener(v -> playerInfoInteractor.onCloseClick());
    }

    /**
     * To show loader
     */
    private void showLoader() {
        // While loading, the error view with its shimmer replaces the card.
        mErrorView.setVisibility(VISIBLE);
        card.setVisibility(GONE);
    }

    /**
     * To hide loader
     */
    private void hideLoader() {
        mErrorView.setVisibility(GONE);
        card.setVisibility(VISIBLE);
    }

    /**
     * Move to end state
     */
    public void transitionToEnd() {
        // Animates the card to the end state of its motion scene.
        card.transitionToEnd();
    }

    /**
     * Move to start state
     */
    public void transitionToStart() {
        card.transitionToStart();
    }

    /**
     * Change progress value of motion layout
     */
    public void increaseProgress(float progress) {
        // Sets the MotionLayout progress directly, normally in the range 0 to 1, rather than
        // adding to the current value.
        card.setProgress(progress);
    }

    private boolean isNullOrEmpty(String string) {
        // True for null or a zero-length string.
        return string == null || string.isEmpty();
    }
}
