package com.vellator.dfe.pacerstoolkit.components.utils.mapper;

import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

/**
 * This is a generic converter interface.This receives input of <b>DB Data</b>  as <b>D</b> and
 * convert into an object <b>R</b> and again wrapped in {@link Result} class.
 */
public interface IDataMapper<D,R> {
    /**
     * Maps one D value and returns R wrapped in Result, never bare.
     */
    Result<R> transform(D data);
}
