/*
 * Converts dp and sp values to whole pixels using the display metrics of MyApplication's
 * resources.
 */
package com.bravador.tictalk.base.common;

import com.bravador.tictalk.app.MyApplication;

public class DimenUtils {
    public static int dpToPx(float dpValue){
        final float scale = MyApplication.get().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest for non-negative values: 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        final float scale = MyApplication.get().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
