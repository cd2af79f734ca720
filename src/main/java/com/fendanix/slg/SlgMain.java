/*
 * Hosts the game: onCreate makes the Unity player the content view, creates the XD account holder
 * and then hands the activity and that player to SDKPlugin, so the player must exist first.
 * SDKPlugin reaches back through the public methods to change the locale, open the camera or
 * gallery and get the account. Picture results arrive in onActivityResult, which saves them to
 * whatever path SDKPlugin.avatarSavePath holds at that moment. onDestroy releases the wake lock
 * SDKPlugin keeps in a static field.
 */
package com.fendanix.slg;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.fendanix.unity_exchange.SDKPlugin;
import com.unity3d.player.UnityPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * The game's activity: shows the Unity player and hands itself and the player to SDKPlugin.
 */
public class SlgMain extends Activity {
	/**
	 * The two request codes keep the camera's result apart from the gallery's in onActivityResult.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_GALLERY = 2;
	/**
	 * Set by SDKPlugin.setRegion; true for the domestic regions, as Region 0 is.
	 */
	public static boolean mGuoNei = true;
	protected UnityPlayer mUnityPlayer;
	private XinDongAccount mXinDongAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mXinDongAccount = new XinDongAccount();
		SDKPlugin.instance().initPlugin(this, mUnityPlayer);
		SDKPlugin.instance().init(this);
	}

	@Override
	protected void onDestroy() {
		// The null check lets onDestroy run when no lock was taken, and resetting the field keeps
		// a later onDestroy from releasing the same lock twice.
		if (SDKPlugin.s_wakeLock != null) {
			SDKPlugin.s_wakeLock.release();
			SDKPlugin.s_wakeLock = null;
		}
		super.onDestroy();
	}

	public XinDongAccount getXinDongAccount() {
		return mXinDongAccount;
	}

	public void setLanguage(String strLang) {
		Configuration config = getResources().getConfiguration();
		// Takes a BCP 47 tag such as "fr" or "pt-BR"; updateConfiguration applies it to this
		// activity's resources without restarting it.
		config.setLocale(Locale.forLanguageTag(strLang));
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
	}

	public void openCamera() {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
	}

	public void openGallery() {
		startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY);
	}

	/**
	 * Writes the taken or picked picture to SDKPlugin.avatarSavePath: the camera's bitmap as PNG,
	 * the picked image's bytes as they are.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result without data returns before the output file is opened, so
		// an earlier avatar file is left untouched.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// Opening the stream creates or truncates the file at once, before the picture has been
		// read.
		try (OutputStream out = new FileOutputStream(SDKPlugin.avatarSavePath)) {
			if (requestCode == REQUEST_CAMERA) {
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
			} else if (requestCode == REQUEST_GALLERY) {
				try (InputStream in = getContentResolver().openInputStream(data.getData())) {
					// The picked content is copied byte for byte, so its format is kept whatever
					// extension the save path has.
					in.transferTo(out);
				}
			}
		} catch (IOException e) {
			Log.d("SlgMain", "avatar not saved", e);
		}
	}
}
