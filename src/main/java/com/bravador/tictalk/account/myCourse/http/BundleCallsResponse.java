package com.bravador.tictalk.account.myCourse.http;

import com.google.gson.annotations.SerializedName;
import com.bravador.tictalk.base.http.BaseResponse;

/**
 * Pre-call check of a bought lesson bundle; data.lesson.time_left is the talk time left in seconds.
 */
public class BundleCallsResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        Lesson lesson;

        public Lesson getLesson() {
            return lesson;
        }
    }

    public class Lesson {
        @SerializedName("time_left")
        long timeLeft;

        public long getTimeLeft() {
            return timeLeft;
        }
    }
}
