/*
 * A closed set of three constants; None is in mixed case, so its name() is None.
 */
package com.vellator.dfe;

public enum WSCType {
    PBP, VIDEO, None
}
