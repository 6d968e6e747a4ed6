package com.wt.sdk;

/**
 * The result of a finished payment, handed to IWTSDKListener.onPayResult.
 */
public class PayResult {
}
