/*
 * Gson fills these private fields directly without calling any setter. billboardType is therefore
 * set only by a JSON key of that name or by setBillboardType, and setBillboardType leaves the raw
 * type string unchanged.
 */
package za.co.immedia.helperkit.model;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * A smart billboard shown full screen at start: its kind, what it shows (url), where its answers go
 * (apiUrl), its colours as "#RRGGBB" strings and, for polls and surveys, its questions.
 */
public class SmartBillboardModel implements Serializable {

    public enum BillboardType {
        AUDIO, PASSIVE, PHONE, POLL, SURVEY, VIDEO
    }

    private String id;
    /** The billboard's kind as the server names it; see {@link #setBillboardType(String)}. */
    private String type;
    private BillboardType billboardType;
    private String url;
    private String apiUrl;
    private String primaryColorHex;
    private String secondaryColorHex;
    private String tertiaryColorHex;
    private List<FormOptions> formOptions;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public BillboardType getBillboardType() {
        return billboardType;
    }

    /**
     * Sets the kind from its name, ignoring case; an unknown name leaves none (shown as a web page).
     */
    public void setBillboardType(String type) {
        // Cleared first so that an unmatched name also removes any kind set earlier; at most one
        // value can match, because enum names are unique.
        billboardType = null;
        for (BillboardType value : BillboardType.values()) {
            // Locale.ROOT keeps the upper-casing fixed; under a Turkish default locale, "video"
            // would become "VİDEO" and match nothing. For example, "Survey" gives SURVEY and "web"
            // leaves null.
            if (value.name().equals(type.toUpperCase(Locale.ROOT))) {
                billboardType = value;
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getPrimaryColorHex() {
        return primaryColorHex;
    }

    public String getSecondaryColorHex() {
        return secondaryColorHex;
    }

    public String getTertiaryColorHex() {
        return tertiaryColorHex;
    }

    public List<FormOptions> getFormOptions() {
        return formOptions;
    }
}
