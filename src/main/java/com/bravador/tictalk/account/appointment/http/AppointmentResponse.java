/*
 * Holds a deserialized body whose list sits one level down, under the inner Data object, next to
 * the common fields from BaseResponse.
 */
package com.bravador.tictalk.account.appointment.http;

import com.bravador.tictalk.account.appointment.model.AppointmentData;
import com.bravador.tictalk.base.http.BaseResponse;

import java.util.ArrayList;

/**
 * The student's appointments, sorted by schedule, under data.appointments.
 */
public class AppointmentResponse extends BaseResponse {
    /**
     * Nothing here assigns it; only the deserializer fills it, so it can be null.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        ArrayList<AppointmentData> appointments;

        public ArrayList<AppointmentData> getAppointments() {
            return appointments;
        }
    }
}
