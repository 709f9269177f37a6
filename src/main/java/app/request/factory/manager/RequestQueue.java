package app.request.factory.manager;

/**
 * The queue a request handler is created with.
 */
public class RequestQueue {
}
