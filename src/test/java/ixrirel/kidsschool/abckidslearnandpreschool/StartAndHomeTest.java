/*
 * Robolectric tests for the start screen and the home menu. They cover the buttons that leave the
 * app (web, rate, share), the exit dialog on back press, the home tabs that swap fragments, and
 * the tiles and buttons that set the shared selectedGame before opening a grid. Screens opens home
 * by clicking Start, so home runs with the intent the start screen built. Outgoing intents are
 * read from each shadow activity's started-activity queue, and the shadow package manager decides
 * which of two intents the rate button uses.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @Test
    public void startOpensHomeAndBackAsksBeforeLeaving() {
        ABC123_StartActivity start = Robolectric.buildActivity(ABC123_StartActivity.class).setup().get();
        start.findViewById(R.id.btnstart).performClick();
        assertEquals(ABC123_MainActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.btnWeb).performClick();
        Intent web = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://www.google.com/"), web.getData());

        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_not_now).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        // Each back press shows a new dialog, so the second one is fetched again from
        // getLatestDialog.
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes_sure).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void rateUsOpensThePlayStoreWhenItResolvesElseTheWebPage() {
        ABC123_StartActivity start = Robolectric.buildActivity(ABC123_StartActivity.class).setup().get();
        String pkg = start.getPackageName();
        start.findViewById(R.id.btnRateUs).performClick();
        Intent web = shadowOf(start).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg), web.getData());

        // The package name set here is what the later asserts expect in the started intent's
        // component.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)), store);
        start.findViewById(R.id.btnRateUs).performClick();
        Intent market = shadowOf(start).getNextStartedActivity();
        assertEquals("market://details?id=" + pkg, market.getDataString());
        assertEquals("com.android.vending", market.getComponent().getPackageName());

        ABC123_MainActivity home = Screens.home();
        home.findViewById(R.id.btnRateUs).performClick();
        assertEquals("com.android.vending", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void shareSendsTheBannerPictureFromStartAndTheLinkFromHome() {
        ABC123_StartActivity start = Robolectric.buildActivity(ABC123_StartActivity.class).setup().get();
        start.findViewById(R.id.btnshare).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // ACTION_CHOOSER carries the real send intent in EXTRA_INTENT, so it is unwrapped before
        // its type and extras are checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        assertEquals("ixrirel.kidsschool.abckidslearnandpreschool.provider", picture.getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + start.getPackageName()));

        ABC123_MainActivity home = Screens.home();
        home.findViewById(R.id.btnshare).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals("text/plain", link.getType());
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
    }

    @Test
    public void homeSwapsPagesOpensWorksheetGamesAndCountsLaunches() {
        ABC123_MainActivity home = Screens.home();
        int[] tabs = {R.id.c1, R.id.c2, R.id.c3, R.id.c4};
        Class<?>[] pages = {ABC123_FirstFragment.class, ABC123_SecondFragment.class,
                ABC123_ThirdFragment.class, ABC123_ForthFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            Screens.idle();
            // Uses the platform fragment manager, matching the android.app.Fragment type the pages
            // are compared as.
            Fragment page = home.getFragmentManager().findFragmentById(R.id.frame);
            assertEquals(pages[i], page.getClass());
            assertNotNull(page.getView());
        }

        int[] buttons = {R.id.btnColor, R.id.btnConnect, R.id.btnMaze};
        String[] headers = {"Coloring Game", "Connect Game", "Maze Game"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(17 + i, ABC123_MainActivity.selectedGame);
            ABC123_GridActivityColoringBook2 sheets = Screens.next(home);
            assertEquals(headers[i], ((TextView) sheets.findViewById(R.id.text_header)).getText().toString());
        }

        // Opening home again must raise the launch count in launchPrefs by one. The count is read
        // once through the activity and once through the application, and the test expects both
        // reads to reach the same stored value.
        int launches = ABC123_MainActivity.launchPrefs.getInt(home);
        Screens.home();
        assertEquals(launches + 1, ABC123_MainActivity.launchPrefs.getInt(RuntimeEnvironment.getApplication()));
        // Unlike the start screen, back on home finishes at once, with no dialog to answer.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void everyLessonTileSetsItsGameAndOpensItsGrid() {
        String lesson = ABC123_GridActivityColoringBook.class.getName();
        String sheets = ABC123_GridActivityColoringBook2.class.getName();
        Object[][] tiles = {
                {R.id.c1, R.id.iv11, 12, lesson}, {R.id.c1, R.id.iv12, 1, lesson},
                {R.id.c1, R.id.iv13, 2, lesson}, {R.id.c1, R.id.iv14, 13, lesson},
                {R.id.c2, R.id.iv21, 3, lesson}, {R.id.c2, R.id.iv22, 4, lesson},
                {R.id.c2, R.id.iv23, 5, lesson}, {R.id.c2, R.id.iv24, 14, sheets},
                {R.id.c2, R.id.iv25, 20, lesson}, {R.id.c2, R.id.iv26, 21, lesson},
                {R.id.c2, R.id.cursive_caps, 23, lesson}, {R.id.c2, R.id.cursive_small, 24, lesson},
                {R.id.c3, R.id.iv31, 6, lesson}, {R.id.c3, R.id.iv32, 8, lesson},
                {R.id.c3, R.id.iv33, 7, lesson}, {R.id.c3, R.id.iv34, 15, sheets},
                {R.id.c3, R.id.iv35, 22, lesson},
                {R.id.c4, R.id.iv41, 9, lesson}, {R.id.c4, R.id.iv42, 10, lesson},
                {R.id.c4, R.id.iv43, 11, lesson}, {R.id.c4, R.id.iv44, 16, sheets},
        };
        ABC123_MainActivity home = Screens.home();
        for (Object[] tile : tiles) {
            home.findViewById((int) tile[0]).performClick();
            Screens.idle();
            home.findViewById((int) tile[1]).performClick();
            assertEquals(tile[2], ABC123_MainActivity.selectedGame);
            // getNextStartedActivity removes the intent it returns, so each row reads only the
            // intent its own tile started.
            assertEquals(tile[3], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
