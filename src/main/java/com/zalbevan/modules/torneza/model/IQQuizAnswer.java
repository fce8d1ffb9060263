/*
 * Holds one answer option: three JSON-mapped strings and a local isChecked flag. Gson fills it
 * from JSON, and IQQuizAnswer$$Parcelable carries it between components by reading and writing the
 * public fields directly.
 */
package com.zalbevan.modules.torneza.model;

import com.google.gson.annotations.SerializedName;

public class IQQuizAnswer {
    @SerializedName("iq_answer_id")
    public String iq_answer_id;
    @SerializedName("answer")
    public String answer;
    @SerializedName("lng_code")
    public String languageCode;
    /**
     * This field has no SerializedName, so Gson matches it by its own field name. It starts as
     * false, and the parcel wrapper stores it as 1 or 0.
     */
    public boolean isChecked = false;

    public IQQuizAnswer(String iq_answer_id, String answer, String languageCode, boolean isChecked) {
        this.iq_answer_id = iq_answer_id;
        this.answer = answer;
        this.languageCode = languageCode;
        this.isChecked = isChecked;
    }

    public String getIq_answer_id() {
        return iq_answer_id;
    }

    public void setIq_answer_id(String iq_answer_id) {
        this.iq_answer_id = iq_answer_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * The getter name differs from the field, so code that looks for a bean-style isChecked
     * accessor will not find one.
     */
    public boolean getChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Used by IQQuizAnswer$$Parcelable.read, which then sets all four fields; isChecked stays
     * false until the flag is read.
     */
    public IQQuizAnswer() {
    }
}
