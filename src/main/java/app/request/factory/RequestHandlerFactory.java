/*
 * Supplies HandlerRetriever with a provider that builds an AppRequestHandler, passing its four
 * arguments straight to that constructor.
 */
package app.request.factory;

import android.content.Context;
import app.extension.handler.AppRequestHandler;
import app.request.factory.manager.HandlerRetriever;
import app.request.factory.manager.RequestQueue;
import app.request.factory.manager.ResponseCallback;

/**
 * 기본 핸들러 생성 팩토리
 */
public final class RequestHandlerFactory implements HandlerRetriever.HandlerProvider {
    /**
     * Implements the HandlerProvider hook.
     */
    @Override
    public RequestHandler createHandler(RequestConfig config, RequestQueue requestQueue,
                                        ResponseCallback callback, Context context) {
        // Builds a new handler on every call; none is cached or shared between calls.
        return new AppRequestHandler(config, requestQueue, callback, context);
    }
}
