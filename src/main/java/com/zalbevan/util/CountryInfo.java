/*
 * Holds the list of states that Gson reads from the "MY" key, and looks up a state code by search
 * text.
 */
package com.zalbevan.util;

import com.google.gson.annotations.SerializedName;
import app.util.StringUtils;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class CountryInfo {
    @SerializedName("MY")
    public List<StateInfo> statesMalaysia;

    /**
     * Returns the code of the first state in list order whose hasMatched accepts the key. It
     * returns null for an empty key, a null list or no match, so callers must handle null.
     */
    public String hasMatched(String searchKey) {
        if (!StringUtils.isEmpty(searchKey) && statesMalaysia != null) {
            for (StateInfo stateInfo : statesMalaysia) {
                if (stateInfo.hasMatched(searchKey)) {
                    return stateInfo.getStateCode();
                }
            }
        }
        return null;
    }
}
