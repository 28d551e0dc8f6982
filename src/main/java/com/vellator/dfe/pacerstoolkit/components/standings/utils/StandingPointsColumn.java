/*
 * Lists standings columns, each with the label its toString returns.
 */
package com.vellator.dfe.pacerstoolkit.components.standings.utils;

public enum StandingPointsColumn {
    SEE("SEE"),
    CLI("CLI"),
    CLID("CLID"),
    CLIC("CLIC"),
    ELIM("ELIM"),
    STR("STR"),
    L10("L10"),
    DR("DR"),
    CR("CR"),
    L("L"),
    W("W"),
    HR("HR"),
    AR("AR"),
    GB("GB"),
    /**
     * GBD carries the label "GB", so toString cannot tell it from GB; name() can.
     */
    GBD("GB"),
    GBL("GBL");

    private final String stringValue;

    StandingPointsColumn(String toString) {
        stringValue = toString;

    }

    @Override
    public String toString() {
        return stringValue;
    }

}
