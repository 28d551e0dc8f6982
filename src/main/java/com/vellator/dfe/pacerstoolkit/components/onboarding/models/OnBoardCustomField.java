/*
 * Per-screen settings that Gson parses from a screen's template_fields JSON: media type and
 * graphics link, next and end button styles, text color and font, permission and end-screen flags,
 * and whether the skip and next controls show. No field carries a serialized-name annotation, so
 * each field name must match its JSON key exactly under Gson's default naming.
 */
package com.vellator.dfe.pacerstoolkit.components.onboarding.models;

public class OnBoardCustomField {
    private boolean is_permission;
    private boolean is_endscreen;
    private boolean isWatched;
    private String uid;
    private String type;
    private NextScreenBtn next_btn;
    private String os;
    private String permission;
    private String text_color;
    private String font_name;
    /**
     * Primitive, so a missing JSON key leaves it false; show_next_btn below is boxed and stays
     * null instead.
     */
    private boolean show_skip;
    private Boolean show_next_btn;
    private EndScreenBtn end_screen_btn;
    private GraphicsDetail graphics_detail;


    public boolean isIs_endscreen() {
        return is_endscreen;
    }

    public void setIs_endscreen(boolean is_endscreen) {
        this.is_endscreen = is_endscreen;
    }

    public GraphicsDetail getGraphics_detail() {
        return graphics_detail;
    }

    public void setGraphics_detail(GraphicsDetail graphics_detail) {
        this.graphics_detail = graphics_detail;
    }


    public boolean isIs_permission() {
        return is_permission;
    }

    public void setIs_permission(boolean is_permission) {
        this.is_permission = is_permission;
    }

    public boolean isWatched() {
        return isWatched;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * OnBoardUtils compares this case-insensitively with "video" and "image" to decide which cache
     * list the Android link joins.
     */
    public String getType() {
        return type;
    }


    /**
     * Returns null when the JSON has no show_next_btn key, so callers that unbox it must check for
     * null first.
     */
    public Boolean isShow_next_btn() {
        return show_next_btn;
    }

    public void setShow_next_btn(Boolean show_next_btn) {
        this.show_next_btn = show_next_btn;
    }

    public NextScreenBtn getNext_btn() {
        return next_btn;
    }

    public void setNext_btn(NextScreenBtn next_btn) {
        this.next_btn = next_btn;
    }

    public String getOs() {
        return os;
    }

    /**
     * Returns the end_screen_btn field even though the method name ends in stg.
     */
    public EndScreenBtn getEnd_screen_stg() {
        return end_screen_btn;
    }

    public String getPermission() {
        return permission;
    }

    public String getText_color() {
        return text_color;
    }

    /**
     * Boxes the primitive field, so this never returns null; an absent key yields false.
     */
    public Boolean isShow_skip() {
        return show_skip;
    }

    public String getFont_name() {
        return font_name;
    }

}
