/*
 * Shows the results screen for ten timed rounds. onCreate binds the views, sets the tile artwork
 * and wind plates, fills in the times and then shows round 1, in that order. After that, Click
 * either switches the round on display through UpDateCommon or leads back to the title screen.
 * Every fifth return to the title goes through MoveIncludeInterstitial, which shows an
 * interstitial ad when one is loaded. The round data, times, winds and counters all come from the
 * shared AppDelegate held in Access.
 */
package com.evveria.shosokuda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ResultView extends basic {

    /**
     * Discard text, frame and tile for the east, south and west seats; WindUpDate shows only the
     * ones that belong to seats before the player's own seat wind.
     */
    TextView EastDiscardText,SouthDiscardText,WestDiscardText;
    ImageView EastDiscardTile,SouthDiscardTile,WestDiscardTile,DiscardTile,DoraIndicator;
    RelativeLayout EastDiscardWaku,SouthDiscardWaku,WestDiscardWaku;

    /**
     * The 14 hand tiles; entry i shows column i+1 of the round's row in Access.TileArrays.
     */
    ImageView[] ImageViewTileArray;
    ImageView PW,SW;//PrevailingWind,SeatWind
    ImageView Tile0,Tile1,Tile2,Tile3,Tile4,Tile5,Tile6,Tile7,Tile8,Tile9,Tile10,Tile11,Tile12,Tile13;
    TextView Round;
    TextView AverageTime,
            Time1,Time2,Time3,Time4,Time5,Time6,Time7,Time8,Time9,Time10;
    ImageButton Button1,Button2,Button3,Button4,Button5,Button6,Button7,Button8,Button9,Button10,ButtonPreviousScore,ButtonNextScore;

    /**
     * Round buttons in order, so round r maps to index r-1; UpDateCommon marks exactly one of them
     * as activated.
     */
    ImageButton[] ButtonNumberArray;

    private InterstitialAd interstitialAd;

    /**
     * The round on display, counted from 1; the buttons and arrows keep it within 1 to 10.
     */
    int ViewRound = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultview);

        AdView mAdView = (AdView) findViewById(R.id.AdMob_ResultView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Access must be assigned before TileSrcSetting, WindUpDate, TimeSetting and UpDateCommon
        // run, because all of them read it.
        Access = (AppDelegate)this.getApplication();
        // Restores the persisted count of returns to the title, so the every-fifth-return rule
        // carries over between launches.
        Access.InterstitialViewNum = Load(this, "InterstitialViewNum");

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Starts loading the first interstitial early, so it can be ready by the time the player
        // goes back to the title.
        LoadNewInterstitial();
        // After the interstitial is closed, preload the next one and go back to the title
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                LoadNewInterstitial();
                MoveView();
            }
        });

        AverageTime = (TextView) findViewById(R.id.AverageTime);
        Time1 = (TextView) findViewById(R.id.Time1);
        Time2 = (TextView) findViewById(R.id.Time2);
        Time3 = (TextView) findViewById(R.id.Time3);
        Time4 = (TextView) findViewById(R.id.Time4);
        Time5 = (TextView) findViewById(R.id.Time5);
        Time6 = (TextView) findViewById(R.id.Time6);
        Time7 = (TextView) findViewById(R.id.Time7);
        Time8 = (TextView) findViewById(R.id.Time8);
        Time9 = (TextView) findViewById(R.id.Time9);
        Time10 = (TextView) findViewById(R.id.Time10);
        Button1 = (ImageButton) findViewById(R.id.Button1);
        Button2 = (ImageButton) findViewById(R.id.Button2);
        Button3 = (ImageButton) findViewById(R.id.Button3);
        Button4 = (ImageButton) findViewById(R.id.Button4);
        Button5 = (ImageButton) findViewById(R.id.Button5);
        Button6 = (ImageButton) findViewById(R.id.Button6);
        Button7 = (ImageButton) findViewById(R.id.Button7);
        Button8 = (ImageButton) findViewById(R.id.Button8);
        Button9 = (ImageButton) findViewById(R.id.Button9);
        Button10 = (ImageButton) findViewById(R.id.Button10);
        PW = (ImageView) findViewById(R.id.PW);
        SW = (ImageView) findViewById(R.id.SW);
        EastDiscardText = (TextView) findViewById(R.id.EastDiscardText);
        SouthDiscardText = (TextView) findViewById(R.id.SouthDiscardText);
        WestDiscardText = (TextView) findViewById(R.id.WestDiscardText);
        EastDiscardWaku = (RelativeLayout) findViewById(R.id.EastDiscardWaku);
        SouthDiscardWaku = (RelativeLayout) findViewById(R.id.SouthDiscardWaku);
        WestDiscardWaku = (RelativeLayout) findViewById(R.id.WestDiscardWaku);
        EastDiscardTile = (ImageView) findViewById(R.id.EastDiscardTile);
        SouthDiscardTile = (ImageView) findViewById(R.id.SouthDiscardTile);
        WestDiscardTile = (ImageView) findViewById(R.id.WestDiscardTile);
        Round = (TextView) findViewById(R.id.Round);
        DiscardTile = (ImageView) findViewById(R.id.DiscardTile);
        DoraIndicator = (ImageView) findViewById(R.id.DoraIndicator);
        ButtonPreviousScore = (ImageButton) findViewById(R.id.ActionPreviousScore);
        ButtonNextScore = (ImageButton) findViewById(R.id.ActionNextScore);
        Tile0 = (ImageView) findViewById(R.id.Tile0);
        Tile1 = (ImageView) findViewById(R.id.Tile1);
        Tile2 = (ImageView) findViewById(R.id.Tile2);
        Tile3 = (ImageView) findViewById(R.id.Tile3);
        Tile4 = (ImageView) findViewById(R.id.Tile4);
        Tile5 = (ImageView) findViewById(R.id.Tile5);
        Tile6 = (ImageView) findViewById(R.id.Tile6);
        Tile7 = (ImageView) findViewById(R.id.Tile7);
        Tile8 = (ImageView) findViewById(R.id.Tile8);
        Tile9 = (ImageView) findViewById(R.id.Tile9);
        Tile10 = (ImageView) findViewById(R.id.Tile10);
        Tile11 = (ImageView) findViewById(R.id.Tile11);
        Tile12 = (ImageView) findViewById(R.id.Tile12);
        Tile13 = (ImageView) findViewById(R.id.Tile13);

        // The arrays are built only after every findViewById above; built earlier, they would hold
        // nulls.
        ButtonNumberArray = new ImageButton[]{Button1, Button2, Button3, Button4, Button5, Button6, Button7, Button8, Button9, Button10};
        ImageViewTileArray = new ImageView[]{Tile0, Tile1, Tile2, Tile3, Tile4, Tile5, Tile6, Tile7, Tile8, Tile9, Tile10, Tile11, Tile12, Tile13};

        // The sounds are loaded before UpDateCommon(1), because that call plays the config sound.
        soundpool = SPSetting(2);
        config = soundpool.load(this, R.raw.seconfig, 1);
        startback = soundpool.load(this,R.raw.sestartback,1);

        TileSrcSetting();

        WindUpDate();

        TimeSetting();

        // Shows round 1 first; this also disables the previous arrow.
        UpDateCommon(1);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((AdView) findViewById(R.id.AdMob_ResultView)).destroy();
        // Release drawables held by the view tree
        // The root must be found in the layout, or cleanupView is given null.
        cleanupView(findViewById(R.id.resultroot));
        System.gc();

        // Released last, after the views are cleared, because the activity plays no more sounds
        // once it is destroyed.
        soundpool.release();
    }

    /**
     * Chooses one tile image resource from the player count (3 or 4) and the red-fives setting (0
     * to 2), and applies it to every tile view. The tile shown by each view is then chosen later
     * with setImageLevel.
     */
    public void TileSrcSetting() {
        int TilePicNumber=0;


        if(Access.Players==4 && Access.RedFives==0) {
            TilePicNumber = R.drawable.zzztilepic40;
        }else if(Access.Players==4 && Access.RedFives==1) {
            TilePicNumber = R.drawable.zzztilepic41;
        }else if(Access.Players==4 && Access.RedFives==2) {
            TilePicNumber = R.drawable.zzztilepic42;
        }else if(Access.Players==3 && Access.RedFives==0) {
            TilePicNumber = R.drawable.zzztilepic30;
        }else if(Access.Players==3 && Access.RedFives==1) {
            TilePicNumber = R.drawable.zzztilepic31;
        }else if(Access.Players==3 && Access.RedFives==2) {
            TilePicNumber = R.drawable.zzztilepic32;
        }

        // The bound 14 matches the length of ImageViewTileArray.
        for (int i =0;i<14;i++){
            ImageViewTileArray[i].setImageResource(TilePicNumber);
        }

        DiscardTile.setImageResource(TilePicNumber);
        EastDiscardTile.setImageResource(TilePicNumber);
        SouthDiscardTile.setImageResource(TilePicNumber);
        WestDiscardTile.setImageResource(TilePicNumber);
        DoraIndicator.setImageResource(TilePicNumber);
    }

    /**
     * Sets the prevailing-wind and seat-wind plates. It also shows one discard slot for each seat
     * that comes before the player: east shows none, south shows east's, west shows east's and
     * south's, and north shows all three. If no listed value matches, the plates and visibility
     * keep their layout defaults.
     */
    public void WindUpDate(){

        if(Access.PrevailingWind == "東"){
            PW.setImageResource(R.drawable.platepweast);
        }else if(Access.PrevailingWind == "南"){
            PW.setImageResource(R.drawable.platepwsouth);
        }else if(Access.PrevailingWind == "西"){
            PW.setImageResource(R.drawable.platepwwest);
        }else if(Access.PrevailingWind == "北"){
            PW.setImageResource(R.drawable.platepwnorth);
        }

        if(Access.SeatWind == "東"){
            SW.setImageResource(R.drawable.platemweast);
            EastDiscardText.setVisibility(View.INVISIBLE);
            EastDiscardWaku.setVisibility(View.INVISIBLE);
            EastDiscardTile.setVisibility(View.INVISIBLE);
            SouthDiscardText.setVisibility(View.INVISIBLE);
            SouthDiscardWaku.setVisibility(View.INVISIBLE);
            SouthDiscardTile.setVisibility(View.INVISIBLE);
            WestDiscardText.setVisibility(View.INVISIBLE);
            WestDiscardWaku.setVisibility(View.INVISIBLE);
            WestDiscardTile.setVisibility(View.INVISIBLE);
        }else if(Access.SeatWind == "南"){
            SW.setImageResource(R.drawable.platemwsouth);
            EastDiscardText.setVisibility(View.VISIBLE);
            EastDiscardWaku.setVisibility(View.VISIBLE);
            EastDiscardTile.setVisibility(View.VISIBLE);
            SouthDiscardText.setVisibility(View.INVISIBLE);
            SouthDiscardWaku.setVisibility(View.INVISIBLE);
            SouthDiscardTile.setVisibility(View.INVISIBLE);
            WestDiscardText.setVisibility(View.INVISIBLE);
            WestDiscardWaku.setVisibility(View.INVISIBLE);
            WestDiscardTile.setVisibility(View.INVISIBLE);
        }else if(Access.SeatWind == "西"){
            SW.setImageResource(R.drawable.platemwwest);
            EastDiscardText.setVisibility(View.VISIBLE);
            EastDiscardWaku.setVisibility(View.VISIBLE);
            EastDiscardTile.setVisibility(View.VISIBLE);
            SouthDiscardText.setVisibility(View.VISIBLE);
            SouthDiscardWaku.setVisibility(View.VISIBLE);
            SouthDiscardTile.setVisibility(View.VISIBLE);
            WestDiscardText.setVisibility(View.INVISIBLE);
            WestDiscardWaku.setVisibility(View.INVISIBLE);
            WestDiscardTile.setVisibility(View.INVISIBLE);
        }else if(Access.SeatWind == "北"){
            SW.setImageResource(R.drawable.platemwnorth);
            EastDiscardText.setVisibility(View.VISIBLE);
            EastDiscardWaku.setVisibility(View.VISIBLE);
            EastDiscardTile.setVisibility(View.VISIBLE);
            SouthDiscardText.setVisibility(View.VISIBLE);
            SouthDiscardWaku.setVisibility(View.VISIBLE);
            SouthDiscardTile.setVisibility(View.VISIBLE);
            WestDiscardText.setVisibility(View.VISIBLE);
            WestDiscardWaku.setVisibility(View.VISIBLE);
            WestDiscardTile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the mean of the ten round times into TimeArray[0] and then shows each value. For
     * example, if the ten times add up to 42.0, index 0 becomes 4.2; dividing by 10.0 keeps the
     * fraction.
     */
    public void TimeSetting(){

        // Index 0 holds the average of the ten round times
        Access.TimeArray[0] = (Access.TimeArray[1]+Access.TimeArray[2]+Access.TimeArray[3]+Access.TimeArray[4]+
                Access.TimeArray[5]+Access.TimeArray[6]+Access.TimeArray[7]+Access.TimeArray[8]+
                Access.TimeArray[9]+Access.TimeArray[10])/10.0;

        AverageTime.setText(TimeStringDouble(Access.TimeArray[0]));

        Time1.setText(TimeString(Access.TimeArray[1]));
        Time2.setText(TimeString(Access.TimeArray[2]));
        Time3.setText(TimeString(Access.TimeArray[3]));
        Time4.setText(TimeString(Access.TimeArray[4]));
        Time5.setText(TimeString(Access.TimeArray[5]));
        Time6.setText(TimeString(Access.TimeArray[6]));
        Time7.setText(TimeString(Access.TimeArray[7]));
        Time8.setText(TimeString(Access.TimeArray[8]));
        Time9.setText(TimeString(Access.TimeArray[9]));
        Time10.setText(TimeString(Access.TimeArray[10]));
    }

    /**
     * Handles the title-back button, the ten round buttons and the previous and next arrows; any
     * other id does nothing.
     */
    public void Click(View v){
        switch (v.getId()){
            case R.id.ButtonTitleBack:
                SEplay(startback);
                // The round counter is reset to 1 before leaving, so the next game starts from the
                // first round.
                Access.NumOfRound = 1;
                MoveIncludeInterstitial();
                break;
            case R.id.Button1:
                UpDateCommon(1);
                break;
            case R.id.Button2:
                UpDateCommon(2);
                break;
            case R.id.Button3:
                UpDateCommon(3);
                break;
            case R.id.Button4:
                UpDateCommon(4);
                break;
            case R.id.Button5:
                UpDateCommon(5);
                break;
            case R.id.Button6:
                UpDateCommon(6);
                break;
            case R.id.Button7:
                UpDateCommon(7);
                break;
            case R.id.Button8:
                UpDateCommon(8);
                break;
            case R.id.Button9:
                UpDateCommon(9);
                break;
            case R.id.Button10:
                UpDateCommon(10);
                break;
            case R.id.ActionPreviousScore:
                // UpDateCommon disables the previous arrow at round 1 and the next arrow at round
                // 10, which keeps ViewRound-1 and ViewRound+1 within 1 to 10.
                UpDateCommon(ViewRound-1);
                break;
            case R.id.ActionNextScore:
                UpDateCommon(ViewRound+1);
                break;
        }
    }

    /**
     * Redraws the screen for round SettingRound (1 to 10) from row SettingRound-1 of TileArrays.
     * In that row, [0] is the discard, [1..14] are the hand, [15] is the dora indicator and
     * [16..18] are the east, south and west discards. Each value is set as an image level on the
     * drawable that TileSrcSetting chose.
     */
    public void UpDateCommon(int SettingRound){
        SEplay(config);

        ViewRound = SettingRound;

        Round.setText("" + ViewRound);
        DiscardTile.setImageLevel(Access.TileArrays[ViewRound - 1][0]);

        for (int i =0;i<14;i++){
            ImageViewTileArray[i].setImageLevel(Access.TileArrays[ViewRound-1][i+1]);
        }
        DoraIndicator.setImageLevel(Access.TileArrays[ViewRound - 1][15]);

        EastDiscardTile.setImageLevel(Access.TileArrays[ViewRound - 1][16]);
        SouthDiscardTile.setImageLevel(Access.TileArrays[ViewRound - 1][17]);
        WestDiscardTile.setImageLevel(Access.TileArrays[ViewRound - 1][18]);

        // All ten buttons are cleared first, so the one activated next is the only one marked.
        for (int j=0;j<10;j++){
            ButtonNumberArray[j].setActivated(false);
        }

        ButtonNumberArray[ViewRound-1].setActivated(true);


        // Both arrows are enabled first and then the one at the edge is disabled; without the
        // reset, an arrow disabled earlier would stay off.
        EnableSetting(ButtonPreviousScore, true);
        EnableSetting(ButtonNextScore,true);
        if(ViewRound==1){
            EnableSetting(ButtonPreviousScore, false);
        }else if(ViewRound==10){
            EnableSetting(ButtonNextScore, false);
        }

    }

    /**
     * Loads a new ad only when none is ready, so a loaded ad is not replaced.
     */
    private void LoadNewInterstitial() {
        if(!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * The counter is reset to 0 only when an ad is actually shown, and navigation then waits for
     * onAdClosed. If no ad is ready, the screen moves on at once and the counter stays at 5 or
     * more, so the next return tries again.
     */
    private void ShowInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            Access.InterstitialViewNum = 0;
            Save(this, "InterstitialViewNum", Access.InterstitialViewNum);
        } else {
            MoveView();
        }
    }

    /**
     * finish removes this screen, so going back from the title does not return to the results.
     */
    private void MoveView(){

        Intent intent=new Intent(ResultView.this, TitleView.class);
        startActivity(intent);
        finish();
    }

    // Show an interstitial once every five returns to the title screen
    private void MoveIncludeInterstitial(){

        // Example: a stored count of 4 becomes 5 and is saved, so this return tries to show the
        // ad; a count of 2 becomes 3 and moves on at once.
        Access.InterstitialViewNum = Access.InterstitialViewNum+1;
        Save(this, "InterstitialViewNum", Access.InterstitialViewNum);
        if(Access.InterstitialViewNum>=5) {
            ShowInterstitial();
        }else{
            MoveView();
        }

    }

    // Recursively clear image and background drawables
    public static final void cleanupView(View view) {
        // ImageButton is checked first, although both branches clear the image drawable the same
        // way.
        if (view instanceof ImageButton) {
            ImageButton ib = (ImageButton)view;
            ib.setImageDrawable(null);
        }
        else if (view instanceof ImageView) {
            ImageView iv = (ImageView)view;
            iv.setImageDrawable(null);
        }
        // The background is cleared on every view, groups included, before the recursion goes into
        // the children.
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
