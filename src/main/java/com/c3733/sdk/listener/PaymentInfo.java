package com.c3733.sdk.listener;

/**
 * What the core hands to OnPaymentListener.paySuccess; the adapter reads nothing from it.
 */
public class PaymentInfo {
}
