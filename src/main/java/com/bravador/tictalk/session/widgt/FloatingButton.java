/*
 * Draws a round badge with the current session duration centred inside it. The view is always
 * square. Its side is the width of the sample text "00:00:00" plus padding on both sides, so the
 * size stays the same as the duration string changes. updateDuration reads the string from the
 * SessionHelper singleton and asks for a new layout and redraw. onDraw then reuses one Paint for
 * three passes: the fill, the outline and the text.
 */
package com.bravador.tictalk.session.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bravador.tictalk.base.common.DimenUtils;
import com.bravador.tictalk.session.SessionHelper;

public class FloatingButton extends View{

    /**
     * Empty until updateDuration runs, so the first draws show the circle with no text.
     */
    private String duration = "";
    private int textSize = 12;
    /**
     * Padding in dp, added once on each side of the sample text width in onMeasure.
     */
    private int delta = 4;
    private RectF rect;
    private String strokeColor = "#007AF6";
    private String solidColor = "#A0CEFA";
    private int strokeWidth = 2;
    private Paint paint;
    private Rect textRect = new Rect();
    private int measuredHeight;

    public FloatingButton(Context context) {
        this(context, null);
    }

    public FloatingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(DimenUtils.sp2px(textSize));
        // Field initializers run before the constructor body, so textSize is already 12 here. The
        // bounds are taken once, so later size changes do not affect the measured size.
        paint.getTextBounds("00:00:00", 0, "00:00:00".length(), textRect);
    }

    public void updateDuration() {
        duration = SessionHelper.getInstance().getSessionDurationStr();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, if textRect is 100px wide and dpToPx(4) gives 12, the side is 100 + 24 =
        // 124px. The size from super.onMeasure is overridden, so parent measure specs have no
        // effect.
        int width =  textRect.width() + DimenUtils.dpToPx(delta)*2;
        measuredHeight = width;
        setMeasuredDimension(measuredHeight, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This local shadows the padding field. The stroke is centred on the oval's edge, so a 2dp
        // inset keeps its outer half inside the view.
        int delta = DimenUtils.dpToPx(2.0F);
        rect = new RectF(delta, delta, measuredHeight - delta, measuredHeight -delta);
        paint.setColor(Color.parseColor(solidColor));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(rect, 0,  360, true, paint);

        // The outline is drawn after the fill so the fill does not cover it.
        paint.setColor(Color.parseColor(strokeColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DimenUtils.dpToPx(strokeWidth));
        canvas.drawArc(rect, 0,  360, true, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        Rect rect = new Rect();
        paint.getTextBounds(duration, 0, duration.length(), rect);
        // The text is centred from its bounds. With a 124px side and text 90px wide and 20px tall,
        // x = 17 and the baseline y = 72.
        int x = (measuredHeight - rect.width())/2;
        int y = (measuredHeight + rect.height())/2;
        canvas.drawText(duration , x, y, paint);
    }
}
