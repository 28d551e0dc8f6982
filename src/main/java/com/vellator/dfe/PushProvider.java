/*
 * Push services whose token can be stored, each saved by its enum name.
 */
package com.vellator.dfe;

public enum PushProvider {
  FIREBASE,
  AIRSHIP
}
