/*
 * Opens ResultView on ten rounds of made-up rows and times and checks how it formats times,
 * browses rounds, returns to the title and counts those returns in saved preferences. One test
 * also runs all three screens to destruction to check their banners, images and sound pools.
 * result() rewrites the shared rows, times and round count on each call, since a return to the
 * title resets the round count to 1.
 */
package com.evveria.shosokuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

public class ResultViewTest extends ScreenTest {

    /**
     * Slot 0 is unused and slots 1 to 10 are the rounds; those sum to 12.99, so the average is
     * 1.299 and shows as 1.29, where rounding would give 1.30.
     */
    static final double[] TIMES = {0, 2.57, 0.57, 1, 1, 1, 1, 1, 1, 1, 2.85};

    /** ResultView after ten rounds: row r holds 100 r + slot, so each value tells its round. */
    ActivityController<ResultView> result() {
        for (int round = 0; round < 10; round++) {
            for (int slot = 0; slot < 19; slot++) {
                // Round index 6, the seventh round, has 616 in slot 16: the hundreds give the
                // round and the rest gives the slot.
                app().TileArrays[round][slot] = 100 * round + slot;
            }
        }
        app().TimeArray = TIMES.clone();
        app().NumOfRound = 10;
        return Robolectric.buildActivity(ResultView.class).setup();
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int savedReturns() {
        // -1 marks a count that was never saved.
        return app().getSharedPreferences("SaveData", Context.MODE_PRIVATE).getInt("InterstitialViewNum", -1);
    }

    @Test
    public void timesAreTruncatedNotRounded() {
        ResultView result = result().get();
        assertEquals("1.29", text(result, R.id.AverageTime));
        assertEquals("2.5", text(result, R.id.Time1));
        assertEquals("0.5", text(result, R.id.Time2));
        assertEquals("1.0", text(result, R.id.Time3));
        assertEquals("2.8", text(result, R.id.Time10));
    }

    void assertRound(ResultView result, int round) {
        // Slot 0, the stored discard, is the base itself.
        int base = 100 * (round - 1);
        assertEquals("" + round, result.Round.getText().toString());
        assertEquals(base, result.DiscardTile.getDrawable().getLevel());
        for (int i = 0; i < 14; i++) {
            assertEquals(base + i + 1, result.ImageViewTileArray[i].getDrawable().getLevel());
        }
        assertEquals(base + 15, result.DoraIndicator.getDrawable().getLevel());
        assertEquals(base + 16, result.EastDiscardTile.getDrawable().getLevel());
        assertEquals(base + 17, result.SouthDiscardTile.getDrawable().getLevel());
        assertEquals(base + 18, result.WestDiscardTile.getDrawable().getLevel());
        for (int j = 0; j < 10; j++) {
            // Only the shown round's number button is activated; the previous arrow is off on
            // round 1 and the next arrow on round 10.
            assertEquals(j == round - 1, result.ButtonNumberArray[j].isActivated());
        }
        assertEquals(round > 1, result.ButtonPreviousScore.isEnabled());
        assertEquals(round < 10, result.ButtonNextScore.isEnabled());
    }

    @Test
    public void roundButtonsAndArrowsBrowseTheRounds() {
        ResultView result = result().get();
        assertRound(result, 1);
        click(result, R.id.Button7);
        assertRound(result, 7);
        // Three steps from round 7 reach round 10, the last.
        click(result, R.id.ActionNextScore, R.id.ActionNextScore, R.id.ActionNextScore);
        assertRound(result, 10);
        click(result, R.id.ActionPreviousScore);
        assertRound(result, 9);
        click(result, R.id.Button1);
        assertRound(result, 1);
    }

    @Test
    public void everyFifthReturnToTitleShowsTheInterstitial() {
        for (int back = 1; back <= 6; back++) {
            ResultView result = result().get();
            click(result, R.id.ButtonTitleBack);
            assertEquals(1, app().NumOfRound);
            // The saved count goes 1, 2, 3, 4, then 0 on the fifth return and 1 again on the
            // sixth; each return resets the round count to 1 and starts TitleView.
            assertEquals(back % 5, savedReturns());
            assertTrue(result.isFinishing());
            next(result, TitleView.class);
        }
    }

    @Test
    public void eachScreenLoadsItsBannerAndSoundsAndFreesThemOnDestroy() {
        ActivityController<PlayView> play = play();
        // Title, play and result in that order, matched by index to their banner ids, their root
        // ids and a button under each root.
        ActivityController<?>[] screens = {Robolectric.buildActivity(TitleView.class).setup(), play, result()};
        int[] banners = {R.id.AdMob_TitleView, R.id.AdMob_PlayView, R.id.AdMob_ResultView};
        int[] roots = {R.id.titleroot, R.id.playroot, R.id.resultroot};
        for (int s = 0; s < 3; s++) {
            // All three screens are of the basic type, which holds config and soundpool.
            basic screen = (basic) screens[s].get();
            assertNotNull(screen.findViewById(banners[s]).getBackground());
            assertTrue(screen.config != 0);
            ImageButton button = (ImageButton) screen.findViewById(roots[s])
                    .findViewById(s == 1 ? R.id.ActionDeal : s == 0 ? R.id.ButtonPWTon : R.id.Button1);
            assertNotNull(button.getBackground());

            // Destroying a screen clears its buttons' backgrounds and releases its sound pool,
            // whose internal mState field then reads 0.
            screens[s].pause().stop().destroy();
            assertNull(button.getBackground());
            assertEquals(0, (int) ReflectionHelpers.getField(screen.soundpool, "mState"));
        }
        // The play screen also clears its prevailing wind plate.
        assertNull(play.get().PW.getDrawable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void timeTextShrinksToFitItsWidth() {
        TextAdjusts time = (TextAdjusts) result().get().findViewById(R.id.Time1);
        // A long time in an exact width of 60 px must shrink the text until its measured width
        // fits.
        time.setText("1234567.8");
        float size = time.getTextSize();
        time.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        Paint paint = new Paint();
        paint.setTextSize(time.getTextSize());
        assertTrue(time.getTextSize() < size);
        assertTrue(paint.measureText("1234567.8") <= 60);

        time.measure(View.MeasureSpec.makeMeasureSpec(5, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // At 5 px the text can't fit, and the size stops at a floor of 6 px.
        assertEquals(6, time.getTextSize(), 0);

        // Padding is not room for text: 100 px less 20 px each side leaves 60 px.
        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        time.setPadding(20, 0, 20, 0);
        time.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        paint.setTextSize(time.getTextSize());
        assertTrue(paint.measureText("1234567.8") <= 60);
    }
}
