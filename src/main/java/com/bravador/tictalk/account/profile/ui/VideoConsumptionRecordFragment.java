/*
 * Turns a consumption response into rows for the record list, one row per bill in the order the
 * server sends them, with no time headers. getType reports 1 for this list.
 */
package com.bravador.tictalk.account.profile.ui;

import com.bravador.tictalk.account.profile.model.ConsumptionResponse;
import com.bravador.tictalk.account.profile.model.Entity;
import com.bravador.tictalk.account.profile.model.VideoRecordListItem;
import com.bravador.tictalk.account.profile.model.VideoRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class VideoConsumptionRecordFragment extends RecordBaseFragment {

    @Override
    protected List<VideoRecordListItem> getListItems(VideoRecordResponse response) {
        // Both casts assume the response is a ConsumptionResponse holding ConsumptionData; any
        // other response type throws ClassCastException.
        List<Entity> consumptionRecords =
                ((ConsumptionResponse.ConsumptionData) ((ConsumptionResponse) response).getData()).getBills();
        List<VideoRecordListItem> items = new ArrayList<>(consumptionRecords.size());
        for (Entity one: consumptionRecords) {
            items.add(new VideoRecordListItem(1, one, 0));
        }
        return items;
    }

    @Override
    public int getType() {
        // The play-history fragment returns 0, so the two record lists report different types.
        return 1;
    }
}
