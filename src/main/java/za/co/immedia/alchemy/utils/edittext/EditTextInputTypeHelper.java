/*
 * Maps a server field type name to an Android input type by substring match, checked in a fixed
 * order.
 */
package za.co.immedia.alchemy.utils.edittext;

import android.text.InputType;

public class EditTextInputTypeHelper {

    /** The keyboard for a profile field type as the server names it ("Email", "Number", "Phone"...). */
    public static int getEditTextInputType(String fieldType) {
        // Null becomes empty, which falls through to sentence-capitalised text.
        String type = fieldType == null ? "" : fieldType.toLowerCase();
        // Order decides mixed names: any name containing email wins over everything else, and
        // "Mobile Number" hits the phone check before the number check.
        if (type.contains("email")) return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        if (type.contains("phone") || type.contains("mobile")) return InputType.TYPE_CLASS_PHONE;
        if (type.contains("number")) return InputType.TYPE_CLASS_NUMBER;
        if (type.contains("paragraph")) return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    }
}
