/*
 * Renders the coach chosen by CoachFragment as rich text in a web view, tinted with the team
 * colour, or shows the shared error view when there is no bio.
 */
package com.vellator.pacers.coaches.coachbio;

import android.view.View;

import com.vellator.dfe.models.coach.DFECoachModel;
import com.vellator.dfe.pacerstoolkit.components.webview.WebViewComponent;
import com.vellator.pacers.R;
import com.vellator.pacers.coaches.CoachFragment;

/**
 * The coach's biography, as the rich text it is stored in.
 */
public class CoachBioFragment extends CoachFragment {

    public static CoachBioFragment newInstance() {
        return new CoachBioFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_coach_bio;
    }

    @Override
    protected void showCoach(View view, DFECoachModel coach) {
        // A null or empty bio counts as no data, so the error view is shown instead of an empty
        // web view.
        if (coach.getBio() == null || coach.getBio().isEmpty()) {
            showErrorView(mErrorView);
            return;
        }
        ((WebViewComponent) view.findViewById(R.id.coach_bio_web_view)).loadRichText(coach.getBio(), R.color.pacers_blue);
    }
}
