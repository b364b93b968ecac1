/*
 * A HorizontalScrollView that scrolls as usual but also passes every touch event it receives to a
 * single registered TouchEventListener, which PlayView uses to watch horizontal drags.
 */
package com.evveria.shosokuda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ListenerHorizontalScrollView extends HorizontalScrollView {
    public static interface TouchEventListener{
        boolean onTouchEvent(MotionEvent event);
    }

    private TouchEventListener touchEventListener = null;

    public ListenerHorizontalScrollView(Context context) {
        super(context);
    }

    public ListenerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This overloads View's setOnTouchListener with a different parameter type, so it stores this
     * view's own listener and leaves any standard OnTouchListener alone.
     */
    public void setOnTouchListener(TouchEventListener touchEventListener){
        this.touchEventListener = touchEventListener;
    }

    /**
     * The superclass scrolls first; then the listener runs without a null check, so it must be set
     * before the first touch. Its result is ignored, and the view always consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        touchEventListener.onTouchEvent(event);
        return true;
    }
}
