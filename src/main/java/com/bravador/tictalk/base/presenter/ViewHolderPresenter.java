package com.bravador.tictalk.base.presenter;

import com.bravador.tictalk.base.ui.SnackMsgView;

import java.lang.ref.WeakReference;

/**
 * Presenter that holds its view weakly, so a finished screen can be collected while a request is
 * still running. Check isViewAttached before using reference.get().
 */
public class ViewHolderPresenter<V extends SnackMsgView> extends BasePresenterImpl {

    protected WeakReference<V> reference;

    public ViewHolderPresenter(V view) {
        reference = new WeakReference<>(view);
    }

    public boolean isViewAttached() {
        return reference != null && reference.get() != null;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (reference != null) {
            reference.clear();
        }
    }
}
