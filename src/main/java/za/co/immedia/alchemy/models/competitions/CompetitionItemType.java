/*
 * data is kept as a raw JsonElement, so reading it takes a second parse chosen by type.
 */
package za.co.immedia.alchemy.models.competitions;

import com.google.gson.JsonElement;

/**
 * One row of the competitions list: its type and the data whose shape the type decides.
 */
public class CompetitionItemType {
    public String type;
    public JsonElement data;
}
