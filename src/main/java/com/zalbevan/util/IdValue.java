package com.zalbevan.util;

import com.google.gson.annotations.SerializedName;

/**
 * A code and its display value, such as a bank, state or language. Pickers show toString, which is
 * the value.
 */
public class IdValue {
    @SerializedName("id")
    public String id;
    @SerializedName("value")
    public String value;

    public IdValue() {
    }

    public IdValue(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    /**
     * An exact, case-sensitive match of the value.
     */
    public boolean isValueEqual(String text) {
        return value != null && value.equals(text);
    }

    @Override
    public String toString() {
        return value;
    }
}
