package com.vellator.dfe.pacerstoolkit.components.staff.view;

import java.util.List;

/**
 * An adapter that PacerStaffListView fills with one kind of staff: players or coaches.
 */
public interface IPacerStaffAdapter<T> {
    /**
     * Replaces the rows with the given staff, in their order.
     */
    void loadStaff(List<T> staff);
}
