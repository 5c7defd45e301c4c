package com.zenbevio.plugins;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.mkjeeb.uccitz99465.AdListener;
import com.mkjeeb.uccitz99465.MA;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Launcher activity: builds the push handler and the ad object, then starts the Unity player
 * activity on top of itself. Other code reaches it through instance().
 */
public class ADActivity extends Activity {

	private static ADActivity m_instance = null;
	
	private MA ma;
	GCMHandler handler = null;
	
    AdListener adCallbackListener = new AdListener() {
        @Override
        public void noAdAvailableListener() {
        }

        @Override
        public void onAdError(String message) {
        }

        @Override
        public void onSDKIntegrationError(String message) {
        }

        @Override
        public void onAdCached(AdType adType) {
        }

        @Override
        public void onSmartWallAdClosed() {
        }

        @Override
        public void onSmartWallAdShowing() {
        }
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		handler = new GCMHandler(this,getApplicationContext());
		
		// Holds the most recently created activity. instance() returns null until onCreate has
		// run.
		m_instance = this;

		
        if(ma == null)
        {
        	ma = new MA(this, adCallbackListener, false);
        }
        
        // The Unity player is started over this activity, so this one stays below it in the task.
        Intent intent = new Intent(this,UnityPlayerActivity.class);
		startActivity(intent);
	}
	
	public static ADActivity instance()
	{
		return m_instance;
	}
	
    public void showInAppAd()
    {
    	Log.d("minimob","showInAppAd");
    	
    	// Looper.prepare throws if the calling thread already has a Looper, so each of these
    	// methods prepares one only for a thread that has none yet.
    	if (Looper.myLooper() == null) Looper.prepare();
    }
    
    
    
    public void shareImage(String uriToImage)
    {
    	Log.d("minimob",uriToImage);

    	Intent shareIntent = new Intent();
    	shareIntent.setAction(Intent.ACTION_SEND);
    	Uri screenshotUri = Uri.parse("file://" + uriToImage);
    	shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Highway Rider 3D" + " - https://play.google.com/store/apps/details?id=com.example.game");
    	shareIntent.putExtra(Intent.EXTRA_TEXT,"Highway Rider 3D" + " - https://play.google.com/store/apps/details?id=com.example.game");
        shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        shareIntent.setType("image/*");
         
    	startActivity(shareIntent);
    }
    
    
    
    public void showAdWall()
    {
    	Log.d("minimob","showAdWall");
    	
    	if (Looper.myLooper() == null) Looper.prepare();
        ma.callAppWall();
    }
 
   
    
    public void getGCM(String senderID, String post_url, String app_name)
    {
    	String androidId = Settings.Secure.getString(getContentResolver(),
    	                        Settings.Secure.ANDROID_ID);
    	
    	Log.d("GCM","getGCM");

    	
    	handler.registerForGCM(senderID, post_url, app_name, androidId);
    }
    
    // 다이얼로그 띄우기
    public void showDialog()
    {
    	Log.d("minimob","showDialog");

    	if (Looper.myLooper() == null) Looper.prepare();
    }
    
    @Override
    public void onPause()
    {
    	super.onPause();
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    }
    
    
}
