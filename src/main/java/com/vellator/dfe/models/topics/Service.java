/*
 * Enum with two constants, PUSH and REALTIME, and no fields.
 */
package com.vellator.dfe.models.topics;

public enum Service {
    PUSH,

    REALTIME
}
