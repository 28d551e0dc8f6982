package com.vellator.dfe.pacerstoolkit.components.wallet.model;

import java.util.List;

/**
 * The member accounts behind the member's digital barcode; the first is the member's own.
 */
public class DigitalBarcode {

    private List<Member> members;

    public List<Member> getMembers() {
        return members;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }
}
