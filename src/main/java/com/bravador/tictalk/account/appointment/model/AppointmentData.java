package com.bravador.tictalk.account.appointment.model;

/**
 * One booked slot (schedule in unix seconds) with its tutor. type is set by the client only:
 * 1 day header, 2 today's entry, 3 other entry.
 */
public class AppointmentData {
    long schedule;
    Tutor tutor;
    int type;

    public long getSchedule() {
        return schedule;
    }

    public void setSchedule(long schedule) {
        this.schedule = schedule;
    }

    public Tutor getTutor() {
        return tutor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class Tutor {
        int id;
        String name;
        String avatar;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
