/*
 * Combines two LiveData streams into one that emits the zipper's result once both sources have
 * delivered a new value. A MediatorLiveData observes both sources and pairs them through a shared
 * holder.
 */
package com.vellator.dfe.pacerstoolkit.components.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function2;

public class LiveDataUtils {

    public static <X, Y, Z> LiveData<Z> zip(LiveData<X> source1, LiveData<Y> source2, final Function2<X, Y, Z> zipper) {

        // Holds the latest unpaired value from each source. Null means that side is still pending.
        class Update {
            X x;
            Y y;
            void clear() {
                x = null;
                y = null;
            }
        }

        Update update = new Update();
        MediatorLiveData<Z> result = new MediatorLiveData<>();
        result.addSource(source1, x -> {
            update.x = x;
            // Emits only once the other side has arrived, then clears both, so every output needs
            // a fresh value from each source. A null value from a source never completes a pair.
            if (update.y != null) {
                // postValue delivers on the main thread, so quick successive pairs may collapse
                // into the last one.
                result.postValue(zipper.invoke(update.x, update.y));
                update.clear();
            }
        });

        result.addSource(source2, y -> {
            update.y = y;
            if (update.x != null) {
                result.postValue(zipper.invoke(update.x, update.y));
                update.clear();
            }
        });

        return result;
    }

}
