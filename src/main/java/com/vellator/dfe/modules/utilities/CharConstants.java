/*
 * String constants for a space and the two brace characters used when assembling query text.
 */
package com.vellator.dfe.modules.utilities;

public class CharConstants {

    // Character
    public static final String SPACE = " ";
    public static final String OPEN_BRACE = "{";
    public static final String CLOSE_BRACE = "}";
}
