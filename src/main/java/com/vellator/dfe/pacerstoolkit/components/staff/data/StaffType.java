/*
 * Holds integer constants for the two staff kinds, coaches as 0 and players as 1, plus a
 * source-only marker annotation.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * StaffType class with staff type.
 */
public class StaffType {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PacerStaff {
    }

    public static final int COACHES = 0;
    public static final int PLAYERS = 1;
}
