package com.facebook;

import android.content.Intent;

/**
 * Stand-in for Facebook's callback manager (not the SDK): Facebook's own screens answer through
 * it. This build starts none, so no result is ever Facebook's.
 */
public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Whether the result was a Facebook screen's answer. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
