package com.wt.sdk.interfaces;

/**
 * Told when the player has confirmed leaving the game.
 */
public interface ExitIAPListener {
	void onFinish();
}
