package com.c3733.sdk.params;

/**
 * The role a game reports to the core through GameSDK.submitRoleInfo.
 */
public class RoleInfo {
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
    /**
     * Numbers here, though the host's GameRoleInfo holds level and create time as strings.
     */
    public long roleLevel;
    public long createTime;
}
