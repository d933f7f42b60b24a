/*
 * Loads the class named after the package, finds a public field by name and reads it as a static
 * field. A missing class or field, or a field it cannot access, yields null.
 */
package za.co.immedia.helperkit.helper;

import android.content.Context;

/**
 * Reads a field of the app's BuildConfig (class {@code <package name>.BuildConfig}) by reflection,
 * so library code can use build values of the app it runs in. Null when the class or field is
 * missing.
 */
public class BuildConfigHelper {

    public static Object getBuildConfigValue(Context context, String fieldName) {
        try {
            return Class.forName(context.getPackageName() + ".BuildConfig").getField(fieldName).get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
