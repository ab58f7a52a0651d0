/*
 * Stand-in for Processing for Android's PImage, which no registry serves here: it only holds the
 * decoded Bitmap that PApplet.image() draws.
 */
package processing.core;

import android.graphics.Bitmap;

/**
 * Holds no width or height, unlike Processing's PImage.
 */
public class PImage {

  public Bitmap bitmap;

  public PImage(Bitmap bitmap) {
    this.bitmap = bitmap;
  }
}
