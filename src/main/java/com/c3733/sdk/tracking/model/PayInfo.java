/*
 * Describes one purchase for tracking: item type, name and id, quantity, payment method, currency,
 * amount and whether the payment succeeded. createPayInfo sets these fields from a map, and the
 * tracker reads them.
 */
package com.c3733.sdk.tracking.model;

/**
 * 支付
 *
 */
public final class PayInfo {

    private String type;
    private String name;
    private String id;
    /**
     * createPayInfo passes 0 as the default for the "number" key.
     */
    private int number;
    private String payWay;
    private String currency;
    /**
     * createPayInfo passes 1 as the default for "amount", unlike the 0 used for number.
     */
    private int amount;

    /**
     * Set from the map's is_success value, with false as the default.
     */
    private boolean success;

    public PayInfo() {
    }

    public final String getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

    public final int getNumber() {
        return number;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getPayWay() {
        return payWay;
    }

    public final String getId() {
        return id;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final void setNumber(int number) {
        this.number = number;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final int getAmount() {
        return amount;
    }


}
