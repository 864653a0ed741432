/*
 * Side view of the satellite's elevation. On each Satellite update it stores the holder and asks
 * for a redraw. onDraw then draws from the view centre, but only when the holder has a satellite:
 * a dashed ray at 45 degrees, a horizontal line, a tinted satellite icon at the end of the ray, a
 * dashed wedge between the two lines, and the elevation value in degrees. onSizeChanged sets the
 * centre used by every radial point and replaces the image with the background scaled to the new
 * size. The ray, icon and wedge are drawn at a fixed 45 degrees; only the text shows the actual
 * elevation.
 */
package com.mitanor.satellitefinder.weatherradar.Allviews;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mitanor.satellitefinder.weatherradar.R;

import tracking.LocationHolder;
import tracking.PositionListener;
import tracking.PositionProvider;

@SuppressLint("AppCompatCustomView")

public class SatElevationView extends ImageView implements PositionListener {
    private Point center;
    /**
     * Set to the view's own size on each size change and used only to find the centre.
     */
    private RectF bounds = new RectF(0, 0, 1, 1);
    LocationHolder locationHolder;

    public SatElevationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.center = new Point();

    }

    Paint getPaint(){
        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.upar_bar));
        p.setAntiAlias(true);
        p.setTextSize(16);
        p.setTypeface(Typeface.DEFAULT);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2F);
        p.setAlpha(255);
        return p;

    }

    private Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Matrix.postRotate turns the bitmap about its origin. createBitmap sizes the result to
        // the rotated bounds, so a 100 px square comes out about 142 px wide; filtering smooths
        // the edges.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    private RectF getArcRect(){
        Point p1 = new Point();
        Point p2 = new Point();
        RectF rv = new RectF();
        p1.x = getWidth()/2;
        p1.y = getHeight()/2;
        // getWidth()/5 is integer division before scaling by 4. Example with a 500 by 500 view:
        // the radius is 400 and the 45-degree point is (532, -32). The rect then spans left 250 to
        // right 532 and top -32 to bottom 250, which is 282 square. The offset moves it to
        // 109..391 on both axes, a square centred on the view centre.
        p2 = radialPoint(getWidth()/5 * 4F,PI/4);
        rv.top = p2.y;
        rv.left = p1.x;
        rv.right = p2.x;
        rv.bottom = getHeight()/2;
        rv.offset(-1F*rv.width()/2F,rv.height()/2F);
        return rv;
    }

    private void drawElevationArc(Canvas canvas,Paint p){
        // drawArc angles run clockwise from the positive x axis. Starting at 315 and sweeping 45
        // goes from the up-right diagonal down to the horizontal, the same wedge as the two angle
        // lines. useCenter closes it through the centre.
        canvas.drawArc(getArcRect(),315F,45F,true, p);
    }

    private void drawElevationText(Canvas canvas){
        Point p1 = new Point();
        RectF arcRect = getArcRect();
        // Puts the text at the arc rect's right edge, a fifth of its height above the centre. In
        // the 500 px example this is x 391 and y 250 - 56 + 3 = 197.
        p1.x = getWidth()/2 + (int) arcRect.width()/2;
        p1.y = getHeight()/2 - (int) arcRect.height()/5 + 3;
        Paint pt = new Paint();
        pt.setStyle(Paint.Style.FILL);
        pt.setColor(getResources().getColor(R.color.black));
        pt.setAntiAlias(true);
        pt.setTypeface(Typeface.DEFAULT);
        // Converts 16 sp to pixels so the text follows the user's font scale; for example, a
        // scaledDensity of 2 gives 32 px.
        float pxScaledFontSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        pt.setTextSize(pxScaledFontSize);
        // Reached only from onDraw after the satellite was checked for null.
        canvas.drawText(locationHolder.getElevation().toString()+"°",p1.x,p1.y,pt);
    }

    private void drawAngleLines(Canvas canvas, Paint p){
        Point p1 = new Point();
        // Ray end at half the width along 45 degrees. In a 500 px square view this is (426, 73),
        // found from 250 · sin 45 ≈ 176.8.
        Point p2 = radialPoint((float) (getWidth()/2),PI/4);
        Path path1 = new Path();
        p1.x = getWidth()/2;
        p1.y = getHeight()/2;
        path1.moveTo(p1.x,p1.y);
        path1.lineTo(p2.x,p2.y);
        canvas.drawPath(path1,p);
        Path path2 = new Path();
        p1.x = getWidth()/2;
        p1.y = getHeight()/2;
        // The second line runs horizontally from the centre to the right edge and forms the
        // 0-degree side of the angle.
        p2.x = getWidth();
        p2.y = getHeight()/2;
        path2.moveTo(p1.x,p1.y);
        path2.lineTo(p2.x,p2.y);
        canvas.drawPath(path2,p);
    }

    private void drawBackground(Canvas canvas){
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.angle_bg);
        // Scaled without filtering, to exactly the view's width and height.
        b = Bitmap.createScaledBitmap(b,getWidth(),getHeight(),false);
        // Replaces the view's image with the background scaled to the current size and tints it,
        // on every size change; doing it in onDraw would invalidate the view and draw it again.
        this.setImageBitmap(b);
        this.setColorFilter(getResources().getColor(R.color.upar_bar));
    }

    private void drawSatelliteIcon(Canvas canvas, Paint p){
        Paint paint = new Paint();
        // The satellite icon is centred on the end of the ray, after rotation has enlarged the
        // bitmap.
        Point p2 = radialPoint((float) (getWidth()/2),PI/4);
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_elevation);
        b = rotateBitmap(b,45F);
        p2.x = p2.x - b.getWidth()/2;
        p2.y = p2.y - b.getHeight()/2;
        // LightingColorFilter multiplies RGB by the first colour and then adds the second. A new
        // Paint's colour is black, so the icon's RGB becomes the upar_bar colour while its alpha
        // is kept.
        paint.setColorFilter(new LightingColorFilter(paint.getColor(),getResources().getColor(R.color.upar_bar)));
        canvas.drawBitmap(b, p2.x, p2.y, paint);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips drawing until the view has a size, because every point is taken from the width,
        // the height or the centre.
        if (getWidth() > 0 && getHeight() > 0){
            Paint p = getPaint();
            p.setPathEffect(new DashPathEffect(new float[]{10F, 5F},0F));
            // This check is what lets drawElevationText use locationHolder and its elevation
            // without testing for null again.
            if (locationHolder != null && locationHolder.getSatellite() != null){
                drawAngleLines(canvas, p);
                drawSatelliteIcon(canvas, p);
                drawElevationArc(canvas, p);
                drawElevationText(canvas);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = w;
        bounds.bottom = h;
        center.x = (int) bounds.centerX();
        center.y = (int) bounds.centerY();
        if (w > 0 && h > 0) {
            // drawBackground never uses its canvas, so null is passed here, outside any draw pass.
            drawBackground(null);
        }

    }

    private Point polarToPoint(Double radius, Double angle) {
        Point rv = new Point();
        // The angle is in radians, clockwise from straight up. y is subtracted because screen y
        // grows downward: angle 0 gives a point above the centre, and PI/2 gives one to its right.
        rv.x = (int) (center.x + radius * sin(angle));
        rv.y = (int) (center.y - radius * cos(angle));

        return rv;
    }

    private Point radialPoint(Float radius, Double angle) {
        return polarToPoint(radius.doubleValue(), angle);
    }

    @Override
    public void onPositionUpdate(PositionProvider provider, PositionProvider.UpdateType positionType) {
        if (positionType == PositionProvider.UpdateType.Satellite){
            // Only the holder is kept here. Satellite, elevation and the null check are read
            // later, during onDraw.
            this.locationHolder = (LocationHolder)provider;
            this.invalidate();
        }

    }
}
