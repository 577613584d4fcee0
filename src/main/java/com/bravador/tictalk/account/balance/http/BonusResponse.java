/*
 * Gson model of a bonus response: on top of what BaseResponse holds, a data object whose
 * specific_bonuses and bonus_intervals arrays are read into lists of SpecificBonus and
 * IntervalBonus. Callers reach the lists through getData(), which is null when the JSON has no
 * data key.
 */
package com.bravador.tictalk.account.balance.http;

import com.google.gson.annotations.SerializedName;
import com.bravador.tictalk.account.balance.model.IntervalBonus;
import com.bravador.tictalk.account.balance.model.SpecificBonus;
import com.bravador.tictalk.base.http.BaseResponse;

import java.util.List;

public class BonusResponse extends BaseResponse {
    BonusResponseData data;


    public BonusResponseData getData() {
        return data;
    }

    /**
     * Non-static inner class holding both bonus lists; each list stays null when its key is absent
     * from the JSON.
     */
    public class BonusResponseData{
        @SerializedName("specific_bonuses")
        List<SpecificBonus> specificBonuses;
        @SerializedName("bonus_intervals")
        List<IntervalBonus> intervalBonuses;


        public List<IntervalBonus> getIntervalBonuses() {
            return intervalBonuses;
        }

        public void setIntervalBonuses(List<IntervalBonus> intervalBonuses) {
            this.intervalBonuses = intervalBonuses;
        }

        public List<SpecificBonus> getSpecificBonuses() {
            return specificBonuses;
        }

        public void setSpecificBonuses(List<SpecificBonus> specificBonuses) {
            this.specificBonuses = specificBonuses;
        }
    }
}
