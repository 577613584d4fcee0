/*
 * Callback that receives the course id of a tapped record row.
 */
package com.bravador.tictalk.account.profile.ui.listener;

public interface RecordListItemClickListener {
    void onItemClick(int courseId);
}
