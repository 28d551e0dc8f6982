package com.vellator.dfe.pacerstoolkit.components.forceupdate.listener;

import com.vellator.dfe.models.config.ForceUpdate;

/***
 * To get callback from the {@link  com.vellator.dfe.pacerstoolkit.components.forceupdate.ui.ForceUpdateView}
 * by intializing this interface.
 */
public interface ForceUpdateListener {

    /***
     * Method will gets called when clicked on the upgrade button.
     *
     * @param forceUpdateObj this gives the data of the upgrade button.
     */
    void onAppUpdateClickListener(ForceUpdate forceUpdateObj);
}
