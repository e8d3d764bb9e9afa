/*
 * Robolectric tests for the two grids reached from the home menu: the lesson grid, whose cells
 * play a clip and open drawing or tracing, and the worksheet grid, which lists bundled and stored
 * sheets. Each test reaches its grid through Screens, which replays the intents the app itself
 * starts, so each grid receives the same extras the app would give it. The grids and the tests
 * share static state in ABC123_MainActivity, ABC123_GridActivityColoringBook and LessonAssets. For
 * that reason setUp resets those flags, and some tests restore a static they changed. Started
 * activities are read from each shadow activity's queue rather than launched.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import lesson.assets.LessonAssets;
import lesson.assets.SoundEffectPlayer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {

    /**
     * Runs before every test because the fields it sets are static and outlive a single test.
     */
    @Before
    public void setUp() {
        // Every media source reports a 100000 ms duration and no preparation delay, so any clip a
        // grid picks can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
        // True puts the grids on the paid path unless a test overrides it.
        ABC123_MainActivity.hasSavedPrefs = true;
        ABC123_GridActivityColoringBook.newSheetRequested = false;
        ABC123_GridActivityColoringBook.lineSheetRequested = false;
        // Sound starts off in each test, so only a long press or a stored choice can turn music
        // on.
        LessonAssets.isSoundOn = false;
    }

    /** Taps the lesson grid's cell at {@code position} the way the GridView delivers it. */
    private static void tap(ABC123_GridActivityColoringBook grid, int position) {
        // Idles first so the grid's adapter has laid out its children. The view passed is always
        // the first child. The cell is chosen by the position and id arguments, both set to
        // position.
        Screens.idle();
        GridView cells = grid.findViewById(R.id.hlvCustomList);
        cells.performItemClick(cells.getChildAt(0), position, position);
    }

    /**
     * Returns the resource the mute icon's current drawable was inflated from, so tests can tell
     * the music and music_off icons apart.
     */
    private static int muteIcon(Activity grid) {
        return shadowOf(((ImageView) grid.findViewById(R.id.mute)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the raw resource last set as the source of the player inside a SoundEffectPlayer,
     * which shows the clip chosen last.
     */
    private static int clip(SoundEffectPlayer player) {
        return shadowOf(player.player).getSourceResId();
    }

    /**
     * Tile iv21 on tab c2 opens the lesson grid. Tapping cell 2 must store 2 in the shared
     * selectedIndex, load c_for_car and queue the drawing screen.
     */
    @Test
    public void lessonTapPlaysItsClipAndOpensDrawing() {
        ABC123_GridActivityColoringBook grid = Screens.grid(R.id.c2, R.id.iv21);
        tap(grid, 2);

        assertEquals(R.raw.c_for_car, clip(grid.soundPlayer));
        assertEquals(2, LessonAssets.selectedIndex);
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(ABC123_DrawActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Each row holds: tab, tile, paid flag, expected letterMode, expected lessonData length, and
     * the clip for cell 0. The grid loads its letters while it is created, so the first asserts
     * check that load before any tap.
     */
    @Test
    public void tracingGamesLoadTheirLettersAndOpenTracingWithPaidFlag() {
        Object[][] cases = {
                {R.id.c2, R.id.iv25, true, "CapsLetter", 26, R.raw.a},
                {R.id.c2, R.id.iv26, false, "SmallLetter", 26, R.raw.a},
                {R.id.c3, R.id.iv35, false, "Numbers", 10, R.raw.n_1}};
        for (Object[] c : cases) {
            ABC123_MainActivity.hasSavedPrefs = (Boolean) c[2];
            // Cleared so a length check cannot pass on data left behind by the previous row.
            LessonAssets.lessonData = null;
            ABC123_GridActivityColoringBook grid = Screens.grid((Integer) c[0], (Integer) c[1]);
            assertEquals(c[3], LessonAssets.letterMode);
            // The mode string is the failure message, so a mismatch names its row.
            assertEquals((String) c[3], ((Integer) c[4]).intValue(), LessonAssets.lessonData.length());

            tap(grid, 0);
            assertEquals(c[5], clip(grid.soundPlayer));
            Intent next = shadowOf(grid).getNextStartedActivity();
            assertEquals(ABC123_LetterTracingActivity.class.getName(), next.getComponent().getClassName());
            // The default given is the opposite of the expected value, so an absent extra fails
            // instead of matching by chance.
            assertEquals(c[2], next.getBooleanExtra("paid", !(Boolean) c[2]));
        }
    }

    @Test
    public void positionPastTheCapSaysNoAndOpensNothing() {
        // Numbers tracing allows positions 0..10; 11 still has a clip, so only the cap stops it.
        for (boolean paid : new boolean[]{false, true}) {
            // Runs once unpaid and once paid, so the cap is shown to hold either way. The no clip
            // replaces the cell's own clip, and nothing is queued.
            ABC123_MainActivity.hasSavedPrefs = paid;
            ABC123_GridActivityColoringBook grid = Screens.grid(R.id.c3, R.id.iv35);
            tap(grid, 11);
            assertEquals(R.raw.no, clip(grid.soundPlayer));
            assertNull(shadowOf(grid).getNextStartedActivity());
        }
    }

    @Test
    public void missingLetterModeShowsError() {
        ABC123_GridActivityColoringBook grid = Screens.grid(R.id.c2, R.id.iv25);
        JSONArray before = LessonAssets.lessonData;
        LessonAssets.letterMode = "Cursive";
        grid.loadLetterData();
        LessonAssets.letterMode = "CapsLetter"; // the static is shared with later tests
        assertEquals("Error Occurs", ShadowToast.getTextOfLatestToast());
        assertSame(before, LessonAssets.lessonData);
    }

    @Test
    public void worksheetGridListsStoredSheetAndOpensIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File stored = new File(app.getDir("coloring", Context.MODE_PRIVATE), "kid.png");
        try (InputStream in = app.getResources().openRawResource(R.drawable.sheet);
             FileOutputStream out = new FileOutputStream(stored)) {
            // InputStream.transferTo copies every byte until end of stream; try-with-resources
            // closes both streams before the grid reads the file.
            in.transferTo(out);
        }
        ABC123_MainActivity home = Screens.home();
        home.findViewById(R.id.btnColor).performClick();
        ABC123_GridActivityColoringBook2 grid = Screens.next(home);

        // Bundled sheets come first as resource ids written as strings, and stored files follow as
        // absolute paths. For example, 20 bundled images give 21 names, with the stored file at
        // index 20.
        int bundled = LessonAssets.countImages.length;
        assertEquals(bundled + 1, ABC123_GridActivityColoringBook2.sheetNames.size());
        assertEquals(String.valueOf(R.drawable.c_1), ABC123_GridActivityColoringBook2.sheetNames.get(0));
        assertEquals(stored.getAbsolutePath(), ABC123_GridActivityColoringBook2.sheetNames.get(bundled));

        RecyclerView list = grid.findViewById(R.id.recyclerView);
        // Scrolls and idles so a holder gets bound for that position;
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        list.scrollToPosition(bundled);
        Screens.idle();
        list.findViewHolderForAdapterPosition(bundled).itemView.performClick();
        assertEquals(bundled, LessonAssets.selectedIndex);
        // The drawing screen, opened from the intent the grid started, must decode the stored file
        // by its path into kidBitmap.
        Screens.next(grid);
        assertEquals(stored.getAbsolutePath(), shadowOf(ABC123_DrawActivity.drawingView.kidBitmap).getCreatedFromPath());
    }

    @Test
    public void sheetButtonsOpenDrawingWithTheirFlag() {
        ABC123_MainActivity home = Screens.home();
        home.findViewById(R.id.btnColor).performClick();
        Activity[] grids = {Screens.grid(R.id.c2, R.id.iv21), Screens.next(home)};
        for (Activity grid : grids) {
            grid.findViewById(R.id.newsheet).performClick();
            assertTrue(ABC123_GridActivityColoringBook.newSheetRequested);
            assertEquals(ABC123_DrawActivity.class.getName(),
                    shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
            grid.findViewById(R.id.linesheet).performClick();
            assertTrue(ABC123_GridActivityColoringBook.lineSheetRequested);
            assertEquals(ABC123_DrawActivity.class.getName(),
                    shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
            // Cleared at the end of each pass, so the second grid has to set both flags itself.
            ABC123_GridActivityColoringBook.newSheetRequested = false;
            ABC123_GridActivityColoringBook.lineSheetRequested = false;
        }
    }

    @Test
    public void muteLongPressSwitchesMusicAndBothGridsKeepIt() {
        ABC123_GridActivityColoringBook lesson = Screens.grid(R.id.c2, R.id.iv21);
        lesson.findViewById(R.id.mute).performLongClick();
        assertTrue(LessonAssets.isSoundOn);
        assertEquals(R.mipmap.music, muteIcon(lesson));
        assertTrue(lesson.musicPlayer.player.isPlaying());

        LessonAssets.isSoundOn = false; // only the saved choice may carry it over
        ABC123_MainActivity home = Screens.home();
        home.findViewById(R.id.btnColor).performClick();
        ABC123_GridActivityColoringBook2 sheets = Screens.next(home);
        assertTrue(LessonAssets.isSoundOn);
        assertEquals(R.mipmap.music, muteIcon(sheets));
        assertTrue(sheets.musicPlayer.player.isPlaying());

        sheets.findViewById(R.id.mute).performLongClick();
        assertEquals(R.mipmap.music_off, muteIcon(sheets));
        // Set to true here so the new lesson grid has to read the stored off value rather than
        // keep this static.
        LessonAssets.isSoundOn = true;
        ABC123_GridActivityColoringBook again = Screens.grid(R.id.c2, R.id.iv21);
        assertEquals(false, LessonAssets.isSoundOn);
        assertEquals(R.mipmap.music_off, muteIcon(again));
    }

    @Test
    public void youtubeLongPressOpensAChannelLinkWhenItResolves() {
        ABC123_MainActivity home = Screens.home();
        home.findViewById(R.id.btnColor).performClick();
        Activity[] grids = {Screens.grid(R.id.c2, R.id.iv21), Screens.next(home)};

        grids[0].findViewById(R.id.youtube).performLongClick();
        assertNull(shadowOf(grids[0]).getNextStartedActivity());

        // This component exists only in the shadow package manager. Its filter's action, default
        // category and https scheme are what let the grids' link resolve.
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
        for (Activity grid : grids) {
            grid.findViewById(R.id.youtube).performLongClick();
            Intent link = shadowOf(grid).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("www.youtube.com", link.getData().getHost());
        }
    }
}
