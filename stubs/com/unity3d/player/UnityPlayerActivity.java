// Stand-in for the Unity engine's player activity, which the game brings: an Activity and nothing
// more. The engine's view is not rebuilt.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
