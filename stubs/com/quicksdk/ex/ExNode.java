/* Stand-in for the QuickSDK host framework, which can't be had here: only what the channel adapter calls. */
package com.quicksdk.ex;

/**
 * Where in the channel adapter an error was caught.
 */
public class ExNode {
    public static final int INIT = 1;
    public static final int LOGIN = 2;
    public static final int LOGOUT = 3;
    public static final int PAY = 4;
    public static final int EXIT = 5;
}
