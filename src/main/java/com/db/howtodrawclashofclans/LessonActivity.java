package com.db.howtodrawclashofclans;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.db.howtodrawclashofclans.utils.Utils;

/**
 * Shows one lesson page by page. The extras "id" and "length" come from HomeFragment; page n of
 * lesson id is the asset "instructionimages/clash-id/n.png".
 */
public class LessonActivity extends Activity implements View.OnClickListener {

    private int id;
    private int length;
    private int page = 1;

    /**
     * On create
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        id = getIntent().getIntExtra("id", 0);
        length = getIntent().getIntExtra("length", 1);
        findViewById(R.id.lesson_next).setOnClickListener(this);
        findViewById(R.id.lesson_previous).setOnClickListener(this);
        showPage();
    }

    /**
     * Show the current page
     */
    private void showPage() {
        Utils.setAssetImage(findViewById(R.id.lesson_image), "instructionimages/clash-" + id + "/" + page + ".png");
        ((TextView) findViewById(R.id.lesson_page)).setText(page + " / " + length);
    }

    @Override
    public void onClick(View v) {
        // Next stops on the last page and Previous on the first.
        if (v.getId() == R.id.lesson_next && page < length)
            page++;
        else if (v.getId() == R.id.lesson_previous && page > 1)
            page--;
        showPage();
    }
}
