package com.bravador.tictalk.tutor.tutorDetail.model;

/**
 * A recorded course on the tutor's page: price in fen, duration in seconds.
 */
public class Course {
    int id;
    String title;
    String cover;
    int duration;
    int price;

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

    public int getPrice() {
        return price;
    }
}
