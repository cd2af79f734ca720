package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Unity engine's player (not rebuilt here): an empty view, and each message to
 * the game's scripts is printed instead of delivered.
 */
public class UnityPlayer extends View {
	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
	}
}
