package com.wt.sdk.verify;

/**
 * A login token verified by the WT server, handed to IWTSDKListener.onAuthResult.
 */
public class WToken {
}
