/*
 * Robolectric tests, with native graphics so bitmap pixels are real, that open the drawing screen
 * from a lesson grid or the worksheet list and inspect it through the static
 * ABC123_DrawActivity.drawingView and its canvasBitmap layer. Strokes are fed as raw touch events,
 * colours and patterns are compared pixel by pixel with resources, media is faked through
 * ShadowMediaPlayer, and saving is checked through the shadow content resolver. Static fields
 * carry state between screens, so each test resets flags in setUp and opens its own screens.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import lesson.assets.LessonAssets;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The drawing screen: painting, next/previous with the item's sound, and saving to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {

    @Before
    public void setUp() {
        // These static flags outlive a single test, so both are reset to keep one test's request
        // from steering the next.
        ABC123_GridActivityColoringBook.newSheetRequested = false;
        ABC123_GridActivityColoringBook.lineSheetRequested = false;
    }

    /** Capital letters lesson (game 3): the first picture's drawing screen. */
    private static ABC123_DrawActivity openFromLessonGrid() {
        // Clicking cell 0 picks the first picture; Screens.next then hands back the drawing screen
        // the grid started.
        ABC123_GridActivityColoringBook grid = Screens.grid(R.id.c2, R.id.iv21);
        GridView cells = grid.findViewById(R.id.hlvCustomList);
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        return Screens.next(grid);
    }

    /** A finger stroke from (x1, y) to (x2, y) on the drawing view. */
    private static void stroke(int x1, int y, int x2) {
        // Each row is an action and an x; all three events share y, so a stroke is a horizontal
        // line from x1 to x2.
        int[][] events = {{MotionEvent.ACTION_DOWN, x1}, {MotionEvent.ACTION_MOVE, x2}, {MotionEvent.ACTION_UP, x2}};
        for (int[] e : events) {
            // The arguments are down time, event time, action, x, y and meta state;
            // dispatchTouchEvent routes the event to onTouchEvent.
            ABC123_DrawActivity.drawingView.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], y, 0));
        }
    }

    private static int layer(int x, int y) {
        return ABC123_DrawActivity.drawingView.canvasBitmap.getPixel(x, y);
    }

    private static boolean blank(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // A pixel is 0 only when fully transparent black, so blank means nothing was painted or
        // everything was cleared.
        return java.util.Arrays.stream(pixels).allMatch(pixel -> pixel == 0);
    }

    /** Taps the thumbnail at {@code position} in the colour/pattern column. */
    private static void pick(ABC123_DrawActivity draw, int position) {
        Screens.idle();
        ((ABC123_DrawActivity.MenuAdapter.MenuViewHolder) draw.mRecyclerView
                .findViewHolderForAdapterPosition(position)).thumbnail.performClick();
    }

    private static int tilePixel(ABC123_DrawActivity draw, String name, int x, int y) {
        Bitmap tile = BitmapFactory.decodeResource(draw.getResources(),
                draw.getResources().getIdentifier(name, "drawable", draw.getPackageName()));
        // The modulo mirrors REPEAT tiling from the view's origin: for a tile 64 px wide, x 101
        // reads tile column 37.
        return tile.getPixel(x % tile.getWidth(), y % tile.getHeight());
    }

    @Test
    public void strokesTakeTheChosenColourPatternAndSize() {
        ABC123_DrawActivity draw = openFromLessonGrid();
        // preselected red, small brush: a thin line
        stroke(40, 60, 200);
        assertEquals(ContextCompat.getColor(draw, R.color.cred), layer(120, 60));
        // A point 12 px off the line stays transparent, so the starting brush is narrower than 24
        // px.
        assertEquals(0, layer(120, 72));

        // Column position 5 gives blue, and iv11 widens the brush until the point 12 px off the
        // line is covered too.
        pick(draw, 5);
        draw.findViewById(R.id.iv11).performClick();
        stroke(40, 160, 200);
        assertEquals(ContextCompat.getColor(draw, R.color.cblue), layer(120, 160));
        assertEquals(ContextCompat.getColor(draw, R.color.cblue), layer(120, 172));

        // iv2 switches the column to the gitter tiles, where position 3 is g_4.
        draw.findViewById(R.id.iv2).performClick();
        pick(draw, 3);
        stroke(40, 250, 200);
        assertEquals(tilePixel(draw, "g_4", 101, 250), layer(101, 250));

        // iv3 switches to the pattern tiles, where position 3 is patt_4; two points along the
        // stroke are both checked against the tile.
        draw.findViewById(R.id.iv3).performClick();
        pick(draw, 3);
        stroke(40, 330, 200);
        assertEquals(tilePixel(draw, "patt_4", 101, 330), layer(101, 330));
        assertEquals(tilePixel(draw, "patt_4", 113, 330), layer(113, 330));
    }

    @Test
    public void eraserRubsOutAndClearWipesTheLayer() {
        ABC123_DrawActivity draw = openFromLessonGrid();
        stroke(40, 60, 200);
        stroke(40, 200, 200);
        draw.findViewById(R.id.eraser).performClick();
        // The eraser stroke spans 20 to 220, wider than the first line, so the red line at y 60 is
        // cleared while the one at y 200 stays.
        stroke(20, 60, 220);
        assertEquals(0, layer(120, 60));
        assertTrue(layer(120, 200) != 0);

        // The clear button must leave every pixel of the layer transparent.
        draw.findViewById(R.id.mPaint).performClick();
        assertTrue(blank(ABC123_DrawActivity.drawingView.canvasBitmap));
    }

    @Test
    public void musicLeftOffInTheGridStaysOffWhileDrawing() {
        // Every data source gets a 100000 ms duration so MediaPlayer.create succeeds and the
        // screen's music player exists to be queried.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
        assertFalse(openFromLessonGrid().musicPlayer.player.isPlaying());
    }

    private static boolean showsPicture(ABC123_DrawActivity draw, int index) {
        Bitmap shown = ABC123_DrawActivity.drawingView.kidBitmap;
        Bitmap picture = BitmapFactory.decodeResource(draw.getResources(), LessonAssets.capLetterImages[index]);
        // Scaling the resource to the shown size with filtering and comparing with sameAs passes
        // only if kidBitmap was made the same way, pixel for pixel.
        return Bitmap.createScaledBitmap(picture, shown.getWidth(), shown.getHeight(), true).sameAs(shown);
    }

    private static int clip(ABC123_DrawActivity draw) {
        // The raw resource the shadowed sound player was created from.
        return shadowOf(draw.soundPlayer.player).getSourceResId();
    }

    @Test
    public void nextAndPreviousMoveThePictureAndSoundPlaysItsClip() {
        // lets MediaPlayer.create make a player for the letter B's clip (only)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + LessonAssets.letterSounds[1]),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        ABC123_DrawActivity draw = openFromLessonGrid();
        assertTrue(showsPicture(draw, 0));
        // On the first picture the previous button is hidden but keeps its place in the layout.
        assertEquals(View.INVISIBLE, draw.previousButton.getVisibility());
        stroke(40, 60, 200);

        draw.nextButton.performClick();
        Screens.idle();
        assertEquals(1, LessonAssets.selectedIndex);
        assertTrue(showsPicture(draw, 1));
        // Moving to the next picture also wipes the layer, so the first picture's stroke does not
        // carry over.
        assertTrue(blank(ABC123_DrawActivity.drawingView.canvasBitmap));
        assertEquals(View.VISIBLE, draw.previousButton.getVisibility());
        draw.findViewById(R.id.sound).performClick();
        assertEquals((int) LessonAssets.letterSounds[1], clip(draw));

        draw.previousButton.performClick();
        Screens.idle();
        assertEquals(0, LessonAssets.selectedIndex);
        assertTrue(showsPicture(draw, 0));
        assertEquals(View.INVISIBLE, draw.previousButton.getVisibility());

        // The loop ends only because the next button hides on the last picture, which leaves the
        // index at capLetterImages.length - 1.
        while (draw.nextButton.getVisibility() == View.VISIBLE) {
            draw.nextButton.performClick();
            Screens.idle();
        }
        assertEquals(LessonAssets.capLetterImages.length - 1, LessonAssets.selectedIndex);
        assertTrue(showsPicture(draw, LessonAssets.selectedIndex));
    }

    private static AlertDialog askToStore(ABC123_DrawActivity draw) {
        // Back does not leave at once; it opens the store-picture dialog, whose title is checked.
        draw.findViewById(R.id.back).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(draw.getString(R.string.store_picture_title), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private static String nextScreen(ABC123_DrawActivity draw) {
        // getNextStartedActivity removes the intent it returns, so each call sees only screens
        // started since the last one, and null means none.
        Intent intent = shadowOf(draw).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void yesStoresTheDrawingInTheGalleryAndReturnsToTheLessonGrid() {
        // With the write permission already granted, yes saves without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ABC123_DrawActivity draw = openFromLessonGrid();
        stroke(40, 60, 200);
        ShadowContentResolver resolver = shadowOf(draw.getContentResolver());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // the shadow resolver numbers the rows it inserts from 1
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), png);

        askToStore(draw).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        // The PNG written to the registered stream is decoded back and must still show the red
        // stroke at (120, 60).
        Bitmap saved = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        assertEquals(ContextCompat.getColor(draw, R.color.cred), saved.getPixel(120, 60));
        // After saving, a drawing opened from the lesson grid returns to
        // ABC123_GridActivityColoringBook.
        assertEquals(ABC123_GridActivityColoringBook.class.getName(), nextScreen(draw));
    }

    @Test
    public void noSavesNothingAndWorksheetDrawingsReturnToTheWorksheetGrid() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This path enters through the worksheet list (iv24 on the c2 page) and taps its first
        // sheet, giving a different return target.
        ABC123_GridActivityColoringBook2 sheets = Screens.grid(R.id.c2, R.id.iv24);
        RecyclerView list = sheets.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ABC123_DrawActivity draw = Screens.next(sheets);
        ShadowContentResolver resolver = shadowOf(draw.getContentResolver());

        // No inserts nothing yet still returns to the worksheet grid.
        askToStore(draw).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(resolver.getInsertStatements().isEmpty());
        assertEquals(ABC123_GridActivityColoringBook2.class.getName(), nextScreen(draw));

        // The same activity can be asked again; yes now inserts one image and again returns to
        // ABC123_GridActivityColoringBook2.
        askToStore(draw).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(ABC123_GridActivityColoringBook2.class.getName(), nextScreen(draw));
    }

    @Test
    public void deniedPermissionSavesNothingAndExplains() {
        ABC123_DrawActivity draw = openFromLessonGrid();
        // No permission was granted here, so yes asks for WRITE_EXTERNAL_STORAGE instead of
        // saving.
        askToStore(draw).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        String[] asked = shadowOf(draw).getLastRequestedPermission().requestedPermissions;
        shadowOf(draw).getNextStartedActivity(); // the system's permission prompt
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // A denial for request code 1 must show the save_alert toast, insert nothing and start no
        // screen.
        draw.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(draw.getString(R.string.save_alert), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(draw.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(nextScreen(draw));
    }
}
