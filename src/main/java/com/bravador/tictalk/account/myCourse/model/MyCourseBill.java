package com.bravador.tictalk.account.myCourse.model;

import com.google.gson.annotations.SerializedName;

/**
 * A bought recorded course. on_line_time is unix seconds, duration seconds.
 */
public class MyCourseBill {
    Course course;

    public Course getCourse() {
        return course;
    }

    public static class Course {
        String cover;
        String title;
        @SerializedName("on_line_time")
        long onLineTime;
        int duration;
        int price;

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public long getOnLineTime() {
            return onLineTime;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * The price in yuan with two decimals (the wire has fen), as the row shows it after "¥".
         */
        public String getPrice() {
            return String.format("%.2f", price / 100f);
        }
    }
}
