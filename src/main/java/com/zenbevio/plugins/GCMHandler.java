package com.zenbevio.plugins;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Registers the device with GCM off the calling thread and hands the registration id to
 * PostRegID, which posts it to the game's server.
 */
public class GCMHandler {

	private final Context context;

	public GCMHandler(Activity activity, Context context)
	{
		this.context = context;
	}

	public void registerForGCM(final String senderID, final String post_url, final String app_name, final String androidId)
	{
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					String regid = GoogleCloudMessaging.getInstance(context).register(senderID);
					new PostRegID().execute(post_url, regid, app_name + "#" + androidId + "#" + getEmail());
				} catch (IOException e) {
					Log.e("GCM", "register failed: " + e.getMessage());
				}
				return null;
			}
		}.execute();
	}

	// The first Google account's name, or "none", so that PostRegID always gets three fields.
	private String getEmail()
	{
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		return accounts.length > 0 ? accounts[0].name : "none";
	}
}
