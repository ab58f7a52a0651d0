/*
 * Stand-in for Processing for Android's PFragment, which no registry serves here: it hands the
 * sketch the container and the activity it runs in.
 */
package processing.android;

import android.app.Activity;
import android.view.ViewGroup;

import processing.core.PApplet;

public class PFragment {

  PApplet sketch;

  public PFragment(PApplet sketch) {
    this.sketch = sketch;
  }

  public void setView(ViewGroup container, Activity activity) {
    // Starts the sketch at once, without adding a fragment as Processing's PFragment does.
    sketch.initSurface(container, activity);
  }
}
