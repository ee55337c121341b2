/*
 * Parses strings into numbers and returns the caller's default, logging the exception, when
 * parsing fails; e.g. stringToLong("12", 1) gives 12, and stringToLong(null, 1) or
 * stringToLong("x", 1) gives 1.
 */
package com.quicksdk.apiadapter.game3373;

import android.util.Log;

public class Utiles
{
  private static final String TAG = ActivityAdapter.TAG;

  public Utiles()
  {
  }
  public static long stringToLong(String data, long defaultData) {
    try {
      return Long.valueOf(data).longValue();
    } catch (Exception ex) {
      Log.d(TAG, "stringToLong: " + ex.toString());
    }
    return defaultData;
  }

  public static int stringToInt(String data, int defaultData) {
    try {
      return Integer.valueOf(data).intValue();
    } catch (Exception ex) {
      Log.d(TAG, "stringToInt: " + ex.toString());
    }
    return defaultData;
  }
}
