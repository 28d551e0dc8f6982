/*
 * Callbacks from PacersCustomDialog; the dismiss callback also follows each button click.
 */
package com.vellator.dfe.pacerstoolkit.components.dialog;

public interface DialogButtonClickListener{
    void onPositiveClickListener();

    void onNegativeClickListener();

    void onDialogDismissListener();
}
