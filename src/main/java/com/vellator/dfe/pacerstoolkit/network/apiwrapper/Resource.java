/*
 * Wraps a result together with a Status so callers can tell loading, success and error apart. Each
 * static factory sets the status and fills only the matching field: data and message for success,
 * the Error for error, and neither for loading.
 */
package com.vellator.dfe.pacerstoolkit.network.apiwrapper;

import javax.annotation.Nullable;

public class Resource<T> {

    @Nullable
    private Status status;

    @Nullable
    private T data;

    @Nullable
    private Error error;

    @Nullable
    private String msg;

    public Resource(@Nullable Status status) {
        this.data = null;
        this.error = null;
        this.status = status;
    }

    /**
     * msg stays null here and in the status-only constructor, since only the three-argument
     * constructor assigns it.
     */
    public Resource(@Nullable Status status, @Nullable Error error) {
        this.data = null;
        this.status = status;
        this.error = error;
    }

    public Resource(@Nullable Status status, @Nullable T data, @Nullable String msg) {
        this.status = status;
        this.data = data;
        this.msg = msg;
        this.error = null;
    }

    public static <T> Resource<T> success(T data, String msg) {
        return new Resource<>(Status.SUCCESS, data, msg);
    }

    /**
     * Passes an empty message, so getMsg is not null for a Resource built by either success
     * factory.
     */
    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, "");
    }

    public static Resource error(Error error) {
        return new Resource<>(Status.ERROR, error);
    }

    public static Resource loading() {
        return new Resource(Status.LOADING);
    }

    @Nullable
    public Status getStatus() {
        return status;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public Error getError() {
        return error;
    }

    @Nullable
    public String getMsg() {
        return this.msg;
    }


}
