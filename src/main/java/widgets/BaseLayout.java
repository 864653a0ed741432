/*
 * Draws its children either plainly or clipped to the largest circle centred in the view. It can
 * then stroke a border in the app's green over them, along that circle or along the view's edge.
 * Each setter stores its value and invalidates, so the change appears on the next draw.
 */
package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mitanor.satellitefinder.weatherradar.R;

/**
 * A FrameLayout that can clip its children to the largest centred circle and draw a border
 * around it.
 */
public class BaseLayout extends FrameLayout {
    private boolean shapeCircle;
    private boolean showBorder;
    private int borderWidth = 1;

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeCircle(boolean shapeCircle) {
        this.shapeCircle = shapeCircle;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is inset by half the stroke width so the centred border stroke stays inside
        // the view; for example, a 200x300 view with border 4 gets radius 100 - 2 = 98.
        float radius = Math.min(cx, cy) - borderWidth / 2f;
        if (!shapeCircle) {
            super.dispatchDraw(canvas);
        } else {
            Path circle = new Path();
            circle.addCircle(cx, cy, radius, Path.Direction.CW);
            // The clip is saved and restored around the children only, so the border drawn
            // afterwards is not cut by it; half of that stroke lies outside the radius.
            canvas.save();
            canvas.clipPath(circle);
            super.dispatchDraw(canvas);
            canvas.restore();
        }
        if (showBorder && borderWidth > 0) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(borderWidth);
            p.setColor(getResources().getColor(R.color.greent_sat));
            if (shapeCircle)
                canvas.drawCircle(cx, cy, radius, p);
            else
                canvas.drawRect(borderWidth / 2f, borderWidth / 2f, getWidth() - borderWidth / 2f, getHeight() - borderWidth / 2f, p);
        }
    }
}
