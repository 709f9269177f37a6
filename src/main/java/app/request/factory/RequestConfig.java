package app.request.factory;

/**
 * The settings a request handler is created with.
 */
public class RequestConfig {
}
