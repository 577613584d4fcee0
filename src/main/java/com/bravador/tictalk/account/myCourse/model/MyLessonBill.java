/*
 * Read-only nested model: a bill holds a lesson, which holds the full tutor details and the bundle
 * bought. Screens reach a bundle's numbers through getLesson().getBundle(), and nothing here sets
 * any field.
 */
package com.bravador.tictalk.account.myCourse.model;

import com.google.gson.annotations.SerializedName;
import com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail;

/**
 * A bought lesson bundle: the lesson, its tutor and the bundle's time left (seconds) and expiry
 * (unix seconds).
 */
public class MyLessonBill {
    Lesson lesson;

    public Lesson getLesson() {
        return lesson;
    }

    public static class Lesson {
        int id;
        String title;
        TutorDetail tutor;
        Bundle bundle;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public TutorDetail getTutor() {
            return tutor;
        }

        public Bundle getBundle() {
            return bundle;
        }
    }

    /**
     * A plain data holder, not android.os.Bundle; a file using both must qualify one of them.
     */
    public static class Bundle {
        int id;
        int duration;
        @SerializedName("time_left")
        long timeLeft;
        @SerializedName("expired_time")
        long expiredTime;
        @SerializedName("is_valid")
        boolean valid;

        public int getId() {
            return id;
        }

        public int getDuration() {
            return duration;
        }

        public long getTimeLeft() {
            return timeLeft;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public boolean isValid() {
            return valid;
        }
    }
}
