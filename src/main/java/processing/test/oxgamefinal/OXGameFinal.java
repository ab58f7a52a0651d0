/*
 * Runs a tile-flipping puzzle as a full-screen Processing sketch on Android. Each cell shows 'O'
 * for value 0 or 'X' for value 1, and pressing a cell flips a fixed pattern of cells until every
 * cell reads 'O'. draw() picks one screen each frame from the integer stage. mousePressed()
 * hit-tests the raw coordinate fields and changes stage, boardSize, the check-box ticks and the
 * cell values, while the screen methods rebuild Button objects only for drawing. setup() must run
 * first: it rescales every layout field through convert(), loads the images and players, and
 * builds the three Box grids that change3/4/5, allzero and the screens share.
 */
package processing.test.oxgamefinal;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import processing.core.PApplet;
import processing.core.PImage;

public class OXGameFinal extends PApplet {

  /*==============< Main Setup >==============*/
  // Special method to specify the size of the Android screen.
  // A setting method must be used when using Android mode.
  public void settings() 
  {
    // Fills the whole display; setup() copies the same displayWidth and displayHeight into swidth
    // and sheight, so the screen methods can use either pair.
    size(displayWidth, displayHeight);
  }


  // Declare key variables
  int stage = 0;
  /**
   * Board choice: 1 selects the 3x3 grid (box3), 2 the 4x4 grid (box4) and 3 the 5x5 grid (box5);
   * mousePressed sets it only from the intro radio buttons.
   */
  int boardSize = 1;
  /**
   * bgm and sound are 0/1 flags that setting() rewrites from ck1 and ck2 on each frame the setting
   * screen is drawn; draw() reads bgm, and the box-press branches read sound.
   */
  int bgm = 0;
  int sound = 0;
  /**
   * Screen size in pixels, filled in setup(); sheight is the base that convert() scales by, so it
   * must be set before any convert() call.
   */
  int swidth, sheight;
  // Declare stage-related variables
  int INTRO = 0;
  /**
   * Stage codes compared against stage with plain == in both draw() and mousePressed(), so each
   * value must stay distinct.
   */
  int RULE  = 1;
  int SETUP = 2;
  int GAME  = 3;
  int GOODJOB = 4;
  int QUIT  = 5;
  int BYE   = 6;
  
  
  // Declare key variables for toggle in the introduction
  boolean rb1 = true;
  /**
   * rb1..rb3 mirror boardSize for drawing: mousePressed sets exactly one of them true whenever it
   * sets boardSize, and intro() fills the dot of the one that is true.
   */
  boolean rb2 = false;
  boolean rb3 = false;
  /**
   * ck1 and ck2 are the setting-screen check boxes, 0 or 1, flipped by 1 - ck in mousePressed;
   * starting at 0 keeps music and effects off until they are ticked.
   */
  int ck1 = 0;
  int ck2 = 0;


  // Declare images (background)
  PImage img1, img2, img3, img4, img5, img6, img7, img8;
  // Declare images (box)
  PImage board1, board2, board3, board4;
  // Declare images (button)
  PImage button1, button2, button3, button4;
  // Declare music files
  MediaPlayer backMusic, sEffect;

  // Declare Boxes
  Box[][] box3, box4, box5;
  /**
   * The screen methods recreate these Buttons on every frame purely for drawing; mousePressed
   * never reads them and tests the b*X, b*Y, b*W and b*H fields directly.
   */
  Button  rule, setup, start, quit, bye, main, play;

  // Initial coordinates for (1) rule button, (2) setup button, (3) start button
  int bRuleX = 20;
  /**
   * These initial values are design units for a layout 700 units tall; setup() overwrites each one
   * with convert() of the same number, so they equal pixels only on a screen exactly 700 high.
   */
  int bRuleY = 600;
  int bRuleW = 100; 
  int bRuleH = 50;
  
  int bSetupX = 140;
  int bSetupY = 600;
  int bSetupW = 120;
  int bSetupH = 50; 
  
  int bStartX = 280; 
  int bStartY = 600;
  int bStartW = 100; 
  int bStartH = 50;
  
  int bBackX = 100;
  int bBackY = 450;
  int bBackW = 100;
  int bBackH = 50;
  
  // Initial coordinates for radio buttons
  int rbOneX = 100;
  int rbOneY = 300;
  int rbOneR = 30;
  
  int rbTwoX = 100;
  int rbTwoY = 380;
  int rbTwoR = 30;
  
  int rbThreeX = 100;
  int rbThreeY = 460;
  int rbThreeR = 30;
  
  // Initial coordinates for check boxes
  int ckOneX = 50;
  int ckOneY = 300;
  int ckOneW = 30;
  int ckOneH = 30;
  int ckTwoX = 50;
  int ckTwoY = 400;
  int ckTwoW = 30;
  int ckTwoH = 30;
  
  // Initial coordinates for buttons
  int bMainX = 150;
  int bMainY = 620;
  int bMainW = 100;
  int bMainH = 50;
  
  int bPlayX = 20;
  int bPlayY = 620;
  int bPlayW = 100;
  int bPlayH = 50;
  
  int bQuitX = 280;
  int bQuitY = 620;
  int bQuitW = 100;
  int bQuitH = 50;
  
  int bByeX = 100 ;
  int bByeY = 450;
  int bByeW = 100;
  int bByeH = 50;
  
  /**
   * Grid origin and cell size: cell [i][j] sits at (x + w*j, y + h*i). All three grids span 300
   * design units square from (50,160), because 3*100, 4*75 and 5*60 are all 300.
   */
  int box3x = 50;
  int box3y = 160;
  int box3w = 100; 
  int box3h = 100;
  
  int box4x = 50;
  int box4y = 160;
  int box4w = 75; 
  int box4h = 75;
  int box5x = 50;
  int box5y = 160;
  int box5w = 60; 
  int box5h = 60;

  /**
   * Number of cell presses in the current game; mousePressed adds one per hit, intro() zeroes it
   * every frame, and goodjob() grades it.
   */
  int click = 0;
  int deltaX = 15;
  int deltaY = 30;




  /*==============< setup() in Processing >==============*/
  public void setup() {
    // set up useful variables
    swidth = displayWidth;    // screen width
    sheight = displayHeight;  // screen height

    // ============ Convert the initial positions ================
    // The field initialisers hold design-unit values. They are rescaled here because displayHeight
    // is only known once setup() runs, and sheight must already be assigned before the first
    // convert().
    bRuleX = convert(20);
    bRuleY = convert(600);
    bRuleW = convert(100); 
    bRuleH = convert(50);

    bSetupX = convert(140);
    bSetupY = convert(600);
    bSetupW = convert(120);
    bSetupH = convert(50); 

    bStartX = convert(280); 
    bStartY = convert(600);
    bStartW = convert(100); 
    bStartH = convert(50);

    bBackX = convert(100);
    bBackY = convert(450);
    bBackW = convert(100);
    bBackH = convert(50);

    // Initial coordinates for radio buttons
    rbOneX = convert(100);
    rbOneY = convert(300);
    rbOneR = convert(30);

    rbTwoX = convert(100);
    rbTwoY = convert(380);
    rbTwoR = convert(30);

    rbThreeX = convert(100);
    rbThreeY = convert(460);
    rbThreeR = convert(30);

    // Initial coordinates for check boxes
    ckOneX = convert(50);
    ckOneY = convert(300);
    ckOneW = convert(30);
    ckOneH = convert(30);

    ckTwoX = convert(50);
    ckTwoY = convert(400);
    ckTwoW = convert(30);
    ckTwoH = convert(30);

    // Initial coordinates for buttons
    bMainX = convert(150);
    bMainY = convert(620);
    bMainW = convert(100);
    bMainH = convert(50);

    bPlayX = convert(20);
    bPlayY = convert(620);
    bPlayW = convert(100);
    bPlayH = convert(50);

    bQuitX = convert(280);
    bQuitY = convert(620);
    bQuitW = convert(100);
    bQuitH = convert(50);

    bByeX = convert(100) ;
    bByeY = convert(450);
    bByeW = convert(100);
    bByeH = convert(50);

    box3x = convert(50);
    box3y = convert(160);
    box3w = convert(100); 
    box3h = convert(100);

    box4x = convert(50);
    box4y = convert(160);
    box4w = convert(75); 
    box4h = convert(75);

    box5x = convert(50);
    box5y = convert(160);
    box5w = convert(60); 
    box5h = convert(60);

    deltaX = convert(15);
    deltaY = convert(30);


    // Load the background musics
    backMusic = soundLoad("sEffect.mp3", true);
    // Both players go through the asynchronous branch of soundLoad, which returns before
    // preparation has finished.
    sEffect   = soundLoad("sEffect.mp3", true);
    // Set the background music as loopable
    soundSetLoop(backMusic, true);

    // Load the images from the data folder
    img1 = loadImage("bg1.jpg");
    img2 = loadImage("back7.jpg");
    img3 = loadImage("bg3.jpg");
    img4 = loadImage("back5.jpg");
    img5 = loadImage("back6.jpg");
    img6 = loadImage("bg2.jpg");
    img7 = loadImage("bg7.jpg");
    img8 = loadImage("back8.jpg");//end

    // Load the box images from the data folder
    board1 = loadImage("box1.png");  // 3x3 Box
    board2 = loadImage("box1.png");
    board3 = loadImage("box1.png");  // 5x5 Box
    board4 = loadImage("box1.png");  // 4x4 Box
    
    // Load the button images from the data folder
    button1 = loadImage("button1.png"); 
    button2 = loadImage("button2.png"); 
    button3 = loadImage("button3.png"); 
    button4 = loadImage("button4.png"); 
      

    // Initialize arrays
    // Index [i][j] matches n = i * size + j + 1 in the change methods and the click handler.
    box3 = new Box[3][3];
    box4 = new Box[4][4];
    box5 = new Box[5][5];
    
    // Create boxes
    // 3x3 Boxes
    for (int i=0; i<3; i++) {
      for (int j=0; j<3; j++) {
        // Example with sheight 700: cell [1][2] of the 3x3 grid gets x = 50 + 100*2 = 250 and y =
        // 160 + 100*1 = 260, and value 0, so it starts as 'O'.
        box3[i][j] = new Box(
          box3x+box3w*j, 
          box3y+box3h*(i), 
          box3w, box3h, 
          0, board1);
      }
    }
    // 4x4 Boxes
    for (int i=0; i<4; i++) {
      for (int j=0; j<4; j++) {  
        // The layout is the same with 75-unit cells, so the 4x4 grid also ends at 50 + 4*75 = 350
        // across.
        box4[i][j] = new Box(
          box4x+box4w*j, 
          box4y+box4h*(i), 
          box4w, box4h, 
          0, board4);  
      }
    }
    // 5x5 Boxes
    for (int i=0; i<5; i++) {
      for (int j=0; j<5; j++) {
        // With 60-unit cells, 5*60 = 300 matches the extent of the other grids; every cell starts
        // at value 0.
        box5[i][j] = new Box(
          box5x+box5w*j, 
          box5y+box5h*(i), 
          box5w, box5h, 
          0, board3);
      }
    }
  
  }



  /*==============< draw() in Processing >==============*/
  public void draw() {
    // set background color
    background(200, 200, 50);

    // scene for the current stage
    // These are independent ifs rather than an else-if chain. Only mousePressed changes stage, so
    // one screen is drawn per frame.
    if ( stage == INTRO )     intro();
    if ( stage == RULE )      rule();
    if ( stage == SETUP )     setting();
    if ( stage == GAME )      game();
    if ( stage == GOODJOB )   goodjob();
    // QUIT shows the bye screen; BYE, reached by its bye button, ends the sketch.
    if ( stage == QUIT )      quit();
    if ( stage == BYE )       exit();

    // play music for the background if 'bgm' is true
    // pause music if 'not_bgm', only while it plays: pausing a player that never started is an error
    if ( bgm == 1 ) {
      // only start the music when it is not already playing
      if ( !soundIsPlaying( backMusic ) ) soundPlay( backMusic );
    }
    else if ( soundIsPlaying( backMusic ) ) soundPause( backMusic, true );
  }  




  /*==============< other general method >==============*/
  public int convert(int num) 
  {
    // Scales a design-unit value to pixels by sheight/700 using integer arithmetic. Multiplying
    // first keeps precision until the single truncating division. Example: sheight 1080 and num 50
    // give 54000 / 700 = 77.
    return (sheight*num) / 700;
  }


  /*==============< box setup >==============*/
  // class method
  class Box 
  {
    /**
     * Text scale divisor: the label size is h/hscale, and the offsets below are fractions of that
     * size.
     */
    double hscale;
    /**
     * xdelta and ydelta are multiples of the label size used to centre a single character; ydelta
     * is negative, so dy moves the baseline below the middle of the cell.
     */
    double xdelta = 0.7f;
    double ydelta = -0.7f;
    /**
     * value is 0 or 1: it starts at 0 and changes only through the 1 - value flips in change3/4/5,
     * so allzero's sum is zero exactly when every cell is 0.
     */
    int x, y, w, h, value;
    PImage img;
    /**
     * Pixel offsets from (x, y) to the label's starting point and baseline, fixed at construction.
     */
    int dx, dy;

    /**
     * Sets only position and size; value, img, hscale, dx and dy keep their Java defaults. setup()
     * builds every grid cell with the six-argument form instead.
     */
    public Box( int x, int y, int w, int h ) {
      this.x = x;
      this.y = y;
      this.w = w;
      this.h = h;
    }

    // fucntion to initialize the variables
    public Box( int x, int y, int w, int h, int value, PImage img ) {
      this.x = x;
      this.y = y;
      this.w = w;
      this.h = h;
      this.value = value;
      this.img = img;
      hscale = 1.8f;
      // Example with w = h = 100: the label size is 100/1.8 = 55.5, times 0.7 truncates to 38, so
      // dx = (100 - 38) / 2 = 31.
      dx = (w - (int)((h/hscale)*xdelta) )/2;
      // The negative ydelta gives (int)(-38.8) = -38, so dy = (100 + 38) / 2 = 69, putting the
      // baseline 69 pixels below the cell top.
      dy = (h - (int)((h/hscale)*ydelta) )/2;
    }

    // function to display each image
    public void display(String label) {
      // Draws the cell image stretched to the cell, then the label over it in black.
      image(img, x, y, w, h);
      // This is the same size that dx and dy were computed from; with h = 100 it is 55.
      textSize((int)((h/hscale)));
      fill(0);
      text(label, x+dx, y+dy);
    }

    /**
     * Draws a blue rectangle at the given arguments, which shadow the fields, so the box's own
     * position is not used.
     */
    public void display(int x, int y, int w, int h) {
      stroke(0);
      fill(10, 10, 240);
      rect(x, y, w, h);
    }
  }


  /**
   * Returns true only when every cell of the chosen grid is 0. size must be 3, 4 or 5; any other
   * value returns false without reading a grid.
   */
  public boolean allzero(int size)
  {
    if (size == 3)
    {
      int summ = 0;
      for(int i=0; i<3;i++){
        for(int j=0; j<3;j++){
          // Values are only 0 or 1, so the sum counts the cells showing 'X'; a 3x3 grid with two
          // 'X' cells sums to 2.
          summ += box3[i][j].value;
        }
      }
       if (summ == 0) return true;
       else return false;
    }
    else if (size == 4)
    {
      int summ = 0;
      for(int i=0; i<4;i++){
        for(int j=0; j<4;j++){
          summ += box4[i][j].value;
        }
      }
       if (summ == 0) return true;
       else return false;
    }
    else if (size == 5)
    {
      int summ = 0;
      for(int i=0; i<5;i++){
        for(int j=0; j<5;j++){
          summ += box5[i][j].value;
        }
      }
       if (summ == 0) return true;
       else return false;
    }
    else return false;
  }



  /**
   * Toggles the 3x3 cells covered by pressing cell n, from 1 to 9; any other n changes nothing.
   * Each flip is its own inverse and flips commute, so pressing the same n twice restores the
   * board and the order of presses never matters.
   */
  public void change3(int n)
  {
    // change index[][] according to given n
    // if n is
    // (1) 1 -> (1,1), (1,2), (2,1), (2,2)
    // (1) 2 -> (1,1), (1,2), (1,3)
    // (1) 3 -> (1,2), (1,3), (2,2), (2,3)
    // (1) 4 -> (1,1), (2,1), (3,1)
    // (1) 5 -> (1,2), (2,1), (2,2), (2,3), (3,2)
    // (1) 6 -> (1,3), (2,3), (3,3)
    // (1) 7 -> (2,1), (2,2), (3,1), (3,2)
    // (1) 8 -> (3,1), (3,2), (3,3)
    // (1) 9 -> (2,2), (2,3), (3,2), (3,3)
    //
    // basically, n is computed by n = i*3 + j + 1 with i = zero-based row index, j = zero-based col index.
    if (n == 1)
    {
      // A corner cell flips the 2x2 block it sits in.
      box3[0][0].value = 1 - box3[0][0].value;
      box3[0][1].value = 1 - box3[0][1].value;
      box3[1][0].value = 1 - box3[1][0].value;
      box3[1][1].value = 1 - box3[1][1].value;
    }
    else if (n == 2)
    {
      // An edge cell flips itself and its two neighbours along that edge.
      box3[0][0].value = 1 - box3[0][0].value;
      box3[0][1].value = 1 - box3[0][1].value;
      box3[0][2].value = 1 - box3[0][2].value;
    }
    else if (n == 3)
    {
      box3[0][1].value = 1 - box3[0][1].value;
      box3[0][2].value = 1 - box3[0][2].value;
      box3[1][1].value = 1 - box3[1][1].value;
      box3[1][2].value = 1 - box3[1][2].value;
    }
    else if (n == 4)
    {
      box3[0][0].value = 1 - box3[0][0].value;
      box3[1][0].value = 1 - box3[1][0].value;
      box3[2][0].value = 1 - box3[2][0].value;
    }
    else if (n == 5)
    {
      // The centre cell flips itself and its four orthogonal neighbours.
      box3[0][1].value = 1 - box3[0][1].value;
      box3[1][0].value = 1 - box3[1][0].value;
      box3[1][1].value = 1 - box3[1][1].value;
      box3[1][2].value = 1 - box3[1][2].value;
      box3[2][1].value = 1 - box3[2][1].value;
    }
    else if (n == 6)
    {
      box3[0][2].value = 1 - box3[0][2].value;
      box3[1][2].value = 1 - box3[1][2].value;
      box3[2][2].value = 1 - box3[2][2].value;
    }
    else if (n == 7)
    {
      box3[1][0].value = 1 - box3[1][0].value;
      box3[1][1].value = 1 - box3[1][1].value;
      box3[2][0].value = 1 - box3[2][0].value;
      box3[2][1].value = 1 - box3[2][1].value;
    }
    else if (n == 8)
    {
      box3[2][0].value = 1 - box3[2][0].value;
      box3[2][1].value = 1 - box3[2][1].value;
      box3[2][2].value = 1 - box3[2][2].value;
    }
    else if (n == 9)
    {
      box3[1][1].value = 1 - box3[1][1].value;
      box3[1][2].value = 1 - box3[1][2].value;
      box3[2][1].value = 1 - box3[2][1].value;
      box3[2][2].value = 1 - box3[2][2].value;
    }
  }


  /**
   * Same scheme for 4x4 with n from 1 to 16. Corners flip their 2x2 block, non-corner edge cells
   * flip a line of three centred on themselves along the edge, and the four inner cells flip a
   * plus of five; any other n changes nothing.
   */
  public void change4(int n)
  {
    // change index[][] according to given n
    // if n is
    // (1) 1  -> (1,1), (1,2), (2,1), (2,2)
    // (1) 2  -> (1,1), (1,2), (1,3)
    // (1) 3  -> (1,2), (1,3), (1,4)
    // (1) 4  -> (1,3), (1,4), (2,3), (2,4)
    // (1) 5  -> (1,1), (2,1), (3,1)
    // (1) 6  -> (1,2), (2,1), (2,2), (2,3), (3,2)
    // (1) 7  -> (1,3), (2,2), (2,3), (2,4), (3,3)
    // (1) 8  -> (1,4), (2,4), (3,4)
    // (1) 9  -> (2,1), (3,1), (4,1)
    // (1) 10 -> (2,2), (3,1), (3,2), (3,3), (4,2)
    // (1) 11 -> (2,3), (3,2), (3,3), (3,4), (4,3)
    // (1) 12 -> (2,4), (3,4), (4,4)
    // (1) 13 -> (3,1), (3,2), (4,1), (4,2)
    // (1) 14 -> (4,1), (4,2), (4,3)
    // (1) 15 -> (4,2), (4,3), (4,4)
    // (1) 16 -> (3,3), (3,4), (4,3), (4,4)
    //
    // basically, n is computed by n = i*4 + j + 1 with i = zero-based row index, j = zero-based col index.
    if (n == 1)
    {
      box4[0][0].value = 1 - box4[0][0].value;
      box4[0][1].value = 1 - box4[0][1].value;
      box4[1][0].value = 1 - box4[1][0].value;
      box4[1][1].value = 1 - box4[1][1].value; 
    }
    else if (n == 2)
    {
      box4[0][0].value = 1 - box4[0][0].value;
      box4[0][1].value = 1 - box4[0][1].value;
      box4[0][2].value = 1 - box4[0][2].value;
    }
    else if (n == 3)
    {
      box4[0][1].value = 1 - box4[0][1].value;
      box4[0][2].value = 1 - box4[0][2].value;
      box4[0][3].value = 1 - box4[0][3].value;
    }
    else if (n == 4)
    {
      box4[0][2].value = 1 - box4[0][2].value;
      box4[0][3].value = 1 - box4[0][3].value;
      box4[1][2].value = 1 - box4[1][2].value;
      box4[1][3].value = 1 - box4[1][3].value;
    }
    else if (n == 5)
    {
      box4[0][0].value = 1 - box4[0][0].value;
      box4[1][0].value = 1 - box4[1][0].value;
      box4[2][0].value = 1 - box4[2][0].value;
    }
    else if (n == 6)
    {
      // Inner cell [1][1] (n = 1*4 + 1 + 1 = 6) flips itself and its four neighbours.
      box4[0][1].value = 1 - box4[0][1].value;
      box4[1][0].value = 1 - box4[1][0].value;
      box4[1][1].value = 1 - box4[1][1].value;
      box4[1][2].value = 1 - box4[1][2].value;
      box4[2][1].value = 1 - box4[2][1].value;
    }
    else if (n == 7)
    {
      box4[0][2].value = 1 - box4[0][2].value;
      box4[1][1].value = 1 - box4[1][1].value;
      box4[1][2].value = 1 - box4[1][2].value;
      box4[1][3].value = 1 - box4[1][3].value;
      box4[2][2].value = 1 - box4[2][2].value;
    }
    else if (n == 8)
    {
      box4[0][3].value = 1 - box4[0][3].value;
      box4[1][3].value = 1 - box4[1][3].value;
      box4[2][3].value = 1 - box4[2][3].value;  
    }
    else if (n == 9)
    {
      box4[1][0].value = 1 - box4[1][0].value;
      box4[2][0].value = 1 - box4[2][0].value;
      box4[3][0].value = 1 - box4[3][0].value;
    }  
    else if (n == 10)
    {
      box4[1][1].value = 1 - box4[1][1].value;
      box4[2][0].value = 1 - box4[2][0].value;
      box4[2][1].value = 1 - box4[2][1].value;
      box4[2][2].value = 1 - box4[2][2].value;
      box4[3][1].value = 1 - box4[3][1].value;
    }  
    else if (n == 11)
    {
      box4[1][2].value = 1 - box4[1][2].value;
      box4[2][1].value = 1 - box4[2][1].value;
      box4[2][2].value = 1 - box4[2][2].value;
      box4[2][3].value = 1 - box4[2][3].value;
      box4[3][2].value = 1 - box4[3][2].value;
    }  
    else if (n == 12)
    {
      box4[1][3].value = 1 - box4[1][3].value;
      box4[2][3].value = 1 - box4[2][3].value;
      box4[3][3].value = 1 - box4[3][3].value;    
    }  
    else if (n == 13)
    {
      box4[2][0].value = 1 - box4[2][0].value;
      box4[2][1].value = 1 - box4[2][1].value;
      box4[3][0].value = 1 - box4[3][0].value;
      box4[3][1].value = 1 - box4[3][1].value;
    }    
    else if (n == 14)
    {
      box4[3][0].value = 1 - box4[3][0].value;
      box4[3][1].value = 1 - box4[3][1].value;
      box4[3][2].value = 1 - box4[3][2].value;
    }    
    else if (n == 15)
    {
      box4[3][1].value = 1 - box4[3][1].value;
      box4[3][2].value = 1 - box4[3][2].value;
      box4[3][3].value = 1 - box4[3][3].value;
    }    
    else if (n == 16)
    {
      box4[2][2].value = 1 - box4[2][2].value;
      box4[2][3].value = 1 - box4[2][3].value;
      box4[3][2].value = 1 - box4[3][2].value;
      box4[3][3].value = 1 - box4[3][3].value;
    }  
  }


  /**
   * 5x5 version for n from 1 to 25. It follows the 4x4 scheme for corners, edge cells and inner
   * cells, except for the centre cell n = 13.
   */
  public void change5(int n)
  {
    // change index[][] according to the n
    // if n is
    // [1]  1  -> [1][1], [1][2], [2][1], [2][2]
    // [2]  2  -> [1][1], [1][2], [1][3]
    // [3]  3  -> [1][2], [1][3], [1][4]
    // [4]  4  -> [1][3], [1][4], [1][5]
    // [5]  5  -> [1][4], [1][5], [2][4], [2][5]
    // [6]  6  -> [1][1], [2][1], [3][1]
    // [7]  7  -> [1][2], [2][1], [2][2], [2][3], [3][2]
    // [8]  8  -> [1][3], [2][2], [2][3], [2][4], [3][3]
    // [9]  9  -> [1][4], [2][3], [2][4], [2][5], [3][4]
    // [10] 10 -> [1][5], [2][5], [3][5]
    // [11] 11 -> [2][1], [3][1], [4][1]
    // [12] 12 -> [2][2], [3][1], [3][2], [3][3], [4][2]
    // [13] 13 -> [1][3], [2][2], [2][3], [2][4], [3][1], [3][2], [3][3], [3][4], [3][5], [4][2], [4][3], [4][4], [5][3]
    // [14] 14 -> [2][4], [3][3], [3][4], [3][5], [4][4]
    // [15] 15 -> [2][5], [3][5], [4][5]
    // [16] 16 -> [3][1], [4][1], [5][1]
    // [17] 17 -> [3][2], [4][1], [4][2], [4][3], [5][2]
    // [18] 18 -> [3][3], [4][2], [4][3], [4][4], [5][3]
    // [19] 19 -> [3][4], [4][3], [4][4], [4][5], [5][4]
    // [20] 20 -> [3][5], [4][5], [5][5]
    // [21] 21 -> [4][1], [4][2], [5][1], [5][2]
    // [22] 22 -> [5][1], [5][2], [5][3]
    // [23] 23 -> [5][2], [5][3], [5][4]
    // [24] 24 -> [5][3], [5][4], [5][5]
    // [25] 25 -> [4][4], [4][5], [5][4], [5][5]
    //
    // basically, n is computed by n = i*5 + j + 1 with (1) i = zero-based row index, (2) j = zero-based col index
    if (n == 1)
    {
      box5[0][0].value = 1 - box5[0][0].value;
      box5[0][1].value = 1 - box5[0][1].value;
      box5[1][0].value = 1 - box5[1][0].value;
      box5[1][1].value = 1 - box5[1][1].value;
    }
    else if (n == 2)
    {
      box5[0][0].value = 1 - box5[0][0].value;
      box5[0][1].value = 1 - box5[0][1].value;
      box5[0][2].value = 1 - box5[0][2].value;    
    }
    else if (n == 3)
    {
      box5[0][1].value = 1 - box5[0][1].value;
      box5[0][2].value = 1 - box5[0][2].value;
      box5[0][3].value = 1 - box5[0][3].value;        
    }
    else if (n == 4)
    {
      box5[0][2].value = 1 - box5[0][2].value;
      box5[0][3].value = 1 - box5[0][3].value;
      box5[0][4].value = 1 - box5[0][4].value;      
    }
    else if (n == 5)
    {
      box5[0][3].value = 1 - box5[0][3].value;
      box5[0][4].value = 1 - box5[0][4].value;
      box5[1][3].value = 1 - box5[1][3].value;
      box5[1][4].value = 1 - box5[1][4].value;    
    }
    else if (n == 6)
    {
      box5[0][0].value = 1 - box5[0][0].value;
      box5[1][0].value = 1 - box5[1][0].value;
      box5[2][0].value = 1 - box5[2][0].value;      
    }
    else if (n == 7)
    {
      // Inner cell [1][1], n = 7, flips a plus of five.
      box5[0][1].value = 1 - box5[0][1].value;
      box5[1][0].value = 1 - box5[1][0].value;
      box5[1][1].value = 1 - box5[1][1].value;
      box5[1][2].value = 1 - box5[1][2].value;
      box5[2][1].value = 1 - box5[2][1].value;      
    }
    else if (n == 8)
    {
      box5[0][2].value = 1 - box5[0][2].value;
      box5[1][1].value = 1 - box5[1][1].value;
      box5[1][2].value = 1 - box5[1][2].value;
      box5[1][3].value = 1 - box5[1][3].value;     
      box5[2][2].value = 1 - box5[2][2].value;   
    }
    else if (n == 9)
    {
      box5[0][3].value = 1 - box5[0][3].value;
      box5[1][2].value = 1 - box5[1][2].value;
      box5[1][3].value = 1 - box5[1][3].value;
      box5[1][4].value = 1 - box5[1][4].value;    
      box5[2][3].value = 1 - box5[2][3].value;    
    }
    else if (n == 10)
    {
      box5[0][4].value = 1 - box5[0][4].value;
      box5[1][4].value = 1 - box5[1][4].value;
      box5[2][4].value = 1 - box5[2][4].value; 
    }
    else if (n == 11)
    {
      box5[1][0].value = 1 - box5[1][0].value;
      box5[2][0].value = 1 - box5[2][0].value;
      box5[3][0].value = 1 - box5[3][0].value;
    }
    else if (n == 12)
    {
      box5[1][1].value = 1 - box5[1][1].value;
      box5[2][0].value = 1 - box5[2][0].value;
      box5[2][1].value = 1 - box5[2][1].value;
      box5[2][2].value = 1 - box5[2][2].value;
      box5[3][1].value = 1 - box5[3][1].value;
    }
    else if (n == 13)
    {
      // The centre flips every cell within two orthogonal steps of [2][2], a diamond of 1 + 4 + 8
      // = 13 cells, rather than a plus of five.
      box5[0][2].value = 1 - box5[0][2].value;
      box5[1][1].value = 1 - box5[1][1].value;
      box5[1][2].value = 1 - box5[1][2].value;
      box5[1][3].value = 1 - box5[1][3].value;
      box5[2][0].value = 1 - box5[2][0].value;
      box5[2][1].value = 1 - box5[2][1].value;
      box5[2][2].value = 1 - box5[2][2].value;
      box5[2][3].value = 1 - box5[2][3].value;
      box5[2][4].value = 1 - box5[2][4].value;
      box5[3][1].value = 1 - box5[3][1].value;
      box5[3][2].value = 1 - box5[3][2].value;
      box5[3][3].value = 1 - box5[3][3].value;
      box5[4][2].value = 1 - box5[4][2].value;  
    }
    else if (n == 14)
    {
      box5[1][3].value = 1 - box5[1][3].value;
      box5[2][2].value = 1 - box5[2][2].value;
      box5[2][3].value = 1 - box5[2][3].value;
      box5[2][4].value = 1 - box5[2][4].value;    
      box5[3][3].value = 1 - box5[3][3].value;      
    }
    else if (n == 15)
    {
      box5[1][4].value = 1 - box5[1][4].value;
      box5[2][4].value = 1 - box5[2][4].value;
      box5[3][4].value = 1 - box5[3][4].value;
    }
    else if (n == 16)
    {
      box5[2][0].value = 1 - box5[2][0].value;
      box5[3][0].value = 1 - box5[3][0].value;
      box5[4][0].value = 1 - box5[4][0].value;
    }
    else if (n == 17)
    {
      box5[2][1].value = 1 - box5[2][1].value;
      box5[3][0].value = 1 - box5[3][0].value;
      box5[3][1].value = 1 - box5[3][1].value;
      box5[3][2].value = 1 - box5[3][2].value;
      box5[4][1].value = 1 - box5[4][1].value;      
    }
    else if (n == 18)
    {
      box5[2][2].value = 1 - box5[2][2].value;
      box5[3][1].value = 1 - box5[3][1].value;
      box5[3][2].value = 1 - box5[3][2].value;
      box5[3][3].value = 1 - box5[3][3].value;
      box5[4][2].value = 1 - box5[4][2].value;
    }
    else if (n == 19)
    {
      box5[2][3].value = 1 - box5[2][3].value;
      box5[3][2].value = 1 - box5[3][2].value;
      box5[3][3].value = 1 - box5[3][3].value;
      box5[3][4].value = 1 - box5[3][4].value;
      box5[4][3].value = 1 - box5[4][3].value;
    }
    else if (n == 20)
    {
      box5[2][4].value = 1 - box5[2][4].value;
      box5[3][4].value = 1 - box5[3][4].value;
      box5[4][4].value = 1 - box5[4][4].value;
    }
    else if (n == 21)
    {
      box5[3][0].value = 1 - box5[3][0].value;
      box5[3][1].value = 1 - box5[3][1].value;
      box5[4][0].value = 1 - box5[4][0].value;
      box5[4][1].value = 1 - box5[4][1].value;
    }    
    else if (n == 22)
    {
      box5[4][0].value = 1 - box5[4][0].value;
      box5[4][1].value = 1 - box5[4][1].value;
      box5[4][2].value = 1 - box5[4][2].value;
    }
    else if (n == 23)
    {
      box5[4][1].value = 1 - box5[4][1].value;
      box5[4][2].value = 1 - box5[4][2].value;
      box5[4][3].value = 1 - box5[4][3].value;
    }
    else if (n == 24)
    {
      box5[4][2].value = 1 - box5[4][2].value;
      box5[4][3].value = 1 - box5[4][3].value;
      box5[4][4].value = 1 - box5[4][4].value;
    }
    else if (n == 25)
    {
      box5[3][3].value = 1 - box5[3][3].value;
      box5[3][4].value = 1 - box5[3][4].value;
      box5[4][3].value = 1 - box5[4][3].value;
      box5[4][4].value = 1 - box5[4][4].value;    
    } 
  }

  
  // mouse clicked for interaction
  public void mousePressed() 
  {
    // A single else-if chain handles every press, so at most one action runs per press and earlier
    // tests win. Buttons are checked before radio buttons, and on the game screen the main button
    // is checked before the board cells. Every rectangle test uses strict inequalities, so a press
    // exactly on an edge misses that region.
    if ( stage==INTRO && mouseX>bRuleX && mouseX<bRuleX+bRuleW &&
      mouseY>bRuleY && mouseY<bRuleY+bRuleH ) {
      // go to the rule screen when the button is clicked
      stage = RULE;
    } else if ( stage==INTRO && mouseX>bSetupX && mouseX<bSetupX+bSetupW &&
      mouseY>bSetupY && mouseY<bSetupY+bSetupH ) {
      // go to the setting screen when the button is clicked
      stage = SETUP;
    } else if ( stage==INTRO && mouseX>bStartX && mouseX<bStartX+bStartW &&
      mouseY>bStartY && mouseY<bStartY+bStartH ) {
      // go to the game screen when the button is clicked
      stage = GAME;
      
      // reset board
      if (boardSize == 1)
      {
        // Scrambles by pressing random cells on top of whatever state the board already holds.
        // Because every flip pattern is its own inverse, any board reached this way can be solved:
        // for example, presses 2, 5, 2 net to pattern 5, and pressing 5 restores all 'O'.
        for (int i=0; i<9;i++)
        {
          // random(9) returns a float in [0, 9); adding 1 and truncating gives an int from 1 to 9,
          // the range change3 accepts. A draw of 4.7 becomes (int) 5.7 = 5.
          int randomCell = (int) (random(9)+ 1);
          change3(randomCell);
        }
      }
      else if (boardSize == 2)
      {
        for (int i=0; i<16; i++)
        {
          // Sixteen presses over 1..16 for the 4x4 grid, using the same random(k) + 1 mapping.
          int randomCell = (int) (random(16)+ 1);
          change4(randomCell);
        }
      }
      else if (boardSize == 3)
      {
        for (int i=0; i<25;i++)
        {
          // Twenty-five presses over 1..25 for the 5x5 grid.
          int randomCell = (int) (random(25)+ 1);
          change5(randomCell);
        }
      }
    } else if ( stage == INTRO && (mouseX-rbOneX)*(mouseX-rbOneX) + (mouseY-rbOneY)*(mouseY-rbOneY) < rbOneR*rbOneR ) {
      // if the radio button is clicked
      boardSize = 1;
      // The three radio flags are set together so that intro() highlights the same size that
      // boardSize now holds.
      rb1 = true;
      rb2 = false;
      rb3 = false;
    }
    else if ( stage == INTRO && (mouseX-rbTwoX)*(mouseX-rbTwoX) + (mouseY-rbTwoY)*(mouseY-rbTwoY) < rbTwoR*rbTwoR ) {
      // if the radio button is clicked
      boardSize = 2;
      rb1 = false;
      rb2 = true;
      rb3 = false;
    } 
    else if ( stage == INTRO && (mouseX-rbThreeX)*(mouseX-rbThreeX) + (mouseY-rbThreeY)*(mouseY-rbThreeY) < rbThreeR*rbThreeR ) {
      // if the radio button is clicked
      boardSize = 3;
      rb1 = false;
      rb2 = false;
      rb3 = true;
    }
    else if ( stage==RULE && mouseX>bMainX && mouseX<bMainX+bMainW &&
      mouseY>bMainY && mouseY<bMainY+bMainH ) {
      // go back to the intro screen when the button is clicked
      stage = INTRO;
    } else if ( stage==SETUP && mouseX>ckOneX && mouseX<ckOneX+ckOneW &&
      mouseY>ckOneY && mouseY<ckOneY+ckOneH) {
      // Flips the background-music tick between 0 and 1. bgm follows it when setting() runs in the
      // next draw(), and the music check at the end of that same draw() then acts on it.
      ck1 = 1 - ck1;
    } else if ( stage==SETUP && mouseX>ckTwoX && mouseX<ckTwoX+ckTwoW &&
      mouseY>ckTwoY && mouseY<ckTwoY+ckTwoH) {
      ck2 = 1 - ck2;
    } else if ( stage==SETUP && mouseX>bMainX && mouseX<bMainX+bMainW &&
      mouseY>bMainY && mouseY<bMainY+bMainH ) {
      // go back to the intro screen when the button is clicked
      stage = INTRO;
    } else if (stage == GOODJOB && mouseX>bMainX && mouseX<bMainX+bMainW &&
      mouseY>bMainY && mouseY<bMainY+bMainH) {
      // go to the main screen when the button is clicked
      stage = INTRO;
      // Cleared here as well as by intro(), so the count is zero from the moment the stage
      // changes.
      click = 0;
    } else if(stage == GOODJOB && mouseX>bPlayX && mouseX<bPlayX+bPlayW &&
      mouseY>bPlayY && mouseY<bPlayY+bPlayH) {
      // go to the game screen when the button is clicked
      stage = GAME;
      // reset click value
      click = 0;
      
      // reset board, randomly!
      if (boardSize == 1)
      {
        // Replay scrambles the finished board, which is all 0 here because GOODJOB is entered only
        // through a true allzero.
        for (int i=0; i<9;i++)
        {
          int randomCell = (int) (random(9)+ 1);
          change3(randomCell);
        }
      }
      else if (boardSize == 2)
      {
        for (int i=0; i<16; i++)
        {
          int randomCell = (int) (random(16)+ 1);
          change4(randomCell);
        }
      }
      else if (boardSize == 3)
      {
        for (int i=0; i<25;i++)
        {
          int randomCell = (int) (random(25)+ 1);
          change5(randomCell);
        }
      }
    } else if (stage == GOODJOB && mouseX>bQuitX && mouseX<bQuitX+bQuitW &&
      mouseY>bQuitY && mouseY<bQuitY+bQuitH) {
      // go to the quit stage when the button is clicked 
      stage = QUIT;
    } else if (stage == QUIT && mouseX>bByeX && mouseX<bByeX+bByeW &&
      mouseY>bByeY && mouseY<bByeY+bByeH) {
      // go to the bye stage when the button is clicked
      stage = BYE;
    } else if (stage == GAME && mouseX>bMainX && mouseX<bMainX+bMainW &&
      mouseY>bMainY && mouseY<bMainY+bMainH) {
      // go back to the intro screen when the button is clicked
      stage = INTRO;
    }
    
    
    
    // clicking the boxes!
    else if (stage == GAME && boardSize == 1) {
      // Tests all nine cells. Neighbouring cells share only edges, and the strict tests exclude
      // those edges, so at most one cell matches a press.
      for(int i=0; i<3; i++) {
        for(int j=0; j<3; j++) {
          if(mouseX>box3[i][j].x && mouseX<box3[i][j].x+box3[i][j].w &&
            mouseY>box3[i][j].y && mouseY<box3[i][j].y+box3[i][j].h) { // if the mouse is clicked inside the box
            
            // increase the click number
            click++;
            
            // change index
            change3( i*3+j+1 );
            // Checked after the flip, so the press that clears the last 'X' switches to GOODJOB;
            // the loop keeps scanning, but no other cell can match.
            if ( allzero(3) ) stage = GOODJOB;
            // soundPlay rewinds to 0 first, so a quick second press restarts the effect rather
            // than queueing it.
            if ( sound == 1 ) soundPlay( sEffect );
          }
        }
      }
    } else if (stage == GAME && boardSize == 2) {
      for(int i=0; i<4; i++) {
        for(int j=0; j<4; j++) {
          if (mouseX>box4[i][j].x && mouseX<box4[i][j].x+box4[i][j].w &&
            mouseY>box4[i][j].y && mouseY< box4[i][j].y+box4[i][j].h ) { // if the mouse is clicked inside the box
            
            // increase the click number
            click++;
            
            // change index
            change4( i*4+j+1 );
            if ( allzero(4) ) stage = GOODJOB;
            if ( sound == 1 ) soundPlay( sEffect );
          }
        }
      }
    } else if (stage == GAME && boardSize == 3) {
      for(int i=0; i<5; i++) {
        for(int j=0; j<5; j++) {
          if(mouseX>box5[i][j].x && mouseX<box5[i][j].x+box5[i][j].w &&
            mouseY>box5[i][j].y && mouseY<box5[i][j].y+box5[i][j].h) {
            
            // increase the click number
            click++;
            
            // change index
            change5( i*5+j+1 );
            if ( allzero(5) ) stage = GOODJOB;
            if ( sound == 1 ) soundPlay( sEffect );
          }
        }
      }
    }
  }




  /*==============< game screen setup >==============*/
  public void game() {

    // initialize the background image
    if ( boardSize == 1)
    {
      // Background per board size; width and height equal swidth and sheight here because
      // settings() sized the sketch to the display.
      image( img4, 0, 0, swidth, sheight );
    } else if ( boardSize==2) {
      image( img5, 0, 0, width, height );
    } else if ( boardSize==3 ) {
      image( img6, 0, 0, width, height );    
    }

    // game title détails
    textSize( convert(50) );
    fill(60, 25, 60);
    // text content
    if ( boardSize==1 ) {
      text("3x3 Game", convert(80), convert(80) );
      textSize( convert(30) );
      text("Make them all 'O's!", convert(75), convert(120) );
    } else if ( boardSize==2 ) {
      text("4x4 Game", convert(80), convert(80) );
      textSize( convert(30) );
      text("Make them all 'O's!", convert(75), convert(120) );
    } else if ( boardSize==3 ) {
      text("5x5 Game", convert(80), convert(80) );
      textSize( convert(30) );
      text("Make them all 'O's!", convert(75), convert(120) );
    }


    // draw 3x3 Boxes
    if ( boardSize == 1 ){

      // boxes with their 'O' or 'X' label
      for(int i=0; i<3; i++){
        for(int j=0; j<3; j++){
          String ox;
          // 'O' stands for value 0, so the on-screen goal of all 'O's is the same test that
          // allzero makes.
          if (box3[i][j].value == 0) ox = "O";
          else  ox = "X";
          box3[i][j].display(ox);
        }
      }
      
      fill(0);
      textSize( convert(30) );
      text("You clicked " + click +" time(s).", convert(50), convert(560) );

    } 
    
    
    
    // draw 4x4 Boxes
      else if ( boardSize == 2 ){

      // boxes with their 'O' or 'X' label
      for(int i=0; i<4; i++){
        for(int j=0; j<4; j++){
          String ox;
          if (box4[i][j].value == 0) ox = "O";
          else  ox = "X";
          box4[i][j].display(ox);
        }
      }
      fill(0);
      textSize(convert(30));
      text("You clicked " + click + " time(s).", convert(50), convert(560) );
    }
    
    
    // draw 5x5 Boxes
      else if ( boardSize == 3 ){

      // boxes with their 'O' or 'X' label
      for(int i=0; i<5; i++){
        for(int j=0; j<5; j++){
          String ox;
          if (box5[i][j].value == 0) ox = "O";
          else  ox = "X";
          box5[i][j].display(ox);
        }
      }
      fill(0);
      textSize( convert(30) );
      text("You clicked " + click + " time(s).", convert(50), convert(560) );
    }
    
    
    // A new Button is built each frame; its rectangle matches the bMain* fields that mousePressed
    // tests for returning to the intro.
    main = new Button( bMainX, bMainY, bMainW, bMainH, "main", color(0), button1);
    main.display();
  }





  /*==============< goodjob level screen setup >==============*/
  public void goodjob() {

    // initialize the background image
    image( img8, 0, 0, swidth, sheight );

    // title
    // game title détails
    textSize( convert(40) );
    fill(0, 0, 0);
    // text content
    text( "Congratulations!", convert(40), convert(80) );


    // 3x3
    String comment ="";
    // Cells are drawn as 'O' without reading their values, since this stage is entered only when
    // allzero is true. Grading takes the first threshold above click: on 3x3, click 4 fails < 3
    // and passes < 5, giving 'You are smart!'.
    if ( boardSize == 1 ) {
      // 3x3 (O's)
      for (int i=0; i<3; i++) {
        for (int j=0; j<3; j++) {
          box3[i][j].display("O");
        }
      }
      // comment
      if ( click < 3 )        comment = "You are a genius!";
      else if ( click < 5 )   comment = "You are smart!";
      else if ( click < 7 )   comment = "You are good!";
      else if ( click < 9 )   comment = "You are normal!";
      else if ( click < 15 )  comment = "You are bad!";
      else                    comment = "You are terrible!";
    } 
    // 4x4
    else if ( boardSize == 2) {
      // 4x4 (O's)
      for (int i=0; i<4; i++) {
        for (int j=0; j<4; j++) {
          // On 4x4, click 12 first passes < 16, giving 'You are good!'.
          box4[i][j].display("O");
        }
      }
      // comment
      if ( click < 5 )        comment = "You are a genius!";
      else if ( click < 10 )  comment = "You are smart!";
      else if ( click < 16 )  comment = "You are good!";
      else if ( click < 25 )  comment = "You are normal!";
      else if ( click < 40 )  comment = "You are bad!";
      else                    comment = "You are terrible!";
    } 
    // 5x5
    else if ( boardSize == 3) {
      // 5x5 (O's)
      for (int i=0; i<5; i++) {
        for (int j=0; j<5; j++) {
          // On 5x5, click 30 fails < 30 and passes < 50, giving 'You are good!'.
          box5[i][j].display("O");
        }
      }
      // comment
      if ( click < 10 )        comment = "You are a genius!";
      else if ( click < 30 )   comment = "You are smart!";
      else if ( click < 50 )   comment = "You are good!";
      else if ( click < 70 )   comment = "You are normal!";
      else if ( click < 100 )  comment = "You are bad!";
      else                    comment = "You are terrible!";
    }

    textSize(convert(25));
    fill(0, 0, 0);
    // Shows the final count, which stays until main or play clears click.
    text("You finished in " + click +" time(s).", convert(50), convert(520)  );

    textSize(convert(30));
    text(comment, convert(90), convert(570) );

    // make buttons
    main       = new Button( bMainX, bMainY, bMainW, bMainH, "main", color(0), button4 );
    // play and quit match the bPlay* and bQuit* regions that mousePressed tests on this stage.
    play        = new Button( bPlayX, bPlayY, bPlayW, bPlayH, "play", color(0), button4 );
    quit        = new Button( bQuitX, bQuitY, bQuitW, bQuitH, "quit", color(0), button4 );

    // display buttons
    main.display();
    play.display();
    quit.display();
  }

  /*==============< introduction screen setup >==============*/
  public void intro() {
    // initialize the background image
    image(img1, 0, 0, swidth, sheight);

    // reset the click counter
    click = 0;

    // game title détails
    textSize( convert(50) );
    fill(20, 220, 220);
    // text content
    text("OX Game", convert(100), convert(100) );
    
    // menu button details
    textSize(convert(30));
    text("Choose a board size!", convert(55), convert(200) );
    // draw radio buttons for each type
    fill(255);
    // Outer circles are drawn with rbOneR, rbTwoR and rbThreeR as width and height, centred on the
    // radio coordinates.
    ellipse( rbOneX, rbOneY, rbOneR, rbOneR );
    ellipse( rbTwoX, rbTwoY, rbTwoR, rbTwoR );
    ellipse( rbThreeX, rbThreeY, rbThreeR, rbThreeR );
          
    // highlight only a selected one
    fill(0);
    // If neither rb1 nor rb2 is set, the third dot is filled, so exactly one dot always shows.
    if ( rb1 )      ellipse( rbOneX,   rbOneY,   rbOneR/2,   rbOneR/2 );
    else if ( rb2 ) ellipse( rbTwoX,   rbTwoY,   rbTwoR/2,   rbTwoR/2 );
    else            ellipse( rbThreeX, rbThreeY, rbThreeR/2, rbThreeR/2 );

    // put text
    textSize( convert(20) );
    fill(220, 220, 20);
    // Labels sit convert(50) to the right of each circle centre, with the baseline convert(5)
    // below it.
    text( "3x3", rbOneX   + convert(50), rbOneY   + convert(5) );
    text( "4x4", rbTwoX   + convert(50), rbTwoY   + convert(5) );
    text( "5x5", rbThreeX + convert(50), rbThreeY + convert(5) );
    
    // make buttons
    rule        = new Button( bRuleX, bRuleY, bRuleW, bRuleH, "rule", color(0), button3 );
    setup        = new Button( bSetupX, bSetupY, bSetupW, bSetupH, " setting", color(0), button3 );
    start       = new Button( bStartX, bRuleY, bStartW, bStartH, "start", color(0), button3 );

    // display buttons
    rule.display();
    setup.display();
    start.display();
  }
 
  
  // for loading sounds in android mode
  public MediaPlayer soundLoad(String filename) 
  {
    // Prepares synchronously and returns once the named asset is ready to play. If opening or
    // preparing throws IOException, the exception is swallowed and the player comes back
    // unprepared.
    MediaPlayer mp = null;  
    Activity act = this.getActivity();
    Context context = act.getApplicationContext();
    
    try {  
      mp = new MediaPlayer();  
       
      // Opens the asset as a descriptor plus an offset and length, which setDataSource uses to
      // read just that asset from the package file.
      AssetFileDescriptor afd = context.getAssets().openFd(filename);
      mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());  
      afd.close();
      mp.prepare();  
    } 
    catch (IOException e) {
    }
    
    // mp is created before any call that can throw IOException, so a normal return never yields
    // null, even when loading failed.
    return mp;  
  }   
  
  
  // allow for loading large files using "prepareAsync"
  public MediaPlayer soundLoad(String filename, boolean asyncLarge) 
  {
    // Same as the one-argument soundLoad, except for the choice between synchronous and
    // asynchronous preparation.
    MediaPlayer mp = null;  
    Activity act = this.getActivity();
    Context context = act.getApplicationContext();
    
    try {  
      mp = new MediaPlayer();  
       
      AssetFileDescriptor afd = context.getAssets().openFd(filename);
      mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());  
      afd.close();
      // With asyncLarge true, prepareAsync starts preparation and returns at once, so the player
      // is not yet ready to play when this method returns.
      if (asyncLarge) {
        mp.prepareAsync();
      } else {
        mp.prepare(); 
      }
    } 
    catch (IOException e) {
    }
    
    // As in the other soundLoad, an IOException is swallowed and the player is returned anyway.
    return mp;  
  }  
  
  
  // for playing sounds in android mode
  public void soundPlay(MediaPlayer mySound) 
  {  
    // Rewinds and then starts, so every call plays from the beginning; setNextMediaPlayer(null)
    // clears any player chained to follow this one.
    mySound.seekTo(0);  
    mySound.start();  
    mySound.setNextMediaPlayer(null);
  }  
  
  
  // for playing sounds from a designated point in the song.
  public void soundPlay(MediaPlayer mySound, int seek) 
  {
    // Same as soundPlay, but starts seek milliseconds into the track.
    mySound.seekTo(seek);  
    mySound.start();  
    mySound.setNextMediaPlayer(null); 
  }
  
  
  // for stopping a song that is playing
  public void soundStop (MediaPlayer mySound)
  {
    // After stop(), Android's MediaPlayer needs prepare() or prepareAsync() before it can start
    // again.
    mySound.stop();
  }
  
  
  // for checking if a song is currently playing or not
  // returns true or false
  public boolean soundIsPlaying (MediaPlayer mySound) 
  {
    // draw() uses this so that bgm starts the music only when it is not running and pauses only a
    // running player.
    return mySound.isPlaying();
  }
  
  
  // for specifing a song should be looped or not
  // assign true to loop for looping the song, false to play once
  public void soundSetLoop(MediaPlayer mySound, boolean looping)
  {
    // A looping player restarts at the end instead of finishing; setup() turns looping on for the
    // background music.
    mySound.setLooping(looping);
  }
  
  
  // for pausing a song.
  // call this method twice with "true" and "false" for continuing a paused song
  public void soundPause(MediaPlayer mySound, boolean paused)
  {
    // paused true pauses at the current position; false calls start, which resumes from that
    // position.
    if (paused) mySound.pause();
    else mySound.start();
  }
  
  
  // for retrieving the current position of a song
  // the position is in milliseconds (1000 milliseconds = 1 second)
  public int soundGetPosition(MediaPlayer mySound)
  {
    return mySound.getCurrentPosition();
  }
  
  
  /**
   * QUIT screen: draws the farewell text and the bye button, whose bBye* region mousePressed tests
   * to move to BYE, where draw() calls exit().
   */
  public void quit() {
    // initialize the background image
    image( img8, 0, 0, swidth, sheight );

    // game title details
    textSize( convert(20) );
    fill(0, 0, 255);
    // text content
    text( "Bye bye", convert(30), convert(50) );
    
    // Quit button details
    bye  = new Button( bByeX, bByeY, bByeW, bByeH, "bye", color(0), button4);

    // display the button
    bye.display();
  }

  /**
   * Draws the rules for the selected boardSize as text and picture tiles, then the main button;
   * only sizes 1, 2 and 3 have content.
   */
  public void rule() {

    // initialize the background image
    image( img2, 0, 0, swidth, sheight );


    // (1) 3x3 rule
    if ( boardSize == 1) {
      // rule detail
      textSize( convert(30) );
      fill(0, 0, 155);
      text( "Rules of 3x3 Game", convert(60), convert(50) );  
      
      // direct
      textSize( convert(20) );
      text( "If you click a black box,", convert(50), convert(100) );
      text( "the red boxes are flipped.", convert(100), convert(130) );
      
      // picture
      PImage box3_11 = loadImage("box3_11.png");
      PImage box3_12 = loadImage("box3_12.png");
      PImage box3_13 = loadImage("box3_13.png");
      
      PImage box3_21 = loadImage("box3_21.png");
      PImage box3_22 = loadImage("box3_22.png");
      PImage box3_23 = loadImage("box3_23.png");
      
      PImage box3_31 = loadImage("box3_31.png");
      PImage box3_32 = loadImage("box3_32.png");
      PImage box3_33 = loadImage("box3_33.png");
      
      // Nine 110-unit tiles on a 120-unit pitch leave 10-unit gaps: columns start at 25, 145 and
      // 265, and rows at 180, 300 and 420.
      image( box3_11, convert(25),  convert(180), convert(110), convert(110) );
      image( box3_12, convert(145), convert(180), convert(110), convert(110) );
      image( box3_13, convert(265), convert(180), convert(110), convert(110) );
      image( box3_21, convert(25),  convert(300), convert(110), convert(110) );
      image( box3_22, convert(145), convert(300), convert(110), convert(110) );
      image( box3_23, convert(265), convert(300), convert(110), convert(110) );
      image( box3_31, convert(25),  convert(420), convert(110), convert(110) );
      image( box3_32, convert(145), convert(420), convert(110), convert(110) );
      image( box3_33, convert(265), convert(420), convert(110), convert(110) );
      
    } // (2) 4x4 rule
    else if ( boardSize == 2) {
      // rule detail
      textSize( convert(30) );
      fill(0, 0, 155);
      text( "Rules of 4x4 Game", convert(60), convert(50) );  
      
      // direct
      textSize( convert(20) );
      text( "If you click a black box,", convert(50), convert(100) );
      text( "the red boxes are flipped.", convert(100), convert(130) );
      text( "The other boxes can be ", convert(50), convert(565) );
      text( " determined by symmetry.", convert(100), convert(590) );

      
      // picture
      PImage box4_11 = loadImage("box4_11.png");
      PImage box4_12 = loadImage("box4_12.png");

      PImage box4_21 = loadImage("box4_21.png");
      PImage box4_22 = loadImage("box4_22.png");
      
      // Four 170-unit tiles on a 190-unit pitch: columns at 20 and 210, rows at 160 and 350.
      image( box4_11, convert(20),  convert(160), convert(170), convert(170) );
      image( box4_12, convert(210), convert(160), convert(170), convert(170) );    
      image( box4_21, convert(20),  convert(350), convert(170), convert(170) );
      image( box4_22, convert(210), convert(350), convert(170), convert(170) );
             
    } // (3) 5x5 rule 
    else if ( boardSize == 3) {
      // rule detail
      textSize( convert(30) );
      fill(0, 0, 155);
      text( "Rules of 5x5 Game", convert(60), convert(50) );  
      
      // rules
      textSize( convert(20) );
      text( "If you click a black box,", convert(50), convert(100) );
      text( "the red boxes are flipped.", convert(100), convert(130) );
      text( "The other boxes can be ", convert(50), convert(565) );
      text( " determined by symmetry.", convert(100), convert(590) );

      
      // picture
      PImage box5_11 = loadImage("box5_11.png");
      PImage box5_12 = loadImage("box5_12.png");
      PImage box5_13 = loadImage("box5_13.png");

      PImage box5_21 = loadImage("box5_21.png");
      PImage box5_22 = loadImage("box5_22.png");
      PImage box5_23 = loadImage("box5_23.png");
      
      PImage box5_31 = loadImage("box5_31.png");
      PImage box5_32 = loadImage("box5_32.png");
      PImage box5_33 = loadImage("box5_33.png");      

      // Same tile layout as the 3x3 rules, shifted up so the first row starts at 160.
      image( box5_11, convert(25),  convert(160), convert(110), convert(110) );
      image( box5_12, convert(145), convert(160), convert(110), convert(110) );
      image( box5_13, convert(265), convert(160), convert(110), convert(110) );
      image( box5_21, convert(25),  convert(280), convert(110), convert(110) );
      image( box5_22, convert(145), convert(280), convert(110), convert(110) );
      image( box5_23, convert(265), convert(280), convert(110), convert(110) );
      image( box5_31, convert(25),  convert(400), convert(110), convert(110) );
      image( box5_32, convert(145), convert(400), convert(110), convert(110) );
      image( box5_33, convert(265), convert(400), convert(110), convert(110) );
    }

    // menu button
    main = new Button( bMainX, bMainY, bMainW, bMainH, "main", color(0), button1);
    // main covers the bMain* region, which mousePressed maps back to INTRO on this stage.
    main.display();
  }



  /**
   * Draws the two check boxes and writes bgm and sound from ck1 and ck2 on every call, so the
   * flags follow the ticks only while this screen is being drawn.
   */
  public void setting() {
    // initialize the background image
    image( img3, 0, 0, swidth, sheight );

    // game title details
    textSize( convert(50) );
    fill(0, 0, 255);
    // text content
    text( "Sound Setting", convert(40), convert(100) );
    
    // menu button details
    textSize( convert(30) );
    text("Choose the setting!", convert(60), convert(200) );
    // draw check buttons for each type
    fill(255);
    rect(ckOneX, ckOneY, ckOneW, ckOneH);
    rect(ckTwoX, ckTwoY, ckTwoW, ckTwoH);
    
    // highlight boxes for checking sounds
    textSize( convert(20) );
    fill(0);
    // labels
    text("background music", ckOneX+ckOneW+convert(20), ckOneY+convert(25) );
    text("sound effect",     ckTwoX+ckTwoW+convert(20), ckTwoY+convert(25) );
    // decide the boolean flag
    if ( ck1 == 1 ) {
      fill(255);
      rect(ckOneX, ckOneY, ckOneW, ckOneH);
      fill(0);
      // The tick is an inner square half the box size: with ckOneW 30, the offset is 30/4 = 7 and
      // the side is 30/2 = 15, by integer division.
      rect(ckOneX+ckOneW/4, ckOneY+ckOneH/4, ckOneW/2, ckOneH/2);
      // bgm = 1 makes draw() start the looping background music on this same frame.
      bgm = 1; 
    } else {
      fill(255);
      rect(ckOneX, ckOneY, ckOneW, ckOneH);
      bgm = 0;
    }
    if ( ck2 == 1 ) {
      fill(255);
      rect(ckTwoX, ckTwoY, ckTwoW, ckTwoH);
      fill(0);
      rect(ckTwoX+ckTwoW/4, ckTwoY+ckTwoH/4, ckTwoW/2, ckTwoH/2);
      // sound = 1 enables the effect that mousePressed plays on each cell press.
      sound = 1;
    } else {
      fill(255);
      rect(ckTwoX, ckTwoY, ckTwoW, ckTwoH);
      sound = 0;
    }

    // menu button
    main = new Button( bMainX, bMainY, bMainW, bMainH, "main", color(0), button4);
    main.display();
  }



  /*=====< allow interface complexity >=====*/
  class Button 
  {
    /**
     * As in Box, the label size is h/hscale, but here xdelta is a per-character width, so dx
     * centres the whole text.
     */
    double hscale = 1.8f;
    double xdelta = 0.5f;
    double ydelta = -0.7f;
    int x, y, w, h;
    String text;
    /**
     * cInside, cBoder and cText are colour ints; only the nine-argument constructor sets cInside
     * and cBoder.
     */
    int cInside, cBoder, cText;
    /**
     * style 1 or 2 selects the shape that display(int) draws; any other value, including the
     * default 0 left by the image constructor, makes display(int) draw nothing.
     */
    int style;
    int dx, dy;
    PImage img;

    // function that defines the button appearance
    public Button( int x, int y, int w, int h, String text, int cInside, int cBoder, int cText, int style  ) {
      this.x       = x;
      this.y       = y;
      this.w       = w;
      this.h       = h;
      this.text    = text;
      this.cInside = cInside;
      this.cBoder  = cBoder;
      this.cText = cText;
      this.style = style;

      // Example with w 100, h 50 and text "main": the size is 50/1.8 = 27.7, times 0.5 truncates
      // to 13, so dx = (100 - 4*13) / 2 = 24. Text of eight or more characters makes dx negative
      // here.
      dx = (w - text.length()*(int)((h/hscale)*xdelta) )/2;
      // With h 50, (int)(27.7 * -0.7) = -19, so dy = (50 + 19) / 2 = 34, placing the baseline a
      // little below the middle.
      dy = (h - (int)((h/hscale)*ydelta) )/2;
    }
    
    /**
     * Image button used by every screen method: it sets img and cText and leaves style at 0, so it
     * is shown with display().
     */
    public Button( int x, int y, int w, int h, String text, int cText, PImage img  ) {
      this.x       = x;
      this.y       = y;
      this.w       = w;
      this.h       = h;
      this.text    = text;
      this.cText = cText;

      dx = (w - text.length()*(int)((h/hscale)*xdelta) )/2;
      dy = (h - (int)((h/hscale)*ydelta) )/2;
      this.img = img;
    }


    /**
     * Builds a rounded rectangle from basic shapes; weight is the stroke weight, used only by the
     * border lines in style 2.
     */
    public void display(int weight) {
      // d sets the end-cap circle diameter to h/d; with h 50 the circles are 10 wide and the side
      // strips 5 wide, all by integer division.
      int d = 5;
      if ( style == 1 ) {

        // button attributes
        stroke( cInside );
        fill( cInside );

        // make button
        rect( x, y, w, h );        
        // Circles at the four corners, inset half a diameter vertically, round off the ends.
        ellipse( x,   y+h/d/2,     h/d, h/d );
        ellipse( x,   y+h-h/d/2,   h/d, h/d );
        ellipse( x+w, y+h/d/2,     h/d, h/d );
        ellipse( x+w, y+h-h/d/2,   h/d, h/d );
        // Strips to the left and right of the body fill the space between the corner circles; each
        // is h/d/2 wide and h - h/d tall.
        rect( x-h/d/2, y+h/d/2,        h/d/2, h-h/d );
        rect( x+w,     y+h/d/2,        h/d/2, h-h/d );

        // make text
        textSize( (int)(h/hscale) );
        fill( cText );
        text(text, x+dx, y+dy);   
      } else if ( style == 2 ) {
        // button atterbutes
        stroke( cInside );
        fill( cInside );
        rect( x, y, w, h);
        
        // make buttons
        rect( x-h/d/2, y+h/d/2,      h/d/2, h-h/d );
        rect( x+w,     y+h/d/2,      h/d/2, h-h/d );
        ellipse( x,   y+h/d/2,       h/d, h/d );
        ellipse( x,   y+h-h/d/2,     h/d, h/d );
        ellipse( x+w, y+h/d/2,       h/d, h/d );
        ellipse( x+w, y+h-h/d/2,     h/d, h/d );        
        // Border lines trace the top, the bottom and the two outer sides, and the arcs below
        // outline the four rounded corners in the same stroke.
        stroke( cBoder );
        strokeWeight( weight );
        line( x,   y,   x+w, y );   
        line( x, y+h, x+w, y+h );   
        line( x-h/d/2, y+h/d/2, x-h/d/2, y+h-h/d/2 );   
        line( x+w+h/d/2, y+h/d/2, x+w+h/d/2, y+h-h/d/2 );   
        fill( cInside );
        arc( x,   y+h/d/2,    h/d, h/d, PI, PI+HALF_PI, 1 );
        arc( x,   y+h-h/d/2,  h/d, h/d, HALF_PI, PI, 1 );
        arc( x+w, y+h/d/2,    h/d, h/d, PI+HALF_PI, TWO_PI, 1 );
        arc( x+w, y+h-h/d/2,  h/d, h/d,  0, HALF_PI, 1 );

        // make text
        textSize( (int)(h/hscale) );
        fill( cText );
        text(text, x+dx, y+dy);
      }
    }

    /**
     * Stretches img over the button and writes the text at the dx, dy offsets in cText.
     */
    public void display() {
    image(img, x, y, w, h);
    // make text
    textSize( (int)(h/hscale) );
    fill( cText );
    text(text, x+dx, y+dy);  
    }
  }
  
  
  
  
  
  /**
   * Starts the sketch through PApplet.main, with this class name first and any passed arguments
   * after it.
   */
  static public void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "OXGameFinal" };
    // A null array falls back to the class name alone.
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
