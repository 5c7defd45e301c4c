package com.zenbevio.plugins;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.gfplay.tigerrunner.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Handles each intent handed over by GcmBroadcastReceiver on a worker thread, and turns GCM
 * messages into a single notification.
 */
public class GcmIntentService extends IntentService {
	  public static final int NOTIFICATION_ID = 1;
	  private NotificationManager mNotificationManager;
	  NotificationCompat.Builder builder;

	  public GcmIntentService() {
	    super("GcmIntentService");
	  }
	
	  @Override
	  protected void onHandleIntent(Intent intent) {
	    Bundle extras = intent.getExtras();
	    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
	    // The getMessageType() intent parameter must be the intent you received
	    // in your BroadcastReceiver.
	    String messageType = gcm.getMessageType(intent);
	
	    // With empty extras nothing is posted, but the wake lock is still released below.
	    if (!extras.isEmpty()) { // has effect of unparcelling Bundle
	      /*
	       * Filter messages based on message type; any other message type
	       * is ignored.
	       */
	      if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
	          .equals(messageType)) {
	        sendNotification("Send error: " + extras.toString());
	      } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
	          .equals(messageType)) {
	        sendNotification("Deleted messages on server: "
	            + extras.toString());
	        // If it's a regular GCM message, do some work.
	      } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
	          .equals(messageType)) {
	        
	    	  
	    	  // Only the "message" extra is shown. If it is missing, sendNotification gets null
	    	  // and posts nothing.
	    	  sendNotification(extras.getString("message"));
	    	  
	        Log.i("GameCenter", "Received: " + extras.toString());
	        
	      }
	    }

	    // Release the wake lock provided by the WakefulBroadcastReceiver.
	    GcmBroadcastReceiver.completeWakefulIntent(intent);
	  }
	
	  // Put the message into a notification and post it.
	  //  
	  // Message format: type#title#message#URL
	  private void sendNotification(String msg) {
	    mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

		  
		if (msg == null)
		{
			return;
		}
		// Expects type#title#message#URL, so "news#Title#Body#URL" gives four fields. split drops
		// trailing empty fields, so "a#b#c#" gives only three.
		String[] param = msg.split("#");
 
		Intent resultIntent = new Intent(Intent.ACTION_VIEW);
		PendingIntent contentIntent;
		
		// A "content" type or fewer than four fields opens ADActivity instead of the URL. field()
		// keeps the type check from throwing on empty input.
		if(field(param, 0).equals("content") || param.length < 4)
		{
			contentIntent = PendingIntent.getActivity(this, 0,
			        new Intent(this, ADActivity.class), 0);
		}
		else
		{
			resultIntent.setData(Uri.parse(param[3]));
			contentIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);
		}
		
	    final Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

	    NotificationCompat.Builder mBuilder =
	        new NotificationCompat.Builder(this)
	    .setSmallIcon(R.drawable.app_icon)
	    .setContentTitle(field(param, 1))
	    .setStyle(new NotificationCompat.BigTextStyle()
        .bigText(field(param, 2)))
	    .setContentText(field(param, 2))
	    .setSound(alarmSound);

	    mBuilder.setContentIntent(contentIntent);
	    // The id is fixed, so each new notification replaces the previous one.
	    mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	  }	  

	  /**
	   * A missing field reads as "", so short messages give a blank title or text instead of
	   * throwing.
	   */
	  private static String field(String[] param, int index) {
	    return index < param.length ? param[index] : "";
	  }
	  
}
