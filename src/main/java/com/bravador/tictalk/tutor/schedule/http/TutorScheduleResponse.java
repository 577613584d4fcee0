/*
 * Holds a tutor's bookable time slots, read from the response body under data.schedules. The class
 * has no setters, and either level may be null when the key is absent.
 */
package com.bravador.tictalk.tutor.schedule.http;

import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.tutor.schedule.model.Schedule;

import java.util.List;

/**
 * A tutor's bookable time slots, under data.schedules.
 */
public class TutorScheduleResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        List<Schedule> schedules;

        public List<Schedule> getSchedules() {
            return schedules;
        }
    }
}
