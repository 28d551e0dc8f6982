/*
 * Names of analytics properties, each paired with a readable label. getValue and toString both
 * return that label, so the text that gets reported is the label, not the constant name.
 */
package com.vellator.dfe.pacerstoolkit.analytics;

public enum PropertyName {
    TITLE("Title"),
    SCREEN("Screen"),
    ACTION("Action"),
    CURRENT_VERSION("Current Version"),
    PREVIOUS_VERSION("Previous Version"),
    LINK("Link"),
    MENU_NAME("Menu Name"),
    TYPE("Type"),
    NAME("Name"),
    COUNT("Count"),
    POSITION("Position"),
    PARENT("Parent"),
    CONTENT_ID("Content ID"),
    DATE("Date"),
    QUANTITY("Quantity"),
    BASE_PRICE("Base Price"),
    TOTAL_COST("Total Cost"),
    USER_ID("User ID"),
    TICKET_ID("Ticket ID"),
    TM_EVENT_ID("TM Event ID"),
    /**
     * This label is camel-case "isResale", unlike the spaced title-case labels around it, so
     * anything matching on the text must use this exact form.
     */
    IS_RESALE("isResale"),
    MESSAGE("Message"),

    TM_ID("TM ID"),
    /**
     * The label is fully uppercase, "USER TYPE", unlike the title-case labels around it.
     */
    USER_TYPE("USER TYPE"),
    GAME_CODE("Game Code"),
    GAME_STATE("Game State"),
    AMOUNT("Amount"),
    TOPUP("Topup"),
    RESULT("Result"),
    SOCIAL_MEDIA_NAME("Social Media Name"),
    TEAM_NAME("Team Name"),
    /**
     * Label "Game Id" uses "Id", while CONTENT_ID and USER_ID use "ID"; the text is case-sensitive
     * as written.
     */
    GAME_ID("Game Id");


    private String name;

    PropertyName(final String name) {
        this.name = name;
    }

    public String getValue() {
        return name;
    }

    @Override
    public String toString() {
        return getValue();
    }
}
