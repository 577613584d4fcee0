/*
 * Typed page reply for consumption records: ConsumptionData adds a bills list of Entity to the
 * fields inherited from Data.
 */
package com.bravador.tictalk.account.profile.model;

import java.util.List;

public class ConsumptionResponse extends VideoRecordResponse<ConsumptionResponse.ConsumptionData> {
    public static class ConsumptionData extends Data{
        List<Entity> bills;

        public List<Entity> getBills() {
            return bills;
        }

        public void setBills(List<Entity> bills) {
            this.bills = bills;
        }
    }
}
