/*
 * States a Resource can report: done with data, failed, or in progress.
 */
package com.vellator.dfe.pacerstoolkit.network.apiwrapper;

public enum Status {SUCCESS, ERROR, LOADING}
