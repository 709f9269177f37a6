package app.request.factory.manager;

/**
 * What a request handler reports its responses to.
 */
public interface ResponseCallback {
}
