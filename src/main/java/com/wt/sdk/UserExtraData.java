package com.wt.sdk;

/**
 * Extra player data that the game hands to the user plugin's submitExtraData.
 */
public class UserExtraData {
}
