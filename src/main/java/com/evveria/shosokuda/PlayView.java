/*
 * Runs one timed round at a time: State0UpDate, State1UpDate and State2UpDate move the screen
 * between the reset, dealt-and-timing and decided values of State. The current round's row of
 * Access.TileArrays drives the display: slot 0 holds the chosen value, 1 to 14 the hand, 15 the
 * dora indicator, and 16 to 18 the east, south and west discards. A tile tap writes slot 0 and
 * enables Decide, which stops the timer and records the time in Access.TimeArray. The Timer ticks
 * every 100 ms and posts to the main thread through handler. Next advances Access.NumOfRound until
 * round 10, then opens ResultView.
 */
package com.evveria.shosokuda;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class PlayView extends basic {

    /**
     * Created with the activity on the main thread, so Runnables that TimerTaskSet posts here run
     * on the UI thread, where views may be changed.
     */
    Handler handler = new Handler();
    /**
     * Non-null only while the clock runs; TimerStart and TimerStop test it so they never create a
     * second Timer or cancel twice.
     */
    Timer timer;
    TimerTaskSet timertask;//クラス
    /**
     * Elapsed seconds for the current round, raised by 0.1 per tick up to the 60-second limit; it
     * is zeroed only when a round is dealt, so a pause keeps the count.
     */
    double TempTime = 0;
    /**
     * 0 after State0UpDate, 1 after State1UpDate while the clock should run, 2 after State2UpDate
     * once the choice is fixed; only state 1 lets a touch release or onResume restart the timer.
     */
    int State = 0;

    //ドラッグ情報格納用
    float BeforeX = 0;
    /**
     * Together with BeforeX, holds the X of the latest move inside the tile scroll view, so a
     * horizontal drag can be detected.
     */
    float AfterX = 0;

    //インターフェースボタンパーツ
//BUTTON
    ImageButton ButtonTile0, ButtonTile1, ButtonTile2, ButtonTile3, ButtonTile4,
            ButtonTile5, ButtonTile6, ButtonTile7, ButtonTile8,
            ButtonTile9, ButtonTile10, ButtonTile11, ButtonTile12, ButtonTile13;
    ImageButton ButtonDecide, ButtonDeal, ButtonSort, ButtonNext, ButtonKyushu, ButtonWin;

    //IMAGEVIEW
    ImageView Tile0, Tile1, Tile2, Tile3, Tile4,
            Tile5, Tile6, Tile7, Tile8,
            Tile9, Tile10, Tile11, Tile12, Tile13;
    ImageView PW, SW;
    ImageView EastDiscardTile, SouthDiscardTile, WestDiscardTile, DoraIndicator, DiscardTile;

    //TEXTVIEW
    TextView Round, TextTimeSeconds;
    TextView EastDiscardText, SouthDiscardText, WestDiscardText, TextInScroll;

    //RELATIVELAYOUT
    RelativeLayout EastDiscardWaku, SouthDiscardWaku, WestDiscardWaku;

    //SCROLL
    ListenerHorizontalScrollView ButtonTileScroll;

    //配列
    ImageButton[] ButtonTileArray;
    /**
     * ButtonTileArray has 16 entries: the 14 hand buttons, then ButtonKyushu and ButtonWin at 14
     * and 15. This array has only the 14 hand images, so loops that reach indexes 14 and 15 apply
     * to buttons only.
     */
    ImageView[] ImageViewTileArray;

    //ソート用array
    int[] SortingArray = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};//sort用配列

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playview);

        AdView mAdView = (AdView) findViewById(R.id.AdMob_PlayView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Every setup method below reads Access, so it must be assigned before them.
        Access = (AppDelegate) this.getApplication();

        //パーツセッティング
//TEXTVIEW,IMAGEVIEW
        Round = (TextView) findViewById(R.id.Round);
        TextTimeSeconds = (TextView) findViewById(R.id.TextTimeSeconds);
        PW = (ImageView) findViewById(R.id.PW);
        SW = (ImageView) findViewById(R.id.SW);

        EastDiscardText = (TextView) findViewById(R.id.EastDiscardText);
        SouthDiscardText = (TextView) findViewById(R.id.SouthDiscardText);
        WestDiscardText = (TextView) findViewById(R.id.WestDiscardText);

        //RELATIVELAYOUT
        EastDiscardWaku = (RelativeLayout) findViewById(R.id.EastDiscardWaku);
        SouthDiscardWaku = (RelativeLayout) findViewById(R.id.SouthDiscardWaku);
        WestDiscardWaku = (RelativeLayout) findViewById(R.id.WestDiscardWaku);

        //TILE
        EastDiscardTile = (ImageView) findViewById(R.id.EastDiscardTile);
        SouthDiscardTile = (ImageView) findViewById(R.id.SouthDiscardTile);
        WestDiscardTile = (ImageView) findViewById(R.id.WestDiscardTile);
        DiscardTile = (ImageView) findViewById(R.id.DiscardTile);
        DoraIndicator = (ImageView) findViewById(R.id.DoraIndicator);

        //BUTTON
        ButtonDecide = (ImageButton) findViewById(R.id.ActionDecide);
        ButtonDeal = (ImageButton) findViewById(R.id.ActionDeal);
        ButtonSort = (ImageButton) findViewById(R.id.ActionSort);
        ButtonNext = (ImageButton) findViewById(R.id.ActionNext);

        TextInScroll = (TextView) findViewById(R.id.TextInScroll);

        ButtonTileScroll = (ListenerHorizontalScrollView) findViewById(R.id.ButtonTileScroll);
        ButtonTileScroll.setOnTouchListener(new ListenerHorizontalScrollView.TouchEventListener() {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // A drag of more than 50 px pauses the clock, and lifting the finger resumes it if
                // the round is still in state 1. For example, down at x=100 and a move to x=160
                // gives 60 > 50 and stops the timer; smaller moves leave it running.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        BeforeX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (State == 1) {
                            TimerStart();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        AfterX = event.getX();
                        if (Math.abs(BeforeX - AfterX) > 50) {
                            TimerStop();
                        }
                        break;
                }
                //SwipeEventのイベントハンドリングが優先される
                return true;
            }
        });

        ButtonTile0 = (ImageButton) findViewById(R.id.ButtonTile0);
        ButtonTile1 = (ImageButton) findViewById(R.id.ButtonTile1);
        ButtonTile2 = (ImageButton) findViewById(R.id.ButtonTile2);
        ButtonTile3 = (ImageButton) findViewById(R.id.ButtonTile3);
        ButtonTile4 = (ImageButton) findViewById(R.id.ButtonTile4);
        ButtonTile5 = (ImageButton) findViewById(R.id.ButtonTile5);
        ButtonTile6 = (ImageButton) findViewById(R.id.ButtonTile6);
        ButtonTile7 = (ImageButton) findViewById(R.id.ButtonTile7);
        ButtonTile8 = (ImageButton) findViewById(R.id.ButtonTile8);
        ButtonTile9 = (ImageButton) findViewById(R.id.ButtonTile9);
        ButtonTile10 = (ImageButton) findViewById(R.id.ButtonTile10);
        ButtonTile11 = (ImageButton) findViewById(R.id.ButtonTile11);
        ButtonTile12 = (ImageButton) findViewById(R.id.ButtonTile12);
        ButtonTile13 = (ImageButton) findViewById(R.id.ButtonTile13);
        ButtonKyushu = (ImageButton) findViewById(R.id.ButtonKyushu);
        ButtonWin = (ImageButton) findViewById(R.id.ButtonWin);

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

        // Both arrays must exist before TileSrcSetting and State0UpDate, which index them.
        ButtonTileArray = new ImageButton[]{ButtonTile0, ButtonTile1, ButtonTile2,
                ButtonTile3, ButtonTile4, ButtonTile5, ButtonTile6, ButtonTile7,
                ButtonTile8, ButtonTile9, ButtonTile10, ButtonTile11, ButtonTile12,
                ButtonTile13, ButtonKyushu, ButtonWin};

        ImageViewTileArray = new ImageView[]{Tile0, Tile1, Tile2, Tile3, Tile4,
                Tile5, Tile6, Tile7, Tile8, Tile9, Tile10, Tile11, Tile12,
                Tile13};

        //初期設定
        TileSrcSetting();
        // WindUpDate sets the wind plates and discard frames for the player's seat. State0UpDate
        // then loads round Access.NumOfRound, which must be at least 1 because TileArrays is
        // indexed by NumOfRound - 1.
        WindUpDate();
        State0UpDate();

        //SOUND
        soundpool = SPSetting(6);
        // Six sounds are loaded into the pool; SEplay is called only from clicks and timer ticks,
        // which come after this.
        config = soundpool.load(this, R.raw.seconfig, 1);
        countdown = soundpool.load(this, R.raw.secountdown, 1);
        dealsort = soundpool.load(this, R.raw.sedealing, 1);
        decide = soundpool.load(this, R.raw.sedecide, 1);
        tile = soundpool.load(this, R.raw.setile, 1);
        timeout = soundpool.load(this, R.raw.setimeout, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clock restarts only for a round being timed; TimerStart's null check stops it
        // doubling a running timer, and TempTime continues from where onPause left it.
        if (State == 1) {
            TimerStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here keeps the round from being timed while the screen is hidden.
        if (State == 1) {
            TimerStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed, then cleanupView clears every image and background in the
        // layout tree before a GC is requested and the sound pool is released.
        super.onDestroy();
        ((AdView) findViewById(R.id.AdMob_PlayView)).destroy();
        PlayView.cleanupView(findViewById(R.id.playroot)); //ビューの削除
        System.gc();
        // soundPool が保持するリソースをすべて解放
        soundpool.release();
    }

    /**
     * 牌画像の設定
     */
    public void TileSrcSetting() {
        //牌の画像
        int TilePicNumber = 0;
        // One drawable is chosen from the player count (3 or 4) and the red-five setting (0, 1 or
        // 2) and set on every tile view, and setImageLevel then picks each tile. Any other
        // combination leaves TilePicNumber at 0.
        if (Access.Players == 4 && Access.RedFives == 0) {
            TilePicNumber = R.drawable.zzztilepic40;
        } else if (Access.Players == 4 && Access.RedFives == 1) {
            TilePicNumber = R.drawable.zzztilepic41;
        } else if (Access.Players == 4 && Access.RedFives == 2) {
            TilePicNumber = R.drawable.zzztilepic42;
        } else if (Access.Players == 3 && Access.RedFives == 0) {
            TilePicNumber = R.drawable.zzztilepic30;
        } else if (Access.Players == 3 && Access.RedFives == 1) {
            TilePicNumber = R.drawable.zzztilepic31;
        } else if (Access.Players == 3 && Access.RedFives == 2) {
            TilePicNumber = R.drawable.zzztilepic32;
        }

        // Only the 14 hand buttons are covered; ButtonKyushu and ButtonWin keep their own images.
        for (int i = 0; i < 14; i++) {
            ButtonTileArray[i].setImageResource(TilePicNumber);
            ImageViewTileArray[i].setImageResource(TilePicNumber);
        }
        DiscardTile.setImageResource(TilePicNumber);
        EastDiscardTile.setImageResource(TilePicNumber);
        SouthDiscardTile.setImageResource(TilePicNumber);
        WestDiscardTile.setImageResource(TilePicNumber);
        DoraIndicator.setImageResource(TilePicNumber);
    }

    public void WindUpDate() {
        //風の画像
        if (Access.PrevailingWind == "東") {
            PW.setImageResource(R.drawable.platepweast);
        } else if (Access.PrevailingWind == "南") {
            PW.setImageResource(R.drawable.platepwsouth);
        } else if (Access.PrevailingWind == "西") {
            PW.setImageResource(R.drawable.platepwwest);
        } else if (Access.PrevailingWind == "北") {
            PW.setImageResource(R.drawable.platepwnorth);
        }
        // Each seat shows the discard frames of the seats before it: East shows none, South shows
        // East, West shows East and South, and North shows all three. State1UpDate reveals the
        // matching discard tiles.
        if (Access.SeatWind == "東") {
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
        } else if (Access.SeatWind == "南") {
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
        } else if (Access.SeatWind == "西") {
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
        } else if (Access.SeatWind == "北") {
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
     * 状態0 デフォルト
     */
    public void State0UpDate() {
        //局 時計
        Round.setText("" + Access.NumOfRound);
        TextTimeSeconds.setText("0.0");
        //牌の表示非表示
        EastDiscardTile.setVisibility(View.INVISIBLE);
        // Discard and dora tiles stay hidden until the round is dealt, while their frames keep the
        // visibility that WindUpDate set.
        SouthDiscardTile.setVisibility(View.INVISIBLE);
        WestDiscardTile.setVisibility(View.INVISIBLE);
        DiscardTile.setVisibility(View.INVISIBLE);
        DoraIndicator.setVisibility(View.INVISIBLE);
        //INFOスクロールを通常値に
        TextInScroll.setActivated(false);
        //牌のタイプわけ
        for (int i = 0; i < 16; i++) {
            // All 16 buttons are re-enabled after State2UpDate disabled them, but they stay hidden
            // until State1UpDate. The i < 14 test skips Kyushu and Win, which get no tile level.
            ButtonTileArray[i].setVisibility(View.INVISIBLE);
            ButtonTileArray[i].setEnabled(true);
            if (i >= 0 && i < 14) {
                ButtonTileArray[i].setImageLevel(Access.TileArrays[Access.NumOfRound - 1][i + 1]);
            }
        }
        for (int j = 0; j < 14; j++) {
            ImageViewTileArray[j].setVisibility(View.INVISIBLE);
            ImageViewTileArray[j].setImageLevel(Access.TileArrays[Access.NumOfRound - 1][j + 1]);
        }
        // In state 0 only Deal is usable; Decide waits for a tile tap, and Sort and Next wait for
        // state 2.
        EnableSetting(ButtonDecide, false);
        EnableSetting(ButtonDeal, true);
        EnableSetting(ButtonSort, false);
        EnableSetting(ButtonNext, false);
        // This image matches the code ButtonWin sends from Click: 1000 for the East seat and 2000
        // otherwise.
        if (Access.SeatWind == "東") {
            ButtonWin.setImageResource(R.drawable.tilewintenho);
        } else {
            ButtonWin.setImageResource(R.drawable.tilewinchiho);
        }
        // Slots 15 to 18 of the round's row hold the dora indicator and the east, south and west
        // discards.
        DoraIndicator.setImageLevel(Access.TileArrays[Access.NumOfRound - 1][15]);
        EastDiscardTile.setImageLevel(Access.TileArrays[Access.NumOfRound - 1][16]);
        SouthDiscardTile.setImageLevel(Access.TileArrays[Access.NumOfRound - 1][17]);
        WestDiscardTile.setImageLevel(Access.TileArrays[Access.NumOfRound - 1][18]);
        //スクロールを巻き戻し
        ButtonTileScroll.scrollTo(0, 0);
        State = 0;
    }

    /**
     * 状態1 牌描かれ時
     */
    public void State1UpDate() {
        //牌の表示
        if (Access.SeatWind == "南") {
            // Discard tiles are revealed only for the seats whose frames WindUpDate showed, so an
            // East seat reveals none.
            EastDiscardTile.setVisibility(View.VISIBLE);
        } else if (Access.SeatWind == "西") {
            EastDiscardTile.setVisibility(View.VISIBLE);
            SouthDiscardTile.setVisibility(View.VISIBLE);
        } else if (Access.SeatWind == "北") {
            EastDiscardTile.setVisibility(View.VISIBLE);
            SouthDiscardTile.setVisibility(View.VISIBLE);
            WestDiscardTile.setVisibility(View.VISIBLE);
        }
        DoraIndicator.setVisibility(View.VISIBLE);
        //INFOスクロールをアクティブに
        TextInScroll.setActivated(true);
        // All 16 buttons, including Kyushu and Win, become visible. Deal is disabled so the clock
        // cannot be restarted from zero mid-round.
        for (int i = 0; i < 16; i++) {
            ButtonTileArray[i].setVisibility(View.VISIBLE);
        }
        for (int j = 0; j < 14; j++) {
            ImageViewTileArray[j].setVisibility(View.VISIBLE);
        }
        EnableSetting(ButtonDeal, false);

        State = 1;
    }

    /**
     * 状態2 テンパイ時
     */
    public void State2UpDate() {
        // Disabling all 16 buttons locks the value already in slot 0. Decide is turned off so the
        // time cannot be recorded twice, and Sort and Next become available.
        for (int i = 0; i < 16; i++) {
            ButtonTileArray[i].setEnabled(false);
        }
        EnableSetting(ButtonDecide, false);
        EnableSetting(ButtonSort, true);
        EnableSetting(ButtonNext, true);

        State = 2;
    }

    /**
     * 各種クリックイベント
     */
    public void Click(View view) {
        switch (view.getId()) {
            //決定
            case R.id.ActionDecide:
                SEplay(decide);
                TimerStop();
                // Only TileClickCommon enables Decide, so slot 0 already holds a choice when this
                // round's elapsed time is stored.
                Access.TimeArray[Access.NumOfRound] = TempTime;
                State2UpDate();
                break;

            //局開始用
            case R.id.ActionDeal:
                SEplay(dealsort);
                // TurnUp randomly activates tiles and State1UpDate shows the hand and sets State
                // to 1. Then TempTime is zeroed before TimerStart, so each round is timed from
                // 0.0.
                TurnUp();
                State1UpDate();
                //時計スタート
                TempTime = 0;
                TimerStart();
                break;
            //配牌ソート
            case R.id.ActionSort:
                SEplay(dealsort);
                // Clears the random activation, reorders the stored hand, then redraws both tile
                // rows from the sorted values.
                TurnReSet();
                SortSetting();
                for (int i = 0; i < 14; i++) {
                    ButtonTileArray[i].setImageLevel(SortingArray[i]);
                    ImageViewTileArray[i].setImageLevel(SortingArray[i]);
                }
                break;

            //次の局、最終局ならリザルト画面
            case R.id.ActionNext:
                SEplay(config);
                // The hand is sorted before moving on, so the round's row ends in ascending order
                // whether or not Sort was pressed.
                SortSetting();
                // Round 10 is the last and opens ResultView; otherwise State0UpDate loads the next
                // round's row.
                if (Access.NumOfRound == 10) {
                    ViewChangeCommon(ResultView.class);
                } else {
                    Access.NumOfRound++;
                    State0UpDate();
                }
                break;

            //0～13の牌
            case R.id.ButtonTile0:
                // Hand button N passes N + 1, the slot in the round's row that holds its tile:
                // ButtonTile0 reads slot 1 and ButtonTile13 reads slot 14.
                TileClickCommon(1);
                break;
            case R.id.ButtonTile1:
                TileClickCommon(2);
                break;
            case R.id.ButtonTile2:
                TileClickCommon(3);
                break;
            case R.id.ButtonTile3:
                TileClickCommon(4);
                break;
            case R.id.ButtonTile4:
                TileClickCommon(5);
                break;
            case R.id.ButtonTile5:
                TileClickCommon(6);
                break;
            case R.id.ButtonTile6:
                TileClickCommon(7);
                break;
            case R.id.ButtonTile7:
                TileClickCommon(8);
                break;
            case R.id.ButtonTile8:
                TileClickCommon(9);
                break;
            case R.id.ButtonTile9:
                TileClickCommon(10);
                break;
            case R.id.ButtonTile10:
                TileClickCommon(11);
                break;
            case R.id.ButtonTile11:
                TileClickCommon(12);
                break;
            case R.id.ButtonTile12:
                TileClickCommon(13);
                break;
            case R.id.ButtonTile13:
                TileClickCommon(14);
                break;

            //九種九牌、和了
            case R.id.ButtonKyushu:
                // Kyushu and Win pass codes outside 1 to 14, which TileClickCommon stores
                // unchanged in slot 0.
                TileClickCommon(500);
                break;
            case R.id.ButtonWin:
                if (Access.SeatWind == "東") {
                    TileClickCommon(1000);
                } else {
                    TileClickCommon(2000);
                }
                break;
            default:
                break;
        }
    }

    public void TurnUp() {
        // Clearing first means only this deal's coin flips decide which tiles are activated.
        TurnReSet();
        for (int i = 0; i < 14; i++) {
            if (RandBool() == 1) {
                ButtonTileArray[i].setActivated(true);
                ImageViewTileArray[i].setActivated(true);
            }
        }
    }

    public void TurnReSet() {
        for (int i = 0; i < 14; i++) {
            ButtonTileArray[i].setActivated(false);
            ImageViewTileArray[i].setActivated(false);
        }
    }

    /**
     * ランダム0,1振り分け
     */
    public int RandBool() {
        // Math.random() lies in [0, 1), so times 2 gives [0, 2), and the cast truncates that to 0
        // or 1 with equal odds; for example 0.73 * 2 = 1.46 gives 1.
        return (int) (Math.random() * 2);
    }

    /**
     * ソート設定
     */
    public void SortSetting() {
        // Hand slots 1 to 14 map to SortingArray 0 to 13, are sorted ascending and written back to
        // the same slots. Sorted order then matches the buttons, since TileClickCommon reads a
        // tapped tile by position. For example, a hand starting 9, 3, 5 becomes 3, 5, 9.
        for (int i = 0; i < 14; i++) {
            //油断するとすぐにミスするよ
            SortingArray[i] = Access.TileArrays[Access.NumOfRound - 1][i + 1];
        }
        Arrays.sort(SortingArray);
        //つか、ソートされた配列からメインの配列に値をセットしなおさないとマズミア
        for (int j = 0; j < 14; j++) {
            //油断するとすぐにミスするよ
            Access.TileArrays[Access.NumOfRound - 1][j + 1] = SortingArray[j];
        }
    }

    /**
     * ツモ牌打ち
     */
    public void TileClickCommon(int TapNum) {
        SEplay(tile);
        // A tap from 1 to 14 copies that hand tile's value into slot 0; any other value, such as
        // 500, 1000 or 2000, is stored as it is. Each later tap overwrites the last until Decide
        // is pressed.
        if ((1 <= TapNum) && (TapNum < 15)) {
            Access.TileArrays[Access.NumOfRound - 1][0] = Access.TileArrays[Access.NumOfRound - 1][TapNum];
        } else {
            Access.TileArrays[Access.NumOfRound - 1][0] = TapNum;
        }
        // The discard view shows whatever slot 0 now holds, and Decide becomes available.
        DiscardTile.setImageLevel(Access.TileArrays[Access.NumOfRound - 1][0]);
        DiscardTile.setVisibility(View.VISIBLE);
        EnableSetting(ButtonDecide, true);
    }

    /**
     * 時間カウント用関数群
     */
    //時間カウント開始
    public void TimerStart() {
        // The null check stops a second Timer when both a touch release and onResume ask for a
        // start.
        if (timer == null) {
            this.timer = new Timer();
            this.timertask = new TimerTaskSet();
            // The first tick fires at once, then one every 100 ms.
            this.timer.schedule(timertask, 0, 100);
        }
    }

    //時間カウント停止
    public void TimerStop() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again and a TimerTask cannot be reused, so both
            // are dropped and TimerStart builds new ones.
            this.timer.cancel();
            this.timer = null;
        }
    }

    public class TimerTaskSet extends TimerTask {
        @Override
        public void run() {
            // run() executes on the Timer's background thread, so the update is posted to handler
            // and changes views and TempTime on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (TempTime < 60) {
                        // Each 100 ms tick adds 0.1, so about 600 ticks reach the 60-second limit.
                        // The sum is floating-point, and TimeString produces the shown text.
                        TempTime += 0.1;
                        TextTimeSeconds.setText(TimeString(TempTime));
                        //残り10秒からカウントダウン音
                        String s = TimeString(TempTime);
                        // The countdown sound plays when the formatted time reads a whole second
                        // from 50.0 to 59.0, once per second over the last ten seconds.
                        switch (s) {
                            case "50.0":
                            case "51.0":
                            case "52.0":
                            case "53.0":
                            case "54.0":
                            case "55.0":
                            case "56.0":
                            case "57.0":
                            case "58.0":
                            case "59.0":
                                SEplay(countdown);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // At 60 seconds the clock stops itself. The code 200 is stored in slot 0
                        // and shown, and the time is recorded as for a Decide press before the
                        // screen enters state 2.
                        TimerStop();
                        SEplay(timeout);
                        Access.TileArrays[Access.NumOfRound - 1][0] = 200;
                        DiscardTile.setImageLevel(Access.TileArrays[Access.NumOfRound - 1][0]);
                        DiscardTile.setVisibility(View.VISIBLE);
                        Access.TimeArray[Access.NumOfRound] = TempTime;
                        State2UpDate();
                    }
                }
            });
        }
    }

    /**
     * ビュー階層の画像と背景を再帰的に解放する
     */
    public static final void cleanupView(View view) {
        // Clears this view's image and background, then recurses depth-first into each child of a
        // ViewGroup, so every view under the root drops its drawables.
        if (view instanceof ImageButton) {
            ImageButton ib = (ImageButton) view;
            ib.setImageDrawable(null);
        } else if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            iv.setImageDrawable(null);
        }
        view.setBackgroundDrawable(null);
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int size = vg.getChildCount();
            for (int i = 0; i < size; i++) {
                cleanupView(vg.getChildAt(i));
            }
        }
    }
}
