package com.db.howtodrawclashofclans;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (J1): binds no port, so it can run beside the status stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startListsTheLessonsWithThumbnails() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.main_list_view);
        ListAdapter adapter = list.getAdapter();
        assertEquals(22, adapter.getCount());

        View first = adapter.getView(0, null, list);
        assertEquals("BARBARIAN KING", ((TextView) first.findViewById(R.id.item_clash_name)).getText().toString());
        assertEquals("21 Steps", ((TextView) first.findViewById(R.id.item_clash_steps)).getText().toString());
        Bitmap thumbnail = ((BitmapDrawable) ((ImageView) first.findViewById(R.id.item_clash_image)).getDrawable()).getBitmap();
        // The colour of lesson 0's placeholder in instructionimages/clash-0.png.
        assertEquals(0xFFCC2828, thumbnail.getPixel(24, 24));

        View last = adapter.getView(21, null, list);
        assertEquals("WALL BREAKER", ((TextView) last.findViewById(R.id.item_clash_name)).getText().toString());
        assertEquals("13 Steps", ((TextView) last.findViewById(R.id.item_clash_steps)).getText().toString());
    }
}
