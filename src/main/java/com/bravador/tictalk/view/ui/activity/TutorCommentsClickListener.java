/*
 * Opens the tutor's comment list when the view is tapped, passing the tutor id and rate from the
 * detail activity's tutorInfo as extras. Without a network connection it shows a snackbar and
 * starts nothing.
 */
package com.bravador.tictalk.view.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.common.NetworkUtils;

class TutorCommentsClickListener implements View.OnClickListener {
    final TutorDetailActivity activity;

    TutorCommentsClickListener(TutorDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Connectivity is checked first, so the list screen is never opened while offline.
        if(!NetworkUtils.isNetworkConnected(activity))
            activity.showSnackbarMessage(activity.getResources().getString(R.string.please_connect_network));
        else {
            Intent intent = new Intent(activity.getContext(), TutorCommentListActivity.class);
            intent.putExtra("tutorId", activity.tutorInfo.getId());
            intent.putExtra("rate", activity.tutorInfo.getRate());
            activity.startActivity(intent);
        }
    }
}
