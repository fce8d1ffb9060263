/*
 * Describes one state from the country list, with its code, name, search key and dictionary text
 * filled by Gson. It also tests whether search text matches it.
 */
package com.zalbevan.util;

import com.google.gson.annotations.SerializedName;
import app.util.StringUtils;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class StateInfo {
    @SerializedName("state_code")
    public String stateCode;
    @SerializedName("state_name")
    public String stateName;
    @SerializedName("search_key")
    public String searchKey;
    @SerializedName("dictionary")
    public String dictionary;

    /**
     * Lowercases only the argument, not the dictionary, and checks whether it occurs anywhere in
     * the dictionary. For example, the key "Sel" becomes "sel" and matches a dictionary of
     * "selangor". The parameter shadows the searchKey field, which is not consulted here.
     */
    public boolean hasMatched(String searchKey) {
        return !StringUtils.isEmpty(searchKey)
                && dictionary.contains(searchKey.toLowerCase());
    }
}
