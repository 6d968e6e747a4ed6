/*
 * Shows a layout, builds a GameModel over a separately inflated copy of it, and starts the model's
 * login on the first window focus, sized to the screen. When the model reports a user id and
 * token, the sign-in goes to the analytics agent and then to DalmeliaSDK, and the activity
 * finishes.
 */
package com.dalmelia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Login screen that drives a GameModel, reports the signed-in user to DalmeliaSDK, then closes
 * itself.
 */
public class GameLoginActivity extends Activity {
    private GameModel model;

    /**
     * Guards against starting the login again on later focus gains; it is set only in onCreate.
     */
    private boolean IsFirst;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves the layout id by its name at runtime rather than through a generated constant.
        int layout_id = RHelper.getIdByName(getApplicationContext(),"layout","gamexdd_background_view");
        setContentView(layout_id);
        IsFirst = true;

        // A second, detached inflation of the same layout; GameModel gets this view, not the one
        // set as content.
        View view = LayoutInflater.from(this).inflate(layout_id, null);
        model = new GameModel(view,GameLoginActivity.this,new GameModel.ModelFinishedListener() {
            @Override
            public void OnFinish(String user_id, String access_token) {
                GameLoginActivity.this.Callback(user_id,access_token);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forward results to the Facebook callback manager when one is registered
        if(DalmeliaSDK.getInstance().callbackManager!=null){
            DalmeliaSDK.getInstance().callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs when the model finishes, before the activity closes.
     */
    private void Callback(String userid,String access_token){
        MobclickAgent.onProfileSignIn(userid);
        DalmeliaSDK.getInstance().OnLoginSuccessFinished(userid,access_token);
        this.finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Start the login once, when the window first gains focus, sized relative to the screen
        if (hasFocus && IsFirst){
            IsFirst = false;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int vWidth = dm.widthPixels;
            int vHeight= dm.heightPixels;
            // Example: a 1080x1920 display gives w = 972 and h = 1152, truncated toward zero by
            // the int cast.
            int w = (int) (vWidth * 0.9);
            int h = (int) (vHeight * 0.6);
            model.Login(w,h);
        }
    }

    /**
     * These lifecycle overrides only call super.
     */
    public void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }
}
