/*
 * Fills coach rows: headshot URL, first and last name joined by one space, and getCt as the detail
 * line.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.coaches.ui;

import com.vellator.dfe.models.coach.DFECoachModel;
import com.vellator.dfe.pacerstoolkit.components.staff.view.PacerStaffAdapter;

/**
 * Roster rows of the coaches: headshot, name and title.
 */
public class PacerCoachesAdapter extends PacerStaffAdapter<DFECoachModel> {

    @Override
    protected void bind(StaffViewHolder holder, DFECoachModel coach) {
        // The number cell always gets an empty string.
        holder.bind(coach.getHeadshot_image_url(), coach.getFn() + " " + coach.getLn(), coach.getCt(), "");
    }
}
