/*
 * Stand-in for Processing for Android's PApplet, which no registry serves here. It is no rebuild of
 * Processing: it runs a sketch on one Bitmap drawn through android.graphics.Canvas in Processing's
 * default modes, calls draw() about 60 times a second on the main looper and hands touches to
 * mousePressed(). It holds only the members that OXGameFinal and MainActivity use.
 */
package processing.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class PApplet {

  public static final float PI = (float) Math.PI;
  public static final float HALF_PI = PI / 2;
  public static final float TWO_PI = PI * 2;

  public int width, height;
  public int displayWidth, displayHeight;
  public int mouseX, mouseY;

  Activity activity;
  Canvas canvas;
  View view;
  final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  final Handler handler = new Handler(Looper.getMainLooper());
  final Random random = new Random();
  boolean looping;

  final Runnable frame = new Runnable() {
    public void run() {
      draw();
      view.invalidate();
      if (looping) handler.postDelayed(this, 1000 / 60);
    }
  };

  public void settings() {
  }

  public void setup() {
  }

  public void draw() {
  }

  public void mousePressed() {
  }

  /** Starts the sketch in the container: settings(), setup(), then a frame loop on the main looper. */
  public void initSurface(ViewGroup container, Activity activity) {
    this.activity = activity;
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    displayWidth = metrics.widthPixels;
    displayHeight = metrics.heightPixels;
    settings();
    final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    canvas = new Canvas(bitmap);
    fillPaint.setColor(Color.WHITE);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setColor(Color.BLACK);
    setup();
    view = new View(activity) {
      protected void onDraw(Canvas screen) {
        screen.drawBitmap(bitmap, 0, 0, null);
      }

      public boolean onTouchEvent(MotionEvent event) {
        // Only a press reaches the sketch here. Moves and lifts change nothing, whereas Processing
        // also updates mouseX and mouseY during a drag and calls mouseReleased() on lift.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
          mouseX = (int) event.getX();
          mouseY = (int) event.getY();
          mousePressed();
        }
        return true;
      }
    };
    container.addView(view);
    looping = true;
    handler.post(frame);
  }

  public void size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public Activity getActivity() {
    return activity;
  }

  public void exit() {
    looping = false;
    handler.removeCallbacks(frame);
    activity.finish();
  }

  public void background(float r, float g, float b) {
    canvas.drawColor(Color.rgb((int) r, (int) g, (int) b));
  }

  /** A value from 0 to 255 is a grey, anything else an ARGB colour. */
  public void fill(int rgb) {
    fillPaint.setColor(gray(rgb));
  }

  public void fill(float r, float g, float b) {
    fillPaint.setColor(Color.rgb((int) r, (int) g, (int) b));
  }

  public void stroke(int rgb) {
    strokePaint.setColor(gray(rgb));
  }

  public void strokeWeight(float weight) {
    strokePaint.setStrokeWidth(weight);
  }

  public int color(int gray) {
    // Nothing outside 0 to 255 is clamped or passed through as a colour here. Color.rgb shifts
    // such a value into neighbouring channels, unlike Processing.
    return Color.rgb(gray, gray, gray);
  }

  static int gray(int rgb) {
    return rgb >= 0 && rgb <= 255 ? Color.rgb(rgb, rgb, rgb) : rgb;
  }

  public void rect(float x, float y, float w, float h) {
    canvas.drawRect(x, y, x + w, y + h, fillPaint);
    canvas.drawRect(x, y, x + w, y + h, strokePaint);
  }

  public void ellipse(float x, float y, float w, float h) {
    RectF oval = new RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
    canvas.drawOval(oval, fillPaint);
    canvas.drawOval(oval, strokePaint);
  }

  /** Angles in radians; mode 3 (PIE) closes the arc at the centre, OPEN and CHORD do not. */
  public void arc(float x, float y, float w, float h, float start, float stop, int mode) {
    RectF oval = new RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
    float startDegrees = (float) Math.toDegrees(start);
    float sweepDegrees = (float) Math.toDegrees(stop - start);
    canvas.drawArc(oval, startDegrees, sweepDegrees, mode == 3, fillPaint);
    canvas.drawArc(oval, startDegrees, sweepDegrees, mode == 3, strokePaint);
  }

  public void line(float x1, float y1, float x2, float y2) {
    canvas.drawLine(x1, y1, x2, y2, strokePaint);
  }

  public void image(PImage img, float x, float y, float w, float h) {
    canvas.drawBitmap(img.bitmap, null, new RectF(x, y, x + w, y + h), null);
  }

  public void textSize(float size) {
    fillPaint.setTextSize(size);
  }

  /** Draws the text at its baseline in the fill colour. */
  public void text(String text, float x, float y) {
    canvas.drawText(text, x, y, fillPaint);
  }

  public float random(float high) {
    // Unlike Processing, which returns 0 for a zero or NaN bound and retries until the result is
    // below high, this returns the product as is. Rounding can then now and then give high itself.
    return random.nextFloat() * high;
  }

  /** Reads an image from the app's assets, Processing's data folder on Android; null if it is missing. */
  public PImage loadImage(String filename) {
    try (InputStream in = activity.getAssets().open(filename)) {
      return new PImage(BitmapFactory.decodeStream(in));
    } catch (IOException e) {
      return null;
    }
  }

  public static String[] concat(String[] a, String[] b) {
    String[] both = new String[a.length + b.length];
    System.arraycopy(a, 0, both, 0, a.length);
    System.arraycopy(b, 0, both, a.length, b.length);
    return both;
  }

  /** Does nothing, as on Android, where the activity starts the sketch. */
  public static void main(String[] args) {
  }
}
