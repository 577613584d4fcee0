package com.bravador.tictalk.account.sessionLog.model;

/**
 * One call: created in unix seconds, duration in seconds, cost in fen, and the tutor called.
 * type is set by the client only, to tell date title rows from call rows.
 */
public class CallLog {
    long created;
    long duration;
    int cost;
    Tutor tutor;
    int type;

    public long getCreated() {
        return created;
    }

    public long getDuration() {
        return duration;
    }

    public int getCost() {
        return cost;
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
