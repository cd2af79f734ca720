/*
 * Robolectric tests that launch SlgMain before each test, so SDKPlugin is set up with that
 * activity, then drive SDKPlugin the way the Unity side would and check the effects through
 * Robolectric shadows, the log and a loopback GameServer. Tests that need the network call
 * startServer, which points the plugin at a fresh server on a free port, and stopServer shuts that
 * server after each test.
 */
package com.fendanix.unity_exchange;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.WindowManager;

import com.fendanix.slg.SlgMain;
import com.fendanix.slg.SplashAdShowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowStatFs;

import standin.GameServer;

/** Each job through SlgMain as Robolectric launches it. */
@RunWith(RobolectricTestRunner.class)
public class SDKPluginTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Taken from the singleton when the test object is made; the tests rely on launch having
	 * handed the new activity to this same instance.
	 */
	private final SDKPlugin plugin = SDKPlugin.instance();
	private SlgMain activity;
	private GameServer server;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(SlgMain.class).setup().get();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private String startServer(String path) throws Exception {
		server = new GameServer(0);
		return "http://127.0.0.1:" + server.port() + path;
	}

	private String last(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// The latest message under the tag; throws when nothing was logged under it.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void startGivesDeviceAndAppInfo() {
		assertEquals("1.0", plugin.getAppVersion());
		assertEquals(5, SDKPlugin.addTwoNumbers(2, 3));
		assertTrue(plugin.GetDeviceInfo().contains(Build.MODEL));
		assertEquals(Locale.getDefault().getCountry(), plugin.getCountry());
		assertEquals(Locale.getDefault().getLanguage(), plugin.getLanguage());
		// 100 blocks with 10 free and 10 available on the data directory; at ShadowStatFs's
		// 4096-byte blocks that is 10 × 4096 = 40960 bytes, which getAvailableInternalMemorySize
		// returns as text.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 10, 10);
		assertEquals(10 * 4096, plugin.getFreeSpace());
		assertEquals("40960", SDKPlugin.getAvailableInternalMemorySize());
		// An external storage directory is added so the OBB path can be built under it.
		ShadowEnvironment.addExternalDir("sdcard");
		assertTrue(plugin.getObbDirPath().endsWith("obb/com.fendanix.slg"));
	}

	@Test
	public void batteryLevelComesFromTheBroadcast() {
		// The sticky broadcast plays the system's battery status; the looper is idled so receivers
		// have run before level 42 is read.
		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("42", SDKPlugin.getBatteryNumber(0));
	}

	@Test
	public void deviceIdIsTheStoredMd5OfTheDeviceId() {
		// With no ANDROID_ID the plugin reports "Error DeviceId"; once "abc" is set the id becomes
		// the hash shown, and changing ANDROID_ID afterwards leaves it unchanged, so the first
		// value is stored and reused.
		assertEquals("Error DeviceId", plugin.getDeviceId());
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
		assertEquals("900150983cd24fb0d6963f7d28e17f72", plugin.getDeviceId());
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "other");
		assertEquals("900150983cd24fb0d6963f7d28e17f72", plugin.getDeviceId());
	}

	@Test
	public void settingsAreStored() {
		plugin.setSystempush(false);
		// The default true in this read makes a missing PushMessage key fail the assertion.
		assertFalse(activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getBoolean("PushMessage", true));
		plugin.doUpdateRole("12");
		// An empty level does not overwrite the stored one, so mLevel stays "12".
		plugin.doUpdateRole("");
		assertEquals("12", SDKPlugin.mLevel);
	}

	@Test
	public void webPageOpensAViewIntent() {
		plugin.openOutWebView("https://www.example.org/a");
		// The shadow records the VIEW intent instead of opening a browser; the URL must arrive
		// unchanged.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://www.example.org/a", started.getDataString());
	}

	@Test
	public void clipboardCopyAndPaste() {
		// An empty clipboard reads as "" rather than null.
		assertEquals("", plugin.pasteText());
		plugin.copyText("copied");
		assertEquals("copied", plugin.pasteText());
	}

	@Test
	public void wakeLockKeepsTheScreen() {
		SDKPlugin.wakeLock();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void loadABReadsAnAsset() {
		// Assets come back as raw bytes; a missing asset gives null rather than an exception.
		assertEquals("asset bytes for LoadAB\n", new String(plugin.LoadAB("hello.txt")));
		assertEquals(null, plugin.LoadAB("missing.bundle"));
	}

	@Test
	public void weixinIsFoundWhenInstalled() {
		assertFalse(plugin.isWeixinAvilible());
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		// Detection goes by the installed package name, which the shadow package manager adds
		// here.
		shadowOf(activity.getPackageManager()).installPackage(weixin);
		assertTrue(plugin.isWeixinAvilible());
	}

	@Test
	public void languageRegistersWithTheServer() throws Exception {
		// While a push URL is set, setLanguage both changes the activity's locale and registers
		// again with the new language in the form; after the URL is cleared the server still holds
		// 1 form.
		plugin.setGcmURL(startServer("/push"));
		plugin.setLanguage("fr");
		assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
		assertTrue(server.received.get(0).endsWith("lang=fr"));
		plugin.setGcmURL("");
		plugin.setLanguage("de");
		assertEquals(1, server.received.size());
	}

	@Test
	public void loginIdsReachTheServer() throws Exception {
		String url = startServer("/push");
		plugin.setGcmURL(url);
		// The server id from doLogin goes into the push registration, and the verification form
		// appends player id and account after it.
		plugin.doLogin("9", "p1", "u1");
		assertTrue(server.received.get(0).contains("serverid=9"));
		SDKPlugin.setVerifyURL(url.replace("/push", "/verify"));
		SDKPlugin.verifyPayment("purchase", "sig");
		assertTrue(server.received.get(1).endsWith("serverid=9&playerid=p1&account=u1"));
	}

	@Test
	public void paymentIsVerifiedByTheServer() throws Exception {
		SDKPlugin.setVerifyURL(startServer("/verify"));
		// The server answers code 0 until setPaid, which verifyPayment turns into -1; code 1 turns
		// into 0.
		assertEquals(-1, SDKPlugin.verifyPayment("purchase", "sig"));
		server.setPaid(true);
		assertEquals(0, SDKPlugin.verifyPayment("purchase", "sig"));
	}

	@Test
	public void storeProductsAreQueriedAbroadOnly() {
		// Store info takes effect under region 2; under region 1 a new store JSON is ignored and
		// the earlier prices remain, and an unknown SKU gives "".
		plugin.setRegion(2);
		plugin.setStroeInfo("{\"gem_1\":\"0.99\",\"gem_2\":\"4.99\"}");
		assertEquals("4.99", plugin.getProductsBySku("gem_2"));
		assertEquals("", plugin.getProductsBySku("gem_3"));
		plugin.setRegion(1);
		plugin.setStroeInfo("{\"gem_3\":\"9.99\"}");
		assertEquals("", plugin.getProductsBySku("gem_3"));
		assertEquals("0.99", plugin.getProductsBySku("gem_1"));
	}

	@Test
	public void createRoleReachesAnalytics() {
		// Role creation reaches both analytics stubs, which are checked through their log lines.
		plugin.doCreateRole("u1", "Hero", "9");
		assertTrue(ShadowLog.getLogsForTag("GameReportHelper").stream().anyMatch(log -> log.msg.contains("method=wechat")));
		assertEquals("reportRegister", last("OpenInstall"));
	}

	@Test
	public void xdAccountSignsInAndReachesUnity() {
		// Sign-in uses the plugin's device id, so an ANDROID_ID is set first; the stub signs in as
		// guest- plus that id.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
		assertEquals("", plugin.getInitAccountInfo());
		plugin.xdLogin();
		String account = plugin.getInitAccountInfo();
		assertTrue(account.contains("\"id\":\"guest-900150983cd24fb0d6963f7d28e17f72\""));
		// The JSON kept as account info is exactly what Unity receives in
		// AppStart.onXdLoginReturnCall.
		assertEquals("UnitySendMessage AppStart.onXdLoginReturnCall(" + account + ")", last("UnityPlayer"));
		// Changing login logs out first, so the new token makes the JSON differ while the id stays
		// the same.
		plugin.xdChangeLogin();
		assertNotEquals(account, plugin.getInitAccountInfo());
		assertEquals("UnitySendMessage AppStart.onXdLoginReturnCall(" + plugin.getInitAccountInfo() + ")", last("UnityPlayer"));
	}

	@Test
	public void splashAdActivityAsksTheAdServiceAndFinishes() {
		// The shadow only records the started intent, so the test launches SplashAdShowActivity
		// from it by hand; the stub ad closes at once, leaving the activity finishing.
		plugin.splashAdShow("home");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("home", started.getStringExtra("placementId"));
		Activity splash = Robolectric.buildActivity(SplashAdShowActivity.class, started).setup().get();
		assertEquals("splash ad requested for home", last("SplashAd"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void cameraPictureIsSavedAsPng() throws Exception {
		File avatar = new File(folder.getRoot(), "avatar.png");
		plugin.setAvatarSavePath(avatar.getPath());
		plugin.openCamera();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
		// The camera result is a 4×4 bitmap in the data extra; bytes 1 to 3 reading "PNG" show it
		// was compressed into a PNG.
		shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		byte[] png = Files.readAllBytes(avatar.toPath());
		assertEquals("PNG", new String(png, 1, 3));
	}

	@Test
	public void galleryPictureIsSavedAndACancelWritesNothing() throws Exception {
		File picked = folder.newFile("picked.jpg");
		Files.write(picked.toPath(), new byte[] {1, 2, 3});
		File avatar = new File(folder.getRoot(), "avatar.jpg");
		plugin.setAvatarSavePath(avatar.getPath());
		plugin.openGallery();
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The picked file's 3 bytes must arrive unchanged; the later cancel passes null data and
		// must not recreate the deleted file.
		shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(avatar.toPath()));
		assertTrue(avatar.delete());
		plugin.openGallery();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertFalse(avatar.exists());
	}
}
