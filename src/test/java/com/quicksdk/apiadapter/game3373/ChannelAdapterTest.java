/*
 * Drives the game3373 adapters in the order the host calls them and checks what each host notifier
 * hears. setUp gives every notifier a Recorder, installs the update and core jars, and runs
 * onCreate and init. It then idles the main looper, because init success is delivered through it.
 * Those init results are saved and the shared list is cleared, so each test sees only its own
 * results. Static switches on CoreApi decide what sign-in, payment and exit return.
 */
package com.quicksdk.apiadapter.game3373;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.c3733.sdk.TestArchives;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.utils.DexLoader;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.net.Connect;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter jobs as the host calls them, through the real GameSDK and the core stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {
    /**
     * Every Recorder appends here, so the list's order is the order of calls across all notifiers.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Holds what setUp produced, because heard is cleared before each test body runs.
     */
    private List<String> heardAtInit;
    private Activity activity;

    /** Every notifier the host offers, each writing what it hears. */
    private class Recorder implements InitNotifier, LogoutNotifier, ExitNotifier, PayNotifier, SwitchAccountNotifier {
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        public void onSuccess() {
            heard.add(name + " onSuccess");
        }

        public void onSuccess(UserInfo userInfo) {
            heard.add(name + " onSuccess " + userInfo.getUID());
        }

        public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            heard.add(name + " onSuccess " + sdkOrderID + " " + cpOrderID + " " + extrasParams);
        }

        public void onCancel() {
            heard.add(name + " onCancel");
        }

        public void onCancel(String cpOrderID) {
            heard.add(name + " onCancel " + cpOrderID);
        }

        public void onFailed(String message, String trace) {
            heard.add(name + " onFailed " + message + " " + trace);
        }

        /**
         * Unlike the two-argument onFailed, this one leaves out the trace, so pay failures record
         * only the order ID and message.
         */
        public void onFailed(String cpOrderID, String message, String trace) {
            heard.add(name + " onFailed " + cpOrderID + " " + message);
        }
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickSDK host = QuickSDK.getInstance();
        host.setInitNotifier(new Recorder("init"));
        host.setLoginNotifier(new Recorder("login"));
        host.setLogoutNotifier(new Recorder("logout"));
        host.setPayNotifier(new Recorder("pay"));
        host.setExitNotifier(new Recorder("exit"));
        host.setSwitchAccountNotifier(new Recorder("switch"));
        // Both jars go into the libs folder before onCreate loads them. Deleting core.jar
        // afterwards is how the failure case is made.
        TestArchives.installPlugin(activity, "update.jar", 1);
        TestArchives.installPlugin(activity, "core.jar", 1);
        ActivityAdapter.getInstance().onCreate(activity);
        SdkAdapter.getInstance().init(activity);
        // CoreApi's constructor posts initSuccess to the main looper, so the init notifier hears
        // nothing until this runs.
        idle();
        heardAtInit = new ArrayList<>(heard);
        heard.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GameRoleInfo role(String level) {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s1");
        role.setServerName("一区");
        role.setGameRoleID("r1");
        role.setGameRoleName("勇者");
        role.setGameUserLevel(level);
        // The create time is given as text; the role report test expects it parsed to the long
        // 1700000000.
        role.setRoleCreateTime("1700000000");
        return role;
    }

    private static OrderInfo order(int count) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp1");
        order.setGoodsName("元宝");
        order.setCount(count);
        order.setAmount(6.0);
        order.setExtrasParams("x=1");
        return order;
    }

    @Test
    public void initReachesTheInitNotifierAndAMissingCoreItsFailure() {
        assertEquals(List.of("init onSuccess"), heardAtInit);
        new File(DexLoader.getLibsDir(activity), "core.jar").delete();
        ActivityAdapter.getInstance().onCreate(activity);
        // Without core.jar, onCreate reports the load failure to the init notifier. The message is
        // followed by an empty trace, which leaves the trailing space.
        assertEquals(List.of("init onFailed 动态库加载失败 "), heard);
    }

    @Test
    public void loginCopiesTheRealNameStateOntoTheStoredUser() {
        // Registered before login, so the adapter can copy real-name state "1" and age "20" onto
        // the user it stores.
        Connect.getInstance().addRealNameRecord("adult", "1", "20");
        CoreApi.signIn("adult", "token");
        UserAdapter.getInstance().login(activity);
        assertEquals(List.of("login onSuccess adult"), heard);
        UserInfo stored = UserAdapter.getInstance().getUserInfo(activity);
        assertEquals("20", stored.getAge());
        assertEquals("1", stored.getRealName());
        assertTrue(ExtendAdapter.getInstance().isAdultChannel());
        assertEquals(20, ExtendAdapter.getInstance().getAgeChannel());

        // An account with no real-name record ends up with age "0" and is not treated as adult.
        CoreApi.signIn("unknown", "token");
        UserAdapter.getInstance().login(activity);
        assertEquals("0", UserAdapter.getInstance().getUserInfo(activity).getAge());
        assertEquals(false, ExtendAdapter.getInstance().isAdultChannel());
    }

    @Test
    public void loginCancelAndRefusalReachTheLoginNotifier() {
        // A null account makes CoreApi call loginCancel. The next sign-in has an empty token, and
        // the adapter refuses it with code -1.
        CoreApi.signIn(null, null);
        UserAdapter.getInstance().login(activity);
        CoreApi.signIn("m1", "");
        UserAdapter.getInstance().login(activity);
        assertEquals(List.of("login onCancel", "login onFailed 登录失败:-1 uid or token is empty"), heard);
    }

    @Test
    public void logoutClearsTheUserAndReachesTheLogoutNotifier() {
        CoreApi.signIn("m1", "t1");
        UserAdapter.getInstance().login(activity);
        // CoreApi's logout broadcasts action.logout. Sent on the main thread, it is handled at
        // once, so the user is already cleared by the next line.
        UserAdapter.getInstance().logout(activity);
        assertNull(UserAdapter.getInstance().getUserInfo(activity));
        assertEquals(List.of("login onSuccess m1", "logout onSuccess"), heard);
    }

    @Test
    public void roleReportHandsTheCoreARoleInfoWithParsedNumbers() {
        // The level "abc" cannot be parsed and ends up as 1 in the RoleInfo handed to the core.
        // The create time text becomes 1700000000L.
        UserAdapter.getInstance().setGameRoleInfo(activity, role("abc"), true);
        assertEquals("r1", CoreApi.lastRoleInfo.roleId);
        assertEquals("勇者", CoreApi.lastRoleInfo.roleName);
        assertEquals("s1", CoreApi.lastRoleInfo.serverId);
        assertEquals("一区", CoreApi.lastRoleInfo.serverName);
        assertEquals(1, CoreApi.lastRoleInfo.roleLevel);
        assertEquals(1700000000L, CoreApi.lastRoleInfo.createTime);
    }

    @Test
    public void payReportsUnpaidPaidAndMissingOrders() {
        PayAdapter.getInstance().pay(activity, "o1", "c1", order(1), role("3"));
        PayParams params = CoreApi.lastPayParams;
        // With a count of 1, goodsDesc equals goodsName. The host order ID "o1" goes out as
        // cpOrderId, and the amount 6.0 passes through unchanged.
        assertEquals("r1 6.0 s1 元宝 元宝 o1", params.roleId + " " + params.amount + " " + params.serverId + " "
                + params.goodsName + " " + params.goodsDesc + " " + params.cpOrderId);
        // CoreApi clears this flag on the next payment, so only the o2 payment succeeds.
        CoreApi.markNextPaymentPaid();
        PayAdapter.getInstance().pay(activity, "o2", "c2", order(1), role("3"));
        PayAdapter.getInstance().pay(activity, "o3", "c3", null, role("3"));
        // The unpaid first order fails with the CP order ID. The paid one reports orderID,
        // cpOrderID and extras. The null order fails with an empty CP order ID, hence the double
        // space.
        assertEquals(List.of("pay onFailed cp1 订单未支付", "pay onSuccess o2 cp1 x=1", "pay onFailed  没有订单信息"), heard);
    }

    @Test
    public void goodsDescriptionAndOrderIdFollowTheirRules() {
        PayAdapter adapter = PayAdapter.getInstance();
        // An empty host order ID falls back to the CP order ID "cp1". A count of 10 is put in
        // front of the goods name, while a count of 1 leaves the name plain.
        adapter.pay(activity, "", "c1", order(10), role("3"));
        assertEquals("10元宝", adapter.getGoodsDes());
        assertEquals("cp1", adapter.getOrderId());
        adapter.pay(activity, "o1", "c1", order(1), role("3"));
        assertEquals("元宝", adapter.getGoodsDes());
        assertEquals("o1", adapter.getOrderId());
    }

    @Test
    public void exitAndBackToTheGameReachTheExitNotifier() {
        CoreApi.setStayInGame(false);
        SdkAdapter.getInstance().exit(activity);
        CoreApi.setStayInGame(true);
        SdkAdapter.getInstance().exit(activity);
        // Staying in the game is reported as a failure whose message is onBackGame and whose trace
        // is empty.
        assertEquals(List.of("exit onSuccess", "exit onFailed onBackGame "), heard);
    }

    @Test
    public void accountSwitchResultsReachTheSwitchNotifier() {
        UserAdapter adapter = UserAdapter.getInstance();
        adapter.switchAccountSuccessed(activity, "m2", "", "t2");
        // A null message comes out empty in both message and trace, not as the text null.
        adapter.switchAccountFailed(null);
        adapter.switchAccountCanceled();
        // A successful switch replaces the stored user with the new account.
        assertEquals("m2", adapter.getUserInfo(activity).getUID());
        assertEquals(List.of("switch onSuccess m2", "switch onFailed  ", "switch onCancel"), heard);
    }
}
