/*
 * Abstract callback receiving an untyped result list plus a content-from-service flag.
 */
package com.vellator.dfe.pacerstoolkit.components.myticket.fortress;

import java.util.List;

public abstract class ResultCallback {

    public abstract void onComplete(List<?> results, boolean isContentAvailableFromService);

}
