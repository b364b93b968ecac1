/*
 * Base activity for the screens. It holds state they share: the AppDelegate in Access, which
 * subclasses assign, plus a SoundPool and its loaded sound ids. It also supplies shared helpers:
 * truncating number formatting, integer persistence in the private "SaveData" preferences file,
 * screen switching and button dimming. Subclasses must build the pool with SPSetting and load
 * their ids before calling SEplay.
 */
package com.evveria.shosokuda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.widget.ImageButton;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class basic extends Activity {
    AppDelegate Access;
    DecimalFormat DFSingle = new DecimalFormat("#0.0");
    DecimalFormat DFDouble = new DecimalFormat("#0.00");

    SoundPool soundpool;
    int tile;
    int dealsort;
    int timeout;
    int countdown;
    int decide;
    int config;
    int startback;

    /**
     * RoundingMode.DOWN truncates instead of rounding, so 1.29 gives "1.2". "#0.0" keeps a leading
     * zero, so 0.05 gives "0.0".
     */
    public String TimeString (double value){
        DFSingle.setRoundingMode(RoundingMode.DOWN);
        return DFSingle.format(value);
    }

    public String TimeStringDouble (double value){
        DFDouble.setRoundingMode(RoundingMode.DOWN);
        return DFDouble.format(value);
    }

    /**
     * commit writes synchronously; a null Value throws when it is unboxed for putInt.
     */
    public void Save(Context context, String Key, Integer Value){
        SharedPreferences sp = context.getSharedPreferences("SaveData" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(Key , Value);
        editor.commit();
    }

    /**
     * A key that was never saved reads as 0.
     */
    public int Load(Context context , String Key){
        SharedPreferences sp = context.getSharedPreferences("SaveData" , Context.MODE_PRIVATE);
        return sp.getInt(Key , 0);
    }

    /**
     * finish removes this screen, so Back does not return to it.
     */
    public void ViewChangeCommon(Class viewclass){
        Intent intent = new Intent(this, viewclass);
        startActivity(intent);
        finish();
    }

    public void EnableSetting(ImageButton Button , boolean bool){
        if (bool == true) {
            Button.setEnabled(true);
            Button.setAlpha(1f);
        }
        else{
            Button.setEnabled(false);
            Button.setAlpha(0.5f);
        }

    }

    public SoundPool SPSetting(int PoolNum){
        SoundPool ReturnPool;
        // SoundPool.Builder needs API 21, so older devices use the constructor on the music
        // stream.
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ){
            ReturnPool = new SoundPool(PoolNum , AudioManager.STREAM_MUSIC , 0);
        }
        else{
            ReturnPool = new SoundPool.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .build())
                    .setMaxStreams(PoolNum)
                    .build();
        }
        return ReturnPool;
    }

    /**
     * Plays at full volume on both channels with priority 0, no looping and normal rate.
     */
    public void SEplay(int id) {
        soundpool.play(id, 1.0f, 1.0f, 0, 0, 1.0f);
    }

}
