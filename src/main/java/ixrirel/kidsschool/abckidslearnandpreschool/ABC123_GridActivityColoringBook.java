/*
 * Shows a grid of lesson pictures for the game index chosen on the main screen, and opens a
 * drawing or tracing screen when a cell is tapped. onCreate first points
 * LessonAssets.currentImages and currentSet at the arrays for ABC123_MainActivity.selectedGame,
 * loading JSON letter data for indices 20 to 22. It then builds the layout, the banner, the
 * buttons and the grid listeners. The hand-off to the next screen runs through static fields on
 * LessonAssets and on this class (selectedIndex, isDrawing, brushMode and the sheet flags); the
 * only extra used is a boolean "paid" for the tracing screen. Background music is loaded in
 * onCreate, started in onStart, paused in onPause and released in onDestroy, and the mute long
 * press stores the on/off choice through an AdCounter.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import lesson.assets.AssetJsonReader;
import lesson.assets.ColoringGridAdapter;
import lesson.assets.BackgroundMusicPlayer;
import lesson.assets.LessonAssets;
import lesson.assets.SoundEffectPlayer;
import lesson.assets.AdCounter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ads.BannerAdHelper;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * The class listens to its own buttons. A short tap on mute, YouTube or rate only shows a hint
 * toast, and the real action for those three runs in onLongClick.
 */
public class ABC123_GridActivityColoringBook extends Activity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Set to true just before the matching button starts the draw screen. Nothing in this class
     * sets them back to false, so whatever reads them has to reset them.
     */
    public static boolean lineSheetRequested, newSheetRequested;

    /**
     * Last tapped grid position. It is written before any range check, so it also holds positions
     * that were refused with the "no" sound.
     */
    public static int selectedPosition;

    public SoundEffectPlayer soundPlayer;

    public BackgroundMusicPlayer musicPlayer;

    public Intent nextIntent;

    /**
     * Stores the music on/off preference under "name_music"/"key_music". updateMusicIcon reads it,
     * and the mute long press writes it.
     */
    public AdCounter musicPreferences;
    public TextView headerText;

    public ImageView newSheetButton, lineSheetButton, backButton, muteButton, youtubeButton, rateUsButton;
    /**
     * Static, so it always refers to the grid of the instance created most recently.
     */
    public static GridView gridView;

    /**
     * Both the back button and the system back key come through here, so LessonAssets.isLocked is
     * set to true on every exit before finish().
     */
    public void closeActivity() {
        LessonAssets.isLocked = true;
        finish();
    }

    /**
     * Plays the pop_in_low animation on whichever view was touched. Every button click and every
     * grid tap calls it first, as visual feedback.
     */
    public void abc123_animateClicked(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(animation);
    }

    /**
     * Starts the draw screen with no extras. The caller must set LessonAssets.selectedIndex,
     * isDrawing and brushMode beforehand, because the draw screen reads those fields.
     */
    public void openDrawActivity() {
        nextIntent = new Intent(this, ABC123_DrawActivity.class);
        startActivity(nextIntent);
    }

    /**
     * Immersive sticky mode keeps the status and navigation bars hidden, and a swipe shows them
     * only for a moment. onResume calls it again so the bars are hidden each time the screen
     * returns from another activity.
     */
    public final void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Runs on every onCreate. It resets selectedIndex to -1 so that no cell counts as chosen until
     * a tap, then copies the display's pixel height and width into LessonAssets. Rotation changes
     * these values, so they match the orientation at the time of the call.
     */
    public final void storeScreenSize() {

        LessonAssets.selectedIndex = -1;
        int displayHeight, displayWidth;
        Display display = getWindowManager().getDefaultDisplay();

        displayHeight = display.getHeight();
        displayWidth = display.getWidth();

        LessonAssets.screenHeight = displayHeight;
        LessonAssets.screenWidth = displayWidth;

    }

    /**
     * nextInt(2) returns 0 or 1 with equal chance, so each of the two fixed addresses is picked
     * about half the time.
     */
    public final void openYoutube() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Random myRandom = new Random();
        int val = myRandom.nextInt(2);
        String url;
        if (val == 0) {
            url = "https://www.youtube.com/c/SampleChannel?sub_confirmation=1";
        } else {
            url = "https://www.youtube.com/watch?v=EXAMPLEVID1&list=EXAMPLELIST1&index=1";
        }

        intent.setData(Uri.parse(url));
        // If no installed app can handle the VIEW intent, nothing happens. Without this check,
        // startActivity would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * The condition assigns the stored preference into LessonAssets.isSoundOn and then tests it.
     * One step therefore syncs both the global flag and the icon from storage, and muteButton must
     * already be bound when this runs.
     */
    public final void updateMusicIcon() {
        if (LessonAssets.isSoundOn = musicPreferences.isEnabled(this)) {
            muteButton.setImageResource(R.mipmap.music);
        } else {
            muteButton.setImageResource(R.mipmap.music_off);
        }

    }

    /**
     * super.onBackPressed is not called. closeActivity does the finishing, so the back key also
     * sets LessonAssets.isLocked.
     */
    @Override
    public void onBackPressed() {

        soundPlayer.playSound(R.raw.click);
        closeActivity();

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {

        abc123_animateClicked(view);
        // Cases are matched on view ids. Mute and YouTube play a click and show the long-press
        // hint. Rate-us shows the same hint without a sound.
        switch (view.getId()) {

            case R.id.back:
                soundPlayer.playSound(R.raw.click);
                closeActivity();
                break;

            case R.id.mute:
                soundPlayer.playSound(R.raw.click);
                Toast.makeText(this, R.string.longpress, Toast.LENGTH_LONG).show();
                break;

            case R.id.btnRateUs:
                Toast.makeText(ABC123_GridActivityColoringBook.this, getString(R.string.longpress), Toast.LENGTH_SHORT).show();
                break;

            case R.id.youtube:
                soundPlayer.playSound(R.raw.click);
                Toast.makeText(this, R.string.longpress, Toast.LENGTH_LONG).show();
                break;

            // The flag must be set before startActivity so that the draw screen sees it when it is
            // created. This button and the line-sheet button each play their own sound.
            case R.id.newsheet:
                soundPlayer.playSound(R.raw.colortouch1);
                newSheetRequested = true;
                nextIntent = new Intent(ABC123_GridActivityColoringBook.this, ABC123_DrawActivity.class);
                startActivity(nextIntent);
                break;

            case R.id.linesheet:
                soundPlayer.playSound(R.raw.colortouch2);
                lineSheetRequested = true;
                nextIntent = new Intent(ABC123_GridActivityColoringBook.this, ABC123_DrawActivity.class);
                startActivity(nextIntent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();

        // The preference object is created only once per instance. It is reused by updateMusicIcon
        // at the end of onCreate and by every mute long press.
        if (musicPreferences == null) {
            musicPreferences = new AdCounter("name_music", "key_music");
        }

        // Only the indices listed below change currentImages and currentSet. Any other index (0,
        // or 14 to 19) leaves both arrays as an earlier screen set them, and the grid and click
        // handler then use those arrays.
        int selectedGameIndex = ABC123_MainActivity.selectedGame;

        if (selectedGameIndex == 12) {
            LessonAssets.currentImages = LessonAssets.dotImages;
            LessonAssets.currentSet = LessonAssets.dotSounds;

        } else if (selectedGameIndex == 1) {
            LessonAssets.currentImages = LessonAssets.lineImages;
            LessonAssets.currentSet = LessonAssets.lineSounds;

        } else if (selectedGameIndex == 2) {
            LessonAssets.currentImages = LessonAssets.curveImages;
            LessonAssets.currentSet = LessonAssets.curveSounds;

        } else if (selectedGameIndex == 13) {
            LessonAssets.currentImages = LessonAssets.linePracticeImages;
            LessonAssets.currentSet = LessonAssets.linePracticeSounds;

        } else if (selectedGameIndex == 3) {
                LessonAssets.currentImages = LessonAssets.capLetterImages;

                LessonAssets.currentSet = LessonAssets.letterSounds;


        } else if (selectedGameIndex == 4) {
            LessonAssets.currentImages = LessonAssets.smallAlphaImages;
            LessonAssets.currentSet = LessonAssets.letterSoundsClick;

        } else if (selectedGameIndex == 5) {
            LessonAssets.currentImages = LessonAssets.alphaPracticeImages;
            LessonAssets.currentSet = LessonAssets.lowerCaseSounds;
        } else if (selectedGameIndex == 20) {
            // Indices 20, 21 and 22 set letterMode before calling loadLetterData, because that
            // method uses letterMode as the JSON key. For example, index 21 reads the
            // "SmallLetter" array into LessonAssets.lessonData.
            LessonAssets.letterMode = "CapsLetter";
            loadLetterData();
            LessonAssets.currentImages = LessonAssets.letterImages;
            LessonAssets.currentSet = LessonAssets.lowerCaseSounds;
        } else if (selectedGameIndex == 21) {
            LessonAssets.letterMode = "SmallLetter";
            loadLetterData();
            LessonAssets.currentImages = LessonAssets.lowerCaseImages;
            LessonAssets.currentSet = LessonAssets.lowerCaseSounds;
        }else if (selectedGameIndex == 6) {
                LessonAssets.currentImages = LessonAssets.countWordImages;
                LessonAssets.currentSet = LessonAssets.numberSounds;


        } else if (selectedGameIndex == 7) {
            LessonAssets.currentImages = LessonAssets.numberSpellImages;
            LessonAssets.currentSet = LessonAssets.numberSoundsClick;

        } else if (selectedGameIndex == 8) {
            LessonAssets.currentImages = LessonAssets.numberPracticeImages;
            LessonAssets.currentSet = LessonAssets.numberPracticeSounds;
        } else if (selectedGameIndex == 22) {
            LessonAssets.letterMode = "Numbers";
            loadLetterData();
            LessonAssets.currentImages = LessonAssets.numberImages;
            LessonAssets.currentSet = LessonAssets.numberSounds;
        } else if (selectedGameIndex == 9) {
            LessonAssets.currentImages = LessonAssets.shapeLearnImages;

            LessonAssets.currentSet = LessonAssets.shapeSounds;
        } else if (selectedGameIndex == 10) {
            LessonAssets.currentImages = LessonAssets.shapePracticeImages;
            LessonAssets.currentSet = LessonAssets.shapeSoundsClick;

        } else if (selectedGameIndex == 11) {
            LessonAssets.currentImages = LessonAssets.shapeDrawImages;
            LessonAssets.currentSet = LessonAssets.shapeDrawSounds;

        } else if (selectedGameIndex == 24) {
            LessonAssets.currentImages = LessonAssets.cursiveSmallImages;
            LessonAssets.currentSet = LessonAssets.lowerCaseSounds;
        } else if (selectedGameIndex == 23) {
            LessonAssets.currentImages = LessonAssets.cursiveCapImages;
            LessonAssets.currentSet = LessonAssets.lowerCaseSounds;
        }

        // Done before setContentView, so the screen size is in LessonAssets and selectedIndex is
        // -1 before any view or adapter of this layout exists.
        storeScreenSize();
        setContentView(R.layout.abc123_grid_layout);

        // The banner helper is initialised and shown in the R.id.banner container of the layout
        // just inflated. That is why this has to come after setContentView.
        BannerAdHelper bannerAdHelper = new BannerAdHelper(ABC123_GridActivityColoringBook.this);
        bannerAdHelper.init(ABC123_GridActivityColoringBook.this);
        bannerAdHelper.showBanner(findViewById(R.id.banner), ABC123_GridActivityColoringBook.this);


        //Share Button
        ImageView share_button = findViewById(R.id.btnshare);
        // The share text is a store link built from the runtime package name, so it follows the
        // app id without edits. It is sent as plain text with an ACTION_SEND intent.
        share_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();

                String strAppLink = "Try this awesome kids learning game: https://play.google.com/store/apps/details?id=" + appPackageName;

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Kids Learning Game");
                shareIntent.putExtra(Intent.EXTRA_TEXT, strAppLink);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);

            }
        });
        // The header comes from the launching intent's "s1" extra. Without extras getExtras()
        // returns null, the catch swallows that and the header text stays as the layout has it.
        try {
            String topic = getIntent().getExtras().getString("s1");
            headerText = findViewById(R.id.text_header);
            headerText.setText(topic);
        } catch (Exception e) {

        }
        // The sound player exists before any listener is registered, so every click handler below
        // can use soundPlayer. The music is only loaded here, and onStart decides whether it
        // plays.
        soundPlayer = new SoundEffectPlayer(this);
        musicPlayer = new BackgroundMusicPlayer();
        musicPlayer.load(this, R.raw.abcd);

        gridView = findViewById(R.id.hlvCustomList);

        // Back, new sheet and line sheet get only click listeners. Mute, YouTube and rate-us also
        // get long-click listeners, which carry out their real actions.
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        newSheetButton = findViewById(R.id.newsheet);
        newSheetButton.setOnClickListener(this);

        lineSheetButton = findViewById(R.id.linesheet);
        lineSheetButton.setOnClickListener(this);

        muteButton = findViewById(R.id.mute);
        muteButton.setOnClickListener(this);
        muteButton.setOnLongClickListener(this);

        youtubeButton = findViewById(R.id.youtube);
        youtubeButton.setOnClickListener(this);
        youtubeButton.setOnLongClickListener(this);

        rateUsButton = findViewById(R.id.btnRateUs);
        rateUsButton.setOnClickListener(this);
        rateUsButton.setOnLongClickListener(this);

        // The adapter built next is never attached to any view. Its notifyDataSetChanged has no
        // effect on the grid.
        gridView.setAdapter(new ColoringGridAdapter(this));


        BaseAdapter adapter = new ColoringGridAdapter(this);

        // The grid itself never takes focus. The item click handler instead gives focus to the
        // tapped cell for a moment.
        gridView.setFocusable(false);
        adapter.notifyDataSetChanged();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressLint("WrongConstant")
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

                // Any IndexOutOfBoundsException in this block, including
                // ArrayIndexOutOfBoundsException from currentSet[position], goes to the catch at
                // the end. The tap then opens nothing.
                try {

                    abc123_animateClicked(view);
                    selectedPosition = position;
                    // Focus is requested with focusableInTouchMode switched on, and then the
                    // setting is turned off again. Left on, a touch-mode focusable view would use
                    // up the next tap on that cell just to gain focus.
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    view.setFocusableInTouchMode(false);

                    // When hasSavedPrefs is false, each game index has its own upper limit on
                    // position. When it is true, only indices 20, 21 and 22 are limited, and every
                    // other game opens any position that currentSet covers.
                    if (!ABC123_MainActivity.hasSavedPrefs) {
                        if (ABC123_MainActivity.selectedGame == 2) {
                            // For index 2, positions 0 to 19 (twenty cells) open the draw screen.
                            // Tapping position 20 plays R.raw.no and leaves selectedIndex and the
                            // other fields as they were.
                            if (position <= 19) {
                                // The sound lookup comes first. If position is past the end of
                                // currentSet, the exception is thrown before selectedIndex,
                                // isDrawing or brushMode change, so the shared state stays as it
                                // was.
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                // Every path that opens a screen sets selectedIndex, isDrawing =
                                // true and brushMode = 1 first. The next screen reads these static
                                // fields instead of intent extras.
                                LessonAssets.brushMode = 1;
                                openDrawActivity();
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else if (ABC123_MainActivity.selectedGame == 13) {

                            soundPlayer.playSound(LessonAssets.currentSet[position]);
                            LessonAssets.selectedIndex = position;
                            LessonAssets.isDrawing = true;
                            LessonAssets.brushMode = 1;
                            openDrawActivity();
                        } else if (ABC123_MainActivity.selectedGame == 14) {
                            // Index 14 allows positions 0 to 24, which is 25 cells. onCreate sets
                            // no arrays for 14, so currentSet is whatever an earlier screen left.
                            if (position <= 24) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                openDrawActivity();
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        }else if (ABC123_MainActivity.selectedGame == 20) {
                            if (position <= 26) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                // Indices 20, 21 and 22 open the tracing screen instead of the
                                // draw screen. In this branch "paid" is false; the same indices in
                                // the hasSavedPrefs branch pass true.
                                nextIntent = new Intent(ABC123_GridActivityColoringBook.this, ABC123_LetterTracingActivity.class);
                                nextIntent.putExtra("paid", false);
                                startActivity(nextIntent);
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        }else if (ABC123_MainActivity.selectedGame == 21) {
                            if (position <= 26) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                nextIntent = new Intent(ABC123_GridActivityColoringBook.this, ABC123_LetterTracingActivity.class);
                                nextIntent.putExtra("paid", false);
                                startActivity(nextIntent);
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        }else if (ABC123_MainActivity.selectedGame == 6) {
                            // Indices 6, 7, 16 and 18 all allow positions 0 to 20, which is 21
                            // cells.
                            if (position <= 20) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                openDrawActivity();
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else if (ABC123_MainActivity.selectedGame == 7) {
                            if (position <= 20) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                openDrawActivity();
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else if (ABC123_MainActivity.selectedGame == 8) {
                            // Index 8 allows positions 0 to 15, which is 16 cells. Position 16
                            // gets the "no" sound.
                            if (position <= 15) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                openDrawActivity();
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else if (ABC123_MainActivity.selectedGame == 15) {
                            if (position <= 25) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                openDrawActivity();
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else if (ABC123_MainActivity.selectedGame == 22) {
                            // Indices 22 and 11 allow positions 0 to 10, which is 11 cells.
                            if (position <= 10) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                nextIntent = new Intent(ABC123_GridActivityColoringBook.this, ABC123_LetterTracingActivity.class);
                                nextIntent.putExtra("paid", false);
                                startActivity(nextIntent);
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else if (ABC123_MainActivity.selectedGame == 11) {
                            if (position <= 10) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                openDrawActivity();
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else if (ABC123_MainActivity.selectedGame == 16) {
                            if (position <= 20) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                openDrawActivity();
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else if (ABC123_MainActivity.selectedGame == 17) {
                            // Index 17 allows the widest range, positions 0 to 36, which is 37
                            // cells.
                            if (position <= 36) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                openDrawActivity();
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else if (ABC123_MainActivity.selectedGame == 18) {
                            if (position <= 20) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                openDrawActivity();
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else if (ABC123_MainActivity.selectedGame == 19) {
                            // Index 19 allows positions 0 to 21, which is 22 cells.
                            if (position <= 21) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                openDrawActivity();
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        }else if (ABC123_MainActivity.selectedGame == 23) {
                            // Indices 20, 21, 23 and 24 allow positions 0 to 26, which is 27
                            // cells, in both branches.
                            if (position <= 26) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                openDrawActivity();
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else if (ABC123_MainActivity.selectedGame == 24) {
                            if (position <= 26) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                openDrawActivity();
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else {
                            // Any index not handled above, for example 1, 3 or 12, opens the draw
                            // screen for any position inside currentSet.
                            soundPlayer.playSound(LessonAssets.currentSet[position]);
                            LessonAssets.selectedIndex = position;
                            LessonAssets.isDrawing = true;
                            LessonAssets.brushMode = 1;
                            openDrawActivity();
                        }
                    } else {
                        // Branch for hasSavedPrefs true: only the three tracing games keep their
                        // limits, and they pass "paid" true.
                        if (ABC123_MainActivity.selectedGame == 20 ) {
                            if (position <= 26) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                nextIntent = new Intent(ABC123_GridActivityColoringBook.this, ABC123_LetterTracingActivity.class);
                                nextIntent.putExtra("paid", true);
                                startActivity(nextIntent);
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else if (ABC123_MainActivity.selectedGame == 21 ) {
                            if (position <= 26) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                nextIntent = new Intent(ABC123_GridActivityColoringBook.this, ABC123_LetterTracingActivity.class);
                                nextIntent.putExtra("paid", true);
                                startActivity(nextIntent);
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else if (ABC123_MainActivity.selectedGame == 22) {
                            if (position <= 10) {
                                soundPlayer.playSound(LessonAssets.currentSet[position]);
                                LessonAssets.selectedIndex = position;
                                LessonAssets.isDrawing = true;
                                LessonAssets.brushMode = 1;
                                nextIntent = new Intent(ABC123_GridActivityColoringBook.this, ABC123_LetterTracingActivity.class);
                                nextIntent.putExtra("paid", true);
                                startActivity(nextIntent);
                            } else {
                                soundPlayer.playSound(R.raw.no);
                            }
                        } else {
                            // Every other game in this branch opens the draw screen with no
                            // position limit beyond the array bounds.
                            soundPlayer.playSound(LessonAssets.currentSet[position]);
                            LessonAssets.selectedIndex = position;
                            LessonAssets.isDrawing = true;
                            LessonAssets.brushMode = 1;
                            openDrawActivity();
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    // The exception is only printed. No sound plays and no screen opens, so the
                    // tap looks ignored.
                    e.printStackTrace();
                }

            }


        });

        // Every path in the try block returns false, so the long press is left unconsumed. The
        // return true after the catch is reached only if an IndexOutOfBoundsException is thrown.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View view,
                                           final int position, long id) {


                try {
                    if (!ABC123_MainActivity.hasSavedPrefs) {
                        if (ABC123_MainActivity.selectedGame == 2) {

                        } else if (ABC123_MainActivity.selectedGame == 7) {

                        } else if (ABC123_MainActivity.selectedGame == 11) {

                        } else {
                            int length = LessonAssets.currentImages.length;
                        }
                    } else {
                        int length = LessonAssets.currentImages.length;
                    }
                    return false;
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }


                return true;
            }

        });
        // Must run after muteButton is found above. It also loads LessonAssets.isSoundOn from
        // storage, which onStart then reads.
        updateMusicIcon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The music player created in onCreate is released here, so it cannot be used after this
        // point.
        musicPlayer.release();
        // Requests a garbage collection right after the release. The runtime may ignore the
        // request.
        System.gc();
    }

    @Override
    public boolean onLongClick(View v) {
        // Only mute, YouTube and rate-us register this listener. Every case returns true, so each
        // of their long presses is consumed and no click follows from it.
        int id = v.getId();

        switch (id) {
            case R.id.btnRateUs:
                openRateUs();
                return true;
            case R.id.youtube:
                openYoutube();
                return true;

            case R.id.mute:
                // Flips the state in a fixed order: icon, global flag, stored preference, player.
                // For example, with sound on, a long press shows music_off, sets isSoundOn to
                // false, saves false and pauses the music.
                if (LessonAssets.isSoundOn) {
                    muteButton.setImageResource(R.mipmap.music_off);
                    LessonAssets.isSoundOn = false;
                    musicPreferences.setEnabled(this, false);
                    musicPlayer.pause();
                } else {
                    muteButton.setImageResource(R.mipmap.music);
                    LessonAssets.isSoundOn = true;
                    musicPreferences.setEnabled(this, true);
                    musicPlayer.play();
                }
                return true;

            default:
                return true;
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whenever the screen leaves the foreground, including when the draw or tracing
        // screen opens on top.
        musicPlayer.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the system bars again each time the screen returns.
        hideSystemUi();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Plays only when LessonAssets.isSoundOn is true, so a mute choice holds when the user
        // comes back from another screen or app.
        if (LessonAssets.isSoundOn) {
            musicPlayer.play();
        }
    }

    public void openRateUs() {

        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> otherApps = pm.queryIntentActivities(intent, 0);

        boolean inPlayStore = false;
        for (final ResolveInfo otherApp : otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {

                final ActivityInfo otherAppActivity = otherApp.activityInfo;
                final ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );

                intent.setComponent(componentName);
                startActivity(intent);
                // The flag stays false when no listed activity belongs to that package, which
                // sends control to the web fallback below.
                inPlayStore = true;
                break;
            }
        }

        // If Google Play is not installed, open play store in browser
        if (!inPlayStore) {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(storeIntent);
        }

    }


    /**
     * readJson is called twice, once for the null check and once for parsing. A null result leaves
     * LessonAssets.lessonData unchanged and shows no toast.
     */
    @SuppressLint("WrongConstant")
    public void loadLetterData()
    {
        try
        {
            if (AssetJsonReader.readJson(ABC123_GridActivityColoringBook.this) != null)
            {
                JSONObject rootObject = new JSONObject(AssetJsonReader.readJson(ABC123_GridActivityColoringBook.this));

                // An empty root object, {}, also leaves lessonData as it was. getJSONArray throws
                // when letterMode is not a key, and the catch then shows the "Error Occurs" toast.
                if (rootObject.length() > 0)
                {
                    LessonAssets.lessonData = rootObject.getJSONArray(LessonAssets.letterMode);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(ABC123_GridActivityColoringBook.this, "Error Occurs", Toast.LENGTH_SHORT).show();
        }
    }

}
