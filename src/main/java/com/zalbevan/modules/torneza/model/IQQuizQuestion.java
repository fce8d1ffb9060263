/*
 * Holds one quiz question, mapped from JSON by Gson through SerializedName keys. It has three
 * collections: its answers, a list of results and a String-keyed map of results. The fields are
 * public and typed as concrete ArrayList and HashMap. IQQuizQuestion$$Parcelable reads and assigns
 * them directly, rebuilding exactly those types. The accessors only get and set fields, without
 * copying or validating.
 */
package com.zalbevan.modules.torneza.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class IQQuizQuestion {
    @SerializedName("iq_question_id")
    public String iqQuestionId;
    @SerializedName("question")
    public String question;
    @SerializedName("iq_title_id")
    public String iq_title_id;
    @SerializedName("lng_code")
    public String languageCode;
    /**
     * Stored as a long. The conversion to a date is not done in this class.
     */
    @SerializedName("created_on")
    public long createdOn;
    @SerializedName("created_date")
    public String createdDate;
    /**
     * Null after the empty constructor until JSON or a parcel fills it. The parcel wrapper keeps
     * null distinct from empty.
     */
    @SerializedName("iq_answers")
    public ArrayList<IQQuizAnswer> iqQuizAnswerArrayList;
    /**
     * Holds the same element type as iqResultMap, and both are written to a parcel with one shared
     * identity map.
     */
    @SerializedName("iq_results")
    public ArrayList<IQQuizResult> iqQuizResultArrayList;
    /**
     * Read from the "iq_results_map" JSON key. The parcel wrapper rebuilds it as a HashMap sized
     * from its entry count.
     */
    @SerializedName("iq_results_map")
    public HashMap<String, IQQuizResult> iqResultMap;

    /**
     * Stores every collection reference as given, so later changes the caller makes to those
     * collections are seen here.
     */
    public IQQuizQuestion(String iqQuestionId, String question, String iq_title_id, String languageCode, long createdOn, String createdDate, ArrayList<IQQuizAnswer> iqQuizAnswerArrayList, ArrayList<IQQuizResult> iqQuizResultArrayList, HashMap<String, IQQuizResult> iqResultMap) {
        this.iqQuestionId = iqQuestionId;
        this.question = question;
        this.iq_title_id = iq_title_id;
        this.languageCode = languageCode;
        this.createdOn = createdOn;
        this.createdDate = createdDate;
        this.iqQuizAnswerArrayList = iqQuizAnswerArrayList;
        this.iqQuizResultArrayList = iqQuizResultArrayList;
        this.iqResultMap = iqResultMap;
    }

    public String getIqQuestionId() {
        return iqQuestionId;
    }

    public void setIqQuestionId(String iqQuestionId) {
        this.iqQuestionId = iqQuestionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getIq_title_id() {
        return iq_title_id;
    }

    public void setIq_title_id(String iq_title_id) {
        this.iq_title_id = iq_title_id;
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

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Returns the live list, which may be null, so a caller that edits it changes this question.
     */
    public ArrayList<IQQuizAnswer> getIqQuizAnswerArrayList() {
        return iqQuizAnswerArrayList;
    }

    public void setIqQuizAnswerArrayList(ArrayList<IQQuizAnswer> iqQuizAnswerArrayList) {
        this.iqQuizAnswerArrayList = iqQuizAnswerArrayList;
    }

    public ArrayList<IQQuizResult> getIqQuizResultArrayList() {
        return iqQuizResultArrayList;
    }

    public void setIqQuizResultArrayList(ArrayList<IQQuizResult> iqQuizResultArrayList) {
        this.iqQuizResultArrayList = iqQuizResultArrayList;
    }

    /**
     * Returns the live map, which may be null; callers must check before they iterate.
     */
    public HashMap<String, IQQuizResult> getIqResultMap() {
        return iqResultMap;
    }

    public void setIqResultMap(HashMap<String, IQQuizResult> iqResultMap) {
        this.iqResultMap = iqResultMap;
    }

    /**
     * IQQuizQuestion$$Parcelable.read uses this constructor and assigns every field afterwards.
     * Until then all three collections are null.
     */
    public IQQuizQuestion() {
        // required empty constructor
    }
}
