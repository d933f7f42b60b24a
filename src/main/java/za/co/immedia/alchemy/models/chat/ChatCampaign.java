/*
 * Two public strings with no defaults, so either may be null.
 */
package za.co.immedia.alchemy.models.chat;

/**
 * The tenant's chat campaign: a prompt shown above the chat and the message it suggests.
 */
public class ChatCampaign {
    public String description;
    public String messageTemplate;
}
