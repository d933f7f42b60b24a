/*
 * It holds only the group's id and nothing about its join state.
 */
package za.co.immedia.alchemy.models.alert;

/**
 * One group of a bulk join or leave, as the server reports it after the change.
 */
public class GroupAlertResponse {
    public String id;
}
