/*
 * Runs the settings screen where the user picks prevailing wind, seat wind, red-five count and
 * player count, then deals rows of tile numbers before play starts. The choices live on the shared
 * AppDelegate held in Access. Each *UpDate method reads that state and activates at most one
 * matching button. Each *ButtonCommon method writes a new value and then calls its UpDate method.
 * Pressing start fills ten rows of Access.TileArrays through Setting, which draws values with
 * Dealing and OtherDiscard, and then opens PlayView.
 */
package com.evveria.shosokuda;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TitleView extends basic {

    ImageButton PWEast;
    ImageButton PWSouth;
    ImageButton PWWest;
    ImageButton PWNorth;
    ImageButton SWEast;
    ImageButton SWSouth;
    ImageButton SWWest;
    ImageButton SWNorth;
    ImageButton RedFives2;
    ImageButton RedFives1;
    ImageButton RedFives0;
    ImageButton Players4;
    ImageButton Players3;

    /**
     * Scratch value and loop flag shared by Dealing and OtherDiscard; each method resets Flag on
     * entry, and the two only run one after the other.
     */
    int TempTile = 0;
    boolean Flag = false;
    /**
     * Candidate values for row slots 16, 17 and 18 when four play; the three lists are identical
     * except that East omits 110–112, South omits 114–116 and West omits 118–120.
     */
    int[] EastFourDiscardArray = {1,2,3,4,5,29,33,34,35,36,37,38,39,40,41,65,69,70,71,72,73,74,75,76,77,101,105,106,107,108,109,113,114,115,116,117,118,119,120,121,122,123,124,125,129,133} ,
            SouthFourDiscardArray = {1,2,3,4,5,29,33,34,35,36,37,38,39,40,41,65,69,70,71,72,73,74,75,76,77,101,105,106,107,108,109,110,111,112,113,117,118,119,120,121,122,123,124,125,129,133} ,
            WestFourDiscardArray = {1,2,3,4,5,29,33,34,35,36,37,38,39,40,41,65,69,70,71,72,73,74,75,76,77,101,105,106,107,108,109,110,111,112,113,114,115,116,117,121,122,123,124,125,129,133};
    /**
     * Candidate values for slots 16–18 when three play; the lists differ only in that East omits
     * 82–84, South omits 86–88 and West omits 90–92.
     */
    int[] EastThreeDiscardArray = {1,2,3,4,5,6,7,8,9,10,11,12,13,37,41,42,43,44,45,46,47,48,49,73,77,78,79,80,81,85,86,87,88,89,90,91,92,97,101,105} ,
            SouthThreeDiscardArray = {1,2,3,4,5,6,7,8,9,10,11,12,13,37,41,42,43,44,45,46,47,48,49,73,77,78,79,80,81,82,83,84,85,89,90,91,92,97,101,105} ,
            WestThreeDiscardArray = {1,2,3,4,5,6,7,8,9,10,11,12,13,37,41,42,43,44,45,46,47,48,49,73,77,78,79,80,81,82,83,84,85,86,87,88,89,97,101,105};

    /**
     * The layout must be set before any findViewById call. Access must be assigned before the
     * UpDate calls, which read it. The pool built here plays at most two sounds at once, and
     * config and startback hold the ids that SEplay uses.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.titleview);

        // AdMob広告のセットアップ
        AdView mAdView = (AdView) findViewById(R.id.AdMob_TitleView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Access = (AppDelegate)getApplication();

        PWEast = (ImageButton) findViewById(R.id.ButtonPWTon);
        PWSouth = (ImageButton) findViewById(R.id.ButtonPWNan);
        PWWest = (ImageButton) findViewById(R.id.ButtonPWSha);
        PWNorth = (ImageButton) findViewById(R.id.ButtonPWPei);

        SWEast = (ImageButton) findViewById(R.id.ButtonSWTon);
        SWSouth = (ImageButton) findViewById(R.id.ButtonSWNan);
        SWWest = (ImageButton) findViewById(R.id.ButtonSWSha);
        SWNorth = (ImageButton) findViewById(R.id.ButtonSWPei);

        RedFives2 = (ImageButton) findViewById(R.id.ButtonRedFives2);
        RedFives1 = (ImageButton) findViewById(R.id.ButtonRedFives1);
        RedFives0 = (ImageButton) findViewById(R.id.ButtonRedFives0);

        Players4 = (ImageButton) findViewById(R.id.ButtonPlayers4);
        Players3 = (ImageButton) findViewById(R.id.ButtonPlayers3);

        // TypeUpDate can move the seat wind from 北 to 東 in three-player mode; SeatWindUpDate runs
        // after it so the seat buttons show the final value.
        PrevailingWindUpDate();
        RedFivesUpDate();
        TypeUpDate();
        SeatWindUpDate();

        soundpool = SPSetting(2);
        config = soundpool.load(this, R.raw.seconfig, 1);
        startback = soundpool.load(this, R.raw.sestartback, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((AdView) findViewById(R.id.AdMob_TitleView)).destroy();
        // Detaching drawables across the whole view tree drops the image references before a
        // collection is requested.
        cleanupView(findViewById(R.id.titleroot));
        System.gc();
        // Any SEplay call after this point has no pool to play on.
        soundpool.release();
    }


    /**
     * Clears all four buttons first, so only the button matching Access.PrevailingWind stays
     * activated; a value matching none leaves all four off.
     */
    public void PrevailingWindUpDate(){
        PWEast.setActivated(false);
        PWSouth.setActivated(false);
        PWWest.setActivated(false);
        PWNorth.setActivated(false);

        if (Access.PrevailingWind == "東") PWEast.setActivated(true);
        else if (Access.PrevailingWind == "南") PWSouth.setActivated(true);
        else if (Access.PrevailingWind == "西") PWWest.setActivated(true);
        else if (Access.PrevailingWind == "北") PWNorth.setActivated(true);
    }

    /**
     * Same clear-then-mark pattern as PrevailingWindUpDate, driven by Access.SeatWind.
     */
    public void SeatWindUpDate(){
        SWEast.setActivated(false);
        SWSouth.setActivated(false);
        SWWest.setActivated(false);
        SWNorth.setActivated(false);

        if (Access.SeatWind == "東") SWEast.setActivated(true);
        else if (Access.SeatWind == "南") SWSouth.setActivated(true);
        else if (Access.SeatWind == "西") SWWest.setActivated(true);
        else if (Access.SeatWind == "北") SWNorth.setActivated(true);
    }

    /**
     * A RedFives value outside 0–2 leaves all three buttons off.
     */
    public void RedFivesUpDate(){
        RedFives2.setActivated(false);
        RedFives1.setActivated(false);
        RedFives0.setActivated(false);

        if      (Access.RedFives == 2) RedFives2.setActivated(true);
        else if (Access.RedFives == 1) RedFives1.setActivated(true);
        else if (Access.RedFives == 0) RedFives0.setActivated(true);
    }

    public void TypeUpDate(){
        Players4.setActivated(false);
        Players3.setActivated(false);

        if      (Access.Players == 4) {
            SWNorth.setVisibility(View.VISIBLE);
            Players4.setActivated(true);
        }
        else if (Access.Players == 3) {
            // With three players the seat wind cannot be 北, so it is reset to 東 and redrawn before
            // the north seat button is hidden. INVISIBLE keeps the button's layout space, and the
            // prevailing-wind north button stays available.
            if (Access.SeatWind == "北"){
                Access.SeatWind = "東";
                SeatWindUpDate();
            }
            SWNorth.setVisibility(View.INVISIBLE);
            Players3.setActivated(true);
        }
    }

    /**
     * Dispatches on the tapped view's id; ids not listed fall through and do nothing.
     */
    public void Click (View view) {
        switch (view.getId()) {
            // Deals every row for the current player count before switching, so PlayView starts
            // with filled Access.TileArrays; this screen is finished by ViewChangeCommon.
            case R.id.ButtonStart:
                SEplay(startback);
                Setting();
                ViewChangeCommon(PlayView.class);
                break;
            case R.id.ButtonPWPei:
                PWButtonCommon(PWNorth, "北");
                break;
            case R.id.ButtonPWTon:
                PWButtonCommon(PWEast, "東");
                break;
            case R.id.ButtonPWSha:
                PWButtonCommon(PWWest, "西");
                break;
            case R.id.ButtonPWNan:
                PWButtonCommon(PWSouth, "南");
                break;
            case R.id.ButtonSWPei:
                SWButtonCommon(SWNorth, "北");
                break;
            case R.id.ButtonSWTon:
                SWButtonCommon(SWEast, "東");
                break;
            case R.id.ButtonSWSha:
                SWButtonCommon(SWWest, "西");
                break;
            case R.id.ButtonSWNan:
                SWButtonCommon(SWSouth, "南");
                break;
            case R.id.ButtonRedFives2:
                RFButtonCommon(RedFives2,2);
                break;
            case R.id.ButtonRedFives1:
                RFButtonCommon(RedFives1,1);
                break;
            case R.id.ButtonRedFives0:
                RFButtonCommon(RedFives0,0);
                break;
            case R.id.ButtonPlayers4:
                TypeButtonCommon(Players4 , 4);
                break;
            case R.id.ButtonPlayers3:
                TypeButtonCommon(Players3 , 3);
                break;
        }
    }
    /**
     * Repeats the same deal as Setting 100 times and logs slots 1–18 of each row at ASSERT
     * priority. Each pass overwrites Access.TileArrays, so the last pass's deal remains.
     */
    protected void Kakunin(){
        for  ( int k = 0 ; k < 100 ; k++ ){
            for ( int i = 0 ; i < 10 ; i++ ){
                for ( int j = 1 ; j < 16 ; j++){
                    Access.TileArrays[i][j] = Dealing(Access.TileArrays[i]);
                }
                if (Access.Players == 4) {
                    Access.TileArrays[i][16] = OtherDiscard(Access.TileArrays[i] , EastFourDiscardArray);
                    Access.TileArrays[i][17] = OtherDiscard(Access.TileArrays[i] , SouthFourDiscardArray);
                    Access.TileArrays[i][18] = OtherDiscard(Access.TileArrays[i] , WestFourDiscardArray);
                }
                else if (Access.Players == 3) {
                    Access.TileArrays[i][16] = OtherDiscard(Access.TileArrays[i] , EastThreeDiscardArray);
                    Access.TileArrays[i][17] = OtherDiscard(Access.TileArrays[i] , SouthThreeDiscardArray);
                    Access.TileArrays[i][18] = OtherDiscard(Access.TileArrays[i] , WestThreeDiscardArray);
                }

                Log.println(Log.ASSERT,"Tiles", Access.TileArrays[i][1] + ","
                        + Access.TileArrays[i][2] + "," + Access.TileArrays[i][3] + ","
                        + Access.TileArrays[i][4] + "," + Access.TileArrays[i][5] + ","
                        + Access.TileArrays[i][6] + "," + Access.TileArrays[i][7] + ","
                        + Access.TileArrays[i][8] + "," + Access.TileArrays[i][9] + ","
                        + Access.TileArrays[i][10] + "," + Access.TileArrays[i][11] + ","
                        + Access.TileArrays[i][12] + "," + Access.TileArrays[i][13] + ","
                        + Access.TileArrays[i][14] + "," + Access.TileArrays[i][15] + ","
                        + Access.TileArrays[i][16] + "," + Access.TileArrays[i][17] + ","
                        + Access.TileArrays[i][18]
                );
            }
        }
    }

    /**
     * Every tap plays the config sound, but a value is stored only when the tapped button is not
     * already activated, so tapping the current choice changes no state.
     */
    public void PWButtonCommon(ImageButton IB, String PW){
        SEplay(config);
        if ( IB.isActivated() == false ){
            Access.PrevailingWind = PW;
            PrevailingWindUpDate();
        }
    }

    public void SWButtonCommon(ImageButton IB, String SW){
        SEplay(config);
        if ( IB.isActivated() == false ){
            Access.SeatWind = SW;
            SeatWindUpDate();
        }
    }

    public void RFButtonCommon(ImageButton IB, int RedNum){
        SEplay(config);
        if ( IB.isActivated() == false ){
            Access.RedFives = RedNum;
            RedFivesUpDate();
        }
    }

    /**
     * Switching to 3 players can also rewrite Access.SeatWind through TypeUpDate.
     */
    public void TypeButtonCommon(ImageButton IB, int PlayerNum){
        SEplay(config);
        if ( IB.isActivated() == false ){
            Access.Players = PlayerNum;
            TypeUpDate();
        }
    }

    /**
     * Fills rows 0–9: slots 1–15 through Dealing, then slots 16–18 from the per-seat lists through
     * OtherDiscard. Slot 0 is never written here, so each row needs at least 19 elements. If
     * Players is neither 3 nor 4, slots 16–18 keep whatever they held before.
     */
    public void Setting () {
        for (int i = 0; i < 10; i++) {
            // Each draw is checked against the whole row as it stands. That includes slots 16–18
            // from a previous deal, whose values are therefore excluded until those slots are
            // refilled below.
            for (int j = 1; j < 16; j++) {
                Access.TileArrays[i][j] = Dealing(Access.TileArrays[i]);
            }
            // Slots 16–18 come after slot 15 because OtherDiscard compares every candidate against
            // slot 15.
            if (Access.Players == 4) {
                Access.TileArrays[i][16] = OtherDiscard(Access.TileArrays[i], EastFourDiscardArray);
                Access.TileArrays[i][17] = OtherDiscard(Access.TileArrays[i], SouthFourDiscardArray);
                Access.TileArrays[i][18] = OtherDiscard(Access.TileArrays[i], WestFourDiscardArray);
            } else if (Access.Players == 3) {
                Access.TileArrays[i][16] = OtherDiscard(Access.TileArrays[i], EastThreeDiscardArray);
                Access.TileArrays[i][17] = OtherDiscard(Access.TileArrays[i], SouthThreeDiscardArray);
                Access.TileArrays[i][18] = OtherDiscard(Access.TileArrays[i], WestThreeDiscardArray);
            }
        }
    }

    /**
     * Draws a number in 1–136 for four players or 1–108 for three, and redraws until the value
     * appears nowhere in TileArray. For example, if the row already holds 7 and 7 is drawn, Flag
     * goes back to false and the loop draws again.
     */
    public int Dealing(int[] TileArray){
        Flag = false;
        while ( Flag == false ) {
            if       (Access.Players == 4) TempTile = RandFour();
            else if  (Access.Players == 3) TempTile = RandThree();
            Flag = true;
            // The scan does not stop at the first match; any match anywhere in the row forces
            // another draw.
            for ( int i = 0 ; i < TileArray.length ; i++ ){
                if ( TileArray[i] == TempTile ){
                    Flag = false;
                }
            }
        }
        return (TempTile);
    }

    /**
     * Picks a random entry of DiscardArray and retries while that value is already in the row or
     * while the DoraJudge check against slot 15 returns false. For example, with four players and
     * slot 15 = 3, drawing 5 fails DoraJudgeFour, so the loop draws again.
     */
    public int OtherDiscard(int[] TileArray , int[] DiscardArray){
        Flag = false;
        while ( Flag == false ) {
            // Values come only from DiscardArray, so the list passed in fixes which numbers a
            // seat's slot can ever hold.
            TempTile = DiscardArray[RandDiscard(DiscardArray)];
            Flag = true;
            for ( int i = 0 ; i < TileArray.length ; i++ ){
                if ( TileArray[i] == TempTile){
                    Flag = false;
                }
            }
            if ( Access.Players == 4 ){
                if (DoraJudgeFour(TileArray[15] , TempTile) == false) Flag = false;
            }
            else if( Access.Players == 3 ){
                if (DoraJudgeThree(TileArray[15] , TempTile) == false) Flag = false;
            }
        }
        return (TempTile);
    }

    /**
     * Groups values into blocks of four (1–4, 5–8, …) and returns false when DiscardTile lies in
     * the block after DoraIndicator's block. Blocks cycle in runs: 1–36, 37–72 and 73–108 have
     * nine blocks each, 109–124 has four and 125–136 has three. The last block of a run is
     * followed by that run's first block. For example, indicator 34 rejects 1–4, indicator 130
     * rejects 133–136 and indicator 135 rejects 125–128.
     */
    public boolean DoraJudgeFour(int DoraIndicator, int DiscardTile){
        boolean boolreturner = true;
        if (( 1 <= DoraIndicator && DoraIndicator < 5 && 5 <= DiscardTile && DiscardTile < 9)||
                ( 5 <= DoraIndicator && DoraIndicator < 9 && 9 <= DiscardTile && DiscardTile < 13)||
                ( 9 <= DoraIndicator && DoraIndicator < 13 && 13 <= DiscardTile && DiscardTile < 17)||
                ( 13 <= DoraIndicator && DoraIndicator < 17 && 17 <= DiscardTile && DiscardTile < 21)||
                ( 17 <= DoraIndicator && DoraIndicator < 21 && 21 <= DiscardTile && DiscardTile < 25)||
                ( 21 <= DoraIndicator && DoraIndicator < 25 && 25 <= DiscardTile && DiscardTile < 29)||
                ( 25 <= DoraIndicator && DoraIndicator < 29 && 29 <= DiscardTile && DiscardTile < 33)||
                ( 29 <= DoraIndicator && DoraIndicator < 33 && 33 <= DiscardTile && DiscardTile < 37)||
                ( 33 <= DoraIndicator && DoraIndicator < 37 && 1 <= DiscardTile && DiscardTile < 5)||

                ( 37 <= DoraIndicator && DoraIndicator < 41 && 41 <= DiscardTile && DiscardTile < 45)||
                ( 41 <= DoraIndicator && DoraIndicator < 45 && 45 <= DiscardTile && DiscardTile < 49)||
                ( 45 <= DoraIndicator && DoraIndicator < 49 && 49 <= DiscardTile && DiscardTile < 53)||
                ( 49 <= DoraIndicator && DoraIndicator < 53 && 53 <= DiscardTile && DiscardTile < 57)||
                ( 53 <= DoraIndicator && DoraIndicator < 57 && 57 <= DiscardTile && DiscardTile < 61)||
                ( 57 <= DoraIndicator && DoraIndicator < 61 && 61 <= DiscardTile && DiscardTile < 65)||
                ( 61 <= DoraIndicator && DoraIndicator < 65 && 65 <= DiscardTile && DiscardTile < 69)||
                ( 65 <= DoraIndicator && DoraIndicator < 69 && 69 <= DiscardTile && DiscardTile < 73)||
                ( 69 <= DoraIndicator && DoraIndicator < 73 && 37 <= DiscardTile && DiscardTile < 41)||

                ( 73 <= DoraIndicator && DoraIndicator < 77 && 77 <= DiscardTile && DiscardTile < 81)||
                ( 77 <= DoraIndicator && DoraIndicator < 81 && 81 <= DiscardTile && DiscardTile < 85)||
                ( 81 <= DoraIndicator && DoraIndicator < 85 && 85 <= DiscardTile && DiscardTile < 89)||
                ( 85 <= DoraIndicator && DoraIndicator < 89 && 89 <= DiscardTile && DiscardTile < 93)||
                ( 89 <= DoraIndicator && DoraIndicator < 93 && 93 <= DiscardTile && DiscardTile < 97)||
                ( 93 <= DoraIndicator && DoraIndicator < 97 && 97 <= DiscardTile && DiscardTile < 101)||
                ( 97 <= DoraIndicator && DoraIndicator < 101 && 101 <= DiscardTile && DiscardTile < 105)||
                ( 101 <= DoraIndicator && DoraIndicator < 105 && 105 <= DiscardTile && DiscardTile < 109)||
                ( 105 <= DoraIndicator && DoraIndicator < 109 && 73 <= DiscardTile && DiscardTile < 77)||

                ( 109 <= DoraIndicator && DoraIndicator < 113 && 113 <= DiscardTile && DiscardTile < 117)||
                ( 113 <= DoraIndicator && DoraIndicator < 117 && 117 <= DiscardTile && DiscardTile < 121)||
                ( 117 <= DoraIndicator && DoraIndicator < 121 && 121 <= DiscardTile && DiscardTile < 125)||
                ( 121 <= DoraIndicator && DoraIndicator < 125 && 109 <= DiscardTile && DiscardTile < 113)||
                ( 125 <= DoraIndicator && DoraIndicator < 129 && 129 <= DiscardTile && DiscardTile < 133)||
                ( 129 <= DoraIndicator && DoraIndicator < 133 && 133 <= DiscardTile && DiscardTile < 137)||
                ( 133 <= DoraIndicator && DoraIndicator < 137 && 125 <= DiscardTile && DiscardTile < 129)
        ) boolreturner = false;
        return (boolreturner);
    }

    /**
     * Uses the same next-block rule with three-player runs: 1–8 has two blocks, 9–44 nine, 45–80
     * nine, 81–96 four and 97–108 three. For example, indicator 6 rejects 1–4 and indicator 42
     * rejects 9–12.
     */
    public boolean DoraJudgeThree(int DoraIndicator, int DiscardTile){
        boolean boolreturner = true;
        if (
                            ( 1 <= DoraIndicator && DoraIndicator < 5 && 5 <= DiscardTile && DiscardTile < 9)||
                            ( 5 <= DoraIndicator && DoraIndicator < 9 && 1 <= DiscardTile && DiscardTile < 5)||
                            ( 9 <= DoraIndicator && DoraIndicator < 13 && 13 <= DiscardTile && DiscardTile < 17)||
                            ( 13 <= DoraIndicator && DoraIndicator < 17 && 17 <= DiscardTile && DiscardTile < 21)||
                            ( 17 <= DoraIndicator && DoraIndicator < 21 && 21 <= DiscardTile && DiscardTile < 25)||
                            ( 21 <= DoraIndicator && DoraIndicator < 25 && 25 <= DiscardTile && DiscardTile < 29)||
                            ( 25 <= DoraIndicator && DoraIndicator < 29 && 29 <= DiscardTile && DiscardTile < 33)||
                            ( 29 <= DoraIndicator && DoraIndicator < 33 && 33 <= DiscardTile && DiscardTile < 37)||
                            ( 33 <= DoraIndicator && DoraIndicator < 37 && 37 <= DiscardTile && DiscardTile < 41)||
                            ( 37 <= DoraIndicator && DoraIndicator < 41 && 41 <= DiscardTile && DiscardTile < 45)||
                            ( 41 <= DoraIndicator && DoraIndicator < 45 && 9 <= DiscardTile && DiscardTile < 13)||

                            ( 45 <= DoraIndicator && DoraIndicator < 49 && 49 <= DiscardTile && DiscardTile < 53)||
                            ( 49 <= DoraIndicator && DoraIndicator < 53 && 53 <= DiscardTile && DiscardTile < 57)||
                            ( 53 <= DoraIndicator && DoraIndicator < 57 && 57 <= DiscardTile && DiscardTile < 61)||
                            ( 57 <= DoraIndicator && DoraIndicator < 61 && 61 <= DiscardTile && DiscardTile < 65)||
                            ( 61 <= DoraIndicator && DoraIndicator < 65 && 65 <= DiscardTile && DiscardTile < 69)||
                            ( 65 <= DoraIndicator && DoraIndicator < 69 && 69 <= DiscardTile && DiscardTile < 73)||
                            ( 69 <= DoraIndicator && DoraIndicator < 73 && 73 <= DiscardTile && DiscardTile < 77)||
                            ( 73 <= DoraIndicator && DoraIndicator < 77 && 77 <= DiscardTile && DiscardTile < 81)||
                            ( 77 <= DoraIndicator && DoraIndicator < 81 && 45 <= DiscardTile && DiscardTile < 49)||

                            ( 81 <= DoraIndicator && DoraIndicator < 85 && 85 <= DiscardTile && DiscardTile < 89)||
                            ( 85 <= DoraIndicator && DoraIndicator < 89 && 89 <= DiscardTile && DiscardTile < 93)||
                            ( 89 <= DoraIndicator && DoraIndicator < 93 && 93 <= DiscardTile && DiscardTile < 97)||
                            ( 93 <= DoraIndicator && DoraIndicator < 97 && 81 <= DiscardTile && DiscardTile < 85)||
                            ( 97 <= DoraIndicator && DoraIndicator < 101 && 101 <= DiscardTile && DiscardTile < 105)||
                            ( 101 <= DoraIndicator && DoraIndicator < 105 && 105 <= DiscardTile && DiscardTile < 109)||
                            ( 105 <= DoraIndicator && DoraIndicator < 109 && 97 <= DiscardTile && DiscardTile < 101)
        ) boolreturner = false;
        return (boolreturner);
    }

    public int RandFour(){
        // Math.random() is in [0, 1), so the product truncates to 0–135 and +1 gives 1–136.
        return ((int)(Math.random()*136)+1);
    }

    public int RandThree(){
        // Same scheme with 108, giving 1–108.
        return ((int)(Math.random()*108)+1);
    }

    public int RandDiscard(int[] ArrayDiscard){
        // Gives an index from 0 to length−1. An empty array yields 0, and the caller's indexing
        // then throws.
        return ((int)(Math.random()*ArrayDiscard.length));
    }

    /**
     * Recursively detaches the foreground image and background drawables from a view and all its
     * descendants. ImageButton is tested first although it is itself an ImageView; both branches
     * do the same thing.
     */
    public static final void cleanupView(View view) {
        if (view instanceof ImageButton) {
            ImageButton ib = (ImageButton)view;
            ib.setImageDrawable(null);
        }
        else if (view instanceof ImageView) {
            ImageView iv = (ImageView)view;
            iv.setImageDrawable(null);
        }

        // Runs for every view, containers included, before their children are visited.
        view.setBackgroundDrawable(null);

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)view;

            int size = vg.getChildCount();
            for (int i=0; i < size; ++i) {
                cleanupView(vg.getChildAt(i));
            }
        }
    }

}
