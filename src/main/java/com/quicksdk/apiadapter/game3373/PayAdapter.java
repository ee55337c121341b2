/*
 * Connects QuickSDK's payment call to the channel GameSDK. pay() stores the order ID and order
 * info in this singleton's fields, builds a PayParams from the role cached in CheckGameRoleInfo
 * and from the order, and passes it to GameSDK with a listener. The listener's success, error and
 * cancel branches go to paySuccessed, payFailed and payCanceled. Those methods read the same
 * stored fields and forward the result to QuickSDK's pay notifier when one is registered. Results
 * are read from shared fields, so they describe the order that the most recent pay() stored.
 */
package com.quicksdk.apiadapter.game3373;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.listener.PaymentInfo;
import com.c3733.sdk.params.PayParams;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {
    private String tag = ActivityAdapter.TAG;
    /**
     * Last order passed to pay(); getGoodsDes, getOrderId and the result callbacks all read it, so
     * it must be set before any of them run.
     */
    private OrderInfo orderInfo;
    /**
     * QuickSDK order ID from the latest pay(); getOrderId prefers it over the CP order ID when it
     * is non-empty.
     */
    private String orderID;

    /**
     * 支付接口，角色和订单信息都保存
     */
    @Override
    public void pay(Activity activity, final String orderID, String channelOrderID, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d(tag, "pay");
        // A null orderInfo returns before any field is overwritten. The stored order belongs to an
        // earlier pay(), so the failure names no CP order ID.
        if (null == orderInfo) {
            Log.e(tag, "pay orderInfo is null error, return");
            if (null != QuickSDK.getInstance().getPayNotifier()) {
                QuickSDK.getInstance().getPayNotifier().onFailed("", "没有订单信息", "");
            }
            return;
        }
        // Stored before the params are built because getGoodsDes and getOrderId below read these
        // fields, not the method arguments.
        this.orderID = orderID;
        this.orderInfo = orderInfo;

        try {
            // Caches the role so the CheckGameRoleInfo getters below return this role's IDs;
            // UserAdapter.setGameRoleInfo writes the same cache.
            CheckGameRoleInfo.setGameRoleInfo(roleInfo);
            String serverId = CheckGameRoleInfo.getServerID();
            Log.d(tag, "serverId:" + serverId);
           Log.d(tag, "orderInfo.getAmount():" + orderInfo.getAmount());
         PayParams  payParams = new PayParams(
                // 角色ID
                    CheckGameRoleInfo.getGameRoleID(),
                    // 订单价格
                    orderInfo.getAmount(),
                    // 区服ID
                    CheckGameRoleInfo.getServerID(),
                    // 商品名
                    orderInfo.getGoodsName(),
                    // 商品描述
                    getGoodsDes(),
                    // CP交易单号
                    getOrderId());

            // The result arrives later through the listener, and each branch reads the stored
            // fields, so another pay() before the callback changes which order is reported.
            GameSDK.defaultSDK().pay(activity, payParams, new OnPaymentListener() {
                @Override
                public void paySuccess(PaymentInfo paymentInfo) {
                    paySuccessed();
                }

                @Override
                public void payError(String errMsg) {
                    Log.e("Demo", "支付失败：" + errMsg);
                    payFailed(errMsg);
                }

                @Override
                public void payCancel() {

                    payCanceled();
                }
            });

        } catch (Exception ex) {
            // Any exception while building or starting the payment is reported under the PAY node
            // and then sent to the pay notifier as a failure.
            ExCollector.reportError(ex, ExNode.PAY);
            payFailed(ex);
        }
    }

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {

    }

    /**
     * Puts the count in front of the goods name unless the count is 1, e.g. count 10 and "Gems"
     * give "10Gems", while count 1 gives "Gems"; the ternary mixes a String and an int, and
     * concatenation turns either branch into text.
     */
    public String getGoodsDes() {
        return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) +
                orderInfo.getGoodsName();
    }

    /**
     * Falls back to the CP order ID when the stored order ID is null or empty, e.g. "" with CP ID
     * "A1" yields "A1".
     */
    public String getOrderId() {
        return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
    }

    @Override
    public String getPayParams() {
        return null;
    }

    /**
     * Joins a fixed base path, the channel type and the product code with slashes.
     */
    public String getCallbackURL() {
        return "http://callback.sdk.quicksdk.net/callback/" +
                AppConfig.getInstance().getChannelType() + "/" +
                AppConfig.getInstance().getProductCode();
    }



    /**
     * Reports the stored QuickSDK order ID, the CP order ID and the order's extras; the channel's
     * PaymentInfo is not used.
     */
    public void paySuccessed() {
        Log.d(tag, "pay success");
        if (null != QuickSDK.getInstance().getPayNotifier()) {
            QuickSDK.getInstance().getPayNotifier().onSuccess(orderID,
                    orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        }
    }

    /**
     * Used for exceptions thrown while starting a payment: logs the full stack trace through
     * SdkAdapter, then reports the exception message against the stored CP order ID.
     */
    public void payFailed(Throwable ex) {
        Log.e(tag, "pay failed");
        SdkAdapter.printThrowableInfo(ex);
        if (null != QuickSDK.getInstance().getPayNotifier()) {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), ex.getMessage(), "");
        }
    }

    /**
     * Used for channel error text; a null orderInfo and a null message each become an empty string
     * before they reach the notifier.
     */
    public void payFailed(String content) {
        Log.e(tag, "pay failed: " + content);
        if (null != QuickSDK.getInstance().getPayNotifier()) {
            QuickSDK.getInstance().getPayNotifier().onFailed((null == orderInfo ? "" : orderInfo.getCpOrderID()), (null == content ? "" : content), "");
        }
    }

    public void payCanceled() {
        Log.d(tag, "pay canceled");
        if (null != QuickSDK.getInstance().getPayNotifier()) {
            QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
        }
    }

    /**
     * The holder class, and with it the single instance, is initialized on the first call, and JVM
     * class initialization runs it only once.
     */
    public static PayAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static PayAdapter adapter = new PayAdapter();
    }
}
