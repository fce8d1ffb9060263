/*
 * Holds one knowledge entry, with Gson's SerializedName keys mapping JSON names such as lng_code
 * onto the public fields. The fields are public so IQKnowledge$$Parcelable can read and assign
 * them directly, without going through the accessors. Apart from plain accessors, it passes the
 * title and description through StringUtils.toDisplayFormat. It also turns createdOn into a date
 * string that follows the device locale.
 */
package com.zalbevan.modules.torneza.model;

import android.content.res.Resources;
import android.os.Build;

import base.util.DateUtils;

import com.google.gson.annotations.SerializedName;
import app.util.StringUtils;

import java.util.Locale;

public class IQKnowledge {
    @SerializedName("iq_knowledge_id")
    public String iqKnowledgeId;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
    @SerializedName("description")
    public String description;
    @SerializedName("lng_code")
    public String languageCode;
    /**
     * Counted in seconds, because the display method multiplies it by 1000 before formatting.
     */
    @SerializedName("created_on")
    public long createdOn;
    /**
     * A separate date string taken from JSON; getIQKnowlegeDateDisplayFormat does not use it and
     * formats createdOn instead.
     */
    @SerializedName("created_date")
    public String createdDate;

    public IQKnowledge(String iqKnowledgeId, String title, String image, String description, String languageCode, long createdOn, String createdDate) {
        this.iqKnowledgeId = iqKnowledgeId;
        this.title = title;
        this.image = image;
        this.description = description;
        this.languageCode = languageCode;
        this.createdOn = createdOn;
        this.createdDate = createdDate;
    }

    public String getIqKnowledgeId() {
        return iqKnowledgeId;
    }

    public void setIqKnowledgeId(String iqKnowledgeId) {
        this.iqKnowledgeId = iqKnowledgeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Formats the title on every call and stores nothing, so a later setTitle shows up straight
     * away.
     */
    public String getTitleDisplayFormat() {
        return StringUtils.toDisplayFormat(title);
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Works the same way as the title formatter, but for the description.
     */
    public String getDescDisplayFormat() {
        return StringUtils.toDisplayFormat(description);
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * IQKnowledge$$Parcelable.read uses this constructor and then fills every field itself. Until
     * then the strings are null and createdOn is 0.
     */
    public IQKnowledge() {
        // required empty constructor
    }

    /**
     * Builds the date from the Resources configuration on each call rather than from a cached
     * locale, so it follows a locale change.
     */
    public String getIQKnowlegeDateDisplayFormat(Resources resources) {
        try {
            Locale current;
            // From API level N the configuration holds a locale list, and entry 0 is the primary
            // locale. Older releases only have the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                current = resources.getConfiguration().getLocales().get(0);
            } else {
                current = resources.getConfiguration().locale;
            }
            // The pattern comes from the chosen locale. For example, a createdOn of 1500 seconds
            // is passed on as 1,500,000 milliseconds.
            String dPattern = DateUtils.getDatePattern(current);
            // createdOn is in seconds
            return DateUtils.formatDateWithPattern(createdOn * 1000L, dPattern);
        } catch (Exception e) {
            // Any exception, including a null Resources, is printed and "-" is returned, so
            // callers always get a string.
            e.printStackTrace();
            return "-";
        }
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
