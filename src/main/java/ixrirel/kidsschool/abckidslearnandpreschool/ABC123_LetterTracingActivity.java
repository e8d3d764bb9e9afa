/*
 * Runs one tracing screen for a single letter or digit. onCreate picks the image, white-image and
 * sound arrays from ABC123_MainActivity.selectedGame and sizes a letter box to the display.
 * setupLetterView then stacks a tracing canvas, an overlay picture and a guide-hand image inside
 * letterWrapper. The canvas reports stroke events through its TracingListener, and these start,
 * pause, hide or rebuild the looping hand animation along the guide path and play sounds. State is
 * shared with other screens through static LessonAssets fields and the "TraceSettings" preferences
 * "HandAnim" and "whiteBg". A side drawer's three tabs switch the thumbnail list between colors,
 * graphics and patterns, and tapping a thumbnail restyles the canvas.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import lesson.assets.AdCounter;
import lesson.assets.AssetJsonReader;
import lesson.assets.BackgroundMusicPlayer;
import lesson.assets.LessonAssets;
import lesson.assets.SoundEffectPlayer;
import lesson.assets.TracePoint;
import lesson.assets.MenuItem;
import ads.BannerAdHelper;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click and long-click listener for the toolbar buttons, and both handlers
 * dispatch on the view id.
 */
public class ABC123_LetterTracingActivity extends Activity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Set in onResume when the coloring-book grid flagged a new or line sheet. While it is true,
     * the sound button plays a fixed clip instead of the current letter's sound.
     */
    public static boolean fromColoringBook;
    /**
     * Set by detectScreenSize to 4, 1, 3, 2 or 5 for xlarge, large, normal, small or unknown
     * layouts. The values do not follow size order, and the field is static, so it outlives this
     * instance.
     */
    public static int screenSizeCategory;
    public ImageView hintToggler;
    public FrameLayout recyclerLayout;
    public Intent playIntent;
    public View firstTabStrip, secondTabStrip, thirdTabStrip;
    public LinearLayout linearLayoutLeft;
    public RelativeLayout letterWrapper;
    /**
     * Copied from LessonAssets.selectedIndex in onCreate and on each next or previous step. It
     * picks the row of LessonAssets.lessonData and is passed to the canvas with the strokes.
     */
    public int letterIndex;
    public int appState;
    public ImageView paintButton;
    public BackgroundMusicPlayer player;
    public SoundEffectPlayer changePlayer;
    /**
     * Letter box size in pixels, computed in setupLetterView from screenHeight and the bitmap's
     * aspect ratio. The same size is used for letterWrapper's layout params.
     */
    public int imageHeight, imageWidth;
    public Button nextButton;
    public Button previousButton;
    /**
     * Width divided by height of the letter bitmap, used to stretch the box width from
     * screenHeight.
     */
    public float scaleFactor;
    public SharedPreferences prefs;
    /**
     * One sixth of the shorter box side, or one eighth in "SmallLetter" mode. It also serves as
     * the width and height of the hand image.
     */
    public int letterThickness;
    public ImageView soundButton;
    public LinearLayout topLayout;
    public RecyclerView horizontalRecyclerView;
    /**
     * Indexed by LessonAssets.selectedIndex just like imageIds, and used in place of it while the
     * "whiteBg" preference is true.
     */
    public Integer[] whiteImageIds;
    public boolean storagePermitted;
    /**
     * Drives the hand along the last guide path. It is replaced on every onShowGuide and set to
     * null by cancelHandAnimation, after which the start and stop methods do nothing until a new
     * guide arrives.
     */
    public ValueAnimator handAnimator;
    public VerticalThumbnailAdapter adapter;
    public ImageView backButton;
    public ImageView bgToggler;
    public ImageView menuButton;
    public FrameLayout adContainer;
    public ImageView overlayImage;
    /**
     * Stays null until setupLetterView finds stroke data, so every use outside the listener checks
     * it or relies on the surrounding try block.
     */
    public ABC123_LetterCanvas traceCanvas;
    public List<MenuItem> menuItemList;
    public Integer[] imageIds;
    public int bitmapHeight, bitmapWidth;
    public DrawerLayout drawerLayout;
    public View drawerList;
    public ImageView handView;
    public int screenHeight;
    /**
     * One fifth of the display height, taken off screenHeight only when the "paid" extra is false.
     */
    public int menuOffset = 0;
    public int letterImageId = 0;
    /**
     * Scale from the last onShowGuide, kept with capturedPath so a long click that turns the hint
     * back on can rebuild the animation.
     */
    public float defaultScale = 0;
    public ArrayList<TracePoint> capturedPath = null;
    /**
     * One-shot flag: the next onBindViewHolder applies the bound item's pattern or color to the
     * canvas and then clears it. resetMenu(7) and the tab clicks arm it.
     */
    public boolean applyImageView = false;
    /**
     * Set true by onLetterCompleted and cleared whenever the canvas is reset or reloaded. While it
     * is true, the hint long click is ignored and the start and stop methods only act on a
     * two-point guide.
     */
    public boolean letterStarted = false;
    /**
     * Set when the loop is stopped before the letter is done, so onAnimationEnd does not restart
     * it. It also makes onResume call startHandAnimation.
     */
    public boolean pauseHandAnim = false;
    /**
     * Mirrors the drawer's open state so the menu button can toggle it. Every path that opens or
     * closes the drawer updates this field too.
     */
    public boolean drawerOpen = false;
    /**
     * True while the thumbnail list holds graphics or patterns, so a thumbnail sets a pattern.
     * False while it holds colors, so a thumbnail sets the path color.
     */
    public boolean isGraphicSelected = false;
    /**
     * Holds -1, or the pending tick position written by setupThumbnails. The next matching bind
     * consumes it and resets it to -1.
     */
    public int lastSelected = -1;
    /**
     * The current letter's strokes from LessonAssets.lessonData. It is null until the first
     * successful load.
     */
    public JSONArray letterStrokes = null;
    /**
     * Position of the ticked thumbnail. It is set by setupThumbnails, by thumbnail clicks and by
     * applyPaletteColor.
     */
    public int selectedThumb = -1;
    /**
     * Size of the last guide path passed to animateHandAlongStrokes, or 0 before any guide.
     */
    public int guidePointCount = 0;

    /**
     * States 2 and 4 play a click, reset the sound and paint button images and rebuild the color
     * list. State 7 does the same, also arms applyImageView and rebuilds the adapter, so the first
     * color bound afterwards is applied to the canvas. Any other state does nothing.
     */
    public final void resetMenu(int state) {
        if (state == 2 || state == 4) {
            changePlayer.play(R.raw.click);
            soundButton.setImageResource(R.drawable.but_10);
            paintButton.setImageResource(R.drawable.menu7close);
            menuItemList = getImageItems();
        } else if (state == 7) {
            applyImageView = true;
            changePlayer.play(R.raw.click);
            soundButton.setImageResource(R.drawable.but_10);
            paintButton.setImageResource(R.drawable.menu7close);
            isGraphicSelected = false;
            menuItemList = getImageItems();
            setupThumbnails();
        }
    }

    /**
     * Before the letter is completed, this pauses the looping guide and hides the hand. After
     * completion, only a two-point guide, which is a still hand, gets hidden. Nothing happens when
     * the hint preference is off or no animator exists.
     */
    @SuppressLint("WrongConstant")
    public void stopHandAnimation() {
        if (handAnimator != null && prefs.getBoolean("HandAnim", true)) {
            if (!letterStarted) {
                // pauseHandAnim must be set before cancel, because ValueAnimator.cancel also calls
                // onAnimationEnd, and that listener restarts the loop unless this flag is set.
                pauseHandAnim = true;
                handAnimator.cancel();
            } else {
                if (guidePointCount!=2)
                    return;
            }
            handView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("WrongConstant")
    public void loadLetterStrokes(int index) {
        try {
            // Letter data is parsed once and cached in LessonAssets.lessonData for the whole
            // process; the JSON array key is the current letterMode. The asset is read twice, once
            // for the check and once to parse.
            if (LessonAssets.lessonData == null && AssetJsonReader.readJson(this) != null) {
                JSONObject jsonObject = new JSONObject(AssetJsonReader.readJson(this));
                if (jsonObject.length() > 0)
                    LessonAssets.lessonData = jsonObject.getJSONArray(LessonAssets.letterMode);
            }
            // An index at or past the data length leaves letterStrokes unchanged, so the previous
            // letter's strokes stay in use.
            if (LessonAssets.lessonData.length() > 0 && index < LessonAssets.lessonData.length())
                letterStrokes = LessonAssets.lessonData.getJSONArray(index);
        } catch (Exception e) {
            // Read or parse failures are printed here. This includes lessonData still being null
            // when the asset is missing or has no entries. letterStrokes keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh adapter over menuItemList and marks the last position as both selected and
     * pending tick. For example, the 10 color items give 9 for both fields.
     */
    public void setupThumbnails() {
        adapter = new VerticalThumbnailAdapter(menuItemList, getApplication());
        horizontalRecyclerView.setAdapter(adapter);
        lastSelected = selectedThumb = adapter.getItemCount() - 1;
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the canvas state, hands it the current letterStrokes and letterIndex, redraws it and
     * clears letterStarted. It then sets the overlay to the selectedIndex image from the white or
     * normal set according to "whiteBg". An index past the chosen array leaves the overlay
     * unchanged, and nothing happens while traceCanvas is null.
     */
    public void resetCanvas() {
        if (traceCanvas != null) {
            traceCanvas.resetState();
            traceCanvas.setNewLetter(letterStrokes, letterIndex);
            traceCanvas.redraw();
            letterStarted = false;
            if (prefs.getBoolean("whiteBg", false)) {
                if (overlayImage != null && LessonAssets.selectedIndex < whiteImageIds.length) {
                    overlayImage.setImageResource(whiteImageIds[LessonAssets.selectedIndex]);
                }
                bgToggler.setImageResource(R.drawable.normal_bg_2);
            } else {
                if (overlayImage != null && LessonAssets.selectedIndex < imageIds.length) {
                    overlayImage.setImageResource(imageIds[LessonAssets.selectedIndex]);
                }
                bgToggler.setImageResource(R.drawable.normal_bg_2);
            }
        }
    }

    /**
     * Mirrors stopHandAnimation. Before completion it clears pauseHandAnim before starting, so
     * onAnimationEnd keeps looping, and shows the hand. After completion, only a two-point guide
     * is shown again.
     */
    @SuppressLint("WrongConstant")
    public void startHandAnimation() {
        if (handAnimator != null && prefs.getBoolean("HandAnim", true)) {
            if (!letterStarted) {
                pauseHandAnim = false;
                handAnimator.start();
            } else {
                if (guidePointCount!=2)
                    return;
            }
            handView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("WrongConstant")
    public void animateHandAlongStrokes(ArrayList<TracePoint> path, float scale) {
        float handOffset = scale * 6;
        // guidePointCount holds the size of the last guide path. Start/stop of the hand checks
        // for 2 to tell a two-point guide, which is shown as a still hand and never animated.
        guidePointCount = path.size();
        if (guidePointCount == 2) {
            if (prefs.getBoolean("HandAnim", true))
                handView.setVisibility(View.VISIBLE);
            handView.setX(path.get(0).getX() - handOffset);
            handView.setY(path.get(0).getY());
            return;
        }
        // The path starts with moveTo at the first point and then adds lineTo for every point,
        // including the first, so it follows the guide points in order.
        Path graphicsPath = new Path();
        graphicsPath.reset();
        for (int i = 0; i < path.size(); i++) {
            if (i == 0)
                graphicsPath.moveTo(path.get(i).getX() - handOffset, path.get(i).getY());
            graphicsPath.lineTo(path.get(i).getX() - handOffset, path.get(i).getY());
        }
        handAnimator = ValueAnimator.ofFloat(0, 1.0f);
        handAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public float[] position = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Progress 0 to 1 maps to a distance along the path. For example, a 600 px path at
                // progress 0.5 puts the hand at the point 300 px from the start. getPosTan writes
                // that point's x and y into position.
                float progress = (Float) animation.getAnimatedValue();
                PathMeasure measure = new PathMeasure(graphicsPath, false);
                measure.getPosTan(measure.getLength() * progress, position, null);
                handView.setX(position[0]);
                handView.setY(position[1]);
            }
        });
        // Each restart from onAnimationEnd repeats the start delay, so every lap is a 0.5 s pause
        // followed by 2.5 s of motion.
        handAnimator.setStartDelay(500);
        handAnimator.setDuration(2500);
        // With the hint off, the animator is still built but not started, so turning the hint on
        // by long click can start it.
        if (prefs.getBoolean("HandAnim", true))
            handAnimator.start();

        handAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                handView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // loop the guide until it is paused
                if (animation != null && prefs.getBoolean("HandAnim", true)) {
                    if (!pauseHandAnim)
                        animation.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Listeners must be removed before cancel: cancel triggers onAnimationEnd, whose loop would
     * otherwise restart the animator being discarded. Dropping the reference makes start and stop
     * no-ops until the next guide.
     */
    public void cancelHandAnimation() {
        if (handAnimator != null) {
            handAnimator.removeAllListeners();
            handAnimator.cancel();
            handAnimator = null;
        }
    }

    /**
     * Runs from onCreate once the screen height is known. It does nothing when letterImageId is 0
     * or no strokes load. Otherwise it fills letterWrapper with three children: the canvas at the
     * bottom, the overlay picture above it and the hand on top.
     */
    @SuppressLint("WrongConstant")
    public void setupLetterView() {
        if (letterImageId != 0) {
            measureDrawable(letterImageId);
            if (bitmapHeight <= bitmapWidth) {
                // Worked example: an 800 × 600 bitmap gives scaleFactor 1.333. With screenHeight
                // 1000, imageWidth becomes 1333, the shorter side is 1000, and letterThickness is
                // 166, or 125 in "SmallLetter" mode. A bitmap taller than wide skips this block
                // and leaves the box at its earlier values.
                scaleFactor = (float) bitmapWidth / bitmapHeight;
                imageHeight = screenHeight;
                imageWidth = (int) (scaleFactor * imageHeight);
            }
            // the hand size follows the shorter side of the letter box
            int letterSize;
            if (imageWidth <= imageHeight) {
                if (!LessonAssets.letterMode.equals("SmallLetter")) {
                    letterSize = imageWidth;
                    letterThickness = letterSize / 6;
                } else {
                    letterSize = imageWidth;
                    letterThickness = letterSize / 8;
                }
            } else {
                if (!LessonAssets.letterMode.equals("SmallLetter")) {
                    letterSize = imageHeight;
                    letterThickness = letterSize / 6;
                } else {
                    letterSize = imageHeight;
                    letterThickness = letterSize / 8;
                }
            }
            // Strokes are loaded after sizing. A null result leaves letterWrapper empty and
            // traceCanvas, overlayImage and handView null.
            loadLetterStrokes(letterIndex);
            if (letterStrokes != null) {
                RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                wrapperParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                letterWrapper.setLayoutParams(wrapperParams);
                letterWrapper.setBackgroundColor(Color.TRANSPARENT);
                traceCanvas = new ABC123_LetterCanvas(this, letterStrokes, letterIndex);
                RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                traceCanvas.setLayoutParams(canvasParams);
                traceCanvas.setBackgroundColor(Color.TRANSPARENT);
                // The add order sets the drawing order: the overlay covers the canvas, and the
                // hand, added last, stays on top of both.
                letterWrapper.addView(traceCanvas);
                overlayImage = new ImageView(getApplicationContext());
                overlayImage.setLayoutParams(canvasParams);
                letterWrapper.addView(overlayImage);
                handView = new ImageView(getApplicationContext());
                handView.setLayoutParams(new RelativeLayout.LayoutParams(letterThickness, letterThickness));
                handView.setImageResource(R.drawable.trace_hand);
                letterWrapper.addView(handView);
                // The hand starts hidden and is shown only by the guide animation or the start
                // methods.
                handView.setVisibility(View.GONE);
                // Plays the click and rebuilds the color thumbnails with applyImageView armed, so
                // the first color bound is pushed into the new canvas.
                resetMenu(7);
                traceCanvas.setEventListener(new ABC123_LetterCanvas.TracingListener() {
                    @Override
                    public void onBeginStroke() {
                        stopHandAnimation();
                    }

                    @Override
                    public void onShowGuide(ArrayList<TracePoint> path, float scale) {
                        handView.setX(path.get(0).getX() - scale * 6);
                        handView.setY(path.get(0).getY());
                        cancelHandAnimation();
                        capturedPath = path;
                        defaultScale = scale;
                        animateHandAlongStrokes(path, scale);
                    }

                    @Override
                    public void onFinishStroke() {
                        // A finished stroke plays the letter sound, and for digits it also spins
                        // the letter box.
                        playRotateAnimation();
                    }

                    @Override
                    public void onLetterCompleted() {
                        // Marks the letter done. From then on, the hint controls leave the hand
                        // hidden unless the guide has two points.
                        if (handView != null) {
                            letterStarted = true;
                            handView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onHideGuide() {
                        cancelHandAnimation();
                    }

                    @Override
                    public void onReleaseStroke() {
                        startHandAnimation();
                    }
                });
            }
        }
    }

    /**
     * Reads the resource's pixel size into bitmapHeight and bitmapWidth. A resource that is not a
     * bitmap drawable makes the cast throw.
     */
    public void measureDrawable(int resId) {
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(resId);
        bitmapHeight = drawable.getBitmap().getHeight();
        bitmapWidth = drawable.getBitmap().getWidth();
    }

    /**
     * Tapping either toggler only shows this centered short toast; the toggles themselves happen
     * on long click. Both text views get the "arlrdbd.ttf" font from the assets.
     */
    @SuppressLint("WrongConstant")
    public final void showCustomToast() {
        View customView = getLayoutInflater().inflate(R.layout.abc123_custom_toast, null);
        ((TextView) customView.findViewById(R.id.customToastText1))
                .setTypeface(Typeface.createFromAsset(getAssets(), "arlrdbd.ttf"));
        ((TextView) customView.findViewById(R.id.customToastText2))
                .setTypeface(Typeface.createFromAsset(getAssets(), "arlrdbd.ttf"));
        Toast toast = new Toast(this);
        toast.setView(customView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void detectScreenSize() {
        // Each branch masks the configuration's screenLayout to its size bits, compares them with
        // one platform size constant and logs the match to stderr.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            System.err.println("Screen Size1: XLARGE");
            screenSizeCategory = 4;
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            System.err.println("Screen Size1: LARGE");
            screenSizeCategory = 1;
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            System.err.println("Screen Size1: NORMAL");
            screenSizeCategory = 3;
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            System.err.println("Screen Size1: SMALL");
            screenSizeCategory = 2;
        } else {
            System.err.println("Screen Size1: UNKNOWN_CATEGORY_SCREEN_SIZE");
            screenSizeCategory = 5;
        }
    }

    /**
     * Must run after setContentView and after changePlayer exists. A touch on the drawer layout
     * closes it and consumes the event. Each tab stops the hand, resets the canvas, arms
     * applyImageView, closes the drawer and installs a new thumbnail list.
     */
    public final void initViews() {
        drawerLayout = findViewById(R.id.dr_layout);
        drawerList = findViewById(R.id.drawer);
        drawerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                drawerLayout.closeDrawer(drawerList);
                drawerOpen = false;
                return true;
            }
        });
        firstTabStrip = findViewById(R.id.iv1);
        secondTabStrip = findViewById(R.id.iv2);
        thirdTabStrip = findViewById(R.id.iv3);
        drawerLayout.closeDrawer(drawerList);
        drawerOpen = false;
        firstTabStrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelHandAnimation();
                resetCanvas();
                applyImageView = true;
                drawerLayout.closeDrawer(drawerList);
                drawerOpen = false;
                changePlayer.play(R.raw.select);
                isGraphicSelected = false;
                // Clears the list the current adapter still holds before menuItemList points at a
                // new list that setupThumbnails wraps.
                menuItemList.clear();
                menuItemList = getImageItems();
                setupThumbnails();
            }
        });
        secondTabStrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelHandAnimation();
                resetCanvas();
                applyImageView = true;
                drawerLayout.closeDrawer(drawerList);
                drawerOpen = false;
                changePlayer.play(R.raw.select);
                isGraphicSelected = false;
                menuItemList.clear();
                // The flag is set false and then true, so after this click it is true and
                // thumbnails apply patterns.
                isGraphicSelected = true;
                menuItemList = getGraphicItems();
                setupThumbnails();
            }
        });
        thirdTabStrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelHandAnimation();
                resetCanvas();
                applyImageView = true;
                drawerLayout.closeDrawer(drawerList);
                drawerOpen = false;
                changePlayer.play(R.raw.select);
                isGraphicSelected = false;
                menuItemList.clear();
                isGraphicSelected = true;
                menuItemList = getPatternItems();
                setupThumbnails();
            }
        });
    }

    /**
     * onResume hides the drawer layout entirely through hideDrawer, so the menu button must make
     * it visible and interactive before opening it.
     */
    @SuppressLint("WrongConstant")
    public void showDrawer() {
        drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.setFocusable(true);
        drawerLayout.setClickable(true);
        drawerLayout.setEnabled(true);
    }

    public final void applyPaletteColor() {
        // Sets both the local color and the shared LessonAssets.paintColor from the same color
        // resource.
        int color = LessonAssets.paintColor = ContextCompat.getColor(this, R.color.color2);
        recyclerLayout.setBackgroundColor(color);
        linearLayoutLeft.setBackgroundColor(LessonAssets.paintColor);
        // 23 is beyond the 10 color items, and lastSelected is -1 at this point, so no thumbnail
        // shows the tick until one is chosen.
        selectedThumb = 23;
        adapter.notifyDataSetChanged();
    }

    /**
     * Does not call the superclass. Instead it stops the hand, closes the drawer and starts the
     * coloring-book grid activity, so this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        System.err.println("onBackPresseddd1");
        cancelHandAnimation();
        drawerLayout.closeDrawer(drawerList);
        drawerOpen = false;
        playIntent = new Intent(this, ABC123_GridActivityColoringBook.class);
        startActivity(playIntent);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        playPopAnimation(v);
        // The view is made focusable in touch mode just long enough for requestFocus to move focus
        // onto it, then the flag is cleared again.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        try {
            switch (v.getId()) {
                case R.id.back:
                    cancelHandAnimation();
                    drawerLayout.closeDrawer(drawerList);
                    drawerOpen = false;
                    onBackPressed();
                    break;
                // Steps back one letter. At index 0 it only hides the previous arrow, so for
                // example index 0 never becomes -1.
                case R.id.previous:
                    handView.setVisibility(View.GONE);
                    if (LessonAssets.selectedIndex > 0) {
                        LessonAssets.selectedIndex--;
                        loadNextLetter();
                    } else {
                        previousButton.setVisibility(View.INVISIBLE);
                    }
                    break;
                case R.id.next:
                    handView.setVisibility(View.GONE);
                    // Steps forward while the index is below currentImages.length - 1. For
                    // example, with 26 images, index 25 only hides the next arrow.
                    if (LessonAssets.selectedIndex < LessonAssets.currentImages.length - 1) {
                        LessonAssets.selectedIndex++;
                        loadNextLetter();
                    } else {
                        nextButton.setVisibility(View.INVISIBLE);
                    }
                    break;
                case R.id.sound:
                    resetMenu(2);
                    drawerLayout.closeDrawer(drawerList);
                    drawerOpen = false;
                    // A coloring-book sheet or no selection (index -1) plays the fixed clip.
                    // Otherwise the clip at selectedIndex in currentSet is played.
                    if (fromColoringBook) {
                        changePlayer.play(R.raw.colortouch6);
                    } else if (LessonAssets.selectedIndex == -1) {
                        changePlayer.play(R.raw.colortouch6);
                    } else {
                        changePlayer.play(LessonAssets.currentSet[LessonAssets.selectedIndex]);
                    }
                    break;
                case R.id.bt1:
                    showDrawer();
                    if (!drawerOpen) {
                        drawerLayout.openDrawer(drawerList);
                        drawerOpen = true;
                    } else {
                        drawerLayout.closeDrawer(drawerList);
                        drawerOpen = false;
                    }
                    break;
                // Rebuilds the color thumbnails with applyImageView armed, then reloads and
                // redraws the current letter on the canvas and clears letterStarted after stopping
                // the hand loop.
                case R.id.mPaint:
                    resetMenu(7);
                    drawerLayout.closeDrawer(drawerList);
                    drawerOpen = false;
                    if (traceCanvas != null) {
                        cancelHandAnimation();
                        traceCanvas.loadLetter();
                        traceCanvas.redraw();
                        letterStarted = false;
                    }
                    System.gc();
                    break;
                case R.id.hintToggler:
                // Both togglers fall through to the same click sound and toast.
                case R.id.bgToggler:
                    changePlayer.play(R.raw.click);
                    showCustomToast();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Exceptions from any branch are printed and end the click, for example a null
            // handView when no letter view was built.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the "HandAnim" (default true) and "whiteBg" (default false) settings read
        // throughout the activity.
        prefs = getSharedPreferences("TraceSettings", MODE_PRIVATE);
        appState = 0;
        setImmersiveMode();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Game 20 and 21 choose letter image sets with letterSounds, and any other game id chooses
        // the number images and numberSounds. This must happen before the index lookup below.
        if (ABC123_MainActivity.selectedGame == 20) {
            imageIds = LessonAssets.letterImages;
            whiteImageIds = LessonAssets.whiteCapImages;
            LessonAssets.currentSet = LessonAssets.letterSounds;
        } else if (ABC123_MainActivity.selectedGame == 21) {
            imageIds = LessonAssets.lowerCaseImages;
            whiteImageIds = LessonAssets.whiteSmallImages;
            LessonAssets.currentSet = LessonAssets.letterSounds;
        } else {
            imageIds = LessonAssets.numberImages;
            whiteImageIds = LessonAssets.whiteNumberImages;
            LessonAssets.currentSet = LessonAssets.numberSounds;
        }
        try {
            letterIndex = LessonAssets.selectedIndex;
            // letterImageId 0 means no drawable; setupLetterView then does nothing and
            // traceCanvas stays null.
            if (letterIndex < imageIds.length) {
                letterImageId = imageIds[letterIndex];
            } else {
                letterImageId = 0;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        detectScreenSize();
        player = new BackgroundMusicPlayer();
        player.load(this, R.raw.notesound);
        setContentView(R.layout.abc123_activity_letter_tracing);
        BannerAdHelper bannerAdManager = new BannerAdHelper(this);
        bannerAdManager.initialize(this);
        RelativeLayout bannerContainer = findViewById(R.id.banner);
        bannerAdManager.loadBanner(bannerContainer, this);
        adContainer = findViewById(R.id.adFrame);
        letterWrapper = findViewById(R.id.letterContainer);
        hintToggler = findViewById(R.id.hintToggler);
        bgToggler = findViewById(R.id.bgToggler);
        // computeLayoutOffsets sets screenHeight, which setupLetterView needs, so it must run
        // before that call.
        boolean isPaid = getIntent().getBooleanExtra("paid", false);
        computeLayoutOffsets(isPaid);
        topLayout = findViewById(R.id.top_l1);
        horizontalRecyclerView = findViewById(R.id.horizontal_recycler_view);
        recyclerLayout = findViewById(R.id.horizontal_recycler_view_frameview);
        linearLayoutLeft = findViewById(R.id.leftTop);
        menuItemList = getImageItems();
        adapter = new VerticalThumbnailAdapter(menuItemList, getApplication());
        LinearLayoutManager recyclerManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);

        horizontalRecyclerView.setLayoutManager(recyclerManager);
        horizontalRecyclerView.setAdapter(adapter);
        recyclerManager.setReverseLayout(true);
        changePlayer = new SoundEffectPlayer(this);
        // Needs adapter, recyclerLayout and linearLayoutLeft assigned above, because it colors
        // both layouts and refreshes the adapter.
        applyPaletteColor();
        menuButton = findViewById(R.id.bt1);
        paintButton = findViewById(R.id.mPaint);
        backButton = findViewById(R.id.back);
        nextButton = findViewById(R.id.next);
        soundButton = findViewById(R.id.sound);
        previousButton = findViewById(R.id.previous);
        nextButton.setBackgroundResource(R.drawable.arrow1);
        previousButton.setBackgroundResource(R.drawable.arrow2);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        hintToggler.setOnClickListener(this);
        bgToggler.setOnClickListener(this);
        hintToggler.setOnLongClickListener(this);
        bgToggler.setOnLongClickListener(this);
        paintButton.setOnClickListener(this);
        recyclerLayout.setBackgroundColor(LessonAssets.paintColor);
        linearLayoutLeft.setBackgroundColor(LessonAssets.paintColor);
        initViews();
        // The Runnable runs on a later main-thread pass, after onCreate returns, and marks the
        // lesson completed in LessonAssets.
        topLayout.post(new Runnable() {
            @Override
            public void run() {
                LessonAssets.isCompleted = true;
            }
        });
        // Runs after initViews and the listeners are set, because its resetMenu(7) call uses
        // changePlayer and the sound and paint buttons.
        setupLetterView();
        if (prefs.getBoolean("HandAnim", true)) {
            hintToggler.setImageResource(R.drawable.hint_on);
        } else {
            hintToggler.setImageResource(R.drawable.hint_off);
        }
        if (prefs.getBoolean("whiteBg", false)) {
            // currentImages is chosen only after setupLetterView, which sized the letter box from
            // the normal set (imageIds).
            LessonAssets.currentImages = whiteImageIds;
        } else {
            LessonAssets.currentImages = imageIds;
        }
        bgToggler.setImageResource(R.drawable.normal_bg_2);
        try {
            // The overlay exists only when setupLetterView built the letter views, and an index
            // past the chosen set leaves it blank.
            if (overlayImage != null && LessonAssets.selectedIndex < LessonAssets.currentImages.length) {
                overlayImage.setImageResource(LessonAssets.currentImages[LessonAssets.selectedIndex]);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        sendAnalytics();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
        changePlayer.stop();
        System.gc();
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onLongClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.hintToggler:
                    if (handAnimator != null) {
                        // Once the letter is completed, the hint setting cannot be changed.
                        if (letterStarted) {
                            return true;
                        } else if (prefs.getBoolean("HandAnim", true)) {
                            prefs.edit().putBoolean("HandAnim", false).apply();
                            hintToggler.setImageResource(R.drawable.hint_off);
                            // The preference is turned off before cancel, so the onAnimationEnd
                            // triggered by cancel sees the hint off and does not restart the loop.
                            handAnimator.cancel();
                            handView.setVisibility(View.GONE);
                            return true;
                        } else {
                            // Turning the hint on stores the preference first, so the end listener
                            // will keep the restarted loop going.
                            prefs.edit().putBoolean("HandAnim", true).apply();
                            hintToggler.setImageResource(R.drawable.hint_on);
                            handAnimator.start();
                            handView.setVisibility(View.VISIBLE);
                        }
                    } else if (letterStarted) {
                        return true;
                    } else if (prefs.getBoolean("HandAnim", true)) {
                        prefs.edit().putBoolean("HandAnim", false).apply();
                        hintToggler.setImageResource(R.drawable.hint_off);
                        handView.setVisibility(View.GONE);
                        return true;
                    } else {
                        prefs.edit().putBoolean("HandAnim", true).apply();
                        hintToggler.setImageResource(R.drawable.hint_on);
                        // Without an animator, turning the hint on rebuilds one from the last
                        // captured guide. If no guide has been captured yet, only the preference
                        // and icon change.
                        if (capturedPath == null)
                            return true;
                        animateHandAlongStrokes(capturedPath, defaultScale);
                        handView.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.bgToggler:
                    // Swaps currentImages between the normal and white sets, shows the new picture
                    // at selectedIndex and stores the choice. A null overlay or an index past the
                    // array is caught below, and in that case the stored preference is not
                    // changed.
                    if (prefs.getBoolean("whiteBg", false)) {
                        LessonAssets.currentImages = imageIds;
                        overlayImage.setImageResource(LessonAssets.currentImages[LessonAssets.selectedIndex]);
                        prefs.edit().putBoolean("whiteBg", false).apply();
                    } else {
                        LessonAssets.currentImages = whiteImageIds;
                        overlayImage.setImageResource(LessonAssets.currentImages[LessonAssets.selectedIndex]);
                        prefs.edit().putBoolean("whiteBg", true).apply();
                    }
                    bgToggler.setImageResource(R.drawable.normal_bg_2);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Stopping the hand here sets pauseHandAnim when the letter is not done, which lets onResume
     * restart the loop.
     */
    @Override
    public void onPause() {
        super.onPause();
        player.pause();
        changePlayer.stop();
        stopHandAnimation();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only request code 1 is handled. An empty result, such as a cancelled dialog,
                // counts as a denial.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    storagePermitted = false;
                    // The toast is shown only when the platform reports that no rationale should
                    // be shown. After a denial, that means the user asked not to be asked again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_alert), Toast.LENGTH_LONG).show();
                        return;
                    }
                    return;
                }
                storagePermitted = true;
                return;
            default:
                return;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // A positive AdCounter count hides the ad frame.
        if (AdCounter.getCount(this) > 0) {
            adContainer.setVisibility(View.GONE);
        }
        hideDrawer();
        setImmersiveMode();
        // The coloring-book flags are one-shot: each is cleared here after it hides both arrows.
        if (ABC123_GridActivityColoringBook.newSheetRequested) {
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
            fromColoringBook = true;
            ABC123_GridActivityColoringBook.newSheetRequested = false;
        } else if (ABC123_GridActivityColoringBook.lineSheetRequested) {
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
            fromColoringBook = true;
            ABC123_GridActivityColoringBook.lineSheetRequested = false;
        } else {
            fromColoringBook = false;
        }
        if (ABC123_MainActivity.selectedGame == 11) {
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
        }
        // Hides the arrows at the ends of the set. For example, with 10 images, index 9 hides next
        // and index 0 hides previous. This runs again each time loadNextLetter calls onResume.
        if (LessonAssets.selectedIndex >= LessonAssets.currentImages.length - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        if (LessonAssets.selectedIndex <= 0) {
            previousButton.setVisibility(View.INVISIBLE);
        }
        if (LessonAssets.isSoundOn) {
            player.play();
        }
        // Restarts the loop paused by onPause or by an earlier stroke.
        if (pauseHandAnim)
            startHandAnimation();
    }

    @Override
    public void onStart() {
        // Starts the music when sound is on. onResume does the same, so a normal start plays it
        // twice in a row.
        super.onStart();
        if (LessonAssets.isSoundOn) {
            player.play();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (traceCanvas != null) {
            // Deactivates the canvas when the screen is no longer visible, then pauses music and
            // stops effects.
            traceCanvas.setActive(false);
        }
        player.pause();
        changePlayer.stop();
    }

    public final void playPopAnimation(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Reads the display height in pixels and reserves room for the menu when not paid.
     */
    @SuppressLint("WrongConstant")
    public final void computeLayoutOffsets(boolean paidMode) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        // leave room for the banner when the app is not paid
        if (!paidMode) {
            // Example: a 1080 px display gives menuOffset 216 and a screenHeight of 864 for the
            // letter box.
            menuOffset = screenHeight / 5;
            screenHeight -= menuOffset;
        }
    }

    @SuppressLint("WrongConstant")
    public final void loadNextLetter() {
        cancelHandAnimation();
        previousButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        letterIndex = LessonAssets.selectedIndex;
        LessonAssets.isDrawing = true;
        // Sets the shared drawing mode in LessonAssets before the canvas is reset.
        LessonAssets.brushMode = 1;
        loadLetterStrokes(letterIndex);
        resetCanvas();
        changePlayer.play(LessonAssets.currentSet[LessonAssets.selectedIndex]);
        // onResume is called directly to reapply arrow visibility and restart music (when sound is
        // on) and the hint for the new index.
        onResume();
    }

    /**
     * Hides and disables the whole drawer layout. showDrawer undoes every one of these settings.
     */
    @SuppressLint("WrongConstant")
    public void hideDrawer() {
        drawerLayout.setVisibility(View.GONE);
        drawerLayout.setFocusable(false);
        drawerLayout.setClickable(false);
        drawerLayout.setEnabled(false);
    }

    /**
     * Builds a new list on each call. Selection and tick logic use list positions, not the item
     * ids.
     */
    public List<MenuItem> getGraphicItems() {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(1, R.drawable.git_1, "g_1", R.color.color25));
        items.add(new MenuItem(2, R.drawable.git_2, "g_2", R.color.color24));
        items.add(new MenuItem(3, R.drawable.git_3, "g_3", R.color.color23));
        items.add(new MenuItem(4, R.drawable.git_4, "g_4", R.color.color22));
        items.add(new MenuItem(6, R.drawable.git_6, "g_6", R.color.color20));
        items.add(new MenuItem(7, R.drawable.git_7, "g_7", R.color.color19));
        items.add(new MenuItem(10, R.drawable.git_10, "g_10", R.color.color16));
        items.add(new MenuItem(11, R.drawable.git_11, "g_11", R.color.color15));
        return items;
    }

    /**
     * Builds a new list of ten pattern items on each call.
     */
    public List<MenuItem> getPatternItems() {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(1, R.drawable.pat_1, "patt_1", R.color.color25));
        items.add(new MenuItem(2, R.drawable.pat_2, "patt_2", R.color.color24));
        items.add(new MenuItem(3, R.drawable.pat_3, "patt_3", R.color.color23));
        items.add(new MenuItem(4, R.drawable.pat_4, "patt_4", R.color.color22));
        items.add(new MenuItem(5, R.drawable.pat_5, "patt_5", R.color.color21));
        items.add(new MenuItem(6, R.drawable.pat_6, "patt_6", R.color.color20));
        items.add(new MenuItem(7, R.drawable.pat_7, "patt_7", R.color.color19));
        items.add(new MenuItem(8, R.drawable.pat_8, "patt_8", R.color.color18));
        items.add(new MenuItem(9, R.drawable.pat_9, "patt_9", R.color.color17));
        items.add(new MenuItem(10, R.drawable.pat_10, "patt_10", R.color.color16));
        return items;
    }

    /**
     * Positions 0 to 9 run white, black, brown, pink, purple, blue, green, yellow, orange and red.
     * The thumbnail click plays the color clip matched to each position in the same order.
     */
    public List<MenuItem> getImageItems() {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(10, R.drawable.white_1, "Image 1", R.color.cwhite));
        items.add(new MenuItem(9, R.drawable.black_10, "Image 2", R.color.cblack));
        items.add(new MenuItem(8, R.drawable.brown_9, "Image 3", R.color.cbrown));
        items.add(new MenuItem(7, R.drawable.pink_8, "Image 1", R.color.cpink));
        items.add(new MenuItem(6, R.drawable.blue_7, "Image 2", R.color.cpurple));
        items.add(new MenuItem(5, R.drawable.blue_6, "Image 3", R.color.cblue));
        items.add(new MenuItem(4, R.drawable.green_5, "Image 1", R.color.cgreen));
        items.add(new MenuItem(3, R.drawable.yellow_4, "Image 2", R.color.cyellow));
        items.add(new MenuItem(2, R.drawable.orange_3, "Image 3", R.color.corange));
        items.add(new MenuItem(1, R.drawable.red_2, "Image 1", R.color.cred));
        return items;
    }

    /**
     * Maps selectedGame 20, 21 and 22 to a game name and uses an empty name for any other id. The
     * name goes into a Bundle under "Game_Name".
     */
    public final void sendAnalytics() {
        String gameName = "";
        if (ABC123_MainActivity.selectedGame == 20) {
            gameName = "Alphabets_Trace_AZ";
        } else if (ABC123_MainActivity.selectedGame == 21) {
            gameName = "Alphabets_Trace_az";
        } else if (ABC123_MainActivity.selectedGame == 22) {
            gameName = "Numbers_Tracing";
        }
        Bundle bundle = new Bundle();
        bundle.putString("Game_Name", gameName);
    }

    /**
     * Called from onCreate and again on every onResume.
     */
    public void setImmersiveMode() {
        // sticky immersive full screen with hidden system bars
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Letter games 20 and 21 only play the clip from lowerCaseSounds at selectedIndex. Any other
     * game plays the currentSet clip and spins letterWrapper a full turn on X and Y together over
     * 1.5 s. An index outside either sound array is caught and printed.
     */
    public void playRotateAnimation() {
        try {
            if (ABC123_MainActivity.selectedGame == 20 || ABC123_MainActivity.selectedGame == 21) {
                changePlayer.play(LessonAssets.lowerCaseSounds[LessonAssets.selectedIndex]);
                return;
            } else {
                changePlayer.play(LessonAssets.currentSet[LessonAssets.selectedIndex]);
                if (letterWrapper != null) {
                    ObjectAnimator rotateAnimX = ObjectAnimator.ofFloat(letterWrapper, "rotationX", 0.0f, 360.0f);
                    rotateAnimX.setInterpolator(new AccelerateDecelerateInterpolator());
                    ObjectAnimator rotateAnimY = ObjectAnimator.ofFloat(letterWrapper, "rotationY", 0.0f, 360.0f);
                    rotateAnimY.setInterpolator(new AccelerateDecelerateInterpolator());
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(rotateAnimX, rotateAnimY);
                    animatorSet.setDuration(1500);
                    animatorSet.start();
                    return;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the thumbnails of whichever menu list it was built with and holds that list by
     * reference. It reads and writes the activity's selection fields directly.
     */
    public class VerticalThumbnailAdapter extends RecyclerView.Adapter<VerticalThumbnailAdapter.ThumbnailHolder> {
        public List<MenuItem> items;
        /**
         * The Application context, used only to resolve color resources.
         */
        public Context ctx;

        public VerticalThumbnailAdapter(List<MenuItem> items, Application ctx) {
            this.items = items;
            this.ctx = ctx;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onBindViewHolder(ThumbnailHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.thumbnail.setImageResource(items.get(position).imageId);
            try {
                if (applyImageView) {
                    if (isGraphicSelected) {
                        MenuItem currentItem = items.get(position);
                        traceCanvas.setPattern(currentItem.getPattern());
                    } else {
                        System.out.println("3333 boom-button is clicked!");
                        LessonAssets.paintColor = ContextCompat.getColor(ctx, items.get(position).colorId);
                        traceCanvas.setPathColor(LessonAssets.paintColor);
                        recyclerLayout.setBackgroundColor(LessonAssets.paintColor);
                        linearLayoutLeft.setBackgroundColor(LessonAssets.paintColor);
                    }
                    applyImageView = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click records the position, refreshes every row so the tick moves and
                    // closes the drawer. It then restyles the canvas and resets it, which stops
                    // the hand.
                    try {
                        drawerLayout.closeDrawer(drawerList);
                        drawerOpen = false;
                        // position is the value captured at bind time, so a holder rebound for
                        // another row gets a new listener with that row's position.
                        selectedThumb = position;
                        notifyDataSetChanged();
                        if (isGraphicSelected) {
                            traceCanvas.setPattern(items.get(position).getPattern());
                            changePlayer.play(R.raw.click);
                            cancelHandAnimation();
                            resetCanvas();
                            return;
                        }
                        System.out.println("3333 boom-button is clicked!");
                        LessonAssets.paintColor = ContextCompat.getColor(ctx, items.get(position).colorId);
                        traceCanvas.setPathColor(LessonAssets.paintColor);
                        cancelHandAnimation();
                        resetCanvas();
                        recyclerLayout.setBackgroundColor(LessonAssets.paintColor);
                        linearLayoutLeft.setBackgroundColor(LessonAssets.paintColor);
                        // The color clips follow the getImageItems order, and positions beyond 9
                        // play no clip.
                        if (position == 0) {
                            changePlayer.play(R.raw.color_white);
                        } else if (position == 1) {
                            changePlayer.play(R.raw.color_black);
                        } else if (position == 2) {
                            changePlayer.play(R.raw.color_brown);
                        } else if (position == 3) {
                            changePlayer.play(R.raw.color_pink);
                        } else if (position == 4) {
                            changePlayer.play(R.raw.color_purple);
                        } else if (position == 5) {
                            changePlayer.play(R.raw.color_blue);
                        } else if (position == 6) {
                            changePlayer.play(R.raw.color_green);
                        } else if (position == 7) {
                            changePlayer.play(R.raw.color_yellow);
                        } else if (position == 8) {
                            changePlayer.play(R.raw.color_orange);
                        } else if (position == 9) {
                            changePlayer.play(R.raw.color_red);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // show the tick only on the selected thumbnail
            if (lastSelected != -1) {
                // While a tick is pending, the first holder bound with selectedThumb equal to it
                // shows the tick, whatever its own position, and clears the pending mark. After
                // that, the tick follows selectedThumb == position.
                if (selectedThumb == lastSelected) {
                    holder.tickIcon.setVisibility(View.VISIBLE);
                    lastSelected = -1;
                    return;
                }
            } else if (selectedThumb == position) {
                holder.tickIcon.setVisibility(View.VISIBLE);
                return;
            }
            // Recycled holders may still show an old tick, so every other case hides it
            // explicitly.
            holder.tickIcon.setVisibility(View.INVISIBLE);
        }

        @Override
        public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the row into the parent without attaching it, as RecyclerView adds the view
            // itself.
            return new ThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.abc123_vertical_menu, parent, false));
        }

        /**
         * Holds a row's thumbnail image and its tick overlay.
         */
        public class ThumbnailHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public ImageView tickIcon;

            public ThumbnailHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.imageview);
                this.tickIcon = view.findViewById(R.id.imageviewTick);
            }
        }
    }
}
