/*
 * Builds and shows an alert dialog from confirmation_dialog_layout, with a plain-text title and
 * body and two buttons wired to a DialogButtonClickListener. Each button calls its listener method
 * first and then dismisses the dialog, so onDialogDismissListener runs after every button press as
 * well as on any other dismissal. showConfirmationDialog also substitutes an amount into the body
 * and calls the listener without a null check, so it needs a non-null listener. showGenericDialog
 * tolerates a null listener and returns the dialog so the caller can close it later.
 */
package com.vellator.dfe.pacerstoolkit.components.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vellator.dfe.pacerstoolkit.R;

public class PacersCustomDialog {

    public static void showConfirmationDialog(Context context, String title, String message, String topupAmount,DialogButtonClickListener dialogButtonClickListener, boolean isCancelable)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        View confirmationView =  LayoutInflater.from(context).inflate(R.layout.confirmation_dialog_layout, null);
        TextView headingTv = confirmationView.findViewById(R.id.title);
        // Html.fromHtml followed by toString drops all markup, so only plain text reaches the view
        // and any styling in the title is lost.
        headingTv.setText(Html.fromHtml(title).toString().trim());
        TextView msgBodyTv = confirmationView.findViewById(R.id.messageBody);
        String msgText = Html.fromHtml(message).toString().trim();
        // The replacement runs on the parsed plain text, so the placeholder must read <excess_amt>
        // after HTML parsing; for example a topupAmount of 5.00 turns it into $5.00.
        msgText = msgText.replace("<excess_amt>","$"+topupAmount);
        msgBodyTv.setText(String.format("%s", msgText));
        Button negativeButton = confirmationView.findViewById(R.id.negative_button);
        Button positiveButton = confirmationView.findViewById(R.id.positive_button);
        alertDialog.setView(confirmationView);
        // The dialog is created before the buttons are wired because both click lambdas capture
        // alert in order to dismiss it.
        AlertDialog alert = alertDialog.create();
        negativeButton.setOnClickListener(view -> {
            dialogButtonClickListener.onNegativeClickListener();
            alert.dismiss();
        });

        positiveButton.setOnClickListener(view -> {
            dialogButtonClickListener.onPositiveClickListener();
            alert.dismiss();
        });
        // This fires for every dismissal, including the alert.dismiss() calls in the button
        // handlers, so it runs right after each button callback.
        alert.setOnDismissListener(dialogInterface -> dialogButtonClickListener.onDialogDismissListener());
        // isCancelable only governs taps outside the dialog; the builder's cancelable setting
        // keeps its default of true, so the back key still cancels.
        alert.setCanceledOnTouchOutside(isCancelable);
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog window background.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.show();
    }

    /**
     * Uses the same layout and wiring as showConfirmationDialog but does no placeholder
     * substitution. With a null listener the buttons only close the dialog.
     */
    public static AlertDialog showGenericDialog(Context context, String title, String message,DialogButtonClickListener dialogButtonClickListener, boolean isCancelable)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        View confirmationView =  LayoutInflater.from(context).inflate(R.layout.confirmation_dialog_layout, null);
        TextView headingTv = confirmationView.findViewById(R.id.title);
        headingTv.setText(Html.fromHtml(title).toString().trim());
        TextView msgBodyTv = confirmationView.findViewById(R.id.messageBody);
        msgBodyTv.setText(Html.fromHtml(message).toString().trim());
        Button negativeButton = confirmationView.findViewById(R.id.negative_button);
        Button positiveButton = confirmationView.findViewById(R.id.positive_button);
        alertDialog.setView(confirmationView);
        AlertDialog alert = alertDialog.create();

        negativeButton.setOnClickListener(view -> {
            if (dialogButtonClickListener != null) {
                dialogButtonClickListener.onNegativeClickListener();
            }
            alert.dismiss();
        });

        positiveButton.setOnClickListener(view -> {
            if (dialogButtonClickListener != null) {
                dialogButtonClickListener.onPositiveClickListener();
            }
            alert.dismiss();
        });

        alert.setOnDismissListener(dialogInterface -> {
            if (dialogButtonClickListener != null) {
                dialogButtonClickListener.onDialogDismissListener();
            }
        });

        alert.setCanceledOnTouchOutside(isCancelable);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.show();

        return alert;
    }
}
