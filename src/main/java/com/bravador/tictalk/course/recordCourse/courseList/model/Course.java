package com.bravador.tictalk.course.recordCourse.courseList.model;

import com.google.gson.annotations.SerializedName;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

/**
 * A recorded course in the list: price in fen, duration in seconds, on_line_time in unix seconds,
 * category the label of its category.
 */
public class Course {
    int id;
    String title;
    String cover;
    int duration;
    int price;
    String category;
    @SerializedName("on_line_time")
    long onLineTime;
    TutorSimpleEntity tutor;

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

    public String getCategory() {
        return category;
    }

    public long getOnLineTime() {
        return onLineTime;
    }

    public TutorSimpleEntity getTutor() {
        return tutor;
    }
}
