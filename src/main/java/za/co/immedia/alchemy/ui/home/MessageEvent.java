/*
 * Holds one int code in the public mMessage, which setMessage also assigns.
 */
package za.co.immedia.alchemy.ui.home;

/**
 * Sticky EventBus event of the chat media: 1 when recording or playback starts, 2 when it ends.
 */
public class MessageEvent {

    public int mMessage;

    public void setMessage(int message) {
        mMessage = message;
    }
}
