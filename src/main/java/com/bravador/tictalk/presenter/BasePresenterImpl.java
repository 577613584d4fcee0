/*
 * Shared base for presenters: it owns the CompositeSubscription that subclasses add requests to,
 * and gives them string lookup and one error-to-snackbar mapping.
 */
package com.bravador.tictalk.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.view.view.SnackMsgView;

import rx.subscriptions.CompositeSubscription;

public class BasePresenterImpl implements Presenter {
    protected CompositeSubscription mSubscription = new CompositeSubscription();

    public String getString(SnackMsgView snackMsgView, int resId) {
        return snackMsgView.getResources().getString(resId);
    }

    public void handleError(SnackMsgView snackMsgView, Throwable error) {
        String message = error.getMessage();
        // A message containing the webserver_500 text gets the server-error snackbar; a null
        // message or any other text gets the generic one.
        if (message != null && message.contains(getString(snackMsgView, R.string.webserver_500))) {
            snackMsgView.showSnackbarMessage(getString(snackMsgView, R.string.webserver_has_something_wrong));
        } else {
            snackMsgView.showSnackbarMessage(getString(snackMsgView, R.string.something_wrong));
        }
    }

    public void unSubscribe() {
        if (mSubscription != null) {
            // clear rather than unsubscribe, so the composite stays usable and requests added
            // after detachView are still kept and run.
            mSubscription.clear();
        }
    }

    @Override
    public void detachView() {
        unSubscribe();
    }
}
