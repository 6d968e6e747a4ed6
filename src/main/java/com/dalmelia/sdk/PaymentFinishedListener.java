/*
 * Gets GooglePayment's result; a failure carries billing's response code as text.
 */
package com.dalmelia.sdk;

public interface PaymentFinishedListener {
    void OnSuccess();

    void OnFail(String code, String message);
}
