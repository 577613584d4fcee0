/*
 * Models a video detail reply: getData returns a Data holding one Course and one Tutor, and each
 * level exposes its fields through getters only. No class here has setters or constructors that
 * take values, so every field is filled from outside these classes and only read through these
 * methods.
 */
package com.bravador.tictalk.course.recordCourse.video.model;

import com.bravador.tictalk.base.http.BaseResponse;

/**
 * A recorded course with its video and its tutor.
 */
public class VideoDetailResponse extends BaseResponse {
    /**
     * Stays null if the reply carried no data, and getData then returns null, so a call chained
     * onto it such as getData().getCourse() throws NullPointerException.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        Course course;
        Tutor tutor;

        public Course getCourse() {
            return course;
        }

        public Tutor getTutor() {
            return tutor;
        }

        /**
         * price in fen (0 means free), duration in seconds, media the video URL.
         */
        public static class Course {
            String title;
            String text_introduction;
            String cover;
            String media;
            /**
             * A field absent from the reply keeps Java's default: 0 here and for duration, false
             * for is_paid, null for the strings.
             */
            int price;
            boolean is_paid;
            int duration;

            public String getTitle() {
                return title;
            }

            public String getText_introduction() {
                return text_introduction;
            }

            public String getCover() {
                return cover;
            }

            public String getMedia() {
                return media;
            }

            public int getPrice() {
                return price;
            }

            public boolean is_paid() {
                return is_paid;
            }

            public int getDuration() {
                return duration;
            }
        }

        public static class Tutor {
            int id;
            String name;
            String avatar;
            boolean is_followed;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public boolean isIs_followed() {
                return is_followed;
            }
        }
    }
}
