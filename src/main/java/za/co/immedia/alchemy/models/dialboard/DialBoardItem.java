/*
 * id has no getter, so callers see only the name, number and icon; rows cannot be told apart by id
 * through this class.
 */
package za.co.immedia.alchemy.models.dialboard;

/**
 * One number of the tenant's dial board (GET /api/{tenantId}/directory/dialboard).
 */
public class DialBoardItem {

    private String id;
    private String name;
    private String phoneNumber;
    private String iconUrl;

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
