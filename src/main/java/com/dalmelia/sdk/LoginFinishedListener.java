/*
 * Gets the user id and access token once the login screen signs in.
 */
package com.dalmelia.sdk;

public interface LoginFinishedListener {
    void OnLoginSuccess(String user_id, String access_token);

    void OnLoginFail(String code, String message);
}
