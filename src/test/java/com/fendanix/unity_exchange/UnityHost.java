/*
 * Replays a script of SDKPlugin calls against a Robolectric-launched SlgMain and prints each
 * result. Each line is split into words; find picks a declared SDKPlugin method by name and
 * argument count, convert turns the text arguments into int, boolean or String, and static methods
 * are invoked without the singleton. After each call the main looper is drained and every activity
 * the call started is printed, and those of this app are also launched so their own effects show.
 */
package com.fendanix.unity_exchange;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.fendanix.slg.SlgMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Plays the Unity scripts' part: launches SlgMain on a Robolectric phone, then calls SDKPlugin
 * once for each line of the file -Dcalls names (method name, then its arguments separated by
 * spaces). Run: mvn -B -q test -Dtest=UnityHost -Dcalls=example/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		// What a phone has and Robolectric lacks: an id, a battery, storage.
		Application app = RuntimeEnvironment.getApplication();
		// The first 16 characters of a random UUID, hyphens included, so each run has a different
		// device id.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().substring(0, 16));
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
		ShadowEnvironment.addExternalDir("sdcard");
		// 2^20 blocks with 2^18 free and available; at 4096-byte blocks that is 2^30 bytes, 1 GiB
		// free.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 18, 1 << 18);
		SlgMain activity = Robolectric.buildActivity(SlgMain.class).setup().get();
		// The path comes from -Dcalls; without it Paths.get gets null and the run fails before any
		// call.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if (line.isBlank()) {
				continue;
			}
			// Trimming first keeps a leading empty word out, so "  setRegion  2" gives [setRegion,
			// 2]; an argument cannot hold a space.
			String[] words = line.trim().split(" +");
			String[] args = Arrays.copyOfRange(words, 1, words.length);
			Object result;
			// Only exceptions thrown inside the called method are caught and printed as the
			// result; a missing method or an unparsable number ends the run.
			try {
				Method method = find(words[0], args.length);
				result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : SDKPlugin.instance(), convert(method.getParameterTypes(), args));
				// Byte results such as LoadAB's are printed as text in the default charset.
				if (result instanceof byte[]) {
					result = new String((byte[]) result);
				}
			} catch (InvocationTargetException e) {
				result = e.getCause();
			}
			System.out.println(words[0] + Arrays.toString(args) + " -> " + result);
			// Idling runs what the call posted to the main thread before started activities are
			// collected.
			shadowOf(Looper.getMainLooper()).idle();
			Intent started;
			while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
				System.out.println("  started: action=" + started.getAction() + " data=" + started.getData() + " component=" + started.getComponent() + " extras=" + started.getExtras());
				// Only intents naming a component of this app are launched; camera or browser
				// intents carry no such component and are only printed.
				if (started.getComponent() != null && started.getComponent().getPackageName().equals(activity.getPackageName())) {
					Activity own = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
					System.out.println("  " + own.getLocalClassName() + " finished: " + own.isFinishing());
				}
			}
		}
	}

	private static Method find(String name, int count) throws NoSuchMethodException {
		for (Method method : SDKPlugin.class.getDeclaredMethods()) {
			// The first match in getDeclaredMethods order wins, and that order is unspecified, so
			// two methods with the same name and count can't be told apart; inherited methods are
			// not searched.
			if (method.getName().equals(name) && method.getParameterCount() == count) {
				// Lets private SDKPlugin methods be called too.
				method.setAccessible(true);
				return method;
			}
		}
		throw new NoSuchMethodException(name + " with " + count + " arguments");
	}

	private static Object[] convert(Class<?>[] types, String[] args) {
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			// Only int and boolean are converted, and Boolean.valueOf gives false for any text but
			// "true" in any case; other parameter types get the text as it is.
			values[i] = types[i] == int.class ? Integer.valueOf(args[i]) : types[i] == boolean.class ? Boolean.valueOf(args[i]) : args[i];
		}
		return values;
	}
}
