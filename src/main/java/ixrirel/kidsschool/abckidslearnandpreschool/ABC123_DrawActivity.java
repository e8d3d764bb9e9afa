/*
 * Runs the tracing and colouring screen: it points LessonAssets at the image and sound arrays for
 * ABC123_MainActivity.selectedGame, derives brush sizes from the screen height, and scales the
 * current lesson image into the ABC123_DrawingPicture canvas. Most state is shared through static
 * LessonAssets fields such as brushMode, brushSize, eraserSelected, paintColor, selectedIndex and
 * isDrawing, which the toolbar buttons, the two drawers and the side menu write. Toolbar clicks go
 * through onClick, while taps in the vertical menu go through MenuAdapter, which applies either a
 * colour or a pattern depending on isPatternSelected. onResume posts restoreSelectedImage, which
 * loads the image at selectedIndex whenever isDrawing is set, and the arrow buttons reuse that
 * path by calling onResume themselves. Leaving goes through a dialog that either saves the canvas
 * after a storage permission check or opens one of two grid activities directly.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import ads.BannerAdHelper;
import lesson.assets.AdCounter;
import lesson.assets.BackgroundMusicPlayer;
import lesson.assets.LessonAssets;
import lesson.assets.MenuItem;
import assets.SaveImage;
import lesson.assets.SoundEffectPlayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements OnClickListener so every toolbar button registered in onCreate is handled by the
 * single onClick switch, keyed on the view id.
 */
public class ABC123_DrawActivity extends Activity
        implements OnClickListener {
    /**
     * Static, so the reference outlives this instance until the next onCreate reassigns it;
     * onDestroy recycles the bitmaps held by this view.
     */
    public static ABC123_DrawingPicture drawingView;
    public ImageView brushButton;
    public ImageView clearButton;
    public static ImageView previewImage;
    public ImageView menuButton;
    public ImageView soundButton;
    public ImageView backButton;
    public Button nextButton;
    public Button previousButton;
    /**
     * Set in onResume: true when the screen was opened for a coloring-grid sheet, which makes the
     * sound button play a fixed sound instead of the lesson sound.
     */
    public static boolean fromColoringGrid;
    /**
     * Holds the code chosen by detectScreenSize: 1 large, 2 small, 3 normal, 4 extra large, 5
     * anything else.
     */
    public static int screenSizeCategory;
    public BackgroundMusicPlayer musicPlayer;
    public SoundEffectPlayer soundPlayer;
    public LinearLayout topLayout;
    public DrawerLayout leftDrawer;
    public DrawerLayout rightDrawer;
    public LinearLayout colorBarLayout;
    public View rightDrawerPanel, leftDrawerPanel;
    /**
     * The left views choose what the side menu lists (colours, one pattern set, the other pattern
     * set); the right views choose one of three brush sizes.
     */
    public View leftToolOneView, rightToolOneView, leftToolTwoView, rightToolTwoView, leftToolThreeView, rightToolThreeView;
    public ActionBarDrawerToggle leftDrawerToggle;
    public ActionBarDrawerToggle rightDrawerToggle;
    /**
     * True from onCreate until the first image is scaled; only that first scale subtracts
     * statusBarHeight from the target height.
     */
    public boolean isFirstCall = false;
    /**
     * These flags are set only by the button, touch and menu paths in this class, not by the
     * drawer listener callbacks, and decide whether the pen and menu buttons open or close their
     * drawer.
     */
    public boolean isLeftDrawerOpen = false;
    public boolean isRightDrawerOpen = false;
    /**
     * When true the side menu holds pattern items and a tap calls setPattern on the canvas; when
     * false it holds colours and a tap calls setPathColor.
     */
    public boolean isPatternSelected = false;
    public ImageView eraserButton;
    /**
     * Cleared in initScreenMetrics and set by checkStoragePermission or
     * onRequestPermissionsResult; saveDrawing saves only while it is true.
     */
    public boolean hasStoragePermission;
    public Intent nextIntent;
    public RecyclerView mRecyclerView;
    public MenuAdapter mMenuAdapter;
    /**
     * The list given to the adapter when refreshMenu builds a new one; selectTool also replaces it
     * but does not rebuild the adapter, so the menu keeps showing the earlier list until
     * refreshMenu runs.
     */
    public List<MenuItem> items;
    public FrameLayout adFrame;
    public FrameLayout menuFrame;
    /**
     * Subtracted from the first scaled image height; onCreate sets it to 0 and nothing in this
     * class changes it.
     */
    public int statusBarHeight;

    /**
     * Maps the configuration's screen size class to screenSizeCategory; the value is logged and
     * stored, but nothing else in this class reads it.
     */
    public void detectScreenSize() {
        // screenLayout packs several fields, so the mask keeps only the size bits before the
        // comparison; the later branches recompute the same masked value.
        int screenSize1 = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            System.err.println("Screen Size1: LARGE");
            screenSizeCategory = 1;
        } else if ((getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            System.err.println("Screen Size1: NORMAL");
            screenSizeCategory = 3;
        } else if ((getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            System.err.println("Screen Size1: SMALL");
            screenSizeCategory = 2;
        } else if ((getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            System.err.println("Screen Size1: XLARGE");
            screenSizeCategory = 4;
        } else {
            System.err.println("Screen Size1: UNKNOWN_CATEGORY_SCREEN_SIZE");
            screenSizeCategory = 5;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps below must keep their order: the lesson arrays and brush sizes are set before
        // the layout is inflated, and the menu adapter and views exist before initBackgroundColor
        // and the drawer setup use them.
        super.onCreate(savedInstanceState);
        // Resets the flag that lets restoreSelectedImage keep the current brush size after arrow
        // navigation.
        navigatedByButton = false;
        isFirstCall = true;
        statusBarHeight = 0;
        hideSystemUi();
        // setSystemUiVisibility replaces the whole flag set, so after this call only
        // IMMERSIVE_STICKY is in effect until onResume calls hideSystemUi again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Picks the image and sound arrays for the lesson; each pair must have matching order,
        // since selectedIndex indexes both. For any value not listed, such as 14 to 19, the arrays
        // already in LessonAssets are kept as they are.
        if (ABC123_MainActivity.selectedGame == 12) {
            LessonAssets.currentImages = LessonAssets.dotImages;
            LessonAssets.currentSet = LessonAssets.dotSounds;
        } else if (ABC123_MainActivity.selectedGame == 1) {
            LessonAssets.currentImages = LessonAssets.lineImages;
            LessonAssets.currentSet = LessonAssets.lineSounds;
        } else if (ABC123_MainActivity.selectedGame == 2) {
            LessonAssets.currentImages = LessonAssets.curveImages;
            LessonAssets.currentSet = LessonAssets.curveSounds;
        } else if (ABC123_MainActivity.selectedGame == 13) {
            LessonAssets.currentImages = LessonAssets.linePracticeImages;
            LessonAssets.currentSet = LessonAssets.linePracticeSounds;
        } else if (ABC123_MainActivity.selectedGame == 3) {
            LessonAssets.currentImages = LessonAssets.capLetterImages;
            LessonAssets.currentSet = LessonAssets.letterSounds;
        } else if (ABC123_MainActivity.selectedGame == 4) {
            LessonAssets.currentImages = LessonAssets.smallAlphaImages;
            LessonAssets.currentSet = LessonAssets.letterSoundsClick;
        } else if (ABC123_MainActivity.selectedGame == 5) {
            LessonAssets.currentImages = LessonAssets.alphaPracticeImages;
            LessonAssets.currentSet = LessonAssets.lowerCaseSounds;
        } else if (ABC123_MainActivity.selectedGame == 6) {
            LessonAssets.currentImages = LessonAssets.countWordImages;
            LessonAssets.currentSet = LessonAssets.numberSounds;
        } else if (ABC123_MainActivity.selectedGame == 7) {
            LessonAssets.currentImages = LessonAssets.numberSpellImages;
            LessonAssets.currentSet = LessonAssets.numberSoundsClick;
        } else if (ABC123_MainActivity.selectedGame == 8) {
            LessonAssets.currentImages = LessonAssets.numberPracticeImages;
            LessonAssets.currentSet = LessonAssets.numberPracticeSounds;
        } else if (ABC123_MainActivity.selectedGame == 9) {
            LessonAssets.currentImages = LessonAssets.shapeLearnImages;
            LessonAssets.currentSet = LessonAssets.shapeSounds;
        } else if (ABC123_MainActivity.selectedGame == 10) {
            LessonAssets.currentImages = LessonAssets.shapePracticeImages;
            LessonAssets.currentSet = LessonAssets.shapeSoundsClick;
        } else if (ABC123_MainActivity.selectedGame == 11) {
            LessonAssets.currentImages = LessonAssets.shapeDrawImages;
            LessonAssets.currentSet = LessonAssets.shapeDrawSounds;
        }
        detectScreenSize();
        musicPlayer = new BackgroundMusicPlayer();
        // The music is only loaded here; onStart and onResume start it when isSoundOn is set, and
        // onPause and onStop pause it.
        musicPlayer.load(this, R.raw.notesound);
        // Runs before setContentView because it only needs the display size, and it must run
        // before initBackgroundColor, which resets the brush to mediumBrushSize computed here.
        initScreenMetrics();
        setContentView(R.layout.abc123_activity_draw);
        BannerAdHelper bannerAdHelper = new BannerAdHelper(this);
        bannerAdHelper.initialize(this);
        final RelativeLayout bannerContainer = findViewById(R.id.banner);
        bannerAdHelper.loadBanner(bannerContainer, this);
        // onResume hides this frame once AdCounter reports a count above zero.
        adFrame = findViewById(R.id.adFrame);

        topLayout = findViewById(R.id.top_l1);
        mRecyclerView = findViewById(R.id.horizontal_recycler_view);
        menuFrame = findViewById(R.id.horizontal_recycler_view_frameview);
       colorBarLayout = findViewById(R.id.leftTop);

        items = getImageItems();
        mMenuAdapter = new MenuAdapter(items, getApplication());
        // The manager is created reversed and setReverseLayout(true) is applied again, so the list
        // is laid out from the bottom of the vertical strip.
        final LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(ABC123_DrawActivity.this, LinearLayoutManager.VERTICAL, true);
        mRecyclerView.setLayoutManager(horizontalLayoutManager);
        mRecyclerView.setAdapter(mMenuAdapter);
        horizontalLayoutManager.setReverseLayout(true);
        soundPlayer = new SoundEffectPlayer(this);
        // The cast requires the view with id draw in the layout to be an ABC123_DrawingPicture.
        drawingView = (ABC123_DrawingPicture) findViewById(R.id.draw);
        previewImage = findViewById(R.id.iv);
        // This depends on mMenuAdapter, menuFrame and colorBarLayout, so it has to stay after they
        // are created above.
        initBackgroundColor();
        brushButton = findViewById(R.id.pen);
        eraserButton = findViewById(R.id.eraser);
        menuButton = findViewById(R.id.bt1);
        clearButton = findViewById(R.id.mPaint);
        backButton = findViewById(R.id.back);
        nextButton = findViewById(R.id.next);
        soundButton = findViewById(R.id.sound);
        previousButton = findViewById(R.id.previous);
        nextButton.setBackgroundResource(R.drawable.arrow1);
        previousButton.setBackgroundResource(R.drawable.arrow2);

        brushButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // Reapplies the colour stored by initBackgroundColor; the menu's first bind may replace it
        // with the colour of the last menu item.
        menuFrame.setBackgroundColor(LessonAssets.paintColor);
       colorBarLayout.setBackgroundColor(LessonAssets.paintColor);

        // Both drawers are wired and closed here; onResume then hides both layouts so they do not
        // cover the canvas.
        setupLeftDrawer();
        setupRightDrawer();
        // Posted before onResume posts its own runnable, so it runs first and restoreSelectedImage
        // sees isCompleted set when it checks it.
        topLayout.post(new Runnable() {
            @Override
            public void run() {
                LessonAssets.isCompleted = true;
            }
        });
        trackGameName();
    }

    /**
     * Maps selectedGame to a label; any value not listed, including 8 to 11, gets
     * "Numbers_Practice".
     */
    public final void trackGameName() {
        final String selectedItemName;
        if (ABC123_MainActivity.selectedGame == 12) {
            selectedItemName = "Lines_Dots";
        } else if (ABC123_MainActivity.selectedGame == 1) {
            selectedItemName = "Lines_Lines";
        } else if (ABC123_MainActivity.selectedGame == 2) {
            selectedItemName = "Lines_Curves";
        } else if (ABC123_MainActivity.selectedGame == 13) {
            selectedItemName = "Lines_Practice";
        } else if (ABC123_MainActivity.selectedGame == 3) {
            selectedItemName = "Alphabets_Uppercase";
        } else if (ABC123_MainActivity.selectedGame == 4) {
            selectedItemName = "Alphabets_Lowercase";
        } else if (ABC123_MainActivity.selectedGame == 5) {
            selectedItemName = "Alphabets_Practice";
        } else if (ABC123_MainActivity.selectedGame == 6) {
            selectedItemName = "Numbers_Counting";
        } else if (ABC123_MainActivity.selectedGame == 7) {
            selectedItemName = "Numbers_Spelling";
        } else if (ABC123_MainActivity.selectedGame == 14) {
            selectedItemName = "Alphabets_Worksheets";
        } else if (ABC123_MainActivity.selectedGame == 15) {
            selectedItemName = "Numbers_Worksheets";
        } else if (ABC123_MainActivity.selectedGame == 16) {
            selectedItemName = "Shape_Worksheet";
        } else if (ABC123_MainActivity.selectedGame == 17) {
            selectedItemName = "Coloring";
        } else if (ABC123_MainActivity.selectedGame == 18) {
            selectedItemName = "Connecting";
        } else if (ABC123_MainActivity.selectedGame == 19) {
            selectedItemName = "Maze";
        } else selectedItemName = "Numbers_Practice";
        // The bundle is built but not passed on.
        Bundle params = new Bundle();
        params.putString("Game_Name", selectedItemName);
    }

    /**
     * Looks up the left drawer views, closes the drawer and attaches the listeners that switch the
     * side menu between colours and the two pattern sets.
     */
    public final void setupLeftDrawer() {
        leftDrawer = findViewById(R.id.dr_layout);
        leftDrawerPanel = findViewById(R.id.drawer);
        // A touch anywhere on the drawer layout closes both drawers and consumes the event, so it
        // does not reach the views beneath.
        leftDrawer.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                leftDrawer.closeDrawer(
                        leftDrawerPanel);
                rightDrawer.closeDrawer(
                        rightDrawerPanel);
                isLeftDrawerOpen = isRightDrawerOpen = false;
                return true;
            }
        });
        leftToolOneView = findViewById(R.id.iv1);
        leftToolTwoView = findViewById(R.id.iv2);
        leftToolThreeView = findViewById(R.id.iv3);
        // Starts closed so the flag and the drawer agree before the first menu button press.
        leftDrawer.closeDrawer(
                leftDrawerPanel);
        isLeftDrawerOpen = false;
        leftToolOneView.setOnClickListener(new OnClickListener() {
                                               @Override
                                               public void onClick(View v) {

                                                   leftDrawer.closeDrawer(leftDrawerPanel);
                                                   isLeftDrawerOpen = false;
                                                   soundPlayer.play(R.raw.select);

                                                   isPatternSelected = false;
                                                   // The adapter holds this same list object, so
                                                   // clearing it empties the visible menu until
                                                   // refreshMenu installs a new adapter below.
                                                   items.clear();
                                                   items = getImageItems();
                                                   refreshMenu();
                                               }
                                           }
        );

        leftToolTwoView.setOnClickListener(new OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   leftDrawer.closeDrawer(leftDrawerPanel);
                                                   isLeftDrawerOpen = false;
                                                   soundPlayer.play(R.raw.select);

                                                   isPatternSelected = false;
                                                   items.clear();
                                                   // Selects the list from getGitItems; patternSetIndex
                                                   // 1 tells the pen button to rebuild the same list
                                                   // when it reapplies the pattern.
                                                   isPatternSelected = true;
                                                   items = getGitItems();
                                                   LessonAssets.patternSetIndex = 1;
                                                   refreshMenu();

                                               }
                                           }
        );

        leftToolThreeView.setOnClickListener(new OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {

                                                     leftDrawer.closeDrawer(leftDrawerPanel);
                                                     isLeftDrawerOpen = false;
                                                     soundPlayer.play(R.raw.select);

                                                     isPatternSelected = false;
                                                     items.clear();
                                                     isPatternSelected = true;
                                                     // Selects the list from getPatternItems;
                                                     // patternSetIndex 0 is the value the pen button maps
                                                     // back to getPatternItems.
                                                     items = getPatternItems();
                                                     LessonAssets.patternSetIndex = 0;
                                                     refreshMenu();

                                                 }
                                             }
        );

        // The toggle plays the open and close sounds and shows or hides the drawer layout once the
        // drawer has settled.
        leftDrawerToggle = new ActionBarDrawerToggle(this,
                leftDrawer, /* DrawerLayout object */
                R.string.app_name, /* "open drawer" description */
                R.string.black_bat /* "close drawer" description */
        ) {

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                soundPlayer.play(R.raw.drawer);
                // Makes the layout visible and clickable again, in case closeLeftDrawer had set it
                // to GONE.
                openLeftDrawer();
            }

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                soundPlayer.play(R.raw.drawer_close);
                closeLeftDrawer();
            }
        };
        // Set the drawer toggle as the DrawerListener
        leftDrawer.addDrawerListener(leftDrawerToggle);

    }

    /**
     * Mirrors setupLeftDrawer for the right drawer, whose three views set the brush size instead
     * of the menu contents.
     */
    public final void setupRightDrawer() {
        rightDrawer = findViewById(R.id.dr_layout1);
        rightDrawerPanel = findViewById(R.id.drawer1);
        // Same behaviour as the left drawer's touch listener: any touch closes both drawers and is
        // consumed.
        rightDrawer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                leftDrawer.closeDrawer(
                        leftDrawerPanel);
                rightDrawer.closeDrawer(
                        rightDrawerPanel);
                isLeftDrawerOpen = isRightDrawerOpen = false;
                return true;
            }
        });
        rightToolOneView = findViewById(R.id.iv11);
        rightToolTwoView = findViewById(R.id.iv21);
        rightToolThreeView = findViewById(R.id.iv31);
        rightDrawer.closeDrawer(
                rightDrawerPanel);
        isRightDrawerOpen = false;
        /** Defining Click Listeners */
        rightToolThreeView.setOnClickListener(new OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      rightDrawer.closeDrawer(
                                                              rightDrawerPanel);
                                                      isRightDrawerOpen = false;
                                                      soundPlayer.play(R.raw.select);
                                                      // Each brush entry pairs a brushMode with one of the
                                                      // sizes derived in initScreenMetrics. brushMode 1 is
                                                      // the case restoreSelectedImage and
                                                      // resetBrushDefaults treat as the default.
                                                      LessonAssets.brushMode = 2;
                                                      LessonAssets.brushSize = LessonAssets.thinBrushSize;
                                                      LessonAssets.eraserSelected = false;
                                                  }
                                              }

        );
        rightToolTwoView.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    rightDrawer.closeDrawer(
                                                            rightDrawerPanel);
                                                    isRightDrawerOpen = false;
                                                    soundPlayer.play(R.raw.select);
                                                    // Medium brush: mode 1 with screenHeight / 30, the
                                                    // same pair resetBrushDefaults restores.
                                                    LessonAssets.brushMode = 1;
                                                    LessonAssets.brushSize = LessonAssets.mediumBrushSize;
                                                    LessonAssets.eraserSelected = false;
                                                }
                                            }
        );
        rightToolOneView.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    rightDrawer.closeDrawer(
                                                            rightDrawerPanel);
                                                    isRightDrawerOpen = false;

                                                    soundPlayer.play(R.raw.select);
                                                    // Thick brush: mode 4 with screenHeight / 15, the
                                                    // largest of the three drawer sizes.
                                                    LessonAssets.brushMode = 4;
                                                    LessonAssets.brushSize = LessonAssets.thickBrushSize;
                                                    LessonAssets.eraserSelected = false;
                                                }
                                            }
        );

        rightDrawerToggle = new ActionBarDrawerToggle(this, rightDrawer, /* DrawerLayout object */
                R.string.app_name, /* "open drawer" description */
                R.string.black_bat /* "close drawer" description */
        ) {

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                soundPlayer.play(R.raw.drawer);
                openRightDrawer();
            }

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                soundPlayer.play(R.raw.drawer_close);
                closeRightDrawer();
            }
        };
        // Set the drawer toggle as the DrawerListener
        rightDrawer.addDrawerListener(rightDrawerToggle);
    }


    /**
     * Makes the left drawer layout visible and interactive; it must be called before openDrawer,
     * since a GONE layout cannot show its panel.
     */
    @SuppressLint("WrongConstant")
    public void openLeftDrawer() {
        leftDrawer.setVisibility(View.VISIBLE);
        leftDrawer.setFocusable(true);
        leftDrawer.setClickable(true);
        leftDrawer.setEnabled(true);
    }

    /**
     * Hides the whole drawer layout and disables it so it no longer takes touches meant for the
     * canvas beneath it.
     */
    @SuppressLint("WrongConstant")
    public void closeLeftDrawer() {
        leftDrawer.setVisibility(View.GONE);
        leftDrawer.setFocusable(false);
        leftDrawer.setClickable(false);
        leftDrawer.setEnabled(false);
    }

    /**
     * Right-side counterpart of openLeftDrawer, called before the pen button opens the brush
     * drawer.
     */
    @SuppressLint("WrongConstant")
    public void openRightDrawer() {
        rightDrawer.setVisibility(View.VISIBLE);
        rightDrawer.setFocusable(true);
        rightDrawer.setClickable(true);
        rightDrawer.setEnabled(true);
    }

    /**
     * Right-side counterpart of closeLeftDrawer, called when the brush drawer settles closed and
     * from onResume.
     */
    @SuppressLint("WrongConstant")
    public void closeRightDrawer() {
        rightDrawer.setVisibility(View.GONE);
        rightDrawer.setFocusable(false);
        rightDrawer.setClickable(false);
        rightDrawer.setEnabled(false);
    }


    /**
     * Set by the next and previous buttons; only onCreate clears it, so once either arrow is
     * pressed restoreSelectedImage keeps the chosen brush size for the rest of this instance.
     */
    public boolean navigatedByButton = false;

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Every toolbar click gets the pop animation before the id-specific action.
        playPopAnimation(view);
        // Focus is taken with touch-mode focus briefly enabled, then disabled again so the next
        // tap on the view is delivered as a click rather than spent on gaining focus.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setFocusableInTouchMode(false);
        switch (view.getId()) {
            case R.id.pen:
                // selectTool(1) plays the click and resets the icons; openRightDrawer makes the
                // layout visible before the flag decides whether to open or close it.
                selectTool(1);
                openRightDrawer();
                if (!isRightDrawerOpen) {
                    rightDrawer.openDrawer(rightDrawerPanel);
                    isRightDrawerOpen = true;
                } else {
                    rightDrawer.closeDrawer(rightDrawerPanel);
                    isRightDrawerOpen = false;
               }
                // Reapplies the current menu item to the canvas. selectedItemIndex must be a valid
                // index into the rebuilt list: 0 to 9 for the colour and pattern lists, 0 to 7 for
                // the git list.
                if (isPatternSelected) {
                    List<MenuItem> patternItems;
                    if (LessonAssets.patternSetIndex == 0)
                        patternItems = getPatternItems();
                    else
                        patternItems = getGitItems();

                    drawingView.setPattern(patternItems.get(selectedItemIndex).getPattern());
                    soundPlayer.play(R.raw.click);

                } else {
                    // Reads the colour from a fresh colour list at the same index, so it matches
                    // the menu as long as the menu shows colours.
                    MenuItem selectedMenuItem = getImageItems().get(selectedItemIndex);
                    LessonAssets.paintColor = ContextCompat.getColor(this, selectedMenuItem.colorId);
                    drawingView.setPathColor(LessonAssets.paintColor);
                }
                break;
            case R.id.mPaint:
                // selectTool(7) also leaves pattern mode and rebuilds the menu with colours before
                // the canvas is wiped.
                selectTool(7);
                // CLEAR mode sets every pixel of the shared drawing canvas to fully transparent,
                // removing all strokes but not the lesson image held in kidBitmap.
                ABC123_DrawingPicture.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                leftDrawer.closeDrawer(leftDrawerPanel);
                rightDrawer.closeDrawer(rightDrawerPanel);
                isLeftDrawerOpen = false;
                isRightDrawerOpen = false;
                System.gc();
                break;
            case R.id.eraser:
                selectTool(3);
                // The eraser takes the eraserSize, the largest of the brush sizes, and sets
                // eraserSelected. applyBrushSelection uses it to restore the normal brush on the
                // next menu pick.
                LessonAssets.brushMode = 3;
                LessonAssets.brushSize = LessonAssets.eraserSize;
                LessonAssets.eraserSelected = true;
                leftDrawer.closeDrawer(leftDrawerPanel);
                rightDrawer.closeDrawer(rightDrawerPanel);
                isLeftDrawerOpen = false;
                isRightDrawerOpen = false;
                break;
            case R.id.bt1:

                // Makes the left drawer layout visible and then toggles the panel based on
                // isLeftDrawerOpen.
                openLeftDrawer();
                if (!isLeftDrawerOpen) {
                    leftDrawer.openDrawer(leftDrawerPanel);
                    isLeftDrawerOpen = true;
                } else {
                    leftDrawer.closeDrawer(leftDrawerPanel);
                    isLeftDrawerOpen = false;
                }
                break;
            case R.id.next:
                // Advances to the next lesson image. onResume hides this button once selectedIndex
                // reaches the last image, which keeps the increment inside currentImages.
                navigatedByButton = true;
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                LessonAssets.selectedIndex++;
                // isDrawing makes the restoreSelectedImage runnable posted by onResume load the
                // new image; brushMode 1 makes it run the default-brush path first.
                LessonAssets.isDrawing = true;
                LessonAssets.brushMode = 1;
                ABC123_DrawingPicture.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // onResume is called directly to rerun the button visibility checks and post the
                // reload; it is not a lifecycle transition.
                onResume();
                break;
            case R.id.back:
                leftDrawer.closeDrawer(leftDrawerPanel);
                rightDrawer.closeDrawer(rightDrawerPanel);
                isLeftDrawerOpen = false;
                isRightDrawerOpen = false;
                // Closes both drawers before the exit dialog appears.
                confirmExit();
                break;
            case R.id.previous:
                try {
                    navigatedByButton = true;
                    // At index 0 there is no earlier image, so the button is just hidden.
                    // Otherwise the canvas is wiped, the new image's sound plays, and onResume
                    // reloads the image.
                    if (LessonAssets.selectedIndex > 0) {
                        previousButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                        LessonAssets.selectedIndex--;
                        LessonAssets.isDrawing = true;
                        LessonAssets.brushMode = 1;
                        ABC123_DrawingPicture.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        soundPlayer.play(LessonAssets.currentSet[LessonAssets.selectedIndex]);
                        onResume();
                    } else {
                        previousButton.setVisibility(View.INVISIBLE);
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // After an error here the sound button's action runs as well.
            case R.id.sound:
                // selectTool(2) plays the click and resets the toolbar icons before the sound
                // choice.
                selectTool(2);


                leftDrawer.closeDrawer(leftDrawerPanel);
                rightDrawer.closeDrawer(rightDrawerPanel);
                isLeftDrawerOpen = false;
                isRightDrawerOpen = false;
                // Sheets from the coloring grid play a fixed sound. Lessons outside the range 14
                // to 19 with a valid selectedIndex play that image's sound, for example
                // currentSet[3] at index 3; anything else plays the player's default.
                if (fromColoringGrid) {
                    soundPlayer.play(R.raw.colortouch6);
                } else if (LessonAssets.selectedIndex != -1
                        && (ABC123_MainActivity.selectedGame < 14 || ABC123_MainActivity.selectedGame > 19)
                ) {
                    soundPlayer.play(LessonAssets.currentSet[LessonAssets.selectedIndex]);
                } else {
                    soundPlayer.playDefault();
                }
                break;

        }
    }

    /**
     * Ids 1 to 4 reset the four toolbar icons and rebuild the colour list without touching the
     * adapter; id 7 also leaves pattern mode and rebuilds the adapter; any other id does nothing.
     */
    public final void selectTool(int toolId) {
        if (toolId == 1 || toolId == 2
                || toolId == 3 || toolId == 4) {
            soundPlayer.play(R.raw.click);
            brushButton.setImageResource(R.drawable.menu1pencil);
            soundButton.setImageResource(R.drawable.but_10);
            eraserButton.setImageResource(R.drawable.menu4eraser);
            clearButton.setImageResource(R.drawable.menu7close);
            items = getImageItems();
        } else if (toolId == 7) {
            soundPlayer.play(R.raw.click);
            brushButton.setImageResource(R.drawable.menu1pencil);
            soundButton.setImageResource(R.drawable.but_10);
            eraserButton.setImageResource(R.drawable.menu4eraser);
            clearButton.setImageResource(R.drawable.menu7close);
            isPatternSelected = false;

            items = getImageItems();
            refreshMenu();
        }


    }


    /**
     * Does not call super, so the back key never finishes the activity directly; it always goes
     * through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        System.err.println("onBackPresseddd1");
        confirmExit();
    }

    /**
     * Installs a new adapter over the current items and preselects the last entry. For example the
     * 10-entry colour list gives index 9 and the 8-entry git list gives 7; the next bind applies
     * that entry and shows its tick.
     */
    public void refreshMenu() {
        mMenuAdapter = new MenuAdapter(items, getApplication());
        mRecyclerView.setAdapter(mMenuAdapter);
        this.selectedItemIndex = this.selectedColorIndex = mMenuAdapter.getItemCount() - 1;
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Recycles both canvas bitmaps, so they must not be drawn after this point, then releases the
     * music player and stops sound effects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Bitmap bitmap = drawingView.canvasBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        Bitmap bitmap1 = drawingView.kidBitmap;
        if (bitmap1 != null) {
            bitmap1.recycle();
        }
        musicPlayer.release();
        soundPlayer.stop();
        System.gc();
    }

    /**
     * Music is paused rather than released here, so onStart or onResume can resume it.
     */
    @Override
    public void onPause() {
        super.onPause();
        musicPlayer.pause();
        soundPlayer.stop();
    }



    /**
     * Also called directly by the next and previous buttons, so each step below must be safe to
     * repeat.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();

        if (AdCounter.getCount(this) > 0) {
        adFrame.setVisibility(View.GONE);
       }

        // Both drawer layouts are hidden so they cannot intercept touches on the canvas while
        // closed.
        closeLeftDrawer();
        closeRightDrawer();
        hideSystemUi();

        // The grid activity's flags are consumed here by resetting them, so a later resume does
        // not repeat the sheet handling.
        if (ABC123_GridActivityColoringBook.newSheetRequested) {
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
            fromColoringGrid = true;
            ABC123_GridActivityColoringBook.newSheetRequested = false;
        } else if (ABC123_GridActivityColoringBook.lineSheetRequested) {
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
            fromColoringGrid = true;
            ABC123_GridActivityColoringBook.lineSheetRequested = false;
            // The sheet is loaded after layout through post, so the drawing view's sizing has
            // settled before the bitmap is scaled.
            topLayout.post(new Runnable() {
                @Override
                public void run() {

                    loadSheetImage();

                }

            });

        } else {
            fromColoringGrid = false;
        }
        // Lesson 11 has no arrow navigation.
        if (ABC123_MainActivity.selectedGame == 11) {
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
        }
        // For example, with 26 images, index 25 hides next and index 0 hides previous; the next
        // and previous handlers depend on this to stay in range.
        if (LessonAssets.selectedIndex >= LessonAssets.currentImages.length - 1)
            nextButton.setVisibility(View.INVISIBLE);
        if (LessonAssets.selectedIndex <= 0)
            previousButton.setVisibility(View.INVISIBLE);
        // Posted so the image loads after layout; isCompleted is set by the runnable onCreate
        // posted earlier.
        topLayout.post(new Runnable() {
            @Override
            public void run() {
                if (LessonAssets.isCompleted) {
                    restoreSelectedImage();
                }
            }
        });
        if (LessonAssets.isSoundOn)
            musicPlayer.play();
    }

    /**
     * Together with onResume this may call play twice on one start; both are gated by isSoundOn.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (LessonAssets.isSoundOn)
            musicPlayer.play();
    }

    /**
     * Pauses the music and stops sound effects whenever the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        musicPlayer.pause();
        soundPlayer.stop();
    }

    /**
     * Hides the status and navigation bars and lays the content out beneath them; the sticky
     * immersive flag lets the bars reappear briefly on a swipe and then hide again.
     */
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    /**
     * Yes saves the drawing and then leaves; No leaves without saving. This activity is not
     * finished in either case.
     */
    public void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.store_picture_title)
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Games 14 to 19 return to ABC123_GridActivityColoringBook2; every other
                        // game returns to ABC123_GridActivityColoringBook.
                        int game = ABC123_MainActivity.selectedGame;
                        if (game >= 14 && game <= 19) {
                            nextIntent = new Intent(ABC123_DrawActivity.this,
                                    ABC123_GridActivityColoringBook2.class);
                        } else {
                            nextIntent = new Intent(ABC123_DrawActivity.this,
                                    ABC123_GridActivityColoringBook.class);
                        }
                        startActivity(nextIntent);
                    }
                }).setPositiveButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        saveDrawing();

                    }
                }
        );
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * When permission is missing, checkStoragePermission starts an asynchronous request and this
     * call ends without saving; onRequestPermissionsResult calls this method again once the user
     * grants it.
     */
    public void saveDrawing() {
        checkStoragePermission();
        System.err.println("saveBitmap 2::" + hasStoragePermission);
        if (hasStoragePermission) {
            System.err.println("saveBitmap 3::");
            // The drawing cache is a bitmap of the view as it is drawn, so the save includes the
            // lesson image together with the strokes.
            drawingView.setDrawingCacheEnabled(true);
            System.err.println("saveBitmap 4::");
            try {

                SaveImage.save(
                        ABC123_DrawActivity.this,
                        getContentResolver(), drawingView.getDrawingCache(), "drawing",
                        "storage");

                System.err.println("saveBitmap 5::");
                soundPlayer.play(R.raw.camera_click);
                // The same 14 to 19 rule as confirmExit picks the grid activity after a successful
                // save. If the save throws, the catch skips the sound and the navigation.
                int game = ABC123_MainActivity.selectedGame;
                if (game >= 14 && game <= 19) {
                    nextIntent = new Intent(ABC123_DrawActivity.this,
                            ABC123_GridActivityColoringBook2.class);
                    startActivity(nextIntent);
                    System.err.println("saveBitmap 5::");
                    drawingView.destroyDrawingCache();
                } else {
                    nextIntent = new Intent(ABC123_DrawActivity.this,
                            ABC123_GridActivityColoringBook.class);
                    startActivity(nextIntent);
                    System.err.println("saveBitmap 5::");
                    drawingView.destroyDrawingCache();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Restores the medium brush, the pair the right drawer's middle view also sets, and leaves
     * eraser mode.
     */
    public void resetBrushDefaults() {
        LessonAssets.brushMode = 1;
        LessonAssets.brushSize = LessonAssets.mediumBrushSize;
        LessonAssets.eraserSelected = false;
    }

    /**
     * Plays the pop_in_low animation on the tapped view; the view's own state is not changed.
     */
    public final void playPopAnimation(View view) {
        Animation popAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(popAnimation);
    }

    public void applyBrushSelection() {
        System.err.println("brushSelectedOnClickButton 1");
        // Picking from the menu after the eraser, or while in pattern mode with brushMode 0,
        // switches back to the default brush size.
        if (LessonAssets.eraserSelected) {
            System.err.println("brushSelectedOnClickButton 2");
            // selectTool(2) plays the click, resets the toolbar icons and rebuilds the colour
            // list.
            selectTool(2);
            LessonAssets.brushMode = 1;
            LessonAssets.brushSize = LessonAssets.mediumBrushSize;
            LessonAssets.eraserSelected = false;
        }
        if (LessonAssets.brushMode == 0 && isPatternSelected) {
            System.err.println("brushSelectedOnClickButton 3");
            selectTool(2);
            LessonAssets.brushMode = 1;
            LessonAssets.brushSize = LessonAssets.mediumBrushSize;
            LessonAssets.eraserSelected = false;

        }
    }

    /**
     * Before API 23 storage permission is granted at install, so it is taken as held; later
     * versions check at run time and request it when missing.
     */
    @SuppressLint("WrongConstant")
    public void checkStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            hasStoragePermission = true;
        } else {
            int permissionCheck = checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                hasStoragePermission = true;
            } else {
                // Request code 1 is the case onRequestPermissionsResult handles.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    /**
     * Handles only request code 1; other codes fall out of the switch unchanged.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before the first entry is read.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasStoragePermission = true;
                    saveDrawing();

                } else {
                    hasStoragePermission = false;
                    // The toast is shown when the system would not show a rationale, which
                    // includes the case where the user has turned off further prompts.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_alert), Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
        }
    }

    /**
     * Runs from the runnable posted by onResume; any exception, including the NullPointerException
     * loadSelectedImage rethrows, is printed and the screen stays as it is.
     */
    public void restoreSelectedImage() {
        try {

            // brushMode 1 marks the default brush; selectTool(1) plays the click and resets the
            // toolbar icons.
            if (LessonAssets.brushMode == 1) {
                System.err.println("setDefaultColor onResume start selectedTool ");

                selectTool(1);
                LessonAssets.brushMode = 1;
                // After a button navigation, the brush size set elsewhere is kept. Otherwise it is
                // reset to the thinBrushSize.
                if (!navigatedByButton) {
                    LessonAssets.brushSize = LessonAssets.thinBrushSize;
                }
                LessonAssets.eraserSelected = false;
            }

            // isDrawing is cleared before loading, so a repeated resume without a new navigation
            // does not reload the image.
            if (LessonAssets.selectedIndex > -1 && LessonAssets.isDrawing) {
                System.err.println("setDefaultColor onResume start selectedTool2 ");
                LessonAssets.isDrawing = false;
                loadSelectedImage(LessonAssets.selectedIndex);
                // Hiding and showing the view again forces it to be laid out and redrawn with the
                // new image.
                drawingView.setVisibility(View.GONE);
                drawingView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the lesson image at index i and, for lessons outside 14 to 19, scales it to the
     * drawing area before handing it to the canvas through setKidsImage.
     */
    public void loadSelectedImage(int i) {
        try {
            System.err.println("selectedImageFromBitmap::insertKidBitmap::" + drawingView);
            BitmapFactory.Options options = new BitmapFactory.Options();
            int game = ABC123_MainActivity.selectedGame;
            // Non-worksheet images are stretched to drawWidth wide and drawHeight minus 30 tall. For
            // example, a 400x500 image with drawWidth 800 and drawHeight 1000 gives ratios 2.0 and 2.0,
            // so the result is 800x970.
            if (game < 14 || game > 19) {
                drawingView.kidBitmap = BitmapFactory.decodeResource(getResources(),
                        LessonAssets.currentImages[i], options);
                options.inScaled = false;
                System.err.println("selectedImageFromBitmap::this.myDrawView.kidBitmap::" + drawingView.kidBitmap);
                // Both ratios divide by the decoded size, so a failed decode that returns null
                // ends here in a NullPointerException.
                double scaleRatioHeight = LessonAssets.drawHeight / (double) drawingView.kidBitmap.getHeight();
                double scaleRatioWidth = LessonAssets.drawWidth / (double) drawingView.kidBitmap.getWidth();
                System.err.println("selectedImageFromBitmap:: MyConstant.drawHeight::" + LessonAssets.drawHeight + "," + LessonAssets.drawWidth);
                System.err.println("selectedImageFromBitmap:: this.myDrawView.kidBitmap.getHeight()::" + drawingView.kidBitmap.getHeight() + "," + drawingView.kidBitmap.getWidth());
                System.err.println("selectedImageFromBitmap::scaleRatioHeight::" + scaleRatioHeight + "," + scaleRatioWidth);
                int newWidth = (int) (drawingView.kidBitmap.getWidth() * scaleRatioWidth);
                // The density bucket does not change the offset here.
                getDensityBucket();
                // The height is reduced by a fixed 30 pixels; the width is not.
                int newHeight = ((int) (drawingView.kidBitmap.getHeight() * scaleRatioHeight)) - 30;
                if (newHeight > 0 && newWidth > 0) {
                    // With statusBarHeight at the 0 set in onCreate, the first call scales to the
                    // same size as later ones.
                    if (isFirstCall) {
                        isFirstCall = false;
                        drawingView.kidBitmap = Bitmap.createScaledBitmap(drawingView.kidBitmap, newWidth, newHeight - statusBarHeight, true);
                    } else {
                        drawingView.kidBitmap = Bitmap.createScaledBitmap(drawingView.kidBitmap, newWidth, newHeight, true);
                    }
                    drawingView.setKidsImage();
                    // Turns the -1 left by initScreenMetrics into the default brush mode.
                    if (LessonAssets.brushMode == -1) {
                        LessonAssets.brushMode = 1;
                    }
                    return;
                }
            }
            // Worksheets, and images that could not be scaled, are only decoded.
            if (LessonAssets.selectedIndex < LessonAssets.currentImages.length) {
                drawingView.kidBitmap = BitmapFactory.decodeResource(getResources(),
                        LessonAssets.currentImages[i], options);
            } else {
                drawingView.kidBitmap = BitmapFactory.decodeFile(ABC123_GridActivityColoringBook2.sheetNames.get(i));
            }
            options.inScaled = false;

            System.err.println("selectedImageFromBitmap::this.myDrawView.kidBitmap::" + drawingView.kidBitmap);
            double scaleRatioHeight = LessonAssets.drawHeight / (double) drawingView.kidBitmap.getHeight();
            double scaleRatioWidth = LessonAssets.drawWidth / (double) drawingView.kidBitmap.getWidth();
            System.err.println("selectedImageFromBitmap:: MyConstant.drawHeight::" + LessonAssets.drawHeight + "," + LessonAssets.drawWidth);
            System.err.println("selectedImageFromBitmap:: this.myDrawView.kidBitmap.getHeight()::" + drawingView.kidBitmap.getHeight() + "," + drawingView.kidBitmap.getWidth());
            System.err.println("selectedImageFromBitmap::scaleRatioHeight::" + scaleRatioHeight + "," + scaleRatioWidth);
            getDensityBucket();
        } catch (NullPointerException exception) {
            exception.printStackTrace();
            throw new NullPointerException();
        }
    }
    /**
     * Loads the blank sheet drawable and scales it to the drawing area, trimming the height by an
     * amount chosen from getDensityBucket.
     */
    public void loadSheetImage() {
        System.err.println("selectedImageFromBitmap::insertKidBitmap::" + drawingView);
        int drawingId = R.drawable.sheet;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled off the drawable is decoded at its stored pixel size, with no density
        // scaling, so the ratios below start from the file's own size.
        options.inScaled = false;
        drawingView.kidBitmap = BitmapFactory.decodeResource(getResources(),
                drawingId, options);
        System.err.println("selectedImageFromBitmap::this.myDrawView.kidBitmap::" + drawingView.kidBitmap);
        double scaleRatioHeight = LessonAssets.drawHeight / (double) drawingView.kidBitmap.getHeight();
        double scaleRatioWidth = LessonAssets.drawWidth / (double) drawingView.kidBitmap.getWidth();
        System.err.println("selectedImageFromBitmap:: MyConstant.drawHeight::" + LessonAssets.drawHeight + "," + LessonAssets.drawWidth);
        System.err.println("selectedImageFromBitmap:: this.myDrawView.kidBitmap.getHeight()::" + drawingView.kidBitmap.getHeight() + "," + drawingView.kidBitmap.getWidth());
        System.err.println("selectedImageFromBitmap::scaleRatioHeight::" + scaleRatioHeight + "," + scaleRatioWidth);
        int newWidth = (int) (drawingView.kidBitmap.getWidth()
                * (scaleRatioWidth));
        int newHeight = (int) (drawingView.kidBitmap.getHeight()
                * (scaleRatioHeight));
        // The height is trimmed by an amount that grows with the bucket. For example, with drawHeight
        // 1000 and an xhdpi bucket the target height is 880.
        switch (getDensityBucket()) {
            case "ldpi":
                newHeight = ((int) (drawingView.kidBitmap.getHeight()
                        * (scaleRatioHeight))) - 30;
                break;
            case "mdpi":
                newHeight = ((int) (drawingView.kidBitmap.getHeight()
                        * (scaleRatioHeight))) - 50;
                break;
            case "hdpi":
                newHeight = ((int) (drawingView.kidBitmap.getHeight()
                        * (scaleRatioHeight))) - 70;
                break;
            case "xhdpi":
                newHeight = ((int) (drawingView.kidBitmap.getHeight()
                        * (scaleRatioHeight))) - 120;
                break;
            case "xxhdpi":
                newHeight = ((int) (drawingView.kidBitmap.getHeight()
                        * (scaleRatioHeight))) - 150;
                break;
           case "xxxhdpi":
                newHeight = ((int) (drawingView.kidBitmap.getHeight()
                       * (scaleRatioHeight))) - 130;
                break;
        }
        // A trimmed height of zero or less skips the scale, so the canvas keeps whatever image it
        // had.
        if (newHeight > 0 && newWidth > 0) {
            if (isFirstCall) {
                isFirstCall = false;
                drawingView.kidBitmap = Bitmap.createScaledBitmap(drawingView.kidBitmap, newWidth, newHeight - statusBarHeight, true);
            } else
                drawingView.kidBitmap = Bitmap.createScaledBitmap(drawingView.kidBitmap, newWidth, newHeight, true);
            drawingView.setKidsImage();
            if (LessonAssets.brushMode == -1) {
                LessonAssets.brushMode = 1;
            }
        }
    }
    /**
     * Classifies by the display's pixel height, not its density. For example, a 1920-pixel height
     * returns xxhdpi and 720 returns hdpi; only mdpi, hdpi, xhdpi and xxhdpi are returned.
     */
    public final String getDensityBucket() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int height = metrics.heightPixels;
        if (height <= 480) {
            return "mdpi";
        } else if (height <= 720 && height > 480) {
            return "hdpi";
        } else if (height <= 1080 && height > 720) {
            return "xhdpi";
        } else if (height > 1080) {
            return "xxhdpi";
        }

        return "mdpi";
    }

    /**
     * Builds the ten colour entries. Position order, white at 0 through red at 9, must match the
     * sound switch in MenuAdapter; the first constructor argument runs from 10 down to 1.
     */
    public List<MenuItem> getImageItems() {
        List<MenuItem> items = new ArrayList<MenuItem>();
        items.add(new MenuItem(10, R.drawable.white_1,
                "Image 1", R.color.cwhite));
        items.add(new MenuItem(9, R.drawable.black_10,
                "Image 2", R.color.cblack));
        items.add(new MenuItem(8, R.drawable.brown_9,
                "Image 3", R.color.cbrown));
        items.add(new MenuItem(7, R.drawable.pink_8,
                "Image 1", R.color.cpink));
        items.add(new MenuItem(6, R.drawable.blue_7,
                "Image 2", R.color.cpurple));
        items.add(new MenuItem(5, R.drawable.blue_6,
                "Image 3", R.color.cblue));
        items.add(new MenuItem(4, R.drawable.green_5,
                "Image 1", R.color.cgreen));
        items.add(new MenuItem(3, R.drawable.yellow_4,
                "Image 2", R.color.cyellow));
        items.add(new MenuItem(2, R.drawable.orange_3,
                "Image 3", R.color.corange));
        items.add(new MenuItem(1, R.drawable.red_2,
                "Image 1", R.color.cred));

        return items;
    }

    /**
     * Builds ten pattern entries with ids 1 to 10; the menu indexes them by position 0 to 9.
     */
    public List<MenuItem> getPatternItems() {
        List<MenuItem> items = new ArrayList<MenuItem>();
        items.add(new MenuItem(1, R.drawable.pat_1,
                "patt_1", R.color.color25));
        items.add(new MenuItem(2, R.drawable.pat_2,
                "patt_2", R.color.color24));
        items.add(new MenuItem(3, R.drawable.pat_3,
                "patt_3", R.color.color23));
        items.add(new MenuItem(4, R.drawable.pat_4,
                "patt_4", R.color.color22));
        items.add(new MenuItem(5, R.drawable.pat_5,
                "patt_5", R.color.color21));
        items.add(new MenuItem(6, R.drawable.pat_6,
                "patt_6", R.color.color20));
        items.add(new MenuItem(7, R.drawable.pat_7,
                "patt_7", R.color.color19));
        items.add(new MenuItem(8, R.drawable.pat_8,
                "patt_8", R.color.color18));

        items.add(new MenuItem(9, R.drawable.pat_9,
                "patt_9", R.color.color17));
        items.add(new MenuItem(10, R.drawable.pat_10,
                "patt_10", R.color.color16));

        return items;
    }

    /**
     * Builds eight entries whose ids skip 5, 8 and 9; the menu still indexes them by position 0 to
     * 7.
     */
    public List<MenuItem> getGitItems() {
        List<MenuItem> items = new ArrayList<MenuItem>();
        items.add(new MenuItem(1, R.drawable.git_1,
                "g_1", R.color.color25));
        items.add(new MenuItem(2, R.drawable.git_2,
                "g_2", R.color.color24));
        items.add(new MenuItem(3, R.drawable.git_3,
                "g_3", R.color.color23));
        items.add(new MenuItem(4, R.drawable.git_4,
                "g_4", R.color.color22));
        items.add(new MenuItem(6, R.drawable.git_6,
                "g_6", R.color.color20));
        items.add(new MenuItem(7, R.drawable.git_7,
                "g_7", R.color.color19));
        items.add(new MenuItem(10, R.drawable.git_10,
                "g_10", R.color.color16));
        items.add(new MenuItem(11, R.drawable.git_11,
                "g_11", R.color.color15));
        return items;
    }

    /**
     * Must run after mMenuAdapter, menuFrame and colorBarLayout exist, since it writes to all
     * three.
     */
    public final void initBackgroundColor() {
        // The colour is stored in LessonAssets.paintColor, which the frame, the colour bar and the
        // brush all read back later.
        int color = LessonAssets.paintColor = ContextCompat.getColor(this, R.color.color2);
        menuFrame.setBackgroundColor(color);
        // Also sets brushMode to 1, replacing the -1 that initScreenMetrics stored earlier in
        // onCreate.
        resetBrushDefaults();
       colorBarLayout.setBackgroundColor(LessonAssets.paintColor);
        // With the 10 colour entries both indexes become 9, so the first bind applies red (cred)
        // in place of the color2 set just above.
        selectedItemIndex = selectedColorIndex = mMenuAdapter.getItemCount() - 1;
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Derives every line size from the display height so brushes scale with the screen.
     */
    public final void initScreenMetrics() {
        Display display = getWindowManager().getDefaultDisplay();
        LessonAssets.screenHeight = display.getHeight();
        LessonAssets.screenWidth = display.getWidth();
        // Display height over width, e.g. 1920 / 1080 gives about 1.78. The line sizes below are
        // integer fractions of the height: for a 1920 px height mediumBrushSize is 64,
        // thickBrushSize 128, thinBrushSize 27 (1920/70 rounded down), eraserSize 160 and
        // touchRadius 80.
        LessonAssets.screenRatio = (double) LessonAssets.screenHeight / LessonAssets.screenWidth;
        LessonAssets.mediumBrushSize = LessonAssets.screenHeight / 30;
        LessonAssets.thickBrushSize = LessonAssets.screenHeight / 15;
        LessonAssets.thinBrushSize = LessonAssets.screenHeight / 70;
        LessonAssets.eraserSize = LessonAssets.screenHeight / 12;
        LessonAssets.brushSize = LessonAssets.mediumBrushSize;
        LessonAssets.touchRadius = LessonAssets.eraserSize / 2;
        LessonAssets.eraserSelected = false;
        // -1 marks that no brush has been chosen yet; image loading turns it into 1.
        LessonAssets.brushMode = -1;
        hasStoragePermission = false;
    }

    /**
     * Index of the chosen menu entry, set by taps and by refreshMenu and initBackgroundColor; the
     * pen button reads it to reapply the entry.
     */
    public int selectedItemIndex = -1;

    /**
     * Set to the same value as selectedItemIndex when a list is installed; while the two match, a
     * bind applies that entry, and the first bind that shows the tick resets this to -1.
     */
    public int selectedColorIndex = -1;


    /**
     * Inner class, so its listeners read and write the activity's drawers, flags, canvas and
     * colour views directly.
     */
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

        public List<MenuItem> items = Collections.emptyList();
        public Context context;

        /**
         * The list is stored by reference, so clearing the activity's items list also empties this
         * adapter.
         */
        public MenuAdapter(List<MenuItem> horizontalList, Application application) {
            this.items = horizontalList;
            this.context = application;
        }

        public class MenuViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;
            public ImageView tickIcon;

            public MenuViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.imageview);
                tickIcon = view.findViewById(R.id.imageviewTick);
            }
        }

        // Create new views (invoked by the layout manager)
        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.abc123_vertical_menu, parent, false);
            return new MenuViewHolder(v);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onBindViewHolder(MenuViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.thumbnail.setImageResource(items.get(position).imageId);
            // position is captured when the row is bound; since each tap calls
            // notifyDataSetChanged, rows are rebound with current positions.
            holder.thumbnail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    leftDrawer.closeDrawer(leftDrawerPanel);
                    isLeftDrawerOpen = false;
                    rightDrawer.closeDrawer(rightDrawerPanel);
                    isRightDrawerOpen = false;

                    // Leaves eraser mode, or pattern mode with brushMode 0, before the new colour
                    // or pattern is applied.
                    applyBrushSelection();
                    ABC123_DrawActivity.this.selectedItemIndex = position;
                    // Rebinding every row moves the tick, because selectedColorIndex is -1 after
                    // the first bind and the tick then follows selectedItemIndex.
                    notifyDataSetChanged();

                    // applyBrushSelection has usually cleared eraserSelected by this point. This is a
                    // second reset for the remaining case.
                    if (LessonAssets.eraserSelected) {
                        resetBrushDefaults();
                    }
                    // A pattern tap sets the canvas pattern and plays a click; the colour block
                    // and its name sound are skipped.
                    if (isPatternSelected) {
                        drawingView.setPattern(items.get(position).getPattern());
                        soundPlayer.play(R.raw.click);
                    } else {

                        System.out.println("3333 boom-button is clicked!");
                        // The colour is applied to the canvas, the menu frame and the colour bar
                        // so all three show the current choice.
                        LessonAssets.paintColor = ContextCompat.getColor(context, items.get(position).colorId);
                        drawingView.setPathColor(LessonAssets.paintColor);
                        menuFrame.setBackgroundColor(LessonAssets.paintColor);
                       colorBarLayout.setBackgroundColor(LessonAssets.paintColor);
                        // Positions 0 to 9 follow the order of getImageItems.
                        switch (position) {
                            case 0:
                                soundPlayer.play(R.raw.color_white);
                                break;
                            case 1:
                                soundPlayer.play(R.raw.color_black);
                                break;
                            case 2:
                                soundPlayer.play(R.raw.color_brown);
                                break;
                            case 3:
                                soundPlayer.play(R.raw.color_pink);
                                break;
                            case 4:
                                soundPlayer.play(R.raw.color_purple);
                                break;
                            case 5:
                                soundPlayer.play(R.raw.color_blue);
                                break;
                            case 6:
                                soundPlayer.play(R.raw.color_green);
                                break;
                            case 7:
                                soundPlayer.play(R.raw.color_yellow);
                                break;
                            case 8:
                                soundPlayer.play(R.raw.color_orange);
                                break;
                            case 9:
                                soundPlayer.play(R.raw.color_red);
                                break;
                        }
                    }
                }
            });
            // True only while selectedColorIndex still holds the index set by refreshMenu or
            // initBackgroundColor, so it applies that entry before the tick code clears it.
            if (ABC123_DrawActivity.this.selectedItemIndex == ABC123_DrawActivity.this.selectedColorIndex) {
                applyBrushSelection();
                if (LessonAssets.eraserSelected) {
                    resetBrushDefaults();
                }
                if (isPatternSelected) {
                    drawingView.setPattern(items.get(ABC123_DrawActivity.this.selectedItemIndex).getPattern());
                } else {
                    LessonAssets.paintColor =
                            ContextCompat.getColor(context,
                                    items
                                            .get(ABC123_DrawActivity.this.selectedItemIndex).colorId);
                    drawingView.setPathColor(LessonAssets.paintColor);
                    menuFrame.setBackgroundColor(LessonAssets.paintColor);
                   colorBarLayout.setBackgroundColor(LessonAssets.paintColor);
                }
            }
            // While selectedColorIndex is set, the first row bound gets the tick, whatever its
            // position, and the index is cleared. After that, the tick shows on the row whose
            // position equals selectedItemIndex.
            if (ABC123_DrawActivity.this.selectedColorIndex != -1) {
                if (ABC123_DrawActivity.this.selectedItemIndex == selectedColorIndex) {
                    holder.tickIcon.setVisibility(View.VISIBLE);
                    ABC123_DrawActivity.this.selectedColorIndex = -1;
                } else {
                    holder.tickIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                if (ABC123_DrawActivity.this.selectedItemIndex == position)
                    holder.tickIcon.setVisibility(View.VISIBLE);
                else
                    holder.tickIcon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }
}
