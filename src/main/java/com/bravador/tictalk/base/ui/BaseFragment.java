package com.bravador.tictalk.view.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bravador.tictalk.view.view.BaseView;

/**
 * Forwards each BaseView call to the host activity, so every call needs the fragment attached;
 * getActivity() returns null otherwise.
 */
public class BaseFragment extends Fragment implements BaseView {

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
