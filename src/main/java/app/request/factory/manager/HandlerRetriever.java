package app.request.factory.manager;

import android.content.Context;

import app.request.factory.RequestConfig;
import app.request.factory.RequestHandler;

public class HandlerRetriever {

    /**
     * Creates the request handler for a config, queue, callback and context.
     */
    public interface HandlerProvider {
        RequestHandler createHandler(RequestConfig config, RequestQueue requestQueue,
                                     ResponseCallback callback, Context context);
    }
}
