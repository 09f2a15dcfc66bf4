/*
 * Gathers static helpers: fonts and images loaded from the assets into views, and a one-off fetch
 * of the status JSON. withImages reads the URL from resources on the caller's thread. It runs the
 * HTTP request on a new thread for each call and posts the outcome through a main-looper Handler,
 * so the listener may touch views directly.
 */
package com.db.howtodrawclashofclans.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.howtodrawclashofclans.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Helpers shared by the screens.
 */
public class Utils {

    /**
     * Names the status request in OnResponseListener.onResponse.
     */
    public static final int METHOD_IMAGES = 1;

    /**
     * Gives the view, a TextView, font number font (assets/fonts/font.ttf) in the Typeface style
     * style.
     */
    public static void setFonts(Context context, View view, int font, int style) {
        ((TextView) view).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + font + ".ttf"), style);
    }

    /**
     * Shows the image asset at path in the image view.
     */
    public static void setAssetImage(ImageView imageView, String path) {
        // try-with-resources closes the asset stream on both paths, and a missing asset is only
        // logged, leaving the view as it was. Bytes that do not decode make decodeStream give
        // null, which clears the view.
        try (InputStream in = imageView.getContext().getAssets().open(path)) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Log.e("Utils", "No image " + path, e);
        }
    }

    /**
     * Fetches the status JSON at R.string.status_url off the main thread and answers on it.
     */
    public static void withImages(Context context, final OnResponseListener listener) {
        final String url = context.getString(R.string.status_url);
        // Built on the calling thread but bound to the main looper, so the post below always runs
        // on the main thread, whichever thread called.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                boolean result;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        int code = connection.getResponseCode();
                        // Any other code, say 500, sets result false and makes the body "HTTP
                        // 500"; an IOException from getResponseCode or from reading reaches the
                        // outer catch only after disconnect has run.
                        result = code == HttpURLConnection.HTTP_OK;
                        body = result ? read(connection.getInputStream()) : "HTTP " + code;
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    body = e.toString();
                    result = false;
                }
                // Copied into finals because the anonymous Runnable can only capture effectively
                // final locals.
                final String response = body;
                final boolean ok = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(response, METHOD_IMAGES, ok);
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; )
            out.write(buffer, 0, n);
        // Decodes as UTF-8 whatever charset the server declares.
        return out.toString("UTF-8");
    }
}
