/*
 * Holds one set of business hours from JSON, with opening and closing times plus a display name in
 * each of two languages bound to the keys "en" and "zh". getDisplayName picks the name for a
 * language code, and the DisplayFormat getters turn blank times into empty strings.
 */
package com.zalbevan.modules.sybetia.model;

import app.util.StringUtils;
import com.google.gson.annotations.SerializedName;

public class SybeTiaBizHours {

    @SerializedName("opening")
    public String opening;

    @SerializedName("closing")
    public String closing;

    @SerializedName("en")
    public String enDisplayName;

    @SerializedName("zh")
    public String zhDisplayName;

    public SybeTiaBizHours() {
    }

    public SybeTiaBizHours(String opening, String closing, String enDisplayName, String zhDisplayName) {
        this.opening = opening;
        this.closing = closing;
        this.enDisplayName = enDisplayName;
        this.zhDisplayName = zhDisplayName;
    }

    public String getOpening() {
        return opening;
    }

    public String getClosing() {
        return closing;
    }

    public String getEnDisplayName() {
        return enDisplayName;
    }

    public String getZhDisplayName() {
        return zhDisplayName;
    }

    /**
     * Any code other than "zh" falls back to English, for example "fr" returns enDisplayName. A
     * null lngCode throws NullPointerException, because a Java switch on a String cannot take
     * null.
     */
    public String getDisplayName(String lngCode) {
        switch (lngCode) {
            case "en":
                return this.enDisplayName;
            case "zh":
                return this.zhDisplayName;
            default:
                return this.enDisplayName;
        }
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }

    public void setEnDisplayName(String enDisplayName) {
        this.enDisplayName = enDisplayName;
    }

    public void setZhDisplayName(String zhDisplayName) {
        this.zhDisplayName = zhDisplayName;
    }

    /**
     * Returns opening unchanged when StringUtils.isBlank says it is not blank, and "" otherwise,
     * so callers never get null here.
     */
    public String getOpeningDisplayFormat() {
        if(!StringUtils.isBlank(opening)) {
            return opening;
        }
        return "";
    }

    /**
     * Same rule as opening: a blank closing time becomes "".
     */
    public String getClosingDisplayFormat() {
        if(!StringUtils.isBlank(closing)) {
            return closing;
        }
        return "";
    }
}
