/*
 * Stand-in for the maker's marketing library (not to be had here): opens a URL in whatever
 * handles ACTION_VIEW, a browser or a store.
 */
package dardan.marketing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DbLibMarketing {

    public static void goToWebsite(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
