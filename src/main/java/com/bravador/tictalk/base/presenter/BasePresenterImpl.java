/*
 * Shared presenter base: it holds the subscriptions subclasses register, turns request errors into
 * a snackbar message, and clears those subscriptions when the view detaches.
 */
package com.bravador.tictalk.base.presenter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.SnackMsgView;

import rx.subscriptions.CompositeSubscription;

public class BasePresenterImpl implements Presenter {

    protected CompositeSubscription mSubscription = new CompositeSubscription();

    public String getString(SnackMsgView view, int stringId){
        return view.getResources().getString(stringId);
    }
    public void handleError(SnackMsgView view, Throwable e) {
        // Matches by substring against the localized webserver_500 text; a null message or any
        // other text gets the generic message.
        if (e.getMessage() != null && e.getMessage().contains(getString(view,R.string.webserver_500))) {
            view.showSnackbarMessage(getString(view,R.string.webserver_has_something_wrong));
        } else {
            view.showSnackbarMessage(getString(view,R.string.something_wrong));
        }
        e.printStackTrace();
    }

    public void unSubscribe() {
        if (mSubscription != null) mSubscription.clear();
    }

    public void detachView() { unSubscribe(); }
}
