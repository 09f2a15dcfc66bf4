package com.db.howtodrawclashofclans;

import android.app.Activity;
import android.os.Bundle;

import com.db.howtodrawclashofclans.fragments.HomeFragment;

/**
 * The start: hosts HomeFragment.
 */
public class MainActivity extends Activity {

    /**
     * On create
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
    }
}
