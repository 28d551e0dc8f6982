/*
 * Abstract callback handing back a typed result, an error and a content-from-service flag.
 */
package com.vellator.dfe.pacerstoolkit.components.myticket.fortress;

public abstract class FortressResultCallback<T> {

    public abstract void onComplete(T results, com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error, boolean isContentAvailableFromService);

}
