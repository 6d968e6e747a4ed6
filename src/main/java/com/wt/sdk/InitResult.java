package com.wt.sdk;

/**
 * The result of a successful SDK init, handed to IWTSDKListener.onInitResult.
 */
public class InitResult {
}
