/*
 * Holds the user id and way that createUserInfo reads for register, login and user-id calls.
 */
package com.c3733.sdk.tracking.model;

/**
 * 用户信息
 *
 */
public final class UserInfo2 {

    public String userId;
    public String way;
}
