/*
 * Base for video detail fragments. A reflective factory creates a subclass instance and stores the
 * video id in its arguments, and onCreate reads that id back into videoId. It also satisfies the
 * loading view contract with methods that do nothing or return null, so subclasses override only
 * what they need.
 */
package com.bravador.tictalk.course.recordCourse.video.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bravador.tictalk.base.ui.LoadingView;

public abstract class VideoBaseFragment extends Fragment implements LoadingView {
    public static final String VIDEO_ID = "video_id";
    protected int videoId;

    /**
     * The class needs a public no-argument constructor; if instantiation fails, the exception is
     * swallowed and null is returned, so callers must check the result.
     */
    public static <T extends VideoBaseFragment> T getInstance(Class<T> clazz, int videoId) {
        T fragment = null;
        try {
            fragment= clazz.newInstance();
            Bundle args = new Bundle();
            args.putInt(VIDEO_ID, videoId);
            fragment.setArguments(args);
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            fragment = null;
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the arguments set by getInstance; without them getArguments() is null and
        // this line throws.
        videoId = getArguments().getInt(VIDEO_ID);
    }

    //This stub method is primarily to enable VideoBaseFragment to implement LoadingView interface.
    @Override
    public void showLoading(String title, String message) {
        // Do nothing yet
    }
    @Override
    public void showContent() {
        // Do nothing yet
    }
    @Override
    public Context getApplicationContext() {
        // Valid only while the fragment is attached, because getActivity() is null before attach
        // and after detach.
        return getActivity().getApplicationContext();
    }

    //Stub methods for LoadingView interface
    @Override
    public android.content.Intent getIntent(){return null;}
    @Override
    public void finish(){}
    @Override
    public void setResult(int resultCode){}
    @Override
    public void setResult(int resultCode,Intent data){}

}
