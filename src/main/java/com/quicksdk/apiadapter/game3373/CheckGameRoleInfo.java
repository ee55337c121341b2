/*
 * Static, process-wide holder of the last role the game reported. It keeps the object itself
 * rather than a copy, so the getters read its current values, and setting null brings every getter
 * back to "".
 */
package com.quicksdk.apiadapter.game3373;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the role the game reported last. Each getter gives "" while no role is kept or the value
 * is null.
 */
public class CheckGameRoleInfo {
    private static GameRoleInfo gameRoleInfo;

    public static void setGameRoleInfo(GameRoleInfo roleInfo) {
        gameRoleInfo = roleInfo;
    }

    public static String getGameRoleID() {
        return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getGameRoleID());
    }

    public static String getGameRoleName() {
        return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getGameRoleName());
    }

    public static String getServerID() {
        return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getServerID());
    }

    public static String getServerName() {
        return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getServerName());
    }

    /**
     * The level comes from GameRoleInfo's getGameUserLevel, the field the example fills with "12".
     */
    public static String getGameRoleLevel() {
        return gameRoleInfo == null ? "" : orEmpty(gameRoleInfo.getGameUserLevel());
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
