package com.bravador.tictalk.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Forwards each BaseView call to the host activity, so every call needs the fragment attached;
 * getActivity() returns null otherwise.
 */
public class BaseFragment extends Fragment implements BaseView {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view and the host activity both exist from here, so the first load can start.
        startTransaction();
    }

    /**
     * Starts the fragment's first load; runs each time the host activity has been created.
     */
    protected void startTransaction() {
    }

    @Override
    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public Intent getIntent() {
        return getActivity().getIntent();
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void setResult(int resultCode) {
        getActivity().setResult(resultCode);
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        getActivity().setResult(resultCode, data);
    }

}
