package com.vellator.dfe.pacerstoolkit.components.statsgrid.models;

import androidx.annotation.StringRes;

/**
 * One cell of a stats grid: the stat's name, its value and the league rank; a null value or rank
 * is not known.
 */
public class StatsGridModel {

    @StringRes
    private final Integer name;
    private final Float value;
    private final Float rank;

    public StatsGridModel(@StringRes Integer name, Float value) {
        this(name, value, null);
    }

    public StatsGridModel(@StringRes Integer name, Float value, Float rank) {
        this.name = name;
        this.value = value;
        this.rank = rank;
    }

    public Integer getName() {
        return name;
    }

    public Float getValue() {
        return value;
    }

    public Float getRank() {
        return rank;
    }
}
