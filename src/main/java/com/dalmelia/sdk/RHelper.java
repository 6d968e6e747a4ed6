package com.dalmelia.sdk;

import android.content.Context;

/**
 * Looks resources up by name, so the SDK needs no R class of the game's package.
 */
public class RHelper {
    /** The id of the resource of that type ("layout", "id", ...) and name, or 0 when there is none. */
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
