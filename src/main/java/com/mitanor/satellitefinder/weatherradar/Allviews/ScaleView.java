/*
 * Draws the compass dial that the other views size themselves against. The dial is a ring with a
 * tick every 2 degrees and a longer tick every 10, four crosshair segments, 16 compass-point
 * labels outside the ring, and degree labels every 20 degrees inside it. onSizeChanged sets
 * everything drawing depends on: it picks a scale factor from the screen width, finds the centre,
 * and derives radius and innerRadius. Tick lengths, font sizes and the ring offset all grow with
 * that factor. All angles run clockwise from the top.
 */
package com.mitanor.satellitefinder.weatherradar.Allviews;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mitanor.satellitefinder.weatherradar.R;

@SuppressLint("AppCompatCustomView")
public class ScaleView extends ImageView {
    Double lastAngle;

    private  RectF bounds = new RectF(0,0,1,1);
    private  Point center = new Point();
    private Float innerRadius = 0F;
    private Float radius = 0F;
    /**
     * Stays 1 on screens narrower than 720 px. updateScaleFactor only ever raises it.
     */
    private Float scaleFactor = 1F;
    boolean initialized = false;
    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * distance is measured from the centre. The text is placed straight above the centre, then
     * the canvas turns by angle degrees about the centre, so 0 is the top and angles run
     * clockwise. With rotate, the text moves down by its height to sit inside that radius.
     */
    private void drawLabel(Canvas canvas, String s, Float distance, Double angle, Integer size, boolean rotate) {

        Paint p = getPaint();
        p.setTypeface(Typeface.create("Helvetica",Typeface.NORMAL));
        int fontSize = size;
        p.setTextSize(fontSize);
        p.setStyle(Paint.Style.FILL);
        Rect bnd = new Rect();
        p.getTextBounds(s,0,s.length(),bnd);
        float w = bnd.width();
        float h = bnd.height();
        // Centres the text horizontally on the vertical line through the centre, before the canvas
        // is rotated.
        float x = center.x - w/2;
        float y;
            if (rotate){
                // getTextBounds gives the height of the glyphs. For example, distance 200 and
                // height 20 put the baseline 180 px above the centre, so the text hangs just
                // inside that radius.
                y = center.y - distance + h  ;
            }
        else{
                y = center.y - distance ;
            }
        // save and restore undo the rotation, so each label turns from the upright canvas and not
        // from the previous label's angle.
        canvas.save();
        canvas.rotate(angle.floatValue(),center.x,center.y);
            canvas.drawText(s, x, y, p);
        canvas.restore();

    }


    private int tickLength(Integer degree) {
        int rv = getShortTickLength();

        // Every tenth degree gets the long tick. For example, 30 is long and 32 is short.
        if (degree % 10 == 0) {
            rv = getLongTickLength();
        }

        return rv;
    }

    private Point polarToPoint(Double radius, Double angle) {
        Point rv = new Point();
        rv.x = (int) (center.x + radius * sin(angle));
        // Same polar conversion as the elevation view: radians, 0 straight up, clockwise. A
        // negative radius mirrors the point through the centre.
        rv.y = (int) (center.y - radius * cos(angle));

        return rv;
    }

    private Point radialPoint(Float radius, Double angle) {
        return polarToPoint(radius.doubleValue(), angle);
    }

    void drawPointers(Canvas canvas){
        Paint p = getPaint();
        Point p1 = new Point();
        Point p2 = new Point();
        // The negative radius places these points below the centre (and left of it at PI/2). With
        // scaleFactor 1 and radius 300, the long tick is 20. The vertical halves then cover
        // 50..240 px from the centre, and the horizontal ones cover 40..240 on the left and
        // 60..260 on the right. Each pair leaves a gap around the centre.
        Float l1 = -1 * radius + getLongTickLength() * 3;
        Double a1 = 0D;

        p1 = radialPoint(l1,a1);
        p2 = radialPoint(-1 * getLongTickLength() * 2.5F,a1);
        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, p);
        p1 = radialPoint(radius -getLongTickLength() * 3,a1);
        p2 = radialPoint(getLongTickLength()*2.5F,a1);
        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, p);


        l1 = -1 * radius + getLongTickLength() * 3;
        a1 = PI/2;

        p1 = radialPoint(l1,a1);
        p2 = radialPoint(-1 * getLongTickLength() * 2F,a1);
        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, p);
        p1 = radialPoint(getLongTickLength() * 3F,a1);
        p2 = radialPoint(radius -getLongTickLength() * 2,a1);
        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, p);

    }


    void drawTicks(Canvas canvas)
    {
        Paint p = getPaint();
        // The loop runs from 0 to 360 inclusive and draws only even angles: 181 ticks, with 0 and
        // 360 on the same spot.
        for (int angle = 0; angle < 361; angle ++) {
            if (angle % 2 == 0) {
            Integer tl = tickLength(angle);
                lastAngle = angle * PI/180;
            Point p1 = radialPoint(radius, lastAngle);
            Point p2 = radialPoint(radius - tl, lastAngle);
                // Each tick runs inward from the ring by its length, so all ticks share the outer
                // edge.
                canvas.drawLine(p2.x, p2.y, p1.x, p1.y, p);


            }
        }

        // The outer ring, drawn with the same stroke paint as the ticks.
        canvas.drawCircle(center.x,center.y,radius,p);

   }

    void drawCompassLabels (Canvas canvas){
        Resources res = getContext().getResources();

        // Sixteen labels clockwise from north in steps of 22.5 degrees. The cardinal points use
        // the large font, the diagonals the medium font and the ones between them the small font.
        Pair[] labels = new Pair[] {
                new Pair(res.getText(R.string.N), getFontSize()),
                new Pair(res.getText(R.string.NNO), getFontSizeSmall()),
                new Pair(res.getText(R.string.NO), getFontSizeMedium()),
                new Pair(res.getText(R.string.ONO), getFontSizeSmall()),

                new Pair(res.getText(R.string.O), getFontSize()),
                new Pair(res.getText(R.string.OSO), getFontSizeSmall()),
                new Pair(res.getText(R.string.SO), getFontSizeMedium()),
                new Pair(res.getText(R.string.SSO), getFontSizeSmall()),

                new Pair(res.getText(R.string.S),getFontSize()),
                new Pair(res.getText(R.string.SSW), getFontSizeSmall()),
                new Pair(res.getText(R.string.SW), getFontSizeMedium()),
                new Pair(res.getText(R.string.WSW), getFontSizeSmall()),

                new Pair(res.getText(R.string.W),getFontSize()),
                new Pair(res.getText(R.string.WNW), getFontSizeSmall()),
                new Pair(res.getText(R.string.NW), getFontSizeMedium()),
                new Pair(res.getText(R.string.NNW), getFontSizeSmall()),
        };

        for (int idx = 0; idx < labels.length ; idx ++){

            String label = (String) labels[idx].first;
            int fSize = (int) labels[idx].second;
            // Labels are drawn unrotated at radius + 4, so each baseline sits 4 px outside the
            // ring and the text stands outward from it.
            drawLabel(canvas,label,radius + 4,idx * 22.5, fSize, false);
        }


        // Eighteen labels from 0 to 340 in steps of 20; for example, idx 5 gives "100" at 100
        // degrees.
        for (int idx = 0; idx < 18 ; idx ++){
            String gradus = String.format("%.0f",20.0 * idx);
            // With rotate set, each number hangs just inside innerRadius, the circle where the
            // long ticks end.
            drawLabel(canvas,gradus,innerRadius - 4,idx * 20.0, getFontSizeMedium(), true);
        }

   }

    Paint getPaint(){
        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.greent_sat));
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2F);
        p.setAlpha(255);
        return p;

    }

    public int getLongTickLength()
    {
        return (int) (20 * scaleFactor);
    }

    public int getShortTickLength()
    {
        return (int) (13 * scaleFactor);
    }

    public  int getFontSize(){return (int) (24 * scaleFactor);}

    /**
     * With scaleFactor 2, the three font sizes come out as 48, 27 and 23 px after truncation.
     */
    public  int getFontSizeMedium(){return (int) (18 * scaleFactor / 1.3F);}

    public  int getFontSizeSmall(){return (int) (15 * scaleFactor / 1.3F);}

    public Float getRadius() {
        return radius;
    }

    public Float getInnerRadius() {
        return innerRadius;
    }

    public int getRadiusOffset(){
        // The margin between the view's edge and the ring: 30 px at scaleFactor 1 and 60 px at 2.
        return (int) (45 * scaleFactor / 1.5F);
    }

    Point getScreenSize(){
        // Uses the width of the whole display, not of the view, so the same screen always gives
        // the same scale factor.
        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }



   protected void updateScaleFactor(){
        int s = getScreenSize().x;
       // Widths are checked from largest to smallest. For example, a screen 1080 px wide gets 2.
       if (s >= 1440){
       scaleFactor = 2.5F;
       }
       else if (s >= 1020){
           scaleFactor = 2F;
       }
       else if (s >= 720) {
           scaleFactor = 1.5F;
       }
       else{
           return;
       }
   }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawTicks(canvas);
        drawPointers(canvas);
        drawCompassLabels(canvas);

    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScaleFactor();
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = w;
        bounds.bottom = h;
        center.x = (int) bounds.centerX();
        center.y = (int) bounds.centerY();
        // For example, a 1080 by 1200 view with scaleFactor 2 gives radius 540 - 60 = 480. The
        // inner radius is then 480 - 40 = 440.
        radius = Math.min(bounds.height(), bounds.width()) / 2F - getRadiusOffset();
        innerRadius = radius - getLongTickLength();

    }
}
