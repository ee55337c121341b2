/*
 * Plain public holder of one order, filled once by the constructor.
 */
package com.c3733.sdk.params;

/**
 * An order handed to the core's billing through GameSDK.pay.
 */
public class PayParams {
    public String roleId;
    public double amount;
    public String serverId;
    public String goodsName;
    public String goodsDesc;
    public String cpOrderId;

    /**
     * Four of the six arguments are Strings, so swapping goodsName and goodsDesc, or two of the
     * ids, still compiles.
     */
    public PayParams(String roleId, double amount, String serverId, String goodsName, String goodsDesc, String cpOrderId) {
        this.roleId = roleId;
        this.amount = amount;
        this.serverId = serverId;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.cpOrderId = cpOrderId;
    }
}
