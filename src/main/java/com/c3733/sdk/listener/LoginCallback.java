package com.c3733.sdk.listener;

/**
 * The signed-in account the core hands to OnLoginListener.loginSuccess.
 */
public class LoginCallback {
    /**
     * Both come from CoreApi.signIn in the tests: signIn("m1", "t1") gives m1 and t1.
     */
    public String mem_id;
    public String user_token;
}
