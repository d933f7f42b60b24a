/*
 * The four sizes are private with getters only, so the nested Builder is the one way to set them:
 * chain the withX calls, then call build().
 */
package za.co.immedia.alchemy.nativetemplates;

/** Text sizes (sp) a native ad template applies to its headline, body, extra line and button. */
public class NativeTemplateStyle {

    /**
     * Each size stays 0f unless its Builder method was called, and the getters return that 0f as
     * it is.
     */
    private float primaryTextSize;
    private float secondaryTextSize;
    private float tertiaryTextSize;
    private float callToActionTextSize;

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public float getTertiaryTextSize() {
        return tertiaryTextSize;
    }

    public float getCallToActionTextSize() {
        return callToActionTextSize;
    }

    public static class Builder {

        /**
         * The one style every withX call writes into and build() returns without copying; a setter
         * called after build() changes the style already handed out, and two build() calls give
         * the same object.
         */
        private final NativeTemplateStyle style = new NativeTemplateStyle();

        public Builder withPrimaryTextSize(float size) {
            style.primaryTextSize = size;
            return this;
        }

        public Builder withSecondaryTextSize(float size) {
            style.secondaryTextSize = size;
            return this;
        }

        public Builder withTertiaryTextSize(float size) {
            style.tertiaryTextSize = size;
            return this;
        }

        public Builder withCallToActionTextSize(float size) {
            style.callToActionTextSize = size;
            return this;
        }

        public NativeTemplateStyle build() {
            return style;
        }
    }
}
