/*
 * Contract exposing a screen's Android context, intent, resources, activity launching and result
 * calls, so callers can drive it without a concrete Activity.
 */
package com.bravador.tictalk.base.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

public interface BaseView {
    Context getContext();

    void startActivityForResult(Intent baseIntent, int action);

    void setResult(int resultCode);

    Context getApplicationContext();

    void finish();

    void startActivity(Intent baseIntent);

    void setResult(int resultCode, Intent baseIntent);

    Intent getIntent();

    Resources getResources();
}
