/*
 * chatItems starts empty for an object built with new; lastReadTime and the page dates are kept as
 * the server's strings, unparsed.
 */
package za.co.immedia.alchemy.models.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a group's messages, newest first, and when the user last read the group.
 */
public class ChatsResponse {
    public List<ChatItemResponse> chatItems = new ArrayList<>();
    public String lastReadTime;
    /** The date to ask for the next (older) page with, empty on the last page; and the one this page was asked with. */
    public String nextPage;
    public String previousPage;
}
