/*
 * Shows the player card and links it to its host. The arguments may carry a deep-link url whose
 * query parameters configure the card. The card's close callback asks PlayerInfoActivity to
 * collapse, and the header's swipe reaches the card through setProgress. The static playerId is
 * also how the player's sibling tabs (feeds, stats) find which player to load, from their own
 * arguments or else from the host activity.
 */
package com.vellator.pacers.players.playerinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellator.dfe.pacerstoolkit.components.staff.players.PlayerInfoView;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;
import com.vellator.pacers.players.PlayerInfoActivity;
import com.vellator.pacers.utils.UtilsFun;

import java.util.HashMap;
import java.util.Map;

/**
 * The player's card (number, position, age, height, weight, years pro, prior team). In
 * PlayerInfoActivity its expansion follows the header's swipe, and its close button collapses it.
 */
public class PlayerInfoFragment extends BaseFragment {

    public static final String TAG = "PlayerInfoFragment";
    private PlayerInfoView mPlayerInfoView;

    public static PlayerInfoFragment newInstance(Bundle bundle) {
        PlayerInfoFragment fragment = new PlayerInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_player_info;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, Object> params = null;
        if (getArguments() != null && getArguments().containsKey("HAS_DEEP_LINK_PARAMS")) {
            // Only the presence of the HAS_DEEP_LINK_PARAMS key is checked, not its value; when it
            // is present, the DEEP_LINK_URL query parameters are parsed into a map.
            params = UtilsFun.getQueryParamHashMap(getArguments().getString("DEEP_LINK_URL"));
        }
        mPlayerInfoView = view.findViewById(R.id.player_info_view);
        mPlayerInfoView.initLifeCycleOwner(this);
        // The card always gets a map, which is empty when there were no deep-link parameters. The
        // close callback checks the host type instead of casting, so outside PlayerInfoActivity
        // closing does nothing here.
        mPlayerInfoView.initComponent(mContext, params == null ? new HashMap<>() : params, () -> {
            if (getActivity() instanceof PlayerInfoActivity) {
                ((PlayerInfoActivity) getActivity()).animateToStart();
            }
        });
        mPlayerInfoView.setPlayerId(playerId(this));
    }

    /**
     * Follows the header's swipe, 0 collapsed to 1 expanded.
     */
    public void setProgress(float progress) {
        // Progress sent before onViewCreated has found the card is dropped, not queued.
        if (mPlayerInfoView != null) {
            mPlayerInfoView.increaseProgress(progress);
        }
    }

    /**
     * The "pid" the fragment was given, else the player PlayerInfoActivity shows.
     */
    public static String playerId(Fragment fragment) {
        String playerId = fragment.getArguments() == null ? null : fragment.getArguments().getString("pid");
        // TextUtils.isEmpty treats a missing pid and an empty one alike. When the host is not
        // PlayerInfoActivity, the result can stay null or empty.
        if (TextUtils.isEmpty(playerId) && fragment.getActivity() instanceof PlayerInfoActivity) {
            playerId = ((PlayerInfoActivity) fragment.getActivity()).getPlayerId();
        }
        return playerId;
    }
}
