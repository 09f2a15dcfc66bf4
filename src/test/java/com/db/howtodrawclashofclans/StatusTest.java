package com.db.howtodrawclashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The status JSON (J5, J6, J7), each test serving its own body on the port of status_url.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    /**
     * One entry for an images array; its image URL names a path the server has no context for, so
     * the tests rely only on its text fields.
     */
    private static final String BANNER = "{\"title\": \"Only\", \"image_url\": \"http://127.0.0.1:8765/none.png\", \"description\": \"d\", \"action_link\": \"l\", \"button_name\": \"b\"}";

    private HttpServer server;

    @After
    public void stopServer() {
        // A delay of 0 stops at once, freeing the port before the next test binds it.
        server.stop(0);
    }

    /** Starts MainActivity while the server answers code and body, and waits for the answer. */
    private MainActivity start(int code, String body) throws Exception {
        // Host and port must match status_url, or the app's request never reaches this server; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/status.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Sending the exact length before writing lets the client read the body to its end;
            // close then ends the exchange.
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // HomeFragment logs "STATUS" first thing when the answer reaches the main thread.
        for (int i = 0; i < 250 && ShadowLog.getLogsForTag("STATUS").isEmpty(); i++) {
            // Each round runs work posted to the main thread, including the Handler post from
            // Utils.withImages, then sleeps so the request thread can progress; 250 rounds of 20
            // ms allow about 5 s.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse("no answer", ShadowLog.getLogsForTag("STATUS").isEmpty());
        return activity;
    }

    /** The status stand-in's own JSON. */
    private static String stubStatus() throws Exception {
        // Resolved against the working directory, so the tests must run from the project
        // directory.
        return new String(Files.readAllBytes(Paths.get("stubs/status/status.json")), StandardCharsets.UTF_8);
    }

    private static SliderAdapter slides(MainActivity activity) {
        ViewPagerEx pager = activity.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        // getRealAdapter unwraps the pager's adapter so that getCount gives the number of slides
        // the status produced.
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealAdapter();
    }

    private static String text(Window window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    @Test
    public void stubStatusGivesOneSlidePerTitleAndTheDialog() throws Exception {
        MainActivity activity = start(200, stubStatus());
        assertEquals(2, slides(activity).getCount());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Welcome", text(dialog.getWindow(), R.id.dialog_home_title));
        assertEquals("Thanks for drawing with us.", text(dialog.getWindow(), R.id.dialog_home_message));
        assertEquals("Read more", text(dialog.getWindow(), R.id.dialog_home_positive));
        assertEquals("Close", text(dialog.getWindow(), R.id.dialog_home_negative));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_home_img).getVisibility());

        dialog.findViewById(R.id.dialog_home_positive).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());
        // The positive button opens its URL without dismissing the dialog; only the negative one
        // closes it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_home_negative).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void blankDialogImageIsHidden() throws Exception {
        // An image_url of a single space must leave the dialog image GONE; BANNER supplies an
        // images array as well.
        start(200, "{\"images\": [" + BANNER + "], \"htdcoc\": {\"has_dialog\": true, \"title\": \"t\", \"image_url\": \" \","
                + " \"action_url\": \"u\", \"message\": \"m\", \"postive\": \"p\", \"negative\": \"n\"}}");
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_home_img).getVisibility());
    }

    @Test
    public void statusWithoutDialogStillGivesTheSlides() throws Exception {
        MainActivity activity = start(200, "{\"images\": [" + BANNER + "]}");
        assertEquals(1, slides(activity).getCount());
        // Without the htdcoc object no dialog appears, yet the images array still gives one slide.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverErrorGivesNoSlides() throws Exception {
        // A 500 makes Utils report result false; start still sees the "STATUS" log, so the failure
        // is handled and leaves zero slides and no dialog.
        MainActivity activity = start(500, "down");
        assertEquals(0, slides(activity).getCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tappedSlideOpensItsBannerScreen() throws Exception {
        MainActivity activity = start(200, stubStatus());
        SliderAdapter slides = slides(activity);
        // Slide order is not assumed: the index is 0 when slide 0's description is the contest,
        // else 1.
        int contest = "Drawing contest".equals(slides.getSliderView(0).getDescription()) ? 0 : 1;
        slides.getSliderView(contest).getView().performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarketingActivity.class.getName(), intent.getComponent().getClassName());
        // The extras carry title, description, button name, image URL and action URL under short
        // keys, which the banner screen built below reads back.
        Bundle extras = intent.getExtras();
        assertEquals("Drawing contest", extras.getString("mtitle"));
        assertEquals("Send in your best drawing.", extras.getString("md"));
        assertEquals("Join", extras.getString("mbn"));
        assertEquals("http://127.0.0.1:8765/banner2.png", extras.getString("miu"));
        assertEquals("https://example.com/contest", extras.getString("mau"));

        MarketingActivity banner = Robolectric.buildActivity(MarketingActivity.class, intent).setup().get();
        assertEquals("Drawing contest", text(banner.getWindow(), R.id.banner_detail_title));
        assertEquals("Send in your best drawing.", text(banner.getWindow(), R.id.banner_detail_description));
        assertEquals("Join", text(banner.getWindow(), R.id.banner_detail_button));
        // The button opens the action URL taken from the extras.
        banner.findViewById(R.id.banner_detail_button).performClick();
        Intent browser = shadowOf(banner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/contest", browser.getDataString());
    }
}
