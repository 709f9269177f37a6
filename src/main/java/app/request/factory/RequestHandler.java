package app.request.factory;

/**
 * What a HandlerRetriever.HandlerProvider creates.
 */
public interface RequestHandler {
}
