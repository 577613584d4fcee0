/*
 * Plain record filled by deserialization. Its fields use the JSON key names directly, such as
 * is_paid, so no SerializedName annotations appear here.
 */
package com.bravador.tictalk.account.profile.model;

/**
 * One record of the video lists: a course watched or bought, created in unix seconds.
 */
public class Entity {
    /**
     * Kept as an int of unix seconds, while the other models keep their timestamps in long.
     */
    int created;
    Course course;

    public int getCreated() {
        return created;
    }

    public Course getCourse() {
        return course;
    }

    /**
     * price in fen, duration in seconds.
     */
    public static class Course {
        int id;
        String title;
        String cover;
        int duration;
        boolean is_paid;
        int price;
        Tutor tutor;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * The getter keeps the underscored field name, so callers use getIs_paid.
         */
        public boolean getIs_paid() {
            return is_paid;
        }

        public int getPrice() {
            return price;
        }

        public Tutor getTutor() {
            return tutor;
        }

        /**
         * Only the tutor's name is read from the list record.
         */
        public static class Tutor {
            String name;

            public String getName() {
                return name;
            }
        }
    }
}
