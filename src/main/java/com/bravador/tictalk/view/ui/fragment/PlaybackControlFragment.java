/*
 * A fragment whose only work is to inflate the intro playback control layout. It adds nothing of
 * its own beyond BaseFragment.
 */
package com.bravador.tictalk.view.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.BaseFragment;

public class PlaybackControlFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the parent container attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_intro_playback_control, container, false);
    }

}
