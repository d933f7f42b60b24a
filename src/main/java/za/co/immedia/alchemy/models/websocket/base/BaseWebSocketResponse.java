/*
 * One generic class serves every message kind through its type parameter T.
 */
package za.co.immedia.alchemy.models.websocket.base;

/**
 * A WebSocket message: its type, and the data whose shape the type decides.
 */
public class BaseWebSocketResponse<T> {
    public String type;
    public T data;
}
