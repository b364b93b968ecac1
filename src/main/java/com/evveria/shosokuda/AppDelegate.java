package com.evveria.shosokuda;

import android.app.Application;

/**
 * The state the three screens share through their Access field.
 */
public class AppDelegate extends Application {
    String PrevailingWind = "東";
    String SeatWind = "東";
    int RedFives = 1;
    int Players = 4;
    int NumOfRound = 1;
    int InterstitialViewNum;
    int[][] TileArrays = new int[10][19];
    double[] TimeArray = new double[11];
}
