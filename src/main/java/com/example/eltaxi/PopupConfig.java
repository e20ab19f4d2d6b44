/*
 * Gson model of a popup description. Top-level fields cover whether to show it, its id, texts,
 * image and button, plus whether to show it only once. A nested Style holds colours and a nested
 * Conditions holds display rules. Each field is bound to its JSON key through @SerializedName, and
 * Gson fills the private fields directly, so the class has getters only. A key missing from the
 * JSON leaves booleans false and strings and nested objects null.
 */
package com.example.eltaxi;

import com.google.gson.annotations.SerializedName;

public class PopupConfig {
    /**
     * False when the key is absent, so a popup is off unless the JSON sets it explicitly.
     */
    @SerializedName("show_popup")
    private boolean showPopup;

    @SerializedName("popup_id")
    private String popupId;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("button_text")
    private String buttonText;

    /**
     * Also false by default. This class only carries the flag; whoever reads it decides how "once"
     * is tracked.
     */
    @SerializedName("show_once")
    private boolean showOnce;

    /**
     * Null when the JSON has no "style" object, so callers must check before reading colours.
     */
    @SerializedName("style")
    private Style style;

    /**
     * Null when the JSON has no "conditions" object.
     */
    @SerializedName("conditions")
    private Conditions conditions;

    // Getters
    public boolean isShowPopup() { return showPopup; }
    public String getPopupId() { return popupId; }
    public String getTitle() { return title; }
    public String getMessage() { return message; }
    public String getImageUrl() { return imageUrl; }
    public String getButtonText() { return buttonText; }
    public boolean isShowOnce() { return showOnce; }
    public Style getStyle() { return style; }
    public Conditions getConditions() { return conditions; }

    /**
     * Colours are kept as raw strings exactly as sent; nothing here parses them or checks their
     * format.
     */
    public static class Style {
        @SerializedName("title_color")
        private String titleColor;

        @SerializedName("message_color")
        private String messageColor;

        @SerializedName("button_color")
        private String buttonColor;

        @SerializedName("button_text_color")
        private String buttonTextColor;

        @SerializedName("background_color")
        private String backgroundColor;

        // Getters
        public String getTitleColor() { return titleColor; }
        public String getMessageColor() { return messageColor; }
        public String getButtonColor() { return buttonColor; }
        public String getButtonTextColor() { return buttonTextColor; }
        public String getBackgroundColor() { return backgroundColor; }
    }

    /**
     * Dates, user type and minimum version stay unparsed strings; nothing in this class compares
     * them against anything.
     */
    public static class Conditions {
        @SerializedName("show_after_date")
        private String showAfterDate;

        @SerializedName("show_before_date")
        private String showBeforeDate;

        @SerializedName("user_type")
        private String userType;

        @SerializedName("min_app_version")
        private String minAppVersion;

        // Getters
        public String getShowAfterDate() { return showAfterDate; }
        public String getShowBeforeDate() { return showBeforeDate; }
        public String getUserType() { return userType; }
        public String getMinAppVersion() { return minAppVersion; }
    }
}
