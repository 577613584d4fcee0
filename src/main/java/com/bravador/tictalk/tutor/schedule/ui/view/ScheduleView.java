/*
 * Marker view for the schedule screen; it adds nothing to LoadingView's contract.
 */
package com.bravador.tictalk.tutor.schedule.ui.view;

import com.bravador.tictalk.base.ui.LoadingView;

public interface ScheduleView extends LoadingView {
}
