/*
 * Runs the whole adapter flow as one Robolectric test. It writes the two plug-in jars, registers
 * notifiers that only print, then calls the adapters in a game's order, idling the main looper
 * after each call so posted broadcasts and callbacks have run before the next step. After the role
 * report and the payment it reads the last RoleInfo and PayParams the core received through
 * CoreApi's static fields, which shows how the host's GameRoleInfo and OrderInfo arrive there. It
 * ends by calling TrackingSdk's private report methods by reflection and printing every record
 * AppLog kept.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.c3733.sdk.TestArchives;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.params.RoleInfo;
import com.c3733.sdk.tracking.TrackingSdk;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.game3373.ActivityAdapter;
import com.quicksdk.apiadapter.game3373.PayAdapter;
import com.quicksdk.apiadapter.game3373.SdkAdapter;
import com.quicksdk.apiadapter.game3373.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * A game on the host framework, under Robolectric: it registers its notifiers and walks through
 * init, login, role report, pay, logout and exit, then plays the loaded core's part for tracking.
 * Run with: mvn -q -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private static void print(String line) {
        System.out.println(line);
    }

    /**
     * Runs the tasks already queued on the main looper. Under Robolectric's paused looper,
     * broadcasts and posted callbacks wait there until this is called, so each adapter call below
     * is followed by it before its outcome is read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() throws Exception {
        // setup takes the activity through create, start and resume, and the same instance serves
        // as the Context and Activity for every call below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The platform's installer puts the plug-ins into the app's libs folder.
        TestArchives.installPlugin(activity, "update.jar", 1);
        // Both jars are written at version 1 before onCreate, because GameSDK.init looks for the
        // plug-in loaders as soon as it runs.
        TestArchives.installPlugin(activity, "core.jar", 1);
        // Registered before any adapter call, so every notifier is already set when the first host
        // callback can fire.
        registerNotifiers();

        ActivityAdapter.getInstance().onCreate(activity);
        idle();
        SdkAdapter.getInstance().init(activity);
        idle();

        // Sets the account the core hands back on login; GameSDKTest shows signIn with m1 and t1
        // arriving as mem_id m1 and user_token t1.
        CoreApi.signIn("player-1", "token-1");
        UserAdapter.getInstance().login(activity);
        idle();

        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("S1");
        role.setGameRoleID("role-1");
        role.setGameRoleName("Hero");
        // RoleInfo keeps the level and creation time as long while GameRoleInfo takes text, so
        // both are given as digit strings; the print below shows the numbers the core got.
        role.setGameUserLevel("12");
        role.setRoleCreateTime("1700000000");
        UserAdapter.getInstance().setGameRoleInfo(activity, role, true);
        idle();
        RoleInfo reported = CoreApi.lastRoleInfo;
        print("core received role: " + reported.roleId + " " + reported.roleName + " level " + reported.roleLevel
                + " on server " + reported.serverId + " created " + reported.createTime);

        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setGoodsName("Gems");
        order.setCount(60);
        order.setAmount(6.0);
        // The print after the payment reads the core's last PayParams, which shows which of these
        // order fields became goodsDesc, amount and cpOrderId.
        order.setExtrasParams("from=example");
        PayAdapter.getInstance().pay(activity, "order-1", "", order, role);
        idle();
        print("core billed: " + CoreApi.lastPayParams.goodsDesc + " for " + CoreApi.lastPayParams.amount
                + " as " + CoreApi.lastPayParams.cpOrderId);

        // Logout runs before exit, and the logout notifier reads the adapter's user back at that
        // moment.
        UserAdapter.getInstance().logout(activity);
        idle();
        SdkAdapter.getInstance().exit(activity);
        idle();

        // The loaded core reports ad conversions through TrackingSdk's private methods.
        TrackingSdk tracking = new TrackingSdk();
        // init comes first with both platform and app_key, since TrackingSdkTest shows that
        // without either one no later report reaches AppLog.
        track(tracking, activity, "init", Map.of("platform", "toutiao", "app_key", "example-app"));
        track(tracking, activity, "login", Map.of("user_id", "player-1", "way", "phone"));
        // number and amount are Integer values here; TrackingSdkTest shows a Long number leaving
        // the purchase record with zeros and is_success false.
        track(tracking, activity, "purchase", Map.of("type", "gem", "name", "Gems", "id", "gem-60",
                "number", 60, "pay_way", "alipay", "currency", "CNY", "amount", 6, "is_success", true));
        // The first record is the init line, followed by one line per report in call order.
        for (String record : AppLog.getRecords()) {
            print("AppLog: " + record);
        }
    }

    private static void track(TrackingSdk tracking, Context context, String name, Map<String, Object> param)
            throws Exception {
        // Finds the private method by name with the (Context, Map) parameters. setAccessible lets
        // invoke call it, and an exception thrown inside comes out wrapped in
        // InvocationTargetException, which ends the test.
        Method method = TrackingSdk.class.getDeclaredMethod(name, Context.class, Map.class);
        method.setAccessible(true);
        method.invoke(tracking, context, param);
    }

    private static void registerNotifiers() {
        QuickSDK host = QuickSDK.getInstance();
        host.setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                print("init: onSuccess");
            }

            public void onFailed(String message, String trace) {
                print("init: onFailed " + message);
            }
        });
        host.setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo userInfo) {
                print("login: onSuccess uid " + userInfo.getUID() + ", age " + userInfo.getAge());
            }

            public void onCancel() {
                print("login: onCancel");
            }

            public void onFailed(String message, String trace) {
                print("login: onFailed " + message + " " + trace);
            }
        });
        host.setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onSuccess(UserInfo userInfo) {
                print("switch account: onSuccess uid " + userInfo.getUID());
            }

            public void onCancel() {
                print("switch account: onCancel");
            }

            public void onFailed(String message, String trace) {
                print("switch account: onFailed " + message);
            }
        });
        host.setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() {
                print("logout: onSuccess, user now " + UserAdapter.getInstance().getUserInfo(null));
            }

            public void onFailed(String message, String trace) {
                print("logout: onFailed " + message);
            }
        });
        host.setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                print("pay: onSuccess " + sdkOrderID + " " + cpOrderID + " " + extrasParams);
            }

            public void onCancel(String cpOrderID) {
                print("pay: onCancel " + cpOrderID);
            }

            public void onFailed(String cpOrderID, String message, String trace) {
                print("pay: onFailed " + cpOrderID + " " + message);
            }
        });
        host.setExitNotifier(new ExitNotifier() {
            public void onSuccess() {
                print("exit: onSuccess");
            }

            public void onFailed(String message, String trace) {
                print("exit: onFailed " + message);
            }
        });
    }
}
