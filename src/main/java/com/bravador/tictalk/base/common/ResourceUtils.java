/*
 * Resolves strings and drawables through the application context from MyApplication.get(), so
 * callers need no Context of their own.
 */
package com.bravador.tictalk.base.common;

import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bravador.tictalk.app.MyApplication;

public class ResourceUtils {

    public static String getString(int id){
        return MyApplication.get().getString(id);
    }

    public static Drawable getDrawable(int id){
        // On API 21 and above the theme-aware overload is used with a null theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            return MyApplication.get().getResources().getDrawable(id, null);
        }
        else
            return MyApplication.get().getResources().getDrawable(id);
    }
}
