// Stand-in for the Google native ad templates: shows nothing, as no native ad ever loads.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles.getBackground() != null) {
            setBackground(styles.getBackground());
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
