/*
 * A TextView that shrinks its own text size after each measure pass so that the text fits on its
 * measured width minus padding. The size goes down one pixel at a time, stops at 6, and never
 * grows back.
 */
package com.evveria.shosokuda;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class TextAdjusts extends TextView {

    /**
     * Lower limit in pixels; if the text still overflows at this size, it is left that way.
     */
    private static final float MinTextSize=6;
    /**
     * This is a separate Paint, so only its text size is set; its other settings keep their
     * defaults.
     */
    private Paint mPaint = new Paint();

    public TextAdjusts(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A zero width means there is nothing to fit yet, so the loop is skipped.
        if (getMeasuredWidth() > 0) {
            Adjusts();

        }
    }

    // Shrink the text size until the text fits the measured width less the padding, down to MinTextSize
    private void Adjusts() {
        float TempTextSize = getTextSize();
        // Example: width 100 with 10 padding on each side leaves 80; text that measures 96 at 20px
        // is stepped down to 19, 18 and so on until its measured width is 80 or less, or the size
        // reaches 6.
        while(getMeasuredWidth() - getPaddingLeft() - getPaddingRight() < GetTextWidth(TempTextSize)) {
            TempTextSize = TempTextSize - 1;

            if (TempTextSize <= MinTextSize) {
                TempTextSize = MinTextSize;
                break;
            }
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, TempTextSize);
    }

    float GetTextWidth(float TextSize) {
        mPaint.setTextSize(TextSize);
        return mPaint.measureText(getText().toString());
    }
}
