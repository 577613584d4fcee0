package com.bravador.tictalk.course.oneToOneCourse.lessonList.model;

import com.google.gson.annotations.SerializedName;
import com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail;

/**
 * A 1-to-1 lesson in the list: price in fen, duration in seconds, and how many bought it.
 */
public class Lesson {
    int id;
    String title;
    String cover;
    int duration;
    int price;
    @SerializedName("purchase_amount")
    int purchaseAmount;
    TutorDetail tutor;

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

    public int getPurchaseAmount() {
        return purchaseAmount;
    }

    public TutorDetail getTutor() {
        return tutor;
    }
}
