/*
 * Read-only next-screen button style: title, background and text color, filled when Gson parses
 * its enclosing OnBoardCustomField.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.models;

public class NextScreenBtn {

    private String btn_color;
    private String btn_txt_color;
    private String title;

    public String getBtn_txt_color() {
        return btn_txt_color;
    }

    public String getBtn_color() {
        return btn_color;
    }

    public String getTitle() {
        return title;
    }
}
