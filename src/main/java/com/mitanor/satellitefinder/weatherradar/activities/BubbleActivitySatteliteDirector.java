/*
 * Runs an on-screen spirit level. The activity sets up system services, a screen-on wake lock, a
 * calibration dialog and an options menu, and hosts a custom view that reads the accelerometer and
 * draws a round bubble plus two bar bubbles. Sensor events only store the latest screen-aligned
 * reading in rawX/rawY. onDraw subtracts the saved tare, eases a smoothed value toward the result,
 * converts it to degrees and lays out every bitmap, then invalidates itself so drawing repeats
 * frame after frame. The tare is shared by the dialog, the menu and the view, and is kept in a
 * private preferences file that the view reads back when it is built; the sensor listener and wake
 * lock are taken in onResume and dropped in onPause.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextPaint;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;
import com.mitanor.satellitefinder.weatherradar.R;
import app.ads.BannerAdManager;

/**
 * Owns the lifecycle around the level view; the view is an inner class, so it reads this
 * activity's sensorManager, display, scale fields, lock flag and rootLayout directly.
 */
public class BubbleActivitySatteliteDirector extends BaseActivity {
   private   BubbleView bubbleView;

   private   SensorManager       sensorManager;

   private   PowerManager.WakeLock wakeLock   = null;

   public static SharedPreferences preferences;

   Vibrator vibrator;

   CalibrationDialog calibrationDialog;

   /** Whether the bubble has reached a level position */
   private boolean levelReached;

   /** In calibration mode?   */
   private boolean calibrating;

   /** Are we locked on the X axis */
   private boolean xLocked;

   /** Default display, used for its rotation */
   private Display display = null;

   int frameCounter = 0;

   /**
    * Four-slot flags used only in the arrow mode of onDraw; after each reset exactly one slot of
    * each array is set, chosen from which axis is past 46 degrees and its sign.
    */
   boolean quadrantActive[] = new boolean[4];
   boolean quadrantHit[] = new boolean[4];

   /**
    * Pixel multipliers for the smoothed tilt; they start in units sized for a 330-pixel background
    * and are rescaled in the BubbleView constructor.
    */
   private float xScale;
   private float yScale;

   private float xRange;
   private float yRange;

   /**
    * Converts smoothed acceleration into the degree figures shown as text and tested for arrow
    * mode; for example a smoothed value of 2.0 gives 12.328.
    */
   private float tiltScale;

   RelativeLayout rootLayout;

   private PowerManager powerManager;
   private WindowManager windowManager;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // These services must be fetched before BubbleView is built below, because its constructor
      // looks up the accelerometer through sensorManager.
      sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
      powerManager  = (PowerManager) getSystemService(Context.POWER_SERVICE);
      windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

      preferences = getPreferences(Context.MODE_PRIVATE);

      xScale     = 17f; // Offset scale of the round bubble
      yScale     = 17f;
      xRange     = 20f; // Offset scale of the side bubbles
      yRange     = 20f;
      tiltScale  = 6.164f;

      // bubbleView is still null at this point; the click handlers below only touch it when a
      // button is pressed, after onCreate has assigned it.
      calibrationDialog =  CalibrationDialog.newInstance(new CalibrationDialog.CalibrationListener() {
      });

      // Set and Reset mirror menu items 1 and 2: each changes the tare, writes it to preferences
      // at once and closes the dialog.
      calibrationDialog.onSetListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            bubbleView.setTareToCurrent();
            bubbleView.saveTare();
            calibrationDialog.dismiss();
         }
      };

      calibrationDialog.onResetListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            bubbleView.resetTare();
            bubbleView.saveTare();
            calibrationDialog.dismiss();
         }
      };


      if (null != windowManager ) {
         display = windowManager.getDefaultDisplay();
      }

      if (null != powerManager) {
         // A screen-bright wake lock keeps the display on while the level is in use; it is only
         // created here, then acquired in onResume and released in onPause.
         wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                 getClass().getName());
      }

        vibrator=(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

      /* Make a bubble display view and add it to the layout */

      bubbleView = new BubbleView(this);

      // The layout is inflated by hand so rootLayout can be kept; onDraw later finds the x and y
      // angle TextViews through it.
      rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_level, null, false);

      LinearLayout bubbleContainer = rootLayout.findViewById(R.id.bubble_container);
      bubbleContainer.addView(bubbleView);
      bubbleContainer.setGravity(Gravity.CENTER);


      setContentView(rootLayout);

      FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        new BannerAdManager(this, adContainerView);

        findViewById(R.id.show_calibrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calibrationDialog.show(getSupportFragmentManager(), "calibrate");
            }
        });
   }

   public void onMenuAction() {
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Items use ids 1 and 2, which onOptionsItemSelected maps to setting and clearing the tare.
      SubMenu sub = menu.addSubMenu(getString(R.string.button_calibrate));
      sub.add(0, 1,0, getString(R.string.button_set));
      sub.add(1, 2,0, getString(R.string.button_res));
      return true;
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      BannerAdManager.destroy();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {

      boolean retValue = true;

      switch (keyCode) {
            default:
               retValue = super.onKeyDown(keyCode, event);
               break;
        }
        return retValue;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean retValue = true;

      // Returning false for unrecognised ids lets the framework handle the item in its usual way.
      switch (item.getItemId()) {
         case 1:
            bubbleView.setTareToCurrent();
            bubbleView.saveTare();
            onMenuAction();
            break;
         case 2:
            bubbleView.resetTare();
            bubbleView.saveTare();
            onMenuAction();
            break;
         case 3:
            retValue = true;
            break;

         default:
            retValue = false;
            break;
      }
      return retValue;
   }

   @Override
   public void onPause() {

      super.onPause();

      // Sensor updates stop while paused; the same null checks guard registration in onResume so
      // the calls stay paired.
      if (null != bubbleView && null != sensorManager) {
         bubbleView.unregisterSensor();
      }

      // Releasing here balances the untimed acquire in onResume; without it the screen would stay
      // on after the user leaves.
      if (null != wakeLock) {
         wakeLock.release();
      }

      IronSource.onPause(this);
   }

   @Override
   public void onResume() {

      super.onResume();

      frameCounter = 0;

      if (null != wakeLock) {
         wakeLock.acquire();
      }

      if (null != bubbleView && null != sensorManager) {
         bubbleView.registerSensor();
      }
      IronSource.onResume(this);

   }

   @Override
   public void onStart() {
      super.onStart();
   }


   /** Main view of the bubble */
   public class BubbleView extends View implements SensorEventListener {

      private Bitmap bgBubble;
      private Bitmap bgBubbleHv;
      private Bitmap centerDot;
      private Bitmap horizontalGuide;
      private Bitmap bubbleNormal;
      private Bitmap bubbleSquare;
      private Bitmap cardBlack;
      private Bitmap bubbleMargin;
      private Bitmap bubbleH;

      private Bitmap bgBubbleHvRotated;
      private Bitmap horizontalGuideRotated;
      private Bitmap bubbleSquareRotated;
      private Bitmap bubbleMarginRotated;
      private Bitmap bubbleMarginFlipped;
      private Bitmap bubbleMarginRotated270;
      private Bitmap bubbleHRotated;


      Matrix rotateMatrix;
      private Sensor accelerometer;
      private float  rawX,rawY;
      /**
       * Tare is the reading treated as level; onDraw subtracts it from rawX/rawY, and it is loaded
       * from and saved to the BubblePrefsCalibration preferences file.
       */
      private float  tareX,tareY;

      /**
       * Eased copy of the tared reading from which every on-screen position and angle is derived;
       * an exact zero counts as not yet seeded.
       */
      private float  smoothX,smoothY;

      TextPaint textPaint;
      Rect textBounds = new Rect();

      public BubbleView(Context context) {

         super(context);
         textPaint=new TextPaint();
         textPaint.setAntiAlias(true);
         textPaint.setTextSize(50);
         textPaint.setTypeface(Typeface.SERIF);
         textPaint.setTextAlign(Paint.Align.LEFT);
         textPaint.setColor(0xff777777);

         rotateMatrix=new Matrix();


         calibrating = false;
         xLocked     = false;
         levelReached   = false;

         smoothX=0;
         smoothY=0;

         if (null != sensorManager) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
         }

         // Loads any tare written by saveTare, defaulting to 0 so an uncalibrated device shows the
         // raw accelerometer reading.
         SharedPreferences pfs = getSharedPreferences("BubblePrefsCalibration", MODE_PRIVATE);
         tareX = pfs.getFloat("XTare", 0f);
         tareY = pfs.getFloat("YTare", 0f);
         // Load the bitmaps we need

         BitmapFactory.Options options = new BitmapFactory.Options();
         options.inDither = true;
         // Decoding requests the 16-bit RGB_565 format with dithering, which takes less memory
         // than the default 32-bit format.
         options.inPreferredConfig = Bitmap.Config.RGB_565;
         Matrix rotation = new Matrix();
         // One matrix is reused for every rotated copy: 90 degrees for the guide, background and
         // bar-bubble images, then 180 and 270 for the margin marker variants.
         rotation.setRotate(90);
         bgBubble        = BitmapFactory.decodeResource(getResources(),
                 R.drawable.bg_bubble, options);
         bgBubbleHv        = BitmapFactory.decodeResource(getResources(),
                 R.drawable.bg_bubble_hv, options);
         bgBubbleHvRotated = Bitmap.createBitmap(bgBubbleHv, 0, 0, bgBubbleHv.getWidth(),
                 bgBubbleHv.getHeight(), rotation, false);

         centerDot       = BitmapFactory.decodeResource(getResources(),
                 R.drawable.gcenter, options);
         horizontalGuide       = BitmapFactory.decodeResource(getResources(),
                 R.drawable.ghorizontal, options);
         horizontalGuideRotated = Bitmap.createBitmap(horizontalGuide, 0, 0, horizontalGuide.getWidth(),
                 horizontalGuide.getHeight(), rotation, false);

         bubbleNormal    = BitmapFactory.decodeResource(getResources(),
                 R.drawable.bubble_normal, options);
         bubbleSquare    = BitmapFactory.decodeResource(getResources(),
                 R.drawable.bubble_sq, options);
         cardBlack    = BitmapFactory.decodeResource(getResources(),
                 R.drawable.card_black, options);
         bubbleSquareRotated = Bitmap.createBitmap(bubbleSquare, 0, 0, bubbleSquare.getWidth(),
                 bubbleSquare.getHeight(), rotation, false);
         bubbleMargin  = BitmapFactory.decodeResource(getResources(),
                 R.drawable.bubble_margin, options);
         bubbleH  = BitmapFactory.decodeResource(getResources(),
                 R.drawable.bubble_h, options);
         bubbleMarginRotated = Bitmap.createBitmap(bubbleMargin, 0, 0, bubbleMargin.getWidth(),
                 bubbleMargin.getHeight(), rotation, false);

         rotation.setRotate(180);
         bubbleMarginFlipped = Bitmap.createBitmap(bubbleMargin, 0, 0, bubbleMargin.getWidth(),
                 bubbleMargin.getHeight(), rotation, false);

         rotation.setRotate(270);
         bubbleMarginRotated270 = Bitmap.createBitmap(bubbleMargin, 0, 0, bubbleMargin.getWidth(),
                 bubbleMargin.getHeight(), rotation, false);


         // Scale the offsets to the size of the background bitmap

         float bgWidth = bgBubble.getWidth();
         float bgHeight = bgBubble.getHeight();
         float sx, sy;

         // The numeric offsets were sized for a 330-pixel background; for example a 660-pixel-wide
         // bgBubble gives sx = 2, turning xScale 17 into 34 and xRange 20 into 40.
         sx = bgWidth / 330f;
         sy = bgHeight / 330f;

         xRange *= sx;
         yRange *= sy;
         xScale *= sx;
         yScale *= sy;
         // Both tares loaded above survive construction.
         // rotation still holds 270° here. This bitmap only sizes arrowX/arrowY until the arrow
         // mode replaces it.
         bubbleHRotated = Bitmap.createBitmap(bubbleH, 0, 0, bubbleH.getWidth(),
                 bubbleH.getHeight(), rotation, false);

      }

      /** Reset the bubble to center */
      private void resetTare() {
         tareX = 0;
         tareY = 0;
      }

      /** Set the center based on the current bubble position */
      private void setTareToCurrent() {
         // Storing the current raw reading makes onDraw's rawX - tareX come out as zero in this
         // pose, so the device reads level as it is held now.
         tareX = rawX;
         tareY = rawY;
      }

      /** Save the bubble center to the preferences */
      private void saveTare() {

         SharedPreferences pfs = getSharedPreferences("BubblePrefsCalibration", MODE_PRIVATE);

         if (null != pfs) {
            SharedPreferences.Editor editor = pfs.edit();

            if (null != editor) {
               editor.putFloat("XTare", tareX);
               editor.putFloat("YTare", tareY);
               // commit writes synchronously, so the value is stored before the dialog or menu
               // action returns; the constructor reads these same keys.
               editor.commit();
            }
         }
      }

      /** Register the accelerometer for events */
      public void registerSensor() {

         if (null != sensorManager && accelerometer != null) {
            // SENSOR_DELAY_UI delivers readings at a rate suited to interface updates; on a device
            // without an accelerometer nothing is registered and rawX/rawY stay 0.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
         }
      }

      /** Stop receiving accelerometer events */
      public void unregisterSensor() {
         // Assumes sensorManager is non-null; onPause checks this before calling.
         sensorManager.unregisterListener(this);
      }

      /** We don't mind accuracy changed */
      @Override
      public void onAccuracyChanged(Sensor sensor, int accuracy) {
      }

      @Override
      public void onDraw(Canvas canvas) {

         super.onDraw(canvas);
         float bw, bh, ch, vw, vh, sw, sh, rb, br;

         /* Calculate the offsets to draw the bitmaps at (eg bitmap center) */

         float accelX = rawX - tareX;
         float accelY = rawY - tareY;

         float cx  = canvas.getWidth();
         float cy  = canvas.getHeight();

         br = bgBubble.getHeight();
         bw = bgBubble.getWidth();
         bh = bgBubbleHv.getWidth();
         vh = bgBubbleHv.getHeight();
         ch = bubbleNormal.getHeight();
         sh = bubbleSquare.getHeight();
         sw = bubbleSquare.getWidth();
         vw = bubbleMargin.getWidth();
         rb = bubbleMargin.getHeight();
         // Gap between the disk and the vertical guide, derived from bitmap sizes; a negative
         // result falls back to 5 pixels.
         float vMargin = bh - br-vh;
         if(vMargin<0)
            vMargin=5;
         // Extra top offset from a dimension resource that pushes the disk further below the guide
         // above it.
         float margin_top = getResources().getDimension(R.dimen.disk_margin_top);

         // Top edge of the horizontal guide
         float topY = cy / 2f - (vh * 2f + bh) / 2f;

         // Seeding from the current value means the first frame jumps straight to the tared
         // reading instead of easing in from zero.
         if(smoothX==0)
            smoothX=accelX;

         if(smoothY==0)
            smoothY=accelY;

         // Each frame closes one sixth of the gap when it is at least 0.01, leaving smaller
         // differences alone; for example accelX 1.2 and smoothX 0.6 give smoothX 0.7.
         if( accelX - smoothX >=  0.01){
            smoothX+=(accelX-smoothX)/6;
         }
         if( accelX - smoothX <=  -0.01){
            smoothX+=(accelX-smoothX)/6;
         }
         if( accelY - smoothY >=  0.01){
            smoothY+=(accelY-smoothY)/6;
         }
         if( accelY - smoothY <=  -0.01){
            smoothY+=(accelY-smoothY)/6;
         }

         float tValx=tiltScale * smoothX;
         float tValy=tiltScale * smoothY;

         float halfBh = bh / 2f;
         // Left and top edges of the round disk
         float diskX = cx / 2f - halfBh;
         // The disk sits below the horizontal guide, which is vh tall, plus the resource margin.
         float diskY = margin_top + vh + topY;
         // Left edge of the vertical guide
         float sideX = diskX + bw + vMargin;
         float halfBw = bw / 2f;
         float diskCenterX = halfBw + diskX;
         float halfCh = ch / 2f;
         float bubbleX = diskCenterX - halfCh;
         // The vertical centre also uses half of bgBubble's width, treating the disk image as
         // square.
         float diskCenterY = halfBw + diskY;
         float bubbleY = diskCenterY - halfCh;
         float halfSw = sw / 2f;
         float sideBubbleY = halfBh + diskY - halfSw;
         float halfVh = vh / 2f;
         float sideCenterX = halfVh + sideX;
         float halfSh = sh / 2f;
         float sideBubbleX = sideCenterX - halfSh;
         float topBubbleY = topY + (halfVh - halfSh);
         float topBubbleX = halfBh + diskX - halfSw;
         // Halved with integer division to centre the arrow on the disk; arrow mode replaces
         // bubbleHRotated each frame, so later frames use the previous frame's rotated size.
         float arrowX = diskCenterX - bubbleHRotated.getWidth() / 2;
         float arrowY = diskCenterY - bubbleHRotated.getHeight() / 2;

         float fSpiritTiltDegrees;
         double d = 0;
         float clampedX, clampedY;
         // Keep the round bubble inside the disk
         if ((smoothX * smoothX) + (smoothY * smoothY) > 46.24f) {
            // Past a magnitude of 6.8 (6.8 squared is 46.24) the bubble is placed at radius 7
            // along the tilt direction; atan only covers half the circle, so pi is added for
            // negative x. Example: smoothX -5, smoothY 5 gives atan(-1) = -pi/4, d = 3pi/4,
            // clampedX -4.95 and clampedY 4.95.
            double angle = Math.atan(smoothY / smoothX);
            d = smoothX < 0 ? angle + Math.PI : angle;
            clampedX = (float) Math.cos(d) * 7.0f;
            clampedY = (float) Math.sin(d) * 7.0f;
         } else {
            clampedY = smoothY;
            clampedX = smoothX;
         }
         // d is 0 unless the branch above ran, so readings inside the radius give 0 degrees; the
         // example above gives 135.
         fSpiritTiltDegrees = (float) (d * 180.0 / Math.PI);
         // Backgrounds are drawn first so the bubbles and guide overlays painted later sit on top.
         canvas.drawBitmap(bgBubble, diskX, diskY, null);
         canvas.drawBitmap(bgBubbleHvRotated, sideX, diskY, null);
         canvas.drawBitmap(bgBubbleHv, diskX, topY, null);
         textPaint.setTextSize(cardBlack.getHeight()/2);
         String yData;
         // Angles outside ±46 leave the TextView showing its last value. The rounding snaps to the
         // nearest 0.2 degree: 12.37 becomes round(61.85) = 62, then 124, then 12.4.
         if (tValy < 46 && tValy > -46) {

             yData ="y="+Float.toString(Math.round(tValy*5.0f)*2/10.0f)+"°";
             TextView textView = rootLayout.findViewById(R.id.y_axix);

             textView.setText(yData);
             textPaint.getTextBounds(yData,
                     0,yData.length(),textBounds);
         }
            if(tValx < 46&& tValx > -46) {

               String xData ="x="+Float.toString(Math.round(tValx*5.0f)*2/10.0f)+"°";
               TextView textView = rootLayout.findViewById(R.id.x_axix);
               textView.setText(xData);
               textPaint.getTextBounds(xData,
                       0,xData.length(),textBounds);
            }
         // With the X axis locked, the reported x is forced to 0 for the level test.
         float x=(xLocked)?0:Math.round(tValx*5.0f)*2/10.0f;
         float y=Math.round(tValy*5.0f)*2/10.0f;


         // check if level reached
         if(!levelReached){
            if((x==0 && y==0) || (x==0 && (y>45 || y<-45)) || (y==0 && (x>45 || x<-45))){
               levelReached=true;
            }
         }
         if(levelReached){
            if((x==0 && y==0)
                    || (y<45 && y>-45 && x<45 && x>-45)
                    || (x!=0 && (y>45 || y<-45))
                    || (y!=0 && (x>45 || x<-45))){
               levelReached = false;
            }
         }
         // Normal mode holds while the summed tilt is under 58 degrees; beyond that the view
         // switches to an arrow along the tilt plus edge markers. For example x 60 and y 0 sum to
         // 60 and select arrow mode.
         if (Math.abs(tValx) + Math.abs(tValy) < 58) {

            // Screen y grows downward, so vertical offsets are subtracted to move the bubble up
            // for positive tilt.
            canvas.drawBitmap(bubbleNormal, xScale * clampedX + bubbleX, bubbleY - yScale * clampedY, null);
            // Each bar bubble follows one axis only, is not clamped and uses the larger
            // xRange/yRange multipliers.
            canvas.drawBitmap(bubbleSquareRotated, sideBubbleX, sideBubbleY - yRange * smoothY, null);
            canvas.drawBitmap(bubbleSquare, xRange * smoothX + topBubbleX, topBubbleY, null);
         }else{
            rotateMatrix.reset();
            // The arrow is rebuilt from bubbleH each frame at 450 minus the tilt angle, so a
            // 135-degree tilt rotates it by 315 degrees.
            rotateMatrix.setRotate(360-fSpiritTiltDegrees+90);
            bubbleHRotated = Bitmap.createBitmap(bubbleH, 0, 0, bubbleH.getWidth(), bubbleH.getHeight(), rotateMatrix, false);
            canvas.drawBitmap(bubbleHRotated, xScale * clampedX + arrowX, arrowY - yScale * clampedY, null);

            for(int i=0;i<4;i++){
               quadrantActive[i]=false;
               quadrantHit[i]=false;
            }

            // quadrantHit picks a marker for the vertical bar: slot 0 or 2 by the sign of x when y
            // is within ±46, otherwise 1 for positive y and 3 for negative; with x 60 and y 0,
            // slot 0 is set.
            if(tValy<=46 && tValy>=-46 && tValx>=0){
               quadrantHit[0]=true;
            }else if(tValy<=46 && tValy>=-46 && tValx<=0){
               quadrantHit[2]=true;
            }else if(tValy>0){
               quadrantHit[1]=true;
            }else{
               quadrantHit[3]=true;
            }
            // quadrantActive picks a marker for the horizontal bar with the axes swapped; with x
            // 60 and y 0, x is out of range and positive, so slot 0 is set.
            if(tValx<=46 && tValx>=-46 && tValy>=0){
               quadrantActive[1]=true;
            }else if(tValx<=46 && tValx>=-46 && tValy<=0){
               quadrantActive[3]=true;
            }else if(tValx>0){
               quadrantActive[0]=true;
            }else{
               quadrantActive[2]=true;

            }
            if(quadrantHit[0]) {
               canvas.drawBitmap(bubbleMarginRotated, sideX + vh - rb, sideBubbleY - yRange * smoothY, null);
            }
            if(quadrantHit[1]) {
               canvas.drawBitmap(bubbleMargin, sideCenterX - vw / 2f, diskY, null);
            }
            if(quadrantHit[2]) {
               canvas.drawBitmap(bubbleMarginRotated270, sideX, sideBubbleY - yRange * smoothY, null);
            }
            if(quadrantHit[3]) {
               canvas.drawBitmap(bubbleMarginFlipped, sideCenterX - vw / 2f, diskY + bh - rb, null);
            }
            if(quadrantActive[0]) {
               canvas.drawBitmap(bubbleMarginRotated, diskX + bh - rb, halfVh + topY - vw / 2f, null);
            }
            if(quadrantActive[1]) {
               canvas.drawBitmap(bubbleMargin, xRange * smoothX + topBubbleX, topY, null);
            }
            if(quadrantActive[2]) {
               canvas.drawBitmap(bubbleMarginRotated270, diskX, halfVh + topY - vw / 2f, null);
            }
            if(quadrantActive[3]) {
               canvas.drawBitmap(bubbleMarginFlipped, xRange * smoothX + topBubbleX, topY + vh - rb, null);
            }
         }

         // The centre dot and guide lines are drawn last so they overlay the bubbles.
         canvas.drawBitmap(centerDot, diskX, diskY, null);
         canvas.drawBitmap(horizontalGuideRotated, sideX + 1, diskY, null);
         canvas.drawBitmap(horizontalGuide, diskX, topY - 1, null);
         // Requesting another draw from inside onDraw keeps the view redrawing continuously, which
         // lets the smoothing keep converging between sensor events.
         invalidate();
      }


      @Override
      public void onSensorChanged(SensorEvent event) {

         // Readings are remapped from the device's natural axes to the current screen orientation;
         // for ROTATION_90, rawX becomes -values[1] and rawY becomes values[0], and any unlisted
         // rotation is handled like ROTATION_270.
         if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            if (null != display) {
               int rotation = display.getOrientation();

               switch (rotation) {

                  case Surface.ROTATION_0: {
                     rawX = event.values[0];
                     rawY = event.values[1];
                  }
                  break;
                  case Surface.ROTATION_90: {
                     rawX = -event.values[1];
                     rawY = event.values[0];
                  }
                  break;
                  case Surface.ROTATION_180: {
                     rawX = -event.values[0];
                     rawY = -event.values[1];
                  }
                  break;
                  case Surface.ROTATION_270:
                  default: {
                     rawX = event.values[1];
                     rawY = -event.values[0];
                  }
                  break;
               }
            } else {
               // Without a display the reading is zeroed, so onDraw sees only the negated tare.
               rawX = 0f;
               rawY = 0f;
            }
         }
      }


   }
}
