package com.zalbevan.modules.torneza.model;

/**
 * One status line of the cycle screen, built on the device.
 */
public class IQWWStatus {
    public String textDesc;

    public IQWWStatus(String textDesc) {
        this.textDesc = textDesc;
    }

    public String getTextDesc() {
        return textDesc;
    }
}
