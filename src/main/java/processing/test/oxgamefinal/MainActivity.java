/*
 * Shows the OXGameFinal sketch as the activity's only content, drawn inside an empty FrameLayout
 * that onCreate builds.
 */
package processing.test.oxgamefinal;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import processing.android.PFragment;

public class MainActivity extends Activity {

  /**
   * Package-private and set in onCreate, so tests in this package can read the running sketch from
   * here.
   */
  OXGameFinal sketch;

  // Hands the sketch to Processing, which fills the frame with it.
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout frame = new FrameLayout(this);
    setContentView(frame);
    sketch = new OXGameFinal();
    new PFragment(sketch).setView(frame, this);
  }
}
