/*
 * Toggles the tutor's audio introduction on the detail screen, keeping the play state in the
 * activity's isIntroPlaying and isIntroFirstPlay flags. The first play starts TutorIntroService
 * with the intro URL and tutor name, and later plays and pauses reach it only through broadcast
 * actions. Each play also swaps the button to the pause icon, raises the shown play count by one
 * and reports the play to the presenter.
 */
package com.bravador.tictalk.view.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.common.NetworkUtils;
import com.bravador.tictalk.view.service.TutorIntroService;

class TutorIntroPlayClickListener implements View.OnClickListener {
    final TutorDetailActivity activity;

    TutorIntroPlayClickListener(TutorDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if(!NetworkUtils.isNetworkConnected(activity))
            activity.showSnackbarMessage(activity.getResources().getString(R.string.please_connect_network));
        else if(!activity.isIntroPlaying) {
            if (!activity.tutorInfo.getAudioIntroduction().isEmpty()) {
                // Only the first play starts the service with the URL. The flag then stays false,
                // so a resume sends just the INTRO_AUDIO_PLAY broadcast.
                if(activity.isIntroFirstPlay) {
                    Intent introPlay = new Intent(activity.getApplicationContext(), TutorIntroService.class);
                    introPlay.setAction("INTRO_AUDIO_PLAY");
                    introPlay.putExtra("intro_url", activity.tutorInfo.getAudioIntroduction());
                    introPlay.putExtra("intro_tutor_name", activity.tutorInfo.getName());
                    activity.startService(introPlay);
                    activity.isIntroFirstPlay = false;
                }else{
                    activity.sendBroadcast(new Intent("INTRO_AUDIO_PLAY"));
                }
                activity.isIntroPlaying = true;
                activity.mTeacherDetailBinding.atyTeacherDetailPlayBt.setImageResource(R.drawable.ic_pause_large);
                // The count is read back from the text view and incremented, for example "7"
                // becomes "8", so the view must hold a plain integer.
                activity.mTeacherDetailBinding.audioIntroPlayTime.setText("" + (Integer.parseInt(activity.mTeacherDetailBinding.audioIntroPlayTime.getText().toString()) + 1));
                activity.mPresenter.playAudioIntro(activity.tutorInfo.getId());
            } else {
                activity.showSnackbarMessage(activity.getString(R.string.no_tutor_intro));
            }
        }else{
            // Pausing leaves the count and the presenter untouched; only the flag and the icon
            // change.
            Intent intent = new Intent();
            intent.setAction("INTRO_AUDIO_PAUSE");
            activity.sendBroadcast(intent);

            activity.isIntroPlaying = false;
            activity.mTeacherDetailBinding.atyTeacherDetailPlayBt.setImageResource(R.drawable.ic_play_large);
        }
    }
}
