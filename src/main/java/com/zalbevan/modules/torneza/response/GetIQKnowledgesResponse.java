package com.zalbevan.modules.torneza.response;

import com.zalbevan.modules.torneza.model.IQKnowledge;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of knowledge articles; an empty page ends the list.
 */
public class GetIQKnowledgesResponse {
    @SerializedName("iq_knowledges")
    public List<IQKnowledge> iqKnowledges;

    public List<IQKnowledge> getIqKnowledges() {
        return iqKnowledges;
    }
}
