/*
 * Holds one editable business-hours row: a display label, the value sent to the server, start and
 * end times as strings, the hour and minute string lists, and a checked flag. All fields are
 * public and are read and written directly by SybeTiaInfoBizHoursItem$$Parcelable.
 */
package com.zalbevan.modules.sybetia.model;

import java.util.List;

public class SybeTiaInfoBizHoursItem {
    public String weekDayDisplay;
    public String weekDaySendToServer;
    public String startBusinessHour;
    public String endBusinessHour;
    public List<String> hourOfDay;
    public List<String> minutesOfDay;
    /**
     * Starts false, so an item built with the no-arg constructor stays unchecked until setChecked
     * is called or the parcel reader sets it.
     */
    public boolean isChecked = false;


    /**
     * Used by the parcel reader, which then fills every field directly.
     */
    public SybeTiaInfoBizHoursItem(){
        // Do nothing
    }


    /**
     * The argument order differs from the field order, with hourOfDay and minutesOfDay before the
     * start and end times, so positional calls must follow this signature. The lists are stored by
     * reference, not copied.
     */
    public SybeTiaInfoBizHoursItem(String weekDayDisplay,
                                       String weekDaySendToServer,
                                       List<String> hourOfDay,
                                       List<String> minutesOfDay,
                                       boolean isChecked,
                                       String startBusinessHour,
                                       String endBusinessHour) {
        this.weekDayDisplay = weekDayDisplay;
        this.weekDaySendToServer = weekDaySendToServer;
        this.hourOfDay = hourOfDay;
        this.minutesOfDay = minutesOfDay;
        this.isChecked = isChecked;
        this.startBusinessHour = startBusinessHour;
        this.endBusinessHour = endBusinessHour;
    }

    public String getEndBusinessHour() {
        return endBusinessHour;
    }

    public List<String> getHourOfDay() {
        return hourOfDay;
    }

    public List<String> getMinutesOfDay() {
        return minutesOfDay;
    }

    public String getStartBusinessHour() {
        return startBusinessHour;
    }

    public String getWeekDayDisplay() {
        return weekDayDisplay;
    }

    public String getWeekDaySendToServer(){
        return weekDaySendToServer;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEndBusinessHour(String endBusinessHour) {
        this.endBusinessHour = endBusinessHour;
    }

    public void setHourOfDay(List<String> hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public void setMinutesOfDay(List<String> minutesOfDay) {
        this.minutesOfDay = minutesOfDay;
    }

    public void setStartBusinessHour(String startBusinessHour) {
        this.startBusinessHour = startBusinessHour;
    }

    public void setWeekDayDisplay(String weekDayDisplay) {
        this.weekDayDisplay = weekDayDisplay;
    }

    public void setWeekDaySendToServer(String weekDaySendToServer){
        this.weekDaySendToServer = weekDaySendToServer;
    }

}
