/*
 * Builds the game utility menu as a column of cards. initComponent fetches the menu entries
 * through GameUtilityMenuViewModel. On each delivery it clears the container, adds one card per
 * menu item of every entry, then hands the whole entry list to the listener. Each card forwards
 * taps on itself and on its leading and trailing images to the listener, passing the item's link
 * and where to open it.
 */
package com.vellator.dfe.pacerstoolkit.components.game.transcript.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.listener.ITranscriptButtonClickListener;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.model.GameUtilityMenu;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.model.GameUtilityMenuModel;
import com.vellator.dfe.pacerstoolkit.components.game.transcript.viewmodel.GameUtilityMenuViewModel;

/**
 * The game utility menu read from Contentstack: one card per menu item of every entry, its title
 * between a leading and a trailing image. The host decides whether the menu shows.
 */
public class GameUtilityMenuView extends BaseComponent {

    private LinearLayout mMenuContainer;

    public GameUtilityMenuView(@NonNull Context context) {
        this(context, null);
    }

    public GameUtilityMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameUtilityMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_game_utility_menu, this, true);
        // The container is the only view kept; every card is added to it and cleared from it on
        // each delivery.
        mMenuContainer = findViewById(R.id.game_utility_menu_container);
    }

    /**
     * Reads the menu; each time it arrives the cards are rebuilt and the listener is told.
     */
    public void initComponent(ITranscriptButtonClickListener transcriptButtonClickListener) {
        // The view model comes from mViewModelStoreOwner, so it is shared with anything else that
        // asks that owner for the same class.
        GameUtilityMenuViewModel gameUtilityMenuViewModel =
                new ViewModelProvider(mViewModelStoreOwner).get(GameUtilityMenuViewModel.class);
        gameUtilityMenuViewModel.fetchGameUtilityMenu().observe(mLifeCycleOwner, gameUtilityMenuModels -> {
            // Each delivery rebuilds the cards from scratch, so clearing first keeps cards from an
            // earlier delivery from staying alongside the new ones.
            mMenuContainer.removeAllViews();
            for (GameUtilityMenuModel gameUtilityMenuModel : gameUtilityMenuModels) {
                // An entry whose menu list is null, for instance one holding only pause settings,
                // adds no cards.
                if (gameUtilityMenuModel.getGame_utility_menu() != null) {
                    for (GameUtilityMenu gameUtilityMenu : gameUtilityMenuModel.getGame_utility_menu()) {
                        addCard(gameUtilityMenu, transcriptButtonClickListener);
                    }
                }
            }
            // The listener is told only after the cards are built. It gets every entry, including
            // those that added no cards, so their realtime_pause_mode stays available to it.
            transcriptButtonClickListener.onDataFetchedSuccessfully(gameUtilityMenuModels);
        });
    }

    private void addCard(GameUtilityMenu gameUtilityMenu, ITranscriptButtonClickListener listener) {
        View card = LayoutInflater.from(mContext).inflate(R.layout.item_game_utility_menu, mMenuContainer, false);
        // Read once so that the card and both image handlers all pass the same link and target.
        String ctaLink = gameUtilityMenu.getCta_link();
        String openScreenOn = gameUtilityMenu.getOpen_screen_on();
        ((TextView) card.findViewById(R.id.tv_game_utility_menu_title)).setText(gameUtilityMenu.getTitle());
        card.setOnClickListener(view -> listener.onGameMenuCardClick(ctaLink, openScreenOn));
        // Giving each image its own click listener makes it clickable, so a tap on an image goes
        // to its own callback rather than to onGameMenuCardClick.
        card.findViewById(R.id.iv_game_utility_menu_leading)
                .setOnClickListener(view -> listener.onLeadingImageClick(ctaLink, openScreenOn));
        card.findViewById(R.id.iv_game_utility_menu_trailing)
                .setOnClickListener(view -> listener.onTrailingImageClick(ctaLink, openScreenOn));
        mMenuContainer.addView(card);
    }
}
