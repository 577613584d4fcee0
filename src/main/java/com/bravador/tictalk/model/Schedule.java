/*
 * Gson-mapped model of one schedule entry: an int slot value and two flags read from the JSON keys
 * is_occupied and is_self_occupied, exposed through getters and setters that do no checks.
 */
package com.bravador.tictalk.model;

import com.google.gson.annotations.SerializedName;

public class Schedule {
    /**
     * Without an annotation, Gson's default naming reads this from the key schedule.
     */
    int schedule;
    @SerializedName("is_occupied")
    boolean isOccupied;
    @SerializedName("is_self_occupied")
    boolean isSelfOccupied;

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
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
