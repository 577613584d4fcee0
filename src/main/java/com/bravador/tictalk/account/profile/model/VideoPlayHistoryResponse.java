/*
 * Typed page reply for video play history: PlayHistoryData adds a histories list of Entity to the
 * fields inherited from Data.
 */
package com.bravador.tictalk.account.profile.model;

import java.util.List;

public class VideoPlayHistoryResponse extends VideoRecordResponse<VideoPlayHistoryResponse.PlayHistoryData> {

    public static class PlayHistoryData extends Data {
        private List<Entity> histories;

        public List<Entity> getHistories() {
            return histories;
        }

        public void setHistories(List<Entity> histories) {
            this.histories = histories;
        }
    }
}
