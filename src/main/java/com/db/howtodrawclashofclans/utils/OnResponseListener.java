package com.db.howtodrawclashofclans.utils;

/**
 * Answer of a request made through Utils, delivered on the main thread.
 */
public interface OnResponseListener {

    /**
     * @param response The body, or the error when result is false
     * @param method Which request answers, such as Utils.METHOD_IMAGES
     * @param result True when the server answered HTTP 200
     */
    void onResponse(String response, int method, boolean result);
}
