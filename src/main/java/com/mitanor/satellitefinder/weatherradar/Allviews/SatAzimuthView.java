/*
 * Overlay that points at the tracked satellite's azimuth. It draws a marker bitmap at its top
 * centre and a dashed line running up from near its centre to the compass ring. The whole view is
 * then rotated by the azimuth, so the marker and line turn together. On Satellite updates it
 * becomes visible and takes the holder's azimuth if the holder has a satellite, and becomes
 * invisible otherwise. The ring radius comes from the parent CompassView, which is captured when
 * the view is attached; without that parent the line is not drawn.
 */
package com.mitanor.satellitefinder.weatherradar.Allviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mitanor.satellitefinder.weatherradar.R;

import config.AppConfig;

import tracking.LocationHolder;
import tracking.PositionListener;
import tracking.PositionProvider;

@SuppressLint("AppCompatCustomView")
public class SatAzimuthView  extends ImageView implements PositionListener {
    CompassView compassView;

    public SatAzimuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    private void drawMarker(Canvas canvas){
        Bitmap bm = BitmapFactory.decodeResource(getResources(), AppConfig.getMarkerResId());
        // The marker is centred horizontally, 5 px from the top. setRotation turns the view about
        // its centre, so this spot swings round to mark the azimuth direction.
        canvas.drawBitmap(bm,getWidth()/2 - bm.getWidth()/2, 5, null);
    }

    private void drawAzimuthLine(Canvas canvas){
        if (compassView != null){
            Paint p = getPaint();
            p.setPathEffect(new DashPathEffect(new float[]{10F, 5F},0F));
            Point start = new Point();
            start.x = getWidth()/2;
            // The line starts 60 px above the centre and ends at the ring radius. For example,
            // height 800 and radius 300 give a line from y 340 up to y 100.
            start.y = getHeight()/2 - 60;
            Point end = new Point();
            end.x = start.x;
            // Reads the radius from the parent's scale view; this is 0 before that view is sized,
            // and the line then runs downward to the centre instead.
            end.y = getHeight()/2 - compassView.getRadius().intValue();

            Path path = new Path();
            path.moveTo(start.x,start.y);
            path.lineTo(end.x, end.y);
            canvas.drawPath(path,p);
        }
    }


    @Override
    public void onPositionUpdate(PositionProvider provider, PositionProvider.UpdateType positionType) {
        if (positionType == PositionProvider.UpdateType.Satellite && provider instanceof LocationHolder){
            LocationHolder holder = (LocationHolder)provider;
            if (holder.getSatellite() != null){
                this.setVisibility(View.VISIBLE);
                this.setAzimut(holder.getAzimuth());

            }
            else{
                // INVISIBLE hides the overlay but keeps its place in the layout, so the parent
                // does not reflow when the satellite disappears.
                this.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMarker(canvas);
        drawAzimuthLine(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent is only known once the view is attached. If the view sits inside another
        // layout, compassView stays null and drawAzimuthLine draws nothing.
        if (getParent() instanceof CompassView){
            compassView = (CompassView) getParent();
        }
    }

    public  void setAzimut(Integer value){

        // Rotation is in degrees clockwise about the view's pivot, which is the centre by default.
        // For example, 90 moves the top-centre marker to the right-hand edge.
        this.setRotation(value);

    }


}
