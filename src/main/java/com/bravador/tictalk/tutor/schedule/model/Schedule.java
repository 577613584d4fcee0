/*
 * Gson model of one schedule slot: a time value plus two flags read from the JSON keys is_occupied
 * and is_self_occupied. The schedule field maps by its own name.
 */
package com.bravador.tictalk.tutor.schedule.model;

import com.google.gson.annotations.SerializedName;

public class Schedule {
    /**
     * SchedulePresenterImpl treats this value as a Unix time when grouping slots by day.
     */
    long schedule;
    @SerializedName("is_occupied")
    boolean isOccupied;
    @SerializedName("is_self_occupied")
    boolean isSelfOccupied;

    public long getSchedule() {
        return schedule;
    }

    public void setSchedule(long schedule) {
        this.schedule = schedule;
    }

    public boolean isOccupied() {
        return isOccupied;
    }

    public void setOccupied(boolean occupied) {
        isOccupied = occupied;
    }

    public boolean isSelfOccupied() {
        return isSelfOccupied;
    }

    public void setSelfOccupied(boolean selfOccupied) {
        isSelfOccupied = selfOccupied;
    }
}
