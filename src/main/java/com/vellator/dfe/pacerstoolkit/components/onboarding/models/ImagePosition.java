/*
 * String constants for placing an image at the top or bottom, plus a source-only annotation that
 * limits annotated strings to these two values.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.models;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImagePosition {

    public static final String IMAGE_TOP = "TOP";
    public static final String IMAGE_BOTTOM = "BOTTOM";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({IMAGE_TOP, IMAGE_BOTTOM})
    public @interface ImageOption {
    }
}
