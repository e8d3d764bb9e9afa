/*
 * Runs the launch screen: it goes fullscreen, shows a banner through BannerAdHelper and wires
 * three buttons. One button opens ABC123_MainActivity, one opens this app's store listing, and one
 * writes a drawable into the external cache and offers it through a share chooser. Pressing back
 * does not leave the screen directly. Instead it opens a confirmation dialog whose confirm choice
 * closes the task's activities and ends the process.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import ads.BannerAdHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class ABC123_StartActivity extends AppCompatActivity {

    public ImageView startButton, rateUsButton, shareButton;

    /**
     * Builds a market-scheme view intent for this package. It then searches the activities able to
     * handle that intent for one belonging to the com.android.vending package and makes the intent
     * explicit, so it opens there rather than in another handler. When no such activity is found,
     * the same listing is opened as an ordinary web page instead.
     */
    public void openRatePage() {
        String packageName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        PackageManager pm = getPackageManager();

        boolean openedInPlayStore = false;
        for (ResolveInfo ri : pm.queryIntentActivities(intent, 0)) {
            if (ri.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo ai = ri.activityInfo;
                ComponentName name = new ComponentName(ai.applicationInfo.packageName, ai.name);
                intent.setComponent(name);
                startActivity(intent);
                openedInPlayStore = true;
                break;
            }
        }

        if (!openedInPlayStore) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public void openGoogle(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/")));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back alone never finishes this activity; leaving
        // happens only through the dialog's confirm choice.
        final Dialog dialog = new Dialog(ABC123_StartActivity.this);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.exit_abc123_dialog, null, false));
        dialog.setTitle(R.string.app_name);

        TextView tvnotnow = dialog.findViewById(R.id.tv_dialog_not_now);
        tvnotnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; the activity stays as it was.
                dialog.dismiss();
            }
        });

        TextView tvyessure = dialog.findViewById(R.id.tv_dialog_yes_sure);
        tvyessure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this task's activities first, then the process itself is
                // killed.
                finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is applied before setContentView attaches the layout.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.abc123_activity_start);

        // ==========================================================
        // ===================== BANNER ADS =========================
        // ==========================================================
        BannerAdHelper bannerAdHelper = new BannerAdHelper(this);
        // initAds runs before showBanner is given the R.id.banner container.
        bannerAdHelper.initAds(this);
        RelativeLayout rLayout = findViewById(R.id.banner);
        bannerAdHelper.showBanner(rLayout, this);

        startButton = findViewById(R.id.btnstart);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent starting = new Intent(ABC123_StartActivity.this, ABC123_MainActivity.class);
                startActivity(starting);

            }
        });

        rateUsButton = findViewById(R.id.btnRateUs);
        rateUsButton.setOnClickListener(view -> openRatePage());


        shareButton = findViewById(R.id.btnshare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        R.drawable.banner);

                File p = getExternalCacheDir();
                // Naming the file after the current time in milliseconds gives each share its own
                // cache file rather than overwriting one.
                File f = new File(p, Calendar.getInstance().getTimeInMillis() + ".jpg");

                // try-with-resources closes the stream on both paths. On an IOException the
                // handler returns before any intent is built, so nothing is shared.
                try (FileOutputStream ostream = new FileOutputStream(f)) {
                    icon.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    ostream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                // The authority string must match a FileProvider declared for this app, or
                // getUriForFile throws. The content URI lets the receiving app read the file.
                Uri photoURI = FileProvider.getUriForFile(ABC123_StartActivity.this,
                        "ixrirel.kidsschool.abckidslearnandpreschool.provider", f);

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The image travels in EXTRA_STREAM and the promotional text with the store
                // address in EXTRA_TEXT.
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)
                        + ", download this amazing app from here\n\n"
                        + "https://play.google.com/store/apps/details?id=" + getPackageName());

                // A failure to start the chooser is only logged, leaving the screen open.
                try {
                    startActivity(Intent.createChooser(shareIntent, "Share photo"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }
}
