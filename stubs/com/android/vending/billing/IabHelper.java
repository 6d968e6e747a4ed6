package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play in-app billing (not Play): there is no purchase screen, so its answer
 * comes back on the main thread as that screen's activity result. Every purchase is answered
 * unpaid; only a test's own call to setPaid(true) makes purchases pay.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(int response, String message);
    }

    private static boolean paid;
    private int pendingRequest;
    private OnIabPurchaseFinishedListener pending;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: whether the purchases that follow are paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void launchPurchaseFlow(Activity activity, String sku, final int requestCode, String payload,
                                   OnIabPurchaseFinishedListener listener) {
        pendingRequest = requestCode;
        pending = listener;
        final int resultCode = paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(() -> handleActivityResult(requestCode, resultCode, null));
    }

    /** Takes the result when it is the answer to the purchase under way, and tells its listener. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (pending == null || requestCode != pendingRequest) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = pending;
        pending = null;
        if (resultCode == Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(BILLING_RESPONSE_RESULT_OK, "paid");
        } else {
            listener.onIabPurchaseFinished(BILLING_RESPONSE_RESULT_USER_CANCELED, "unpaid");
        }
        return true;
    }

    public void dispose() {
        pending = null;
    }
}
