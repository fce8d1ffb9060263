/*
 * Gson fills iqQuestion from the JSON key "iq_question", and getIqQuestion returns it as is, or
 * null if the key was absent.
 */
package com.zalbevan.modules.torneza.response;

import com.zalbevan.modules.torneza.model.IQQuizQuestion;

import com.google.gson.annotations.SerializedName;

/**
 * The question of one quiz title.
 */
public class IQQuizResponse {
    @SerializedName("iq_question")
    public IQQuizQuestion iqQuestion;

    public IQQuizQuestion getIqQuestion() {
        return iqQuestion;
    }
}
