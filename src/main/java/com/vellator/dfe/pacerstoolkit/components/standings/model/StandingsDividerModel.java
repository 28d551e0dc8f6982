package com.vellator.dfe.pacerstoolkit.components.standings.model;

/**
 * Where the conference tables draw their lines (config template_fields.standing): a solid line
 * after the first solidLineIndex teams and a dotted one after the first dottedLineIndex, each only
 * when shown.
 */
public class StandingsDividerModel {

    private boolean showSolidLine;
    private boolean showDottedLine;
    private int solidLineIndex;
    private int dottedLineIndex;

    public boolean isShowSolidLine() {
        return showSolidLine;
    }

    public void setShowSolidLine(boolean showSolidLine) {
        this.showSolidLine = showSolidLine;
    }

    public boolean isShowDottedLine() {
        return showDottedLine;
    }

    public void setShowDottedLine(boolean showDottedLine) {
        this.showDottedLine = showDottedLine;
    }

    public int getSolidLineIndex() {
        return solidLineIndex;
    }

    public void setSolidLineIndex(int solidLineIndex) {
        this.solidLineIndex = solidLineIndex;
    }

    public int getDottedLineIndex() {
        return dottedLineIndex;
    }

    public void setDottedLineIndex(int dottedLineIndex) {
        this.dottedLineIndex = dottedLineIndex;
    }
}
