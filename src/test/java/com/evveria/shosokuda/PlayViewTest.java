/*
 * Drives PlayView, the screen that Start on the title opens, through its deal, pick, decide, sort
 * and next steps. It checks what the screen shows and what it writes back into the shared
 * AppDelegate. Each test builds a fresh title through play(), so the round rows are dealt before
 * PlayView opens, and it reads the current round's row through hand(). The play clock posts its
 * updates to the main looper, so tests that let it run idle that looper. Each test that deals
 * stops the clock afterwards, by TimerStop or by Decide, so no tick runs on past the test.
 */
package com.evveria.shosokuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class PlayViewTest extends ScreenTest {

    /** The row of the round being played. */
    int[] hand() {
        // Rounds are counted from 1, so round n's row is TileArrays[n - 1]; slot 0 takes the
        // picked discard and tile button i shows slot i + 1.
        return app().TileArrays[app().NumOfRound - 1];
    }

    String time(PlayView play) {
        return ((TextView) play.findViewById(R.id.TextTimeSeconds)).getText().toString();
    }

    int resource(ImageView view) {
        // Robolectric records which resource id a drawable was inflated from, so plate and win
        // images can be compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The colour that the view's tile drawable draws, at its top left. */
    int colour(ImageView view) {
        // One pixel is enough because only the colour at the drawable's top left is compared.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        view.getDrawable().draw(new Canvas(bitmap));
        return bitmap.getPixel(0, 0);
    }

    /** Idles the main looper until the clock's posts make it true, for at most two seconds. */
    void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of a 20 ms sleep and an idle, about two seconds; the final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Decide, Deal, Sort, Next enabled or not. */
    void assertActions(PlayView play, boolean decide, boolean deal, boolean sort, boolean next) {
        assertEquals(decide, play.ButtonDecide.isEnabled());
        assertEquals(deal, play.ButtonDeal.isEnabled());
        assertEquals(sort, play.ButtonSort.isEnabled());
        assertEquals(next, play.ButtonNext.isEnabled());
    }

    @Test
    public void opensWaitingForTheDeal() {
        // Picks the second wind button, the third seat button, three players and two red fives, so
        // each choice must reach the screen; with the seat third, only the first two discard
        // frames show.
        PlayView play = play(R.id.ButtonPWNan, R.id.ButtonSWSha, R.id.ButtonPlayers3, R.id.ButtonRedFives2).get();
        assertEquals("1", play.Round.getText().toString());
        assertEquals("0.0", time(play));
        assertEquals(R.drawable.platepwsouth, resource(play.PW));
        assertEquals(R.drawable.platemwwest, resource(play.SW));
        assertEquals(View.VISIBLE, play.EastDiscardWaku.getVisibility());
        assertEquals(View.VISIBLE, play.SouthDiscardWaku.getVisibility());
        assertEquals(View.INVISIBLE, play.WestDiscardWaku.getVisibility());
        // Before the deal the tiles show a fixed picture and the tile buttons are hidden, so only
        // Deal can be used.
        assertEquals(R.drawable.zzztilepic32, resource(play.Tile5));
        assertEquals(View.INVISIBLE, play.ButtonTile0.getVisibility());
        assertActions(play, false, true, false, false);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dealShowsTheHandAndStartsTheClock() throws InterruptedException {
        // Seat second, so after the deal only the first seat's discard shows.
        PlayView play = play(R.id.ButtonSWNan).get();
        click(play, R.id.ActionDeal);
        int[] row = hand();
        for (int i = 0; i < 14; i++) {
            // A drawable's level is the tile value, kept the same on the scroll button and the
            // image for tile i.
            assertEquals(row[i + 1], play.ButtonTileArray[i].getDrawable().getLevel());
            assertEquals(row[i + 1], play.ImageViewTileArray[i].getDrawable().getLevel());
            assertEquals(play.ButtonTileArray[i].isActivated(), play.ImageViewTileArray[i].isActivated());
            assertEquals(View.VISIBLE, play.ButtonTileArray[i].getVisibility());
            // Every pair is compared, so two kinds that draw alike fail; pairs of the same kind
            // are skipped.
            for (int j = 0; j < 14; j++) {
                // Values in different groups of four are tiles of different kinds.
                if ((row[i + 1] - 1) / 4 != (row[j + 1] - 1) / 4) {
                    assertNotEquals(colour(play.ImageViewTileArray[i]), colour(play.ImageViewTileArray[j]));
                }
            }
        }
        // Slot 15 is the dora indicator and slot 16 the first seat's discard.
        assertEquals(row[15], play.DoraIndicator.getDrawable().getLevel());
        assertEquals(View.VISIBLE, play.DoraIndicator.getVisibility());
        assertEquals(row[16], play.EastDiscardTile.getDrawable().getLevel());
        assertEquals(View.VISIBLE, play.EastDiscardTile.getVisibility());
        assertEquals(View.INVISIBLE, play.SouthDiscardTile.getVisibility());
        // Nothing can be used until a tile is picked.
        assertActions(play, false, false, false, false);

        // The clock must show 0.2 within about two seconds, which proves it runs after the deal.
        waitFor(() -> time(play).equals("0.2"));
        play.TimerStop();
    }

    @Test
    public void pickingStoresTheDiscard() {
        PlayView play = play().get();
        click(play, R.id.ActionDeal);
        // Stopping the clock at once keeps ticks from running while the test clicks.
        play.TimerStop();
        int[] row = hand();

        // Tile button 3 shows slot 4, and picking copies that value into slot 0 and shows it as
        // the discard.
        click(play, R.id.ButtonTile3);
        assertEquals(row[4], row[0]);
        assertEquals(row[4], play.DiscardTile.getDrawable().getLevel());
        assertEquals(View.VISIBLE, play.DiscardTile.getVisibility());
        assertActions(play, true, false, false, false);

        // Kyushu and Win store fixed codes, 500 and 1000, in the discard slot in place of a tile.
        click(play, R.id.ButtonKyushu);
        assertEquals(500, row[0]);
        click(play, R.id.ButtonWin);
        assertEquals(1000, row[0]);
        assertEquals(R.drawable.tilewintenho, resource(play.ButtonWin));

        // From the second seat, Win right after the deal, with no pick, stores 2000 and shows a
        // different win drawable.
        PlayView south = play(R.id.ButtonSWNan).get();
        click(south, R.id.ActionDeal, R.id.ButtonWin);
        south.TimerStop();
        assertEquals(2000, hand()[0]);
        assertEquals(R.drawable.tilewinchiho, resource(south.ButtonWin));
    }

    @Test
    public void decideStopsTheClockAndStoresTheTime() throws InterruptedException {
        PlayView play = play().get();
        click(play, R.id.ActionDeal);
        // Letting the clock pass 0.25 s makes the stored time non-zero, so the exact match below
        // can't pass with both values at zero.
        waitFor(() -> play.TempTime > 0.25);
        click(play, R.id.ButtonTile0, R.id.ActionDecide);
        // Decide drops the timer and stores TempTime unchanged in TimeArray[1], the slot for round
        // 1.
        assertNull(play.timer);
        assertEquals(play.TempTime, app().TimeArray[1], 0);
        for (View tile : play.ButtonTileArray) {
            assertFalse(tile.isEnabled());
        }
        // After Decide the hand is locked and only Sort and Next remain.
        assertActions(play, false, false, true, true);
    }

    @Test
    public void sixtySecondsTimeOutAfterTenCountdownBeeps() {
        PlayView play = play().get();
        click(play, R.id.ActionDeal);
        play.TimerStop();
        // The task is built on the play instance and run by hand, so 601 ticks take no real time;
        // idling after each one lets its posted view updates land before the time is read.
        PlayView.TimerTaskSet tick = play.new TimerTaskSet();
        List<String> beeps = new ArrayList<>();
        List<String> wholeSeconds = new ArrayList<>();
        for (int second = 50; second < 60; second++) {
            wholeSeconds.add(second + ".0");
        }
        for (int i = 0; i <= 600; i++) {
            tick.run();
            idle();
            // A beep is noted with the time shown after the tick that played it, so the list
            // checks that there are ten and that each falls on a whole second from 50.0 to 59.0.
            if (shadowOf(play.soundpool).getResourcePlaybacks(R.raw.secountdown).size() > beeps.size()) {
                beeps.add(time(play));
            }
        }
        assertEquals(wholeSeconds, beeps);
        // On timeout 200 is stored as the discard, and the screen ends as after Decide: time at
        // 60.0, tiles disabled, only Sort and Next left, and one timeout sound.
        assertEquals(200, hand()[0]);
        assertEquals(200, play.DiscardTile.getDrawable().getLevel());
        assertTrue(app().TimeArray[1] >= 60);
        assertEquals("60.0", time(play));
        assertFalse(play.ButtonTile5.isEnabled());
        assertActions(play, false, false, true, true);
        assertEquals(1, shadowOf(play.soundpool).getResourcePlaybacks(R.raw.setimeout).size());
    }

    @Test
    public void sortOrdersTheShownAndStoredHand() {
        PlayView play = play().get();
        // Tile 0 is picked only so that Decide can be pressed before Sort.
        click(play, R.id.ActionDeal, R.id.ButtonTile0, R.id.ActionDecide, R.id.ActionSort);
        int[] row = hand();
        for (int i = 0; i < 14; i++) {
            assertEquals(row[i + 1], play.ButtonTileArray[i].getDrawable().getLevel());
            assertEquals(row[i + 1], play.ImageViewTileArray[i].getDrawable().getLevel());
            assertFalse(play.ButtonTileArray[i].isActivated());
            // Strictly ascending slots 1 to 14 show that sorting writes back to the stored row;
            // dealt values never repeat within a row.
            assertTrue(i == 0 || row[i] < row[i + 1]);
        }
    }

    @Test
    public void nextPlaysTenRoundsThenOpensResult() {
        PlayView play = play().get();
        for (int round = 1; round <= 9; round++) {
            // Kyushu serves as the pick here, so each round takes four clicks.
            click(play, R.id.ActionDeal, R.id.ButtonKyushu, R.id.ActionDecide, R.id.ActionNext);
            int[] played = app().TileArrays[round - 1];
            // Next leaves the stored hand sorted even though Sort was never pressed.
            for (int i = 1; i < 14; i++) {
                assertTrue(played[i] < played[i + 1]);
            }
            assertEquals(round + 1, app().NumOfRound);
            assertEquals("" + (round + 1), play.Round.getText().toString());
            // The new round's first tile is already loaded into button 0 before its deal, and only
            // Deal is enabled again.
            assertEquals(hand()[1], play.ButtonTile0.getDrawable().getLevel());
            assertActions(play, false, true, false, false);
        }
        // The tenth Next finishes PlayView and starts ResultView instead of an eleventh round.
        click(play, R.id.ActionDeal, R.id.ButtonKyushu, R.id.ActionDecide, R.id.ActionNext);
        assertTrue(play.isFinishing());
        next(play, ResultView.class);
    }

    MotionEvent touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at height 10; only x matters to the drag checks.
        return MotionEvent.obtain(now, now, action, x, 10, 0);
    }

    @Test
    public void dragAndPausePauseTheClockOnlyWhileRunning() {
        ActivityController<PlayView> controller = play();
        PlayView play = controller.get();
        ListenerHorizontalScrollView scroll = play.ButtonTileScroll;
        // Before the deal, neither a touch release nor a pause and resume may start the clock.
        scroll.onTouchEvent(touch(MotionEvent.ACTION_UP, 0));
        controller.pause().resume();
        assertNull(play.timer);

        click(play, R.id.ActionDeal);
        // A move 50 px from the press keeps the clock, the move to 151, 51 px from it, pauses it,
        // and the release restarts it.
        scroll.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        scroll.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 150));
        assertNotNull(play.timer);
        scroll.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 151));
        assertNull(play.timer);
        scroll.onTouchEvent(touch(MotionEvent.ACTION_UP, 151));
        assertNotNull(play.timer);

        // While the hand is still open, pausing the activity stops the clock and resuming restarts
        // it.
        controller.pause();
        assertNull(play.timer);
        controller.resume();
        assertNotNull(play.timer);

        click(play, R.id.ButtonTile0, R.id.ActionDecide);
        // Once Decide has run, resume leaves the clock stopped.
        controller.pause().resume();
        assertNull(play.timer);
    }
}
