/*
 * Shows the social tab of a game screen: after the layout from getLayout is inflated, it finds the
 * error view and attaches a shimmer loading layout to it, and loads no other data.
 */
package com.vellator.pacers.game.socials;

import android.os.Bundle;
import android.view.View;

import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;

public class GameSocialsFragment extends BaseFragment {

    private static final String TAG = "GameFragment";
    private ErrorView mErrorView;

    /**
     * Sets an empty arguments bundle, so getArguments is non-null once the fragment is created.
     */
    public static GameSocialsFragment newInstance() {
        GameSocialsFragment fragment = new GameSocialsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mErrorView = view.findViewById(R.id.game_error_view);
        mErrorView.addShimmerLayout(R.layout.tab_viewpager_loader);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_social;
    }
}
