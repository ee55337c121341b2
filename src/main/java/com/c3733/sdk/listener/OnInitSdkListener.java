/*
 * Receives the outcome of GameSDK.init; initFailure carries the reason as text.
 */
package com.c3733.sdk.listener;

public interface OnInitSdkListener {
    void initSuccess();

    void initFailure(String message);
}
