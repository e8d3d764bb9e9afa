/*
 * Home menu of the app. Four tabs swap a fragment into R.id.frame with a spoken prompt, and three
 * buttons open ABC123_GridActivityColoringBook2 after setting the static selectedGame (17
 * coloring, 18 connect, 19 maze) and a header title in the "s1" extra. onCreate creates three
 * static AdCounter stores once per process and counts launches to set showRateDialog. onResume may
 * call newAppPrefs.showDialog when online, with no rate prompt pending and LessonAssets.isLocked
 * set. Two SoundEffectPlayer instances are used: effectPlayer for prompts and clicks, and
 * musicPlayer for a note on resume. Both are stopped on pause.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import lesson.assets.AdCounter;
import lesson.assets.LessonAssets;
import lesson.assets.SoundEffectPlayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.BannerAdHelper;
import ads.SessionTracker;

import java.util.List;
import java.util.Random;

public class ABC123_MainActivity extends Activity implements View.OnClickListener {

    public ImageView backButton;
    public ImageView tabButton1,tabButton2,tabButton3,tabButton4;
    public ImageView colorButton,connectButton,mazeButton;
    public ImageView shareButton,shareAppButton;
    public ImageView rateUsButton;
    public Typeface font;
    public SoundEffectPlayer musicPlayer,effectPlayer;

    /**
     * Read by ABC123_GridActivityColoringBook2.chooseSheetSet during its onCreate, so it must be
     * set before startActivity.
     */
    public static int selectedGame;
    /**
     * Holds the last value drawn by pickRandomIndex.
     */
    public static int randomIndex;

    public BroadcastReceiver networkReceiver;

    public Boolean adFlag = false;
    /**
     * Static so any Context can send the plain-text share intent with the store link built from
     * the package name.
     */
    public static void shareApp(Context ctx){
        String packageName = ctx.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Kids Learning Game");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Try this awesome kids learning game: https://play.google.com/store/apps/details?id="+packageName);
        sendIntent.setType("text/plain");
        ctx.startActivity(sendIntent);
    }
    //menu items selection
    //----------------------------------------------------------------------------------------------
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        animateClick(v);

        // Briefly makes the tapped view focusable in touch mode so requestFocus moves focus onto
        // it, then turns that off again.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);

        switch(v.getId()){
            case R.id.back:
                playClickSound();
                // Stops any prompt still playing before the screen closes.
                effectPlayer.stop();
                finish();
                break;

            case R.id.btnRateUs:
                playClickSound();
                Toast.makeText(this, R.string.longpress, Toast.LENGTH_LONG).show();
                break;
            case R.id.btnColor:
                // The value must match a case in chooseSheetSet, and the "s1" text becomes the
                // grid screen's header.
                ABC123_MainActivity.selectedGame=17;
                Intent intent1 = new Intent(this, ABC123_GridActivityColoringBook2.class);
                intent1.putExtra("s1", "Coloring Game");
                startActivity(intent1);
                break;
            case R.id.btnConnect:
                ABC123_MainActivity.selectedGame=18;
                Intent intent2 = new Intent(this, ABC123_GridActivityColoringBook2.class);
                intent2.putExtra("s1", "Connect Game");
                startActivity(intent2);
                break;
            case R.id.btnMaze:
                ABC123_MainActivity.selectedGame=19;
                Intent i = new Intent(this, ABC123_GridActivityColoringBook2.class);
                i.putExtra("s1", "Maze Game");
                startActivity(i);
                break;

            case R.id.c1:
                // Stops the current prompt first so two spoken prompts never overlap, then plays
                // this tab's prompt and shows its fragment.
                effectPlayer.stop();
                effectPlayer.play(R.raw.learn_trace);
                showFragment(new ABC123_FirstFragment());
                break;
            case R.id.c2:
                effectPlayer.stop();
                effectPlayer.play(R.raw.learn_letters);
                showFragment(new ABC123_SecondFragment());
                break;
            case R.id.c3:
                effectPlayer.stop();
                effectPlayer.play(R.raw.lets_count);
                showFragment(new ABC123_ThirdFragment());
                break;
            case R.id.c4:
                effectPlayer.stop();
                effectPlayer.play(R.raw.learn_shapes);
                showFragment(new ABC123_ForthFragment());
                break;

        }
    }




    public final void animateClick(View v) {
        Animation mAnimation = AnimationUtils.loadAnimation(this,
                R.anim.pop_in_low);
        v.startAnimation(mAnimation);
    }

    public final void hideSystemUi() {
        View mDecorView = getWindow().getDecorView();
        mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }






    //bind views
    //----------------------------------------------------------------------------------------------
    public final void bindViews(){
        // Looks up the buttons and wires them to onClick, shows the first tab, creates musicPlayer
        // and hides the system bars.
        backButton = findViewById(R.id.back);

        backButton.setOnClickListener(this);

        colorButton = findViewById(R.id.btnColor);
        connectButton = findViewById(R.id.btnConnect);
        mazeButton = findViewById(R.id.btnMaze);


        colorButton.setOnClickListener(this);
        connectButton.setOnClickListener(this);
        mazeButton.setOnClickListener(this);


        tabButton1 = findViewById(R.id.c1);
        tabButton2 = findViewById(R.id.c2);
        tabButton3 = findViewById(R.id.c3);
        tabButton4 = findViewById(R.id.c4);
        tabButton1.setOnClickListener(this);
        tabButton2.setOnClickListener(this);
        tabButton3.setOnClickListener(this);
        tabButton4.setOnClickListener(this);

        showFragment(new ABC123_FirstFragment());
        musicPlayer=new SoundEffectPlayer(this);
        hideSystemUi();
        if (!hasSavedPrefs)
            adFlag.booleanValue();
    }
    //end bindviews
    //----------------------------------------------------------------------------------------------

    //on back press
    //----------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {

        // Unlike the on-screen back button, which stops only effectPlayer, the back key stops both
        // players.
        musicPlayer.stop();
        effectPlayer.stop();
        finish();
    }
    //on create
    //----------------------------------------------------------------------------------------------
    public static AdCounter newAppPrefs, neverShowPrefs,launchPrefs;
    /**
     * Holds this activity; the share buttons pass it to shareApp.
     */
    public static Context appContext;
    public static Boolean hasSavedPrefs = true;
    public boolean showRateDialog = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        launchState=0;
        appContext = this;
        getResources();
        showRateDialog = false;
        effectPlayer=new SoundEffectPlayer(this);
        font=Typeface.createFromAsset(getAssets(), "arlrdbd.ttf");

        // Created only when null, so later launches in the same process reuse the existing store.
        if(newAppPrefs == null){
            System.err.println("getDialogeNoShow object created:"+newAppPrefs);
            newAppPrefs = new AdCounter("pref_name_isshownewapp", "pref_key_isshownewapp");
        }
        if(neverShowPrefs == null){
            neverShowPrefs = new AdCounter("pref_name_nevershow", "pref_key_nevershow");
        }
        if(launchPrefs == null){
            launchPrefs = new AdCounter("pref_name", "pref_key");
        }



        // Layout must be set before any findViewById below.
        setContentView(R.layout.abc123_activity_main1);
        //banner
        BannerAdHelper helper = new BannerAdHelper(this);
        helper.init(this);
        RelativeLayout adLayout =findViewById(R.id.banner);
        helper.showBanner(adLayout, this);

        rateUsButton = findViewById(R.id.btnRateUs);
        rateUsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openRatePage();
            }
        });
        shareButton = findViewById(R.id.btnshare);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareApp(appContext);
            }
        });

        shareAppButton =findViewById(R.id.btnshareapp1);
        shareAppButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareApp(appContext);
            }
        });
        //update launch counter
        int launchCount = launchPrefs.getInt(this);
        System.err.println("launchCount::"+launchCount);
        launchPrefs.putInt(this, launchCount + 1);

        if(neverShowPrefs.getInt(this) == 0 && launchCount%3==0 && launchCount!=0)
            showRateDialog = true;

        bindViews();

        showFragment(new ABC123_FirstFragment());

        musicPlayer=new SoundEffectPlayer(this);
        effectPlayer.play(R.raw.learn_trace);
        hideSystemUi();
        if (!hasSavedPrefs)
            adFlag.booleanValue();
    }
    //end oncreate
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes results on to the framework.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        effectPlayer.stop();
        musicPlayer.stop();
        System.gc();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Locks the screen to landscape whenever a configuration change reaches this method.
        super.onConfigurationChanged(newConfig);

        isTablet(this);
        //changed the orientation to landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }




    @Override
    public void onPause() {
        // The receiver is unregistered before super.onPause.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(networkReceiver);
        super.onPause();

        musicPlayer.stop();
        effectPlayer.stop();
    }



    @Override
    public void onResume() {
        super.onResume();
        // A positive saved count sets the static hasSavedPrefs flag.
        if(AdCounter.getSavedCount(this)>0)
            hasSavedPrefs = true;
        // A pending rate prompt takes priority, so the dialog is only requested when
        // showRateDialog is false.
        if(isNetworkConnected() && !showRateDialog && LessonAssets.isLocked ){
            newAppPrefs.showDialog();
        }
        hideSystemUi();
        if (LessonAssets.isSoundOn){
            // Respects the shared sound flag that the grid screen's mute toggle writes.
            musicPlayer.play(R.raw.notesound);
        }
        // Passes the application context rather than this activity.
        SessionTracker.track(getApplicationContext());
    }

    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    public void onStop() {
        super.onStop();
        musicPlayer.stop();

    }

    //----------------------------------------------------------------------------------------------
    public static int pickRandomIndex(){
        Random r = new Random();
        // nextInt(14) yields 0 to 13; the value is stored in the static field and returned.
        randomIndex = r.nextInt(14);
        System.out.println("random--"+randomIndex);
        return randomIndex;
    }
    public static boolean isTablet(Context context) {
        // Masks screenLayout down to its size bits; since the size constants rise from small to
        // xlarge, the comparison is true for large and xlarge screens.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    public static int launchState=0;


    public final void showFragment(android.app.Fragment fragment) {

        try {
            android.app.FragmentManager fragmentManager = getFragmentManager();
            // replace removes whatever fragment is in R.id.frame; commit runs later,
            // asynchronously, and exceptions such as committing after state is saved are only
            // printed.
            android.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.replace(R.id.frame, fragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void playClickSound(){
        effectPlayer.play(R.raw.click);
    }

    //-----------------------------------------------------------------------------------

    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo returns null, which yields false.
        return (networkInfo != null && networkInfo.isConnected());
    }


    /**
     * Same store-or-browser approach as the grid screen's openRatePage, but it adds no task flags
     * before starting the store activity.
     */
    public void openRatePage(){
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
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                goToMarket.setComponent(componentName);
                startActivity(goToMarket);
                marketFound = true;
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
}
