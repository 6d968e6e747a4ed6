package com.dalmelia.sdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * The login area: account and password signed in with the sign-in server from a popup over the
 * login screen.
 */
public class GameModel {
    public interface ModelFinishedListener {
        void OnFinish(String user_id, String access_token);
    }

    private final View view;
    private final Activity activity;
    private final ModelFinishedListener listener;
    private PopupWindow popup;

    /** The view is the background that the login view goes into. */
    public GameModel(View view, Activity activity, ModelFinishedListener listener) {
        this.view = view;
        this.activity = activity;
        this.listener = listener;
    }

    /** Shows the login view as a w x h popup over the activity. */
    public void Login(int w, int h) {
        LayoutInflater.from(activity).inflate(
                RHelper.getIdByName(activity, "layout", "gamexdd_login_view"), (ViewGroup) view, true);
        final EditText account = view.findViewById(RHelper.getIdByName(activity, "id", "game_login_txtEmail"));
        final EditText password = view.findViewById(RHelper.getIdByName(activity, "id", "game_login_txtPassword"));
        view.findViewById(RHelper.getIdByName(activity, "id", "game_login_btnLogin"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signIn(account.getText().toString().trim(), password.getText().toString());
                    }
                });
        popup = new PopupWindow(view, w, h, true);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the account off the main thread. On success the popup closes and the listener gets
     * the user; otherwise the server's message shows and the popup stays.
     */
    private void signIn(final String account, final String password) {
        if (account.isEmpty() || password.isEmpty()) {
            Toast.makeText(activity, "請輸入帳號和密碼", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject reply = DalmeliaSDK.post("/login", "account", account, "password", password,
                        "client_id", DalmeliaSDK.getInstance().getClientId());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (reply.optInt("code", -1) == 0) {
                            popup.dismiss();
                            listener.OnFinish(reply.optString("user_id"), reply.optString("access_token"));
                        } else {
                            Toast.makeText(activity, reply.optString("message"), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }).start();
    }
}
