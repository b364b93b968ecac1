/*
 * Clicks the title screen's option buttons and checks the value each writes into AppDelegate and
 * which button of its group is activated. It then deals through Start or Setting and checks every
 * dealt row against the tile rules. ruledOut rebuilds the dora rule on its own, so that it can be
 * checked against DoraJudgeFour and DoraJudgeThree for every pair of values.
 */
package com.evveria.shosokuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TitleViewTest extends ScreenTest {

    /** The only activated button among ids is chosen. */
    void assertChosen(TitleView title, int chosen, int... ids) {
        for (int id : ids) {
            assertEquals(id == chosen, title.findViewById(id).isActivated());
        }
    }

    @Test
    public void prevailingWindButtonsSetTheWind() {
        TitleView title = title();
        int[] winds = {R.id.ButtonPWTon, R.id.ButtonPWNan, R.id.ButtonPWSha, R.id.ButtonPWPei};
        // The first wind button is chosen before any click.
        assertChosen(title, R.id.ButtonPWTon, winds);

        click(title, R.id.ButtonPWSha);
        assertEquals("西", app().PrevailingWind);
        assertChosen(title, R.id.ButtonPWSha, winds);

        // Clicking the chosen button again keeps it chosen, so a group never ends with no button
        // chosen.
        click(title, R.id.ButtonPWSha);
        assertEquals("西", app().PrevailingWind);
        assertChosen(title, R.id.ButtonPWSha, winds);
    }

    @Test
    public void seatWindButtonsSetTheSeat() {
        TitleView title = title();
        click(title, R.id.ButtonSWPei);
        assertEquals("北", app().SeatWind);
        assertChosen(title, R.id.ButtonSWPei,
                R.id.ButtonSWTon, R.id.ButtonSWNan, R.id.ButtonSWSha, R.id.ButtonSWPei);
    }

    @Test
    public void redFivesButtonsSetTheCount() {
        TitleView title = title();
        int[] counts = {R.id.ButtonRedFives2, R.id.ButtonRedFives1, R.id.ButtonRedFives0};
        // The buttons run 2, 1, 0, and the middle one is the default.
        assertChosen(title, R.id.ButtonRedFives1, counts);

        click(title, R.id.ButtonRedFives0);
        assertEquals(0, app().RedFives);
        assertChosen(title, R.id.ButtonRedFives0, counts);
        click(title, R.id.ButtonRedFives2);
        assertEquals(2, app().RedFives);
        assertChosen(title, R.id.ButtonRedFives2, counts);
    }

    @Test
    public void threePlayersDropTheNorthSeat() {
        TitleView title = title();
        // With three players the fourth seat button is hidden, and a seat already on it falls back
        // to the first seat's value.
        click(title, R.id.ButtonSWPei, R.id.ButtonPlayers3);
        assertEquals(3, app().Players);
        assertEquals("東", app().SeatWind);
        assertChosen(title, R.id.ButtonPlayers3, R.id.ButtonPlayers4, R.id.ButtonPlayers3);
        assertChosen(title, R.id.ButtonSWTon,
                R.id.ButtonSWTon, R.id.ButtonSWNan, R.id.ButtonSWSha, R.id.ButtonSWPei);
        assertEquals(View.INVISIBLE, title.findViewById(R.id.ButtonSWPei).getVisibility());

        // Going back to four players shows the fourth seat button again.
        click(title, R.id.ButtonPlayers4);
        assertEquals(4, app().Players);
        assertEquals(View.VISIBLE, title.findViewById(R.id.ButtonSWPei).getVisibility());
    }

    @Test
    public void startDealsTenRowsAndOpensPlay() {
        TitleView title = title();
        click(title, R.id.ButtonPlayers3, R.id.ButtonStart);
        assertTrue(title.isFinishing());
        assertDealt(title);
        // Start deals all ten rows before it finishes, so PlayView opens with its rounds ready.
        next(title, PlayView.class);
    }

    @Test
    public void everyDealKeepsTheRulesForBothPlayerCounts() {
        TitleView title = title();
        for (int players = 3; players <= 4; players++) {
            app().Players = players;
            for (int deal = 0; deal < 100; deal++) {
                // Setting is called directly, 100 times for each player count, because each call
                // deals anew.
                title.Setting();
                assertDealt(title);
            }
        }
    }

    /** Values in range, none repeated in a row, other seats' discards from their pools and not the dora. */
    void assertDealt(TitleView title) {
        boolean four = app().Players == 4;
        // Each seat draws its discard from its own pool, and the pools differ by player count.
        int[][] pools = four
                ? new int[][]{title.EastFourDiscardArray, title.SouthFourDiscardArray, title.WestFourDiscardArray}
                : new int[][]{title.EastThreeDiscardArray, title.SouthThreeDiscardArray, title.WestThreeDiscardArray};
        for (int[] row : app().TileArrays) {
            Set<Integer> seen = new HashSet<>();
            for (int slot = 1; slot < 19; slot++) {
                // Four players use values 1 to 136, three players values 1 to 108.
                assertTrue(1 <= row[slot] && row[slot] <= (four ? 136 : 108));
                assertTrue(seen.add(row[slot]));
            }
            // Slot 0 holds none of the dealt values.
            assertFalse(seen.contains(row[0]));
            for (int seat = 0; seat < 3; seat++) {
                int discard = row[16 + seat];
                assertTrue(Arrays.stream(pools[seat]).anyMatch(v -> v == discard));
                // Slot 15, the dora indicator, must not rule out any seat's discard.
                assertFalse(ruledOut(four, row[15], discard));
            }
        }
    }

    @Test
    public void doraRulesOutTheNextGroupOfItsRun() {
        TitleView title = title();
        for (int dora = 1; dora <= 136; dora++) {
            for (int tile = 1; tile <= 136; tile++) {
                assertEquals(!ruledOut(true, dora, tile), title.DoraJudgeFour(dora, tile));
                // Three-player values stop at 108, so only pairs within that range are compared.
                if (dora <= 108 && tile <= 108) {
                    assertEquals(!ruledOut(false, dora, tile), title.DoraJudgeThree(dora, tile));
                }
            }
        }
    }

    /**
     * Values come in groups of four within runs (suits and honours); the dora is the group after
     * the indicator's, the last group of a run wrapping to its first.
     */
    static boolean ruledOut(boolean four, int dora, int tile) {
        // Run starts, each with the next start as its end: four players have runs of 36, 36, 36,
        // 16 and 12 values, three players 8, 36, 36, 16 and 12.
        int[] runs = four ? new int[]{1, 37, 73, 109, 125, 137} : new int[]{1, 9, 45, 81, 97, 109};
        for (int r = 0; r < runs.length - 1; r++) {
            int low = runs[r], high = runs[r + 1];
            if (low <= dora && dora < high) {
                // Four players, indicator 33 in the run from 1: (32 / 4 + 1) * 4 = 36, and 36 % 36
                // = 0, so the dora group is 1 to 4. Indicator 5 gives 8 % 36 = 8, so the group is
                // 9 to 12.
                int next = low + ((dora - low) / 4 + 1) * 4 % (high - low);
                return next <= tile && tile < next + 4;
            }
        }
        // A value outside every run rules nothing out.
        return false;
    }
}
