package com.vellator.dfe.pacerstoolkit.components.utils.result;

import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;

/**
 * One outcome of a load: the value, or the Error it failed with. Callers tell them apart with
 * getValue() instanceof Error.
 */
public class Result<T> {

    private final Object mValue;

    public Result(T value) {
        this.mValue = value;
    }

    /**
     * An Error is kept as it is; any other throwable becomes an EXCEPTION with its message.
     */
    public Result(Throwable throwable) {
        this.mValue = throwable instanceof Error ? throwable : new Error(ErrorType.EXCEPTION, throwable.getMessage());
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return (T) mValue;
    }
}
