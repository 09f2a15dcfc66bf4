/*
 * Displays one promotional banner whose title, description, button label, image address and target
 * link all arrive as intent extras, using the same keys HomeFragment puts when a slide is tapped;
 * tapping the button hands the link to DbLibMarketing to open.
 */
package com.db.howtodrawclashofclans;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.db.howtodrawclashofclans.utils.Utils;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import dardan.marketing.DbLibMarketing;

public class MarketingActivity extends Activity {

    private String placeToGo = "";

    /**
     * On create
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing);

        // Extras are required: without them getExtras returns null and the first getString call
        // fails.
        Bundle b = getIntent().getExtras();
        ((TextView) findViewById(R.id.banner_detail_button)).setText(b.getString("mbn"));
        ((TextView) findViewById(R.id.banner_detail_description)).setText(b.getString("md"));
        ((TextView) findViewById(R.id.banner_detail_title)).setText(b.getString("mtitle"));
        UrlImageViewHelper.setUrlDrawable(findViewById(R.id.banner_detail_image), b.getString("miu"), R.drawable.cover);

        // Kept in a field so the click listener reads the link when the button is tapped.
        placeToGo = b.getString("mau");
        findViewById(R.id.banner_detail_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DbLibMarketing.goToWebsite(MarketingActivity.this, placeToGo);
            }
        });
        setFonts();
    }

    /**
     * Set fonts
     */
    private void setFonts() {
        // The title and description share one style; only the button is italic.
        Utils.setFonts(this, findViewById(R.id.banner_detail_title), 1, Typeface.NORMAL);
        Utils.setFonts(this, findViewById(R.id.banner_detail_description), 1, Typeface.NORMAL);
        Utils.setFonts(this, findViewById(R.id.banner_detail_button), 1, Typeface.ITALIC);
    }
}
