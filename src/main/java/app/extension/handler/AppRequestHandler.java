/*
 * Implements RequestHandler by keeping, in public final fields, exactly the config, queue,
 * callback and context it is constructed with. PushTest reads these fields back to check that a
 * factory passed each of its arguments through by identity.
 */
package app.extension.handler;

import android.content.Context;

import app.request.factory.RequestConfig;
import app.request.factory.RequestHandler;
import app.request.factory.manager.RequestQueue;
import app.request.factory.manager.ResponseCallback;

/**
 * Keeps the four values it is built with.
 */
public class AppRequestHandler implements RequestHandler {
    public final RequestConfig config;
    public final RequestQueue requestQueue;
    public final ResponseCallback callback;
    public final Context context;

    /**
     * Stores each argument as given, null included, without checking or copying it.
     */
    public AppRequestHandler(RequestConfig config, RequestQueue requestQueue,
                             ResponseCallback callback, Context context) {
        this.config = config;
        this.requestQueue = requestQueue;
        this.callback = callback;
        this.context = context;
    }
}
