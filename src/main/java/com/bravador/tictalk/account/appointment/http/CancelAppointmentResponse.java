package com.bravador.tictalk.account.appointment.http;

import com.google.gson.annotations.SerializedName;
import com.bravador.tictalk.base.http.BaseResponse;

/**
 * Answer to a cancelled appointment; too_late says the deposit went to the tutor.
 */
public class CancelAppointmentResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        @SerializedName("too_late")
        boolean tooLate;

        public boolean isTooLate() {
            return tooLate;
        }
    }
}
