/*
 * Told on the main thread whether DalmeliaSDK.Init's server check succeeded.
 */
package com.dalmelia.sdk;

public interface InitFinishedListener {
    void OnInitSuccess();

    void OnInitFail(String code, String message);
}
