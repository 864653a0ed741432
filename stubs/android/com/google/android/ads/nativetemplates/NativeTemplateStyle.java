// Stand-in for the Google native ad templates: shows nothing, as no native ad ever loads.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {

    private final ColorDrawable background;

    private NativeTemplateStyle(ColorDrawable background) {
        this.background = background;
    }

    ColorDrawable getBackground() {
        return background;
    }

    public static class Builder {

        private ColorDrawable background;

        /** Sets the template's background. */
        public Builder withMainBackgroundColor(ColorDrawable background) {
            this.background = background;
            return this;
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(background);
        }
    }
}
