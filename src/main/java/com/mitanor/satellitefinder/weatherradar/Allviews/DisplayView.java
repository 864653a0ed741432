/*
 * A ConstraintLayout subclass that only adds the two-argument constructor used when inflating it
 * from XML.
 */
package com.mitanor.satellitefinder.weatherradar.Allviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class DisplayView extends ConstraintLayout {
    public DisplayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
