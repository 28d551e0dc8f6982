/*
 * Names the two groupings standings can use: conference and division.
 */
package com.vellator.dfe.pacerstoolkit.components.standings.utils;

public enum StandingType {
    CONFERENCE,
    DIVISION;
}
