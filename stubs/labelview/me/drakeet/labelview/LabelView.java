/*
 * Stand-in for LabelView (me.drakeet.labelview.LabelView), which no registry
 * serves. Written from the app's callers: they use it only as a text label (setText/getText,
 * visibility, clicks, getLocationInWindow), and the bindings pass it to TextViewBindingAdapter.
 */
package me.drakeet.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text label. Its text, colours and drawables come from the usual TextView attributes.
 */
public class LabelView extends TextView {

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
