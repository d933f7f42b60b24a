/*
 * Single-method hook handing a result of type T to the caller.
 */
package za.co.immedia.alchemy.utils;

public interface Callback<T> {
    void onComplete(T result);
}
