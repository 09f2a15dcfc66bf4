/*
 * Drives MainActivity and LessonActivity under Robolectric. It checks the home list rows, that
 * tapping a row starts LessonActivity with the right id and length, paging inside a lesson, and
 * the two store buttons. Helpers read a TextView's text, compare a shown bitmap with a freshly
 * decoded asset, and take and check the next started activity. Tests whose outcome depends on work
 * posted to the main looper idle that looper explicitly.
 */
package com.db.howtodrawclashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;

/**
 * The start and the home screen (J1 to J4, J8, J9). Binds no port, so it can run beside the status
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** True when the image view shows the image asset at path. */
    private static boolean shows(View root, int id, String path) throws Exception {
        // Throws ClassCastException unless the drawable is a BitmapDrawable, so it suits only
        // images set from a bitmap; sameAs compares size, config and pixels.
        Bitmap shown = ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
        try (InputStream in = root.getContext().getAssets().open(path)) {
            return shown.sameAs(BitmapFactory.decodeStream(in));
        }
    }

    private static Intent lesson(Activity activity, int id, int length) {
        // Takes the oldest started intent not yet read, so each call consumes one; the default of
        // -1 makes a missing extra fail instead of matching id 0.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("id", -1));
        assertEquals(length, intent.getIntExtra("length", -1));
        return intent;
    }

    @Test
    public void startListsTheLessonsWithThumbnails() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.main_list_view);
        ListAdapter adapter = list.getAdapter();
        assertEquals(22, adapter.getCount());

        // A null convertView forces a fresh inflate, so the row is built entirely by getView; row
        // 0's thumbnail path shows Clash.getImg gives "instructionimages/clash-0" before ".png" is
        // added.
        View first = adapter.getView(0, null, list);
        assertEquals("BARBARIAN KING", text(first, R.id.item_clash_name));
        assertEquals("21 Steps", text(first, R.id.item_clash_steps));
        assertTrue(shows(first, R.id.item_clash_image, "instructionimages/clash-0.png"));
        View last = adapter.getView(21, null, list);
        assertEquals("WALL BREAKER", text(last, R.id.item_clash_name));
        assertEquals("13 Steps", text(last, R.id.item_clash_steps));
    }

    @Test
    public void lessonOpensWhenTheAdClosesThenAtOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs whatever setup posted to the main looper before the screen is paused and resumed.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.main_list_view);

        // Back on the screen, the new ad has not loaded yet: the tap opens the lesson at once.
        controller.pause().resume();
        list.performItemClick(null, 1, 1);
        lesson(activity, 1, 25);

        // After this idle the test expects the tap to start nothing until the looper runs again,
        // and then to open lesson 3 with 21 pages.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(null, 3, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        lesson(activity, 3, 21);

        // No idle comes before this tap, and the test expects lesson 0 with 22 pages to start at
        // once.
        list.performItemClick(null, 0, 0);
        lesson(activity, 0, 22);
    }

    @Test
    public void lessonPagesStepWithinTheLesson() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ListView) main.findViewById(R.id.main_list_view)).performItemClick(null, 6, 6);
        shadowOf(Looper.getMainLooper()).idle();
        // Reuses the intent the tap started, so LessonActivity gets the same id 6 and length 9
        // extras that the home screen sent.
        LessonActivity activity = Robolectric.buildActivity(LessonActivity.class, lesson(main, 6, 9)).setup().get();
        View root = activity.findViewById(android.R.id.content);
        assertEquals("1 / 9", text(root, R.id.lesson_page));
        assertTrue(shows(root, R.id.lesson_image, "instructionimages/clash-6/1.png"));

        // On page 1, Previous leaves the page at 1, which checks the lower bound.
        activity.findViewById(R.id.lesson_previous).performClick();
        assertEquals("1 / 9", text(root, R.id.lesson_page));
        activity.findViewById(R.id.lesson_next).performClick();
        assertEquals("2 / 9", text(root, R.id.lesson_page));
        assertTrue(shows(root, R.id.lesson_image, "instructionimages/clash-6/2.png"));
        // From page 2, seven clicks reach 9 and the eighth would make 10, so it must hold at 9,
        // which checks the upper bound.
        for (int i = 0; i < 8; i++)
            activity.findViewById(R.id.lesson_next).performClick();
        assertEquals("9 / 9", text(root, R.id.lesson_page));
        assertTrue(shows(root, R.id.lesson_image, "instructionimages/clash-6/9.png"));
    }

    @Test
    public void homeButtonsOpenTheStore() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Expects a view intent for the store page of this app's own package.
        activity.findViewById(R.id.main_rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.db.howtodrawclashofclans", rate.getDataString());

        activity.findViewById(R.id.main_htdcr).performClick();
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.db.howtodrawclashroyale", other.getDataString());
    }
}
