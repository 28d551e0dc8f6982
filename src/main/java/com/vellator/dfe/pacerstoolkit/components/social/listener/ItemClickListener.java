/*
 * Receives the DataItem of a tapped social row, from SocialViewAdapter via SocialView.
 */
package com.vellator.dfe.pacerstoolkit.components.social.listener;

import com.vellator.dfe.pacerstoolkit.components.social.model.DataItem;

public interface ItemClickListener {
    void onItemClickListener(DataItem item);
}
