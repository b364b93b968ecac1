package com.evveria.shosokuda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the screens as the app joins them: TitleView from the manifest's AppDelegate, then each
 * activity that the last one started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    AppDelegate app() {
        return (AppDelegate) RuntimeEnvironment.getApplication();
    }

    TitleView title() {
        return Robolectric.buildActivity(TitleView.class).setup().get();
    }

    void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    /** The activity that {@code from} started, created and shown. */
    <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** PlayView as Start on a title with the given clicks opens it. */
    ActivityController<PlayView> play(int... titleClicks) {
        TitleView title = title();
        click(title, titleClicks);
        click(title, R.id.ButtonStart);
        return next(title, PlayView.class);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
