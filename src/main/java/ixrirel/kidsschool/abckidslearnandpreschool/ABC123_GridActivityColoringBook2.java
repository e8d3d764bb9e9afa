/*
 * Shows a two-column grid of worksheet pages for the game picked in
 * ABC123_MainActivity.selectedGame. The built-in images for that game come first, followed by
 * pages saved in a private app directory. onCreate must run chooseSheetSet before loadSheetList,
 * because it sets LessonAssets.currentImages and folderName, and bindViews before updateMusicIcon
 * and loadSheetList, which use muteButton and sheetList. State is shared with other screens
 * through static fields of LessonAssets and ABC123_GridActivityColoringBook. Short taps on the
 * mute, video and rate buttons only show a hint, and their real actions run on long press.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import lesson.assets.AdCounter;
import lesson.assets.BackgroundMusicPlayer;
import lesson.assets.LessonAssets;
import lesson.assets.SheetAdapter;
import lesson.assets.SoundEffectPlayer;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ads.BannerAdHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ABC123_GridActivityColoringBook2 extends AppCompatActivity implements View.OnClickListener,
                                                        View.OnLongClickListener {
    /**
     * Name of the private directory handed to getDir; chooseSheetSet sets it per game and leaves
     * it at its initial value when selectedGame matches no case.
     */
    public String folderName = "";


    /**
     * Static, so one list is shared by every instance; loadSheetList clears and refills it each
     * time so entries from the previous game never linger. Each entry is either a built-in image
     * value as text or an absolute file path.
     */
    public static ArrayList<String> sheetNames = new ArrayList<>();

    public ImageView backButton;
    public ImageView newSheetButton;
    public ImageView lineSheetButton;
    public ImageView muteButton;
    public ImageView youtubeButton;
    public ImageView rateUsButton;
    public TextView headerText;
    public RecyclerView sheetList;
    public SheetAdapter sheetAdapter;

    public BackgroundMusicPlayer musicPlayer;
    public SoundEffectPlayer effectPlayer;
    /**
     * Holds the sound on/off setting: updateMusicIcon reads it with getBoolean and onLongClick
     * writes it with putBoolean.
     */
    public AdCounter musicPrefs;

    /**
     * Sets the shared LessonAssets.isLocked flag before closing; ABC123_MainActivity.onResume
     * checks it, together with a network connection and no pending rate prompt, before calling
     * newAppPrefs.showDialog.
     */
    public void exitActivity(){
        LessonAssets.isLocked=true;
        finish();
    }

    /**
     * Rebuilds the grid from scratch: built-in images in array order, then saved sheets, then a
     * fresh SheetAdapter is attached. Example: 10 built-in images and 2 saved files give 12 cells,
     * with the saved ones at positions 10 and 11.
     */
    public final void loadSheetList(){
        //add default image list
        sheetNames.clear();
        for(int i=0;i< LessonAssets.currentImages.length;i++){
            sheetNames.add(String.valueOf(LessonAssets.currentImages[i]).trim());
        }

        //add user drawn sheet list
        addStoredSheets();//add custom sheets

        sheetAdapter =new SheetAdapter(this, sheetNames,this);
        sheetList.setAdapter(sheetAdapter);
    }

    public final void addStoredSheets(){
        ContextWrapper cw = new ContextWrapper(this);
        // getDir creates the directory when it does not exist, so a game with no saved pages
        // yields an empty listing rather than an error.
        File directory = cw.getDir(folderName, Context.MODE_PRIVATE);
        if(directory.isDirectory()){
            File[] storedSheets=directory.listFiles();
            // listFiles returns null if the directory cannot be read, so the null check avoids a
            // crash and simply adds nothing.
            if(storedSheets!=null&&storedSheets.length>0) {
                // Files are appended in the reverse of the order listFiles returns: a listing of
                // a, b, c is added as c, b, a.
                for (int i = storedSheets.length - 1; i >= 0; i--) {
                    sheetNames.add(storedSheets[i].getAbsolutePath());
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    public final void openRatePage(){
        String packageName = getPackageName();
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id="+packageName));
        boolean marketFound = false;
// find all applications able to handle our goToMarket Intent
        List<ResolveInfo> otherApps = getPackageManager()
                .queryIntentActivities(goToMarket, 0);
        for (ResolveInfo otherApp: otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                goToMarket.setComponent(componentName);
                startActivity(goToMarket);
                marketFound = true;
                // Stops at the first matching activity, so the intent is started once at most.
                break;

            }
        }
// if GP not present on device, open web browser
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="+packageName));
            startActivity(webIntent);
        }

    }

    /**
     * Copies the saved setting into the shared LessonAssets.isSoundOn, which onStart and
     * onLongClick then rely on, and shows the matching icon. Needs bindViews and musicPrefs to
     * exist first.
     */
    public final void updateMusicIcon(){
        //music button
        LessonAssets.isSoundOn=musicPrefs.getBoolean(this);
        if (LessonAssets.isSoundOn)
            muteButton.setImageResource(R.mipmap.music);
        else
            muteButton.setImageResource(R.mipmap.music_off);

    }

    /**
     * Runs for every click before the id switch, so all buttons get the pop_in_low animation.
     */
    public final void animateClick(View v) {
        Animation mAnimation = AnimationUtils.loadAnimation(this,
                R.anim.pop_in_low);
        v.startAnimation(mAnimation);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {

        animateClick(v);
        switch(v.getId()) {
            case R.id.back:
                effectPlayer.play(R.raw.click);
                exitActivity();
                break;
            case R.id.youtube:
            case R.id.btnRateUs:
                effectPlayer.play(R.raw.click);
                Toast.makeText(this, R.string.longpress, Toast.LENGTH_LONG).show();
                break;
            case R.id.mute:
                effectPlayer.play(R.raw.click);
                Toast.makeText(this, R.string.longpress, Toast.LENGTH_LONG).show();
                break;
            // Sets a static request flag on ABC123_GridActivityColoringBook before starting
            // ABC123_DrawActivity, so the flag is already set when that activity starts; the
            // line-sheet branch does the same with its own flag and sound.
            case R.id.newsheet:
                effectPlayer.play(R.raw.colortouch1);
                ABC123_GridActivityColoringBook.newSheetRequested=true;
                Intent intent = new Intent(this,  ABC123_DrawActivity.class);
                startActivity(intent);
                break;

            case R.id.linesheet:
                effectPlayer.play(R.raw.colortouch2);
                ABC123_GridActivityColoringBook.lineSheetRequested=true;
                Intent intent2 = new Intent(this,  ABC123_DrawActivity.class);
                startActivity(intent2);
                break;

        }
    }


    /**
     * Requests full-screen immersive sticky mode; onResume calls it so the bars are hidden again
     * each time the screen returns to the foreground.
     */
    public final void hideSystemUi() {
        View mDecorView = getWindow().getDecorView();
        mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onBackPressed() {
        // Goes through exitActivity like the on-screen back button, so isLocked is set either way.
        effectPlayer.play(R.raw.click);
        exitActivity();
    }





    /**
     * Six buttons get click listeners but only mute, video and rate get long-click listeners,
     * since those three act on long press.
     */
    public final void bindViews(){
        sheetList = findViewById(R.id.recyclerView);
        backButton = findViewById(R.id.back);
        newSheetButton = findViewById(R.id.newsheet);
        lineSheetButton = findViewById(R.id.linesheet);
        muteButton = findViewById(R.id.mute);
        youtubeButton = findViewById(R.id.youtube);
        rateUsButton = findViewById(R.id.btnRateUs);

        rateUsButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        newSheetButton.setOnClickListener(this);
        lineSheetButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        youtubeButton.setOnClickListener(this);

        muteButton.setOnLongClickListener(this);
        youtubeButton.setOnLongClickListener(this);
        rateUsButton.setOnLongClickListener(this);

        sheetList.setHasFixedSize(true);
        // Two columns scrolling vertically; setHasFixedSize above tells the list its own size does
        // not change when the adapter's contents do.
        RecyclerView.LayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        sheetList.setLayoutManager(mLayoutManager);
    }

    /**
     * Maps selectedGame 14 to 19 to an image array, a sound set and a folder. Cases 18 and 19
     * share connectMazeSounds but use separate folders, so saved connect and maze pages are listed
     * apart. Any other value leaves all three unchanged.
     */
    public final void chooseSheetSet(){
        switch (ABC123_MainActivity.selectedGame){
            case 14:
                LessonAssets.currentImages= LessonAssets.alphaStrokeImages;
                LessonAssets.currentSet = LessonAssets.colorTouchSounds;
                folderName="worksheet_alphabet";
                break;
            case 15:
                LessonAssets.currentImages= LessonAssets.wordNumberImages;
                LessonAssets.currentSet = LessonAssets.wordNumberSounds;
                folderName="worksheet_number";
                break;
            case 16:
                LessonAssets.currentImages= LessonAssets.wordShapeImages;
                LessonAssets.currentSet = LessonAssets.wordShapeSounds;
                folderName="worksheet_shapes";
                break;
            case 17:
                LessonAssets.currentImages= LessonAssets.countImages;
                LessonAssets.currentSet = LessonAssets.countSounds;
                folderName="coloring";
                break;
            case 18:
                LessonAssets.currentImages= LessonAssets.connectImages;
                LessonAssets.currentSet = LessonAssets.connectMazeSounds;
                folderName="connect";
                break;
            case 19:
                LessonAssets.currentImages= LessonAssets.mazeImages;
                LessonAssets.currentSet = LessonAssets.connectMazeSounds;
                folderName="maze";
                break;
        }
    }

    public final void initScreenAndSound(){
        LessonAssets.selectedIndex=-1;//no image selected at the beginning

        Display display = getWindowManager().getDefaultDisplay();
        // Screen size is stored in static LessonAssets fields for other code to read.
        LessonAssets.screenHeight = display.getHeight();
        LessonAssets.screenWidth = display.getWidth();

        effectPlayer = new SoundEffectPlayer(this);
        musicPlayer = new BackgroundMusicPlayer();
        // The track is loaded here but only started in onStart, and only when sound is on.
        musicPlayer.load(this, R.raw.abcd);
    }

    public String baseUrl = "http://publisher.example/wp-content/uploads/ABCTracing/";

    public final void openYoutube(){
        Random r = new Random();
        // nextInt(2) returns 0 or 1, so each link is chosen about half the time: 0 opens the
        // channel page, 1 the playlist.
        int rand = r.nextInt(2);
        String url = "https://www.youtube.com/watch?v=VIDEO_ID&list=PLAYLIST_ID&index=1";
        if(rand==0)
            url = "https://www.youtube.com/c/ExampleChannel?sub_confirmation=1";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Skips startActivity when no installed app can handle the link, which would otherwise
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    	        		   WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abc123_activity_grid_coloring_book2);

        BannerAdHelper helper = new BannerAdHelper(this);
        helper.init(this);
        RelativeLayout adLayout =findViewById(R.id.banner);
        helper.showBanner(adLayout, this);

        baseUrl = "https://publisher.example/wp-content/uploads/ABCTracing/";
        if(musicPrefs == null){
            musicPrefs = new AdCounter("name_music", "key_music");
        }
        ImageView shareButton = findViewById(R.id.btnshare);
        // Sends a plain-text share intent carrying a store link built from this app's package
        // name.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Kids Learning Game");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Try this awesome kids learning game: https://play.google.com/store/apps/details?id="+packageName);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        // The header comes from the "s1" extra set by ABC123_MainActivity; if the activity starts
        // without extras, getExtras returns null, the exception is caught, and the header keeps
        // its layout text.
        try{
            Bundle extras = getIntent().getExtras();
            String topic = extras.getString("s1");
            headerText = findViewById(R.id.text_header);
            headerText.setText(topic);
        }catch(Exception e){ }

        chooseSheetSet();
        bindViews();

        updateMusicIcon();
        initScreenAndSound();

        loadSheetList();

    }




    @Override
    public void onDestroy() {

        super.onDestroy();
        // Frees the player created in initScreenAndSound.
        musicPlayer.release();
        System.gc();
    }



    @Override
    public void onPause() {
        super.onPause();

        musicPlayer.pause();

    }



    @Override
    public void onResume() {
        super.onResume();

        hideSystemUi();

    }

    @Override
    public void onStart() {
        super.onStart();

        if (LessonAssets.isSoundOn)
            musicPlayer.start();
    }

    @Override
    public boolean onLongClick(View v) {
        // The mute toggle updates the icon, the shared flag, the saved setting and the player
        // together so all four agree. Returning true consumes the long press, so no click or hint
        // toast follows it.
        switch (v.getId()){
            case R.id.mute:
                if(LessonAssets.isSoundOn){
                    muteButton.setImageResource(R.mipmap.music_off);
                    LessonAssets.isSoundOn=false;
                    musicPrefs.putBoolean(this, false);
                    musicPlayer.pause();
                }
                else{
                    muteButton.setImageResource(R.mipmap.music);
                    LessonAssets.isSoundOn=true;
                    musicPrefs.putBoolean(this, true);
                    musicPlayer.start();
                }
                break;
            case R.id.youtube:
                openYoutube();
                break;
            case R.id.btnRateUs:
                openRatePage();
                break;
        }
        return true;
    }



}
