package za.co.immedia.alchemy.models.push;

/**
 * A push message about a report (its uri contains "report"); it is shown on its own channel.
 */
public class PushReportMessage extends PushMessage {
}
