/*
 * Stand-in for the maker's marketing library (not to be had here): opens this app's page in the
 * store.
 */
package dardan.marketing;

import android.content.Context;

public class DbLibMarket {

    public static void rate(Context context) {
        DbLibMarketing.goToWebsite(context, "market://details?id=" + context.getPackageName());
    }
}
