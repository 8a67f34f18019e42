package com.raldevex.sisgoodie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The example: it plays the game's scripts under Robolectric. It starts MainActivity through the
 * package's launch intent, calls the methods of MainActivity.Instance named in -Dcalls, in order,
 * and prints every message that reached the game's object "ad". Left out of the default test run:
 * mvn -q test -Dtest=UnityHost -Dcalls=loadAdReward,showAdReward
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    /** Starts the activity that the package's launch intent names, as Android starts the game. */
    static Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Calls a public method of MainActivity.Instance by name, as a script does, and lets it run. */
    static void call(String method) throws Exception {
        MainActivity.class.getMethod(method).invoke(MainActivity.Instance);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every message that reached the game's objects so far, one line each. */
    static List<String> sent() {
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(log -> log.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void play() throws Exception {
        start();
        for (String method : System.getProperty("calls", "").split(",")) {
            if (method.isEmpty()) {
                continue;
            }
            int seen = sent().size();
            call(method);
            System.out.println(method + "()");
            sent().subList(seen, sent().size()).forEach(line -> System.out.println("  " + line));
        }
    }
}
