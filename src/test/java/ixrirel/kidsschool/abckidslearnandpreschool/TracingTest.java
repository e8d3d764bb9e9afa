/*
 * Robolectric tests for the tracing screen. Each test opens it through home, a lesson tile and a
 * grid cell, then drives the letter canvas with synthetic touch events. Helpers draw frames into
 * an offscreen bitmap after moves, because the tests read point lists and stroke changes only
 * after the canvas has drawn. The asserts follow the canvas fields stepIndex, reachedIndex,
 * currentPoints, markerPoints and completed while strokes are traced. They also cover the clip and
 * spin played once a letter is started, the hint and background toggles kept in prefs, the
 * brushes, and the clear, next and previous buttons.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import lesson.assets.LessonAssets;
import lesson.assets.TracePoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The tracing screen (J13, J14), opened from the lesson grid as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class TracingTest {

    /**
     * Runs before each test to reset the statics shared with other screens.
     */
    @Before
    public void setUp() {
        // Default media info for every source lets players prepare. hasSavedPrefs set to false
        // keeps these tests on the unpaid path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ABC123_MainActivity.hasSavedPrefs = false;
        ABC123_GridActivityColoringBook.newSheetRequested = false;
        ABC123_GridActivityColoringBook.lineSheetRequested = false;
    }

    /** Home tab, lesson tile, then a tap on grid cell {@code pos}: the tracing screen it opens. */
    static ABC123_LetterTracingActivity open(int tab, int tile, int pos) {
        // Clicks the real child view at pos, opens the tracing screen the grid started, and draws
        // one frame so the canvas fills its point lists before a test reads them.
        Activity grid = Screens.grid(tab, tile);
        GridView cells = grid.findViewById(R.id.hlvCustomList);
        Screens.idle();
        cells.performItemClick(cells.getChildAt(pos), pos, pos);
        ABC123_LetterTracingActivity a = Screens.next(grid);
        frame(a);
        return a;
    }

    /** One frame of the canvas, as the app's invalidate would draw it. */
    static void frame(ABC123_LetterTracingActivity a) {
        View c = a.traceCanvas; // laid out by the screen (its letter box, 248x376 here)
        // Draws into a throwaway bitmap of the view's own size; only what onDraw changes on the
        // canvas fields matters.
        c.draw(new Canvas(Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static void touch(ABC123_LetterTracingActivity a, int action, TracePoint p) {
        // Uses the point's own coordinates, with zero times and zero meta state. The event is
        // recycled because obtain takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(0, 0, action, p.getX(), p.getY(), 0);
        a.traceCanvas.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Finger down on the first point, then along the others in order (a frame after each). */
    static void trace(ABC123_LetterTracingActivity a, List<TracePoint> points) {
        // No ACTION_UP is sent here, so each caller decides whether the finger lifts.
        touch(a, MotionEvent.ACTION_DOWN, points.get(0));
        for (TracePoint p : points.subList(1, points.size())) {
            touch(a, MotionEvent.ACTION_MOVE, p);
            frame(a);
        }
    }

    static void settle() {
        // Moves main-looper time forward 100 ms and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static int imageOf(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /** The drawable the stroke brush tiles, 0 for a plain colour. */
    static int brushOf(ABC123_LetterTracingActivity a) {
        // Reads the shader's private mBitmap field by reflection, which expects a bitmap-backed
        // shader, and returns the drawable that bitmap came from.
        Shader shader = a.traceCanvas.strokePaint.getShader();
        return shader == null ? 0
                : shadowOf((Bitmap) ReflectionHelpers.getField(shader, "mBitmap")).getCreatedFromResId();
    }

    static void tapThumbnail(ABC123_LetterTracingActivity a, int position) {
        // Settles first so the thumbnail list has bound its holders. The holder is cast in order
        // to click its thumbnail view rather than the whole row.
        settle();
        RecyclerView list = a.findViewById(R.id.horizontal_recycler_view);
        ((ABC123_LetterTracingActivity.VerticalThumbnailAdapter.ThumbnailHolder)
                list.findViewHolderForAdapterPosition(position)).thumbnail.performClick();
    }

    @Test
    public void tracingALetterInOrderCompletesItAndSaysItsNameOnce() throws Exception {
        ABC123_LetterTracingActivity a = open(R.id.c2, R.id.iv25, 1);
        ABC123_LetterCanvas c = a.traceCanvas;
        assertEquals(LessonAssets.lessonData.getJSONArray(1).length(), c.allPoints.size());
        for (int stroke = 0; stroke < c.allPoints.size(); stroke++) {
            assertEquals(stroke, c.stepIndex);
            trace(a, c.currentPoints);
            // There is no lift after the stroke that completes the letter, so the lift below is
            // the first one made with the letter complete.
            if (!c.completed) touch(a, MotionEvent.ACTION_UP, c.currentPoints.get(0));
        }
        assertTrue(c.completed);
        assertFalse(a.letterStarted);

        touch(a, MotionEvent.ACTION_UP, c.currentPoints.get(0));
        assertTrue(a.letterStarted);
        MediaPlayer clip = a.changePlayer.player;
        assertEquals((int) LessonAssets.lowerCaseSounds[1], shadowOf(clip).getSourceResId());
        assertTrue(clip.isPlaying());

        // A later touch, even a whole stroke traced again, fires and changes nothing.
        int markers = c.markerPoints.size();
        // Reset by hand so the asserts can show that a later lift does not set it again.
        a.letterStarted = false;
        trace(a, c.allPoints.get(0));
        touch(a, MotionEvent.ACTION_UP, c.currentPoints.get(0));
        // assertSame on the player shows that no new clip was loaded.
        assertSame(clip, a.changePlayer.player);
        assertFalse(a.letterStarted);
        assertEquals(markers, c.markerPoints.size());
        // stepIndex stays on the last stroke: stroke count minus one.
        assertEquals(c.allPoints.size() - 1, c.stepIndex);
    }

    @Test
    public void tracingANumberSpinsItsBox() {
        ABC123_LetterTracingActivity a = open(R.id.c3, R.id.iv35, 0);
        trace(a, a.traceCanvas.currentPoints);
        touch(a, MotionEvent.ACTION_UP, a.traceCanvas.currentPoints.get(0));
        assertTrue(a.letterStarted);
        assertEquals((int) LessonAssets.numberSounds[0], shadowOf(a.changePlayer.player).getSourceResId());
        // The box spins a full turn on both axes (the looper runs the 1.5 s animation through).
        assertEquals(0f, a.letterWrapper.getRotationX(), 0f);
        settle();
        assertEquals(360f, a.letterWrapper.getRotationX(), 0f);
        assertEquals(360f, a.letterWrapper.getRotationY(), 0f);
    }

    @Test
    public void hintAndBackgroundTogglesSwitchAndHoldInANewScreen() {
        ABC123_LetterTracingActivity a = open(R.id.c2, R.id.iv25, 0);
        a.hintToggler.performLongClick();
        a.bgToggler.performLongClick();
        // Each default passed is the opposite of the expected value, so a missing key fails the
        // check.
        assertFalse(a.prefs.getBoolean("HandAnim", true));
        assertEquals(R.drawable.hint_off, imageOf(a.hintToggler));
        assertEquals(View.GONE, a.handView.getVisibility());
        assertTrue(a.prefs.getBoolean("whiteBg", false));
        assertEquals((int) LessonAssets.whiteCapImages[0], imageOf(a.overlayImage));

        ABC123_LetterTracingActivity b = open(R.id.c2, R.id.iv25, 0);
        assertEquals(R.drawable.hint_off, imageOf(b.hintToggler));
        assertEquals((int) LessonAssets.whiteCapImages[0], imageOf(b.overlayImage));
        b.hintToggler.performLongClick();
        b.bgToggler.performLongClick();
        assertTrue(b.prefs.getBoolean("HandAnim", false));
        assertEquals(R.drawable.hint_on, imageOf(b.hintToggler));
        assertFalse(b.prefs.getBoolean("whiteBg", true));
        assertEquals((int) LessonAssets.letterImages[0], imageOf(b.overlayImage));
    }

    @Test
    public void brushesClearAndNextPreviousChangeTheCanvas() throws Exception {
        ABC123_LetterTracingActivity a = open(R.id.c2, R.id.iv25, 1);
        a.findViewById(R.id.iv1).performClick();
        tapThumbnail(a, 5);
        assertNull(a.traceCanvas.strokePaint.getShader());
        assertEquals(ContextCompat.getColor(a, R.color.cblue), a.traceCanvas.strokePaint.getColor());
        a.findViewById(R.id.iv2).performClick();
        tapThumbnail(a, 1);
        assertEquals(R.drawable.g_2, brushOf(a));
        a.findViewById(R.id.iv3).performClick();
        tapThumbnail(a, 2);
        assertEquals(R.drawable.patt_3, brushOf(a));

        frame(a);
        ABC123_LetterCanvas c = a.traceCanvas;
        trace(a, c.currentPoints);
        assertEquals(1, c.stepIndex);
        // After one traced stroke (stepIndex 1), mPaint resets stepIndex, reachedIndex and the
        // markers, and points currentPoints back at the first stroke.
        a.findViewById(R.id.mPaint).performClick();
        assertEquals(0, c.stepIndex);
        assertEquals(0, c.reachedIndex);
        assertTrue(c.markerPoints.isEmpty());
        assertSame(c.allPoints.get(0), c.currentPoints);

        // next switches pathData to lessonData entry 2, and allPoints is rebuilt from it on the
        // following frame. Two presses of previous go back to entry 0, now shared by letterStrokes
        // and pathData.
        a.findViewById(R.id.next).performClick();
        assertSame(LessonAssets.lessonData.getJSONArray(2), c.pathData);
        frame(a);
        assertEquals(LessonAssets.lessonData.getJSONArray(2).length(), c.allPoints.size());
        a.findViewById(R.id.previous).performClick();
        a.findViewById(R.id.previous).performClick();
        assertSame(LessonAssets.lessonData.getJSONArray(0), a.letterStrokes);
        assertSame(a.letterStrokes, c.pathData);
    }

    @Test
    public void musicLeftOffInTheGridStaysOffOnANewLetter() {
        ABC123_LetterTracingActivity a = open(R.id.c2, R.id.iv25, 0);
        assertFalse(a.player.player.isPlaying());
        a.findViewById(R.id.next).performClick();
        assertFalse(a.player.player.isPlaying());
    }

    @Test
    public void onlyTheNextPointIsTakenAndALiftedStrokeGoesOn() {
        ABC123_LetterTracingActivity a = open(R.id.c2, R.id.iv25, 0);
        ABC123_LetterCanvas c = a.traceCanvas;
        List<TracePoint> stroke = c.currentPoints;
        touch(a, MotionEvent.ACTION_DOWN, stroke.get(0));
        touch(a, MotionEvent.ACTION_MOVE, stroke.get(2));
        frame(a);
        assertEquals(0, c.reachedIndex);
        touch(a, MotionEvent.ACTION_MOVE, stroke.get(1));
        frame(a);
        assertEquals(1, c.reachedIndex);
        touch(a, MotionEvent.ACTION_UP, stroke.get(1));

        touch(a, MotionEvent.ACTION_DOWN, stroke.get(1));
        touch(a, MotionEvent.ACTION_MOVE, stroke.get(2));
        // reachedIndex is already 2 before any frame, while the move to stroke 1 is checked only
        // after the frame.
        assertEquals(2, c.reachedIndex);
        frame(a);
        assertEquals(1, c.stepIndex);
        // currentPoints now holds the next stroke's list, not the one traced.
        assertNotEquals(stroke, c.currentPoints);
    }
}
