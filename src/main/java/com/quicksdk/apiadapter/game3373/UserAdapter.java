/*
 * Connects QuickSDK's account calls to the channel GameSDK. After a successful channel login,
 * loginSuccessed builds a UserInfo from the member ID and token and has Connect verify it. Only
 * then are age and real-name status copied into the stored user and ExtendAdapter and QuickSDK
 * notified. The stored userInfo is shared: loginSuccessed and switchAccountSuccessed replace it,
 * logoutSuccessed clears it, and getUserInfo returns it. setGameRoleInfo caches the role in
 * CheckGameRoleInfo, the same cache PayAdapter reads, and submits it to the channel. The failure
 * and cancel helpers skip the notifier when QuickSDK has none registered.
 */
package com.quicksdk.apiadapter.game3373;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.params.RoleInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.notifier.LoginNotifier;

public class UserAdapter implements IUserAdapter {
    private String tag = ActivityAdapter.TAG;
    /**
     * Null until a channel login succeeds and again after logoutSuccessed; getUserInfo returns it
     * as is.
     */
    private UserInfo userInfo = null;

    @Override
    public void login(final Activity activity) {
        Log.d(tag, "login");
        try {
            GameSDK.defaultSDK().login(activity, new OnLoginListener() {
                @Override
                public void loginSuccess(LoginCallback loginCallback) {
                    // The channel's member ID becomes the UID and its token the token; no user
                    // name is supplied, so an empty string is passed.
                    loginSuccessed(activity, loginCallback.mem_id, "", loginCallback.user_token);
                }

                @Override
                public void loginError(String error) {
                    loginFailed(error);
                }

                @Override
                public void loginCancel() {

                    loginCanceled();
                }
            });
        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.LOGIN);
            // Exceptions from starting the login are reported under the LOGIN node and sent to the
            // login notifier as failures.
            loginFailed(ex);
        }
    }

    @Override
    public void logout(Activity activity) {
        Log.d(tag, "logout");
        try {
            // Only a thrown exception is reported here; logoutSuccessed is called only from the
            // logout listener registered in SdkAdapter.init.
            GameSDK.defaultSDK().logout();

        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.LOGOUT);
            logoutFailed(ex);
        }
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        //调用游戏的角色数据上报接口
        Log.d(tag, "setGameRoleInfo");
        // Caches the role first so the getters below, and later pay() calls, read this role.
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
      RoleInfo roleInfo = new RoleInfo();
      roleInfo.roleId = CheckGameRoleInfo.getGameRoleID();
      roleInfo.roleName = CheckGameRoleInfo.getGameRoleName();
      roleInfo.serverId = CheckGameRoleInfo.getServerID();
      roleInfo.serverName = CheckGameRoleInfo.getServerName();
        // Level and creation time arrive as strings; an unparsable level becomes 1 and an
        // unparsable time becomes 0, e.g. "abc" gives level 1, while "35" gives 35.
        roleInfo.roleLevel = Utiles.stringToLong(CheckGameRoleInfo.getGameRoleLevel(), 1);
        // The creation time is read from the argument, not from the CheckGameRoleInfo cache.
        roleInfo.createTime = Utiles.stringToLong(gameRoleInfo.getRoleCreateTime(), 0);
        Log.d(tag, "roleId " + roleInfo.roleId);
        Log.d(tag, "roleName " + roleInfo.roleName);
        Log.d(tag, "serverId " + roleInfo.serverId);
        Log.d(tag, "serverName " + roleInfo.serverName);
        Log.d(tag, "roleLevel " + roleInfo.roleLevel);
        Log.d(tag, "createTime " + roleInfo.createTime);
        GameSDK.defaultSDK().submitRoleInfo(roleInfo);

    }

    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    public void loginSuccessed(final Activity activity, String uid, String userName, String token) {
        Log.d(tag, "login successed");
        // The stored user is replaced before Connect answers, so until then getUserInfo returns
        // the channel's raw UID and token.
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(userName);
        userInfo.setToken(token);
        // The final outcome comes from Connect; the channel login alone sends QuickSDK nothing.
        Connect.getInstance().login(activity, userInfo, new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d(tag, "userInfo.getUID()=======" + userInfo.getUID());
                Log.d(tag, "userInfo.getUserName()=======" + userInfo.getUserName());
                // Tokens are logged as "***" or as empty, never as their value.
                Log.d(tag, "userInfo.getToken()=======" + (TextUtils.isEmpty(userInfo.getToken()) ? "" : "***"));
                Log.d(tag, "userInfo.getChannelToken()=======" + (TextUtils.isEmpty(userInfo.getChannelToken()) ? "" : "***"));
                Log.d(tag, "userInfo.getRealName()=======" + userInfo.getRealName());
                Log.d(tag, "userInfo.getAge()=======" + userInfo.getAge());
                Log.d(tag, "userInfo.getExtra()=======" + userInfo.getExtra());

                // Counts as adult only when the returned real-name value is exactly "1"; anything
                // else leaves it false.
                boolean adultChannel = false;
                int ageChannel = 0;
                if (!TextUtils.isEmpty(userInfo.getRealName())
                        && userInfo.getRealName().equals("1")) {
                    adultChannel = true;
                }
                // Age defaults to 0; the text "null" is skipped, and a non-numeric age is dropped
                // by the empty catch, e.g. "17" gives 17 and "abc" gives 0.
                if (!TextUtils.isEmpty(userInfo.getAge())
                        && !userInfo.getAge().equals("null")) {
                    try {
                        ageChannel = Integer.parseInt(userInfo.getAge());
                    } catch (Exception e) {

                    }

                }

                // The callback parameter hides the field, so UserAdapter.this is needed to update
                // the stored user; its age becomes text, e.g. "0" when parsing failed.
                UserAdapter.this.userInfo.setAge(ageChannel+"");
                UserAdapter.this.userInfo.setRealName(userInfo.getRealName());
                // ExtendAdapter gets the same adult flag and age, so its later checks match the
                // stored user.
                ExtendAdapter.getInstance().setAdultChannel(adultChannel);
                ExtendAdapter.getInstance().setAgeChannel(ageChannel);

                if (null != QuickSDK.getInstance().getLoginNotifier()) {
                    // The notifier receives the object returned by Connect, not the stored
                    // userInfo.
                    QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
                }
            }

            @Override
            public void onFailed(String code, String msg) {

                if (null != QuickSDK.getInstance().getLoginNotifier()) {
                    // The code is appended to the fixed login-failed label, and concatenating with
                    // "" turns a null msg into the text "null".
                    QuickSDK.getInstance().getLoginNotifier().onFailed("登录失败:"+code,""+msg);
                }

            }

            @Override
            public void onCancel() {
                if (null != QuickSDK.getInstance().getLoginNotifier()) {
                    QuickSDK.getInstance().getLoginNotifier().onCancel();
                }
            }
        });
    }

    public void loginFailed(Throwable ex) {
        Log.e(tag, "login failed");
        SdkAdapter.printThrowableInfo(ex);
        if (null != QuickSDK.getInstance().getLoginNotifier()) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(ex.getMessage(), "");
        }
    }

    public void loginFailed(String content) {
        Log.e(tag, "login failed content：" + content);
        if (null != QuickSDK.getInstance().getLoginNotifier()) {
            QuickSDK.getInstance().getLoginNotifier().onFailed((null == content ? "" : content), "");
        }
    }

    public void loginCanceled() {
        Log.d(tag, "login canceled");
        if (null != QuickSDK.getInstance().getLoginNotifier()) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    /**
     * Same setup as loginSuccessed, but Connect reports straight to QuickSDK's switch-account
     * notifier, with no age or real-name handling.
     */
    public void switchAccountSuccessed(Activity activity, String uid, String userName, String token) {
        Log.d(tag, "switchAccount successed");
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(userName);
        userInfo.setToken(token);
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
    }

    public void switchAccountFailed(String content) {
        Log.e(tag, "switchAccount failed content：" + content);
        if (null != QuickSDK.getInstance().getSwitchAccountNotifier()) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onFailed((null == content ? "" : content), "");
        }
    }

    public void switchAccountCanceled() {
        Log.d(tag, "switchAccount canceled");
        if (null != QuickSDK.getInstance().getSwitchAccountNotifier()) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }

    public void logoutSuccessed() {
        Log.d(tag, "logout successed");
        // Cleared before notifying, so getUserInfo returns null from here on; SdkAdapter's channel
        // logout listener calls this.
        userInfo = null;
        if (null != QuickSDK.getInstance().getLogoutNotifier()) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    /**
     * Logs the full stack trace, then passes the exception message to the logout notifier.
     */
    public void logoutFailed(Throwable ex) {
        Log.e(tag, "logout failed");
        SdkAdapter.printThrowableInfo(ex);
        if (null != QuickSDK.getInstance().getLogoutNotifier()) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(ex.getMessage(), "");
        }
    }

    public void logoutFailed(String content) {
        Log.e(tag, "logout failed content：" + content);
        if (null != QuickSDK.getInstance().getLogoutNotifier()) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed((null == content ? "" : content), "");
        }
    }

    /**
     * Singleton created once, through the holder class, on the first call.
     */
    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }
}
