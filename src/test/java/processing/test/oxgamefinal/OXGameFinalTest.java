/*
 * Runs the real activity under Robolectric and plays the game through touches sent to the sketch's
 * view. After each touch it advances the main looper by 50 ms, so queued frames draw before the
 * test asserts. Helpers read and reset the board arrays directly, so a test can set a position one
 * press from solved and then make that press. flips() models on its own which cells each press
 * toggles, and change3/4/5 are checked against it for every cell of every board. Screen subclasses
 * the sketch to capture the text it draws.
 */
package processing.test.oxgamefinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import processing.android.PFragment;

/** Each screen, started from MainActivity and driven by touches, then the rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class OXGameFinalTest {

  MainActivity activity;
  OXGameFinal sketch;

  @Before
  public void start() {
    // Every media source gets a 200 ms duration and no preparation delay, so the sketch's
    // MediaPlayers can prepare and play without real audio.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    // A call in a wrong state puts the player in its error state, as on a device.
    System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE");
    // setup() runs create, start and resume, so onCreate has built the sketch and PFragment has
    // started it before activity.sketch is read.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    sketch = activity.sketch;
    // Lets the first frames run, so draw() has run on the intro screen before any test touches it.
    frames();
  }

  void frames() {
    // Runs whatever the main looper holds over 50 ms of fake time. The frame loop reposts draw()
    // every 16 ms (1000 / 60 in integer division), so three or four frames run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
  }

  void touch(int x, int y) {
    // The content view holds MainActivity's FrameLayout, and its first child is the view that the
    // sketch draws on and that takes touches.
    ViewGroup content = activity.findViewById(android.R.id.content);
    // Only a down event is sent, because that view hands ACTION_DOWN to mousePressed() and ignores
    // every other action.
    long now = SystemClock.uptimeMillis();
    ((ViewGroup) content.getChildAt(0)).getChildAt(0)
        .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    // Lets the screen change made by the press be drawn before the caller asserts.
    frames();
  }

  /** Touches the middle of a button or a cell. */
  void press(int x, int y, int w, int h) {
    // The halves round down: a cell at x 100 with width 75 is touched at x 137.
    touch(x + w / 2, y + h / 2);
  }

  OXGameFinal.Box[][] board(int size) {
    // Any size other than 3 or 4 gives the 5x5 board.
    return size == 3 ? sketch.box3 : size == 4 ? sketch.box4 : sketch.box5;
  }

  void change(int size, int n) {
    if (size == 3) sketch.change3(n);
    else if (size == 4) sketch.change4(n);
    else sketch.change5(n);
  }

  int[][] values(int size) {
    // A copy, so a before snapshot survives later presses that change the boxes.
    int[][] values = new int[size][size];
    for (int i = 0; i < size; i++)
      for (int j = 0; j < size; j++) values[i][j] = board(size)[i][j].value;
    return values;
  }

  void clear(int size) {
    for (OXGameFinal.Box[] row : board(size))
      for (OXGameFinal.Box box : row) box.value = 0;
  }

  /** On a running 3x3 game, sets the board one press from solved and makes that press. */
  void win() {
    clear(3);
    // On an all-O board, change3(5) acts on row (5-1)/3 = 1 and column 1, flipping the centre and
    // its four neighbours. Pressing the centre flips them back to all zero, the solved state, with
    // one click.
    sketch.change3(5);
    OXGameFinal.Box centre = sketch.box3[1][1];
    press(centre.x, centre.y, centre.w, centre.h);
  }

  /** The cells that a press on (i, j) flips, as the comments of change3/4/5 list them. */
  static boolean flips(int size, int i, int j, int a, int b) {
    // A cell on both a row edge and a column edge is a corner, one on just one of them an edge
    // cell, and any other cell is inner.
    boolean rowEdge = i == 0 || i == size - 1, colEdge = j == 0 || j == size - 1;
    // The step toward the board's interior: +1 from the first row or column, -1 from the last.
    int inward = i == 0 ? 1 : -1, inwardCol = j == 0 ? 1 : -1;
    // A corner flips the 2x2 block it starts: in 3x3, (0,0) flips (0,0), (0,1), (1,0) and (1,1).
    if (rowEdge && colEdge) return (a == i || a == i + inward) && (b == j || b == j + inwardCol);
    // A top or bottom cell flips only itself and its row neighbours, e.g. (0,1) in 3x3 flips (0,0)
    // to (0,2).
    if (rowEdge) return a == i && Math.abs(b - j) <= 1;
    if (colEdge) return b == j && Math.abs(a - i) <= 1;
    // Only the 5x5 centre reaches two steps. Cells within Manhattan distance 2 form a diamond of
    // 13. Other inner cells flip a plus of 5.
    int reach = size == 5 && i == 2 && j == 2 ? 2 : 1;
    return Math.abs(a - i) + Math.abs(b - j) <= reach;
  }

  @Test
  public void startShowsTheIntroAndTheStartButtonOpensAGame() {
    assertEquals(sketch.INTRO, sketch.stage);
    // The sketch's size equals the display, so its canvas spans the whole screen.
    assertEquals(sketch.displayWidth, sketch.width);
    assertEquals(sketch.displayHeight, sketch.height);
    // A missing asset would leave img1 null and throw here. A file that fails to decode would give
    // a null bitmap.
    assertNotNull(sketch.img1.bitmap);
    assertNotNull(sketch.button3.bitmap);
    press(sketch.bStartX, sketch.bStartY, sketch.bStartW, sketch.bStartH);
    assertEquals(sketch.GAME, sketch.stage);
  }

  @Test
  public void radioButtonsChooseTheBoardSize() {
    // Radio buttons are touched at their stored coordinates with no centring offset.
    touch(sketch.rbTwoX, sketch.rbTwoY);
    assertEquals(2, sketch.boardSize);
    // Exactly one radio button is selected at a time.
    assertTrue(!sketch.rb1 && sketch.rb2 && !sketch.rb3);
    touch(sketch.rbThreeX, sketch.rbThreeY);
    assertEquals(3, sketch.boardSize);
    assertTrue(!sketch.rb1 && !sketch.rb2 && sketch.rb3);
  }

  @Test
  public void ruleShowsTheChosenSizeAndMainReturns() {
    int[][] radios = {{sketch.rbOneX, sketch.rbOneY}, {sketch.rbTwoX, sketch.rbTwoY},
        {sketch.rbThreeX, sketch.rbThreeY}};
    // boardSize 1, 2 and 3 stand for the 3x3, 4x4 and 5x5 boards: rbThree leads to box5, and a
    // fresh game with boardSize 1 uses the 3x3 board.
    for (int size = 1; size <= 3; size++) {
      touch(radios[size - 1][0], radios[size - 1][1]);
      press(sketch.bRuleX, sketch.bRuleY, sketch.bRuleW, sketch.bRuleH);
      assertEquals(sketch.RULE, sketch.stage);
      assertEquals(size, sketch.boardSize);
      press(sketch.bMainX, sketch.bMainY, sketch.bMainW, sketch.bMainH);
      assertEquals(sketch.INTRO, sketch.stage);
    }
  }

  @Test
  public void soundSettingTurnsMusicAndEffectOnAndOff() {
    press(sketch.bSetupX, sketch.bSetupY, sketch.bSetupW, sketch.bSetupH);
    assertEquals(sketch.SETUP, sketch.stage);
    // The first press starts the background music looping, and the second stops it.
    press(sketch.ckOneX, sketch.ckOneY, sketch.ckOneW, sketch.ckOneH);
    assertTrue(sketch.backMusic.isPlaying());
    assertTrue(sketch.backMusic.isLooping());
    press(sketch.ckOneX, sketch.ckOneY, sketch.ckOneW, sketch.ckOneH);
    assertFalse(sketch.backMusic.isPlaying());
    press(sketch.ckTwoX, sketch.ckTwoY, sketch.ckTwoW, sketch.ckTwoH);
    assertEquals(1, sketch.sound);
    press(sketch.bMainX, sketch.bMainY, sketch.bMainW, sketch.bMainH);
    press(sketch.bStartX, sketch.bStartY, sketch.bStartW, sketch.bStartH);
    // No cell has been pressed yet, so the effect has not played.
    assertFalse(sketch.sEffect.isPlaying());
    OXGameFinal.Box box = sketch.box3[0][0];
    press(box.x, box.y, box.w, box.h);
    // The effect lasts 200 ms from the media info set in start(), and touch() advances only 50 ms,
    // so it is still playing here.
    assertTrue(sketch.sEffect.isPlaying());
  }

  @Test
  public void aTouchInABoxFlipsItsPatternAndCounts() {
    touch(sketch.rbThreeX, sketch.rbThreeY);
    press(sketch.bStartX, sketch.bStartY, sketch.bStartW, sketch.bStartH);
    // A new game starts scrambled, not already solved.
    assertFalse(sketch.allzero(5));
    int[][] before = values(5);
    OXGameFinal.Box centre = sketch.box5[2][2];
    press(centre.x, centre.y, centre.w, centre.h);
    int[][] after = values(5);
    for (int a = 0; a < 5; a++)
      for (int b = 0; b < 5; b++)
        assertEquals(Math.abs(a - 2) + Math.abs(b - 2) <= 2, before[a][b] != after[a][b]);
    assertEquals(1, sketch.click);
  }

  @Test
  public void solvingTheBoardCongratulatesAndPlayOrMainFollows() {
    press(sketch.bStartX, sketch.bStartY, sketch.bStartW, sketch.bStartH);
    win();
    assertEquals(sketch.GOODJOB, sketch.stage);
    assertEquals(1, sketch.click);
    press(sketch.bPlayX, sketch.bPlayY, sketch.bPlayW, sketch.bPlayH);
    assertEquals(sketch.GAME, sketch.stage);
    // Play starts a fresh game with the count back at 0 and the board scrambled again. The size
    // stays at boardSize 1, which no radio touch here changed.
    assertEquals(0, sketch.click);
    assertEquals(1, sketch.boardSize);
    assertFalse(sketch.allzero(3));
    win();
    press(sketch.bMainX, sketch.bMainY, sketch.bMainW, sketch.bMainH);
    assertEquals(sketch.INTRO, sketch.stage);
  }

  @Test
  public void quitShowsByeAndByeEndsTheSketch() {
    press(sketch.bStartX, sketch.bStartY, sketch.bStartW, sketch.bStartH);
    win();
    press(sketch.bQuitX, sketch.bQuitY, sketch.bQuitW, sketch.bQuitH);
    assertEquals(sketch.QUIT, sketch.stage);
    // The quit screen only shows goodbye; the Bye button is what ends the activity.
    assertFalse(activity.isFinishing());
    press(sketch.bByeX, sketch.bByeY, sketch.bByeW, sketch.bByeH);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void eachPressFlipsTheCellsItsCommentListsAndASecondPressRestores() {
    for (int size = 3; size <= 5; size++) {
      // n numbers the cells row by row from 1: row (n-1)/size, column (n-1)%size, so size 4 with n
      // 6 is cell (1,1).
      for (int n = 1; n <= size * size; n++) {
        // Starting from all zero, a 1 afterwards marks exactly a flipped cell.
        clear(size);
        change(size, n);
        int[][] after = values(size);
        for (int a = 0; a < size; a++)
          for (int b = 0; b < size; b++)
            assertEquals("size " + size + " n " + n + " cell " + a + "," + b,
                flips(size, (n - 1) / size, (n - 1) % size, a, b), after[a][b] == 1);
        // Each flip is its own inverse, so the same press again must restore all zero.
        change(size, n);
        assertTrue(sketch.allzero(size));
      }
    }
  }

  @Test
  public void allzeroHoldsOnlyWhenEveryBoxShowsO() {
    for (int size = 3; size <= 5; size++) {
      clear(size);
      assertTrue(sketch.allzero(size));
      // Setting only the last cell catches a check that stops before the final row or column.
      board(size)[size - 1][size - 1].value = 1;
      assertFalse(sketch.allzero(size));
    }
    // There is no 6x6 board, so size 6 is never all zero.
    assertFalse(sketch.allzero(6));
  }

  /** Records the text that the sketch draws. */
  static class Screen extends OXGameFinal {
    final List<String> texts = new ArrayList<>();

    /**
     * Overrides only the three-argument text(), which goodjob() must be using for the rating to be
     * captured.
     */
    public void text(String text, float x, float y) {
      texts.add(text);
    }
  }

  @Test
  public void goodjobRatesTheCountByThresholdsPerSize() {
    String[] ratings = {"You are a genius!", "You are smart!", "You are good!", "You are normal!",
        "You are bad!", "You are terrible!"};
    // A count one below threshold k gets rating k, and a count equal to it gets rating k+1. For
    // size 1, 2 clicks rate genius, 3 rate smart, 14 rate bad and 15 rate terrible.
    int[][] thresholds = {{3, 5, 7, 9, 15}, {5, 10, 16, 25, 40}, {10, 30, 50, 70, 100}};
    Screen screen = new Screen();
    // Starting Screen on a detached frame runs settings() and setup(), so the canvas and loaded
    // images exist before goodjob() draws.
    new PFragment(screen).setView(new FrameLayout(activity), activity);
    for (int size = 1; size <= 3; size++) {
      screen.boardSize = size;
      for (int k = 0; k < 5; k++) {
        for (int below = 1; below >= 0; below--) {
          screen.click = thresholds[size - 1][k] - below;
          screen.texts.clear();
          screen.goodjob();
          assertTrue(screen.texts.contains(ratings[k + 1 - below]));
        }
      }
    }
  }

  @Test
  public void aTouchOnTheBorderBetweenTwoCellsHitsNeither() {
    press(sketch.bStartX, sketch.bStartY, sketch.bStartW, sketch.bStartH);
    int[][] before = values(3);
    OXGameFinal.Box right = sketch.box3[0][1];
    // right.x is the left edge of cell (0,1), shared with cell (0,0), and the hit test must take
    // neither cell for a point on it.
    touch(right.x, right.y + right.h / 2);
    assertEquals(0, sketch.click);
    assertTrue(Arrays.deepEquals(before, values(3)));
  }
}
