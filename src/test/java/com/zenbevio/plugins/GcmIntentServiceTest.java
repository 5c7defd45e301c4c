package com.zenbevio.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    // Broadcasts a message as GCM does, and runs the service that the receiver starts with it.
    private Notification push(Intent message) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendOrderedBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName()), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class, started).create().get();
        service.onHandleIntent(started);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private static Intent message(String text) {
        return new Intent().putExtra("message", text);
    }

    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messageWithUrlViewsIt() {
        Notification n = push(message("news#Title#Body#http://127.0.0.1/x"));
        assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Intent.ACTION_VIEW, opened(n).getAction());
        assertEquals("http://127.0.0.1/x", opened(n).getDataString());
    }

    @Test
    public void contentShortAndErrorMessagesOpenTheGame() {
        String game = ADActivity.class.getName();
        // A send error is posted even with no "message" extra, unlike a plain message.
        Notification error = push(new Intent().putExtra("message_type", "send_error"));
        assertEquals(game, opened(error).getComponent().getClassName());
        assertEquals("", error.extras.getString(Notification.EXTRA_TITLE));

        assertEquals(game, opened(push(message("content#T#B#U"))).getComponent().getClassName());
        assertEquals(game, opened(push(message("news#T#B"))).getComponent().getClassName());
    }

    @Test
    public void intentWithoutMessagePostsNothing() {
        assertNull(push(new Intent().putExtra("other", "x")));
    }
}
