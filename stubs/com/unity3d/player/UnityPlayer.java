// Stand-in for the Unity engine's UnityPlayer: instead of reaching a game object, a message is
// logged as one line under the tag "Unity", so a run shows what the game's object would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, gameObject + "." + methodName + "(" + message + ")");
    }
}
