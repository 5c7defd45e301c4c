package com.zenbevio.plugins;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayerActivity;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADActivityTest {

    // Starts the app as Android's launcher does: through the manifest's launcher intent.
    private ADActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ADActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ADActivity.class, intent).setup().get();
    }

    @Test
    public void launchStartsUnityPlayer() {
        ADActivity activity = launch();
        assertSame(activity, ADActivity.instance());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void shareImageSendsScreenshot() {
        ADActivity activity = launch();
        shadowOf(activity).clearNextStartedActivities();
        ADActivity.instance().shareImage("/sdcard/shot.png");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.parse("file:///sdcard/shot.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Highway Rider 3D - https://"));
        assertEquals(share.getStringExtra(Intent.EXTRA_SUBJECT), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void showAdWallFromScriptThreadCallsAppWall() throws Exception {
        launch();
        // The game may show the ad wall again from the same thread.
        Thread script = new Thread(() -> {
            ADActivity.instance().showAdWall();
            ADActivity.instance().showAdWall();
        });
        script.start();
        script.join();
        assertEquals(2, ShadowLog.getLogsForTag("MA").size());
    }

    @Test
    public void getGCMPostsRegistrationToServer() throws Exception {
        BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posts.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            ADActivity activity = launch();
            Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
            shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                    .addAccount(new Account("rider@example.com", "com.google"));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/reg";

            ADActivity.instance().getGCM("1234", url, "tiger");
            String post = posts.poll(10, SECONDS);
            assertTrue(post, post.matches("POST HASH=com.gfplay.tigerrunner%3A1234%3A[-0-9a-f]+"
                    + "&APP=tiger&EMAIL=rider%40example.com&ID=a1b2"));

            // A registration that fails posts nothing.
            ADActivity.instance().getGCM("", url, "tiger");
            assertNull(posts.poll(2, SECONDS));
        } finally {
            server.stop(0);
        }
    }
}
