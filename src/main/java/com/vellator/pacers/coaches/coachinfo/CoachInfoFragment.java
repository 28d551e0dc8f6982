/*
 * Fills the coach card from the coach chosen by CoachFragment. It shows the headshot through
 * Glide, the name as first and last name joined by a space, the title, and age and college inside
 * formatted strings.
 */
package com.vellator.pacers.coaches.coachinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellator.dfe.models.coach.DFECoachModel;
import com.vellator.pacers.R;
import com.vellator.pacers.coaches.CoachFragment;

/**
 * The coach's card: headshot, name, title, age and college.
 */
public class CoachInfoFragment extends CoachFragment {

    public static CoachInfoFragment newInstance() {
        return new CoachInfoFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_coach_info;
    }

    @Override
    protected void showCoach(View view, DFECoachModel coach) {
        // Glide.with(this) ties the image load to this fragment's lifecycle; the placeholder shows
        // until the headshot arrives or if it fails.
        Glide.with(this).load(coach.getHeadshot_image_url()).placeholder(R.drawable.placeholder)
                .into((ImageView) view.findViewById(R.id.coach_image));
        ((TextView) view.findViewById(R.id.coach_name)).setText(coach.getFn() + " " + coach.getLn());
        ((TextView) view.findViewById(R.id.coach_title)).setText(coach.getCt());
        ((TextView) view.findViewById(R.id.coach_age)).setText(getString(R.string.screens_coach_age, orDash(coach.getAge())));
        ((TextView) view.findViewById(R.id.coach_college)).setText(getString(R.string.screens_coach_college, orDash(coach.getCollege())));
    }

    /**
     * Keeps the age and college slots from showing blank: a null or empty value becomes "-", so an
     * empty age still fills the age string.
     */
    private static String orDash(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }
}
