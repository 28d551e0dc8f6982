/*
 * Base for the coach tabs. When the view is created, it asks the query manager for the saved
 * team's coaches in the saved year, league and season, sorted by order ascending, reading the
 * database first. The answer is moved onto the view's thread and matched against the link's cid.
 * The matching coach goes to the subclass through showCoach; a null list or no match shows the
 * error view.
 */
package com.vellator.pacers.coaches;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.coach.DFECoachCallback;
import com.vellator.dfe.models.coach.DFECoachModel;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;
import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;

import java.util.List;

/**
 * A coach tab: it loads the coach its link names (the cid query value) from the team's coaches,
 * or the team's first coach by order when the link names none, and shows it.
 */
public abstract class CoachFragment extends BaseFragment {

    /**
     * Set in onViewCreated before the request starts, so subclasses can reuse it in showCoach for
     * their own empty cases.
     */
    protected ErrorView mErrorView;

    protected abstract void showCoach(View view, DFECoachModel coach);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mErrorView = view.findViewById(R.id.coach_error_view);
        mErrorView.addShimmerLayout(R.layout.tab_viewpager_loader);
        // Read once and captured, so the answer is matched against the arguments as they stood
        // when the view was created.
        String coachId = coachId(this);
        DFEManager.getInst().getQueryManager().getCoaches(null, ToolkitSharedPreference.getPacersId(mContext),
                ToolkitSharedPreference.getYear(mContext), ToolkitSharedPreference.getLeagueId(mContext),
                ToolkitSharedPreference.getSeasonId(mContext), "order", "asc", -1, -1,
                RequestType.DatabaseElseNetwork, new DFECoachCallback() {
                    @Override
                    public void onCompletion(List<DFECoachModel> coaches, ErrorModel error) {
                        // Posting to the view runs onCoachesLoaded on the UI thread, whatever
                        // thread the callback arrives on.
                        view.post(() -> onCoachesLoaded(view, coaches, coachId));
                    }
                });
    }

    private void onCoachesLoaded(View view, List<DFECoachModel> coaches, String coachId) {
        // Drops the answer if the view was destroyed or recreated since the request, so a stale
        // view is never filled.
        if (getView() != view) {
            return;
        }
        mErrorView.hideShimmerLoader();
        if (coaches != null) {
            for (DFECoachModel coach : coaches) {
                // An empty cid matches the first coach, which is the lowest order given the
                // ascending sort. With cid 42, only the coach whose personid is 42 is shown.
                if (TextUtils.isEmpty(coachId) || coachId.equals(coach.getPersonid())) {
                    mErrorView.setVisibility(View.GONE);
                    showCoach(view, coach);
                    return;
                }
            }
        }
        // Reached for a null or empty list, or when no personid equals the cid.
        showErrorView(mErrorView);
    }

    /**
     * The cid query value of the link the tab was given, or null.
     */
    public static String coachId(Fragment fragment) {
        Bundle args = fragment.getArguments();
        String deepLink = args == null ? null : args.getString("DEEP_LINK_URL");
        // A link whose query holds cid=42 gives 42. No arguments, an empty link or a link without
        // cid gives null.
        return TextUtils.isEmpty(deepLink) ? null : Uri.parse(deepLink).getQueryParameter("cid");
    }
}
