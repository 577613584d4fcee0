/*
 * Marker view contract for tutor rating screens that adds nothing to LoadingView.
 */
package com.bravador.tictalk.session.comment.ui.view;

import com.bravador.tictalk.base.ui.LoadingView;

public interface RateTutorView extends LoadingView {
}
