/*
 * Contract for models: return a queryAll string and set inner primary keys.
 */
package com.vellator.dfe.modules.api;

public interface DFEBaseDataModel {
    String queryAll();

    void setInnerModelPrimaryKey();
}
