/*
 * Gson fills iqCategories from the JSON key "iq_categories", and the getter returns that same
 * list, or null when the key was absent.
 */
package com.zalbevan.modules.torneza.response;

import com.zalbevan.modules.torneza.model.IQQuizCategory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The quiz categories, each with its quiz titles.
 */
public class GetIQQuizResponse {
    @SerializedName("iq_categories")
    public List<IQQuizCategory> iqCategories;

    public List<IQQuizCategory> getIqCategories() {
        return iqCategories;
    }
}
