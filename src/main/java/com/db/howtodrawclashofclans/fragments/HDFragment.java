package com.db.howtodrawclashofclans.fragments;

import android.app.Fragment;
import android.view.View;

/**
 * Base fragment holding the inflated view
 */
public class HDFragment extends Fragment {
    /**
     * Subclasses set this in onCreateView, so it is null until that has run.
     */
    protected View view;
}
