package com.bravador.tictalk.tutor.tutorDetail.model;

/**
 * A 1-to-1 lesson on the tutor's page: price in fen, duration in seconds, amount the number of
 * students who bought it.
 */
public class Lesson {
    int id;
    String title;
    String cover;
    int duration;
    int price;
    int amount;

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

    public int getAmount() {
        return amount;
    }
}
