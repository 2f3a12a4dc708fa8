package callback;

/**
 * Hands on one result value.
 */
public interface Callback2<T> {
    void onResult(T value);
}
