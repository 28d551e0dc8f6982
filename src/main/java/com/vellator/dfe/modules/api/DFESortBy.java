/*
 * Immutable pair of a field name and a sort direction; the defaults of empty and ascending are
 * always overwritten by the only constructor.
 */
package com.vellator.dfe.modules.api;

public class DFESortBy {

    private String mFieldName = "";
    private boolean mSortAscending = true;

    public DFESortBy(String fieldName, boolean isAscending) {
        mFieldName = fieldName;
        mSortAscending = isAscending;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public boolean isSortAscending() {
        return mSortAscending;
    }


}
