package com.bravador.tictalk.tutor.rateList.model;

/**
 * A student's rating of a call: the comment (never null, may be empty), the score, the call's
 * duration in seconds and the time it was written in unix seconds.
 */
public class TeacherRate {
    String comment;
    int rate;
    long duration;
    long created;
    Student student;

    public String getComment() {
        return comment;
    }

    public int getRate() {
        return rate;
    }

    public long getDuration() {
        return duration;
    }

    public long getCreated() {
        return created;
    }

    public Student getStudent() {
        return student;
    }

    public static class Student {
        String nickname;
        String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
