/*
 * Turns a play-history response into list rows, putting a time tag row before the entries of each
 * time interval that TimeUtils works out from an entry's creation time. Tags are deduplicated both
 * against rows already held in data and against rows built for this batch. getType reports 0 for
 * this list.
 */
package com.bravador.tictalk.account.profile.ui;

import com.bravador.tictalk.account.profile.model.Entity;
import com.bravador.tictalk.account.profile.model.VideoPlayHistoryResponse;
import com.bravador.tictalk.account.profile.model.VideoRecordListItem;
import com.bravador.tictalk.account.profile.model.VideoRecordResponse;
import com.bravador.tictalk.base.common.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoPlayRecordFragment extends RecordBaseFragment {

    /**
     * Captured once when the fragment is built, so every later load measures its intervals from
     * that same moment rather than from load time.
     */
    long now = new Date().getTime();

    @Override
    protected List<VideoRecordListItem> getListItems(VideoRecordResponse response) {
        List<Entity> histories =
                ((VideoPlayHistoryResponse.PlayHistoryData) ((VideoPlayHistoryResponse) response).getData()).getHistories();
        List<VideoRecordListItem> items = new ArrayList<>(histories.size());
        for (Entity one: histories) {
            // Multiplying by 1000L makes the product a long before it reaches getTimeInterval.
            TimeUtils.TimeInterval interval = TimeUtils.getTimeInterval(
                    one.getCreated()* 1000L, now);

            //add tagItem
            if (!data.contains(interval.tagItem)) {
                // A tag is added only if neither data nor this batch already holds an equal one;
                // for example, three histories in the same interval yield one tag row followed by
                // three entry rows.
                if (!items.contains(interval.tagItem)) items.add(interval.tagItem);
            }

            //add normal item
            items.add(new VideoRecordListItem(1, one, 0));
        }
        return items;
    }

    @Override
    public int getType() {
        return 0;
    }
}
