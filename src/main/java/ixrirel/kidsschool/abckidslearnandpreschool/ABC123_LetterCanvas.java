/*
 * Draws a letter or number tracing exercise on a custom View and checks the finger against it
 * stroke by stroke. The point data is a JSON array of strokes; on the first sized frame their
 * posX/posY fractions are scaled to the view size into allPoints, and stepIndex picks the stroke
 * being traced. onTouchEvent hit-tests touches against the current stroke's dots and advances
 * activeIndex and reachedIndex through sequence numbers, setting segmentEnded. onDraw then extends
 * that stroke's Path, plays a sound, and moves to the next stroke or marks the letter complete.
 * Widths and radii come from a base unit set from the view size and tuned per lesson mode and
 * letter code; progress goes out through TracingListener, and to switch letters call resetState
 * before setNewLetter, since resetState clears pathData.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import lesson.assets.LessonAssets;
import lesson.assets.MarkerPoint;
import lesson.assets.SoundEffectPlayer;
import lesson.assets.TracePoint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * All tracing state lives in public fields that both onDraw and onTouchEvent read and write on the
 * UI thread, so changing what one field means affects both paths.
 */
public class ABC123_LetterCanvas extends View {

    public Context context;
    public Activity activity;
    /**
     * highlightPaint draws the ring and fill around the next dot to touch, and dotPaint draws the
     * red guide dots.
     */
    public Paint highlightPaint, dotPaint;
    public SoundEffectPlayer soundPlayer;
    public TracingListener eventListener;
    public Path currentPath;
    public Paint fillPaint;
    public Paint strokePaint;
    /**
     * Holds one JSON array per stroke, each entry carrying posX and posY as fractions of the view
     * size and an integer sequenceNo; while it is null, onDraw draws nothing.
     */
    public JSONArray pathData;
    /**
     * startX and startY are the current stroke's first point. Once a move hits a dot, touchX and
     * touchY hold that dot's centre rather than the raw finger position. pointOffset sets how far
     * the two circles of a marker pair sit from a dot.
     */
    public float startX, startY, touchX, touchY, pointOffset;
    /**
     * activeIndex is the sequence number the finger currently holds, or -1 before the stroke's
     * first dot is grabbed; a move can only reach the dot numbered one past it.
     */
    public int letterCode, viewWidth, viewHeight, activeIndex = -1;
    /**
     * reachedIndex is the highest sequence number confirmed in the current stroke; when it equals
     * the stroke's last sequence number, onDraw moves on.
     */
    public int reachedIndex = 0, touchCount = 0;

    /**
     * Index into allPoints and pathSegments of the stroke being traced.
     */
    public int stepIndex = 0;

    /**
     * A unit of 0 means the layout is not computed yet; onDraw recomputes every width and radius
     * whenever it finds 0 here.
     */
    public float strokeUnit = 0;
    public float innerRadius = 0;
    public float outerRadius = 0;
    public float strokeWidth = 0;
    public float firstStrokeWidth = 0;

    /**
     * Holds one Path per stroke, drawn every frame; its indices line up with allPoints and
     * stepIndex.
     */
    public ArrayList<Path> pathSegments;
    public ArrayList<TracePoint> currentPoints = new ArrayList<>();
    public ArrayList<ArrayList<TracePoint>> allPoints;
    /**
     * Marker circles are added in pairs at stroke starts and stroke ends and are never removed
     * until a reset.
     */
    public ArrayList<MarkerPoint> markerPoints;

    /**
     * completed blocks further tracing and routes the next touch to the completion callbacks.
     */
    public boolean completed = false;
    /**
     * Set by the touch handler when a new dot is matched and cleared by onDraw once that segment
     * is added to the path.
     */
    public boolean segmentEnded = false;
    /**
     * Turned off at ACTION_UP while a matched segment is still pending, and after the last stroke;
     * onDraw turns it back on when it consumes the segment.
     */
    public boolean inputEnabled = true;
    /**
     * Becomes true once the completion callbacks have gone to a listener, so they are sent only
     * once.
     */
    public boolean guideShown = false;
    /**
     * True until the guide has been shown for the first time after a reset or reload.
     */
    public boolean introPending = true;

    @SuppressLint("RestrictedApi")
    public ABC123_LetterCanvas(Context context, JSONArray path, int letterCode) {
        super(context);
        this.context = context;
        // The context must be an ABC123_LetterTracingActivity, or this cast throws; the activity
        // is later used for its package name in setPattern.
        activity = (ABC123_LetterTracingActivity) context;
        this.letterCode = letterCode;
        
        dotPaint = new Paint();
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(Color.YELLOW);
        highlightPaint.setStyle(Paint.Style.STROKE);
        // Plays the pop sound for each matched segment in onDraw and is stopped by
        // setActive(false).
        soundPlayer = new SoundEffectPlayer(context);
        
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.RED);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(context.getResources().getColor(R.color.cred));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // Rounds the joints of the traced polyline with a 10 px corner radius, so the path shows
        // curves instead of sharp dot-to-dot corners.
        strokePaint.setPathEffect(new CornerPathEffect(10));
        fillPaint.setColor(context.getResources().getColor(R.color.cred));

        // The array is only stored here; parsing waits for onDraw because the positions need the
        // view's measured size.
        pathData = path;
        
        pathSegments = new ArrayList<>();
        allPoints = new ArrayList<>();
        markerPoints = new ArrayList<>();
    }

    /**
     * Moves to the next stroke unless stepIndex already points at the last entry of pathData, and
     * returns whether it moved. With an empty pathData the bound is -1, so it returns false.
     */
    public boolean advanceStep() {
        if (stepIndex >= pathData.length() - 1) return false;
        stepIndex++;
        return true;
    }

    /**
     * Returns the live list for the current stroke, not a copy. onDraw and loadLetter replace this
     * field, so a caller holding an old list will not see later strokes.
     */
    public ArrayList<TracePoint> getImage() {
        return currentPoints;
    }

    /**
     * guideShown is set only when a listener is attached. Without one, the completion branch in
     * onTouchEvent runs again on every touch, but each callback is skipped.
     */
    public void completeLetter() {
        if (eventListener != null) {
            guideShown = true;
            eventListener.onLetterCompleted();
        }
    }

    public void beginStroke() {
        if (eventListener != null) {
            eventListener.onBeginStroke();
        }
    }

    public void releaseStroke() {
        if (eventListener != null) {
            eventListener.onReleaseStroke();
        }
    }

    /**
     * onDraw calls this each time a stroke after the first begins. It overrides strokeWidth and/or
     * outerRadius, which only affect segments after index 0 and markers past the first stroke;
     * firstStrokeWidth and innerRadius keep their computeLayout values, as do codes with no case.
     * Example: CapsLetter code 4 at a unit of 27 goes from strokeWidth 182.25 and outerRadius 58.5
     * to 216 and 162.
     */
    public void updateStrokeWidths() {
        if (LessonAssets.letterMode.equals("CapsLetter")) {
            switch (letterCode) {
                case 13: {
                    strokeWidth = (6 * strokeUnit) + (strokeUnit / 4);
                    outerRadius = (5 * strokeUnit) + (strokeUnit / 4);
                    break;
                }
                case 5:
                case 6: {
                    outerRadius = 6 * strokeUnit;
                    break;
                }
                case 4: {
                    strokeWidth = 8 * strokeUnit;
                    outerRadius = 6 * strokeUnit;
                    break;
                }
                case 3: {
                    strokeWidth = 8 * strokeUnit;
                    outerRadius = 6 * strokeUnit;
                    break;
                }
                case 25: {
                    strokeWidth = 7 * strokeUnit;
                    outerRadius = (6 * strokeUnit) + (strokeUnit / 4);
                    break;
                }
                case 12: {
                    strokeWidth = 7 * strokeUnit;
                    outerRadius = (4 * strokeUnit) - (strokeUnit / 4);
                    break;
                }
                case 1: {
                    strokeWidth = 8 * strokeUnit;
                    break;
                }
            }
        } else if (LessonAssets.letterMode.equals("SmallLetter")) {
            switch (letterCode) {
                case 0: {
                    strokeWidth = 9 * strokeUnit;
                    break;
                }
                case 1: {
                    outerRadius = 6 * strokeUnit;
                    break;
                }
                case 3: {
                    strokeWidth = 12 * strokeUnit;
                    break;
                }
                case 16: {
                    strokeWidth = 13 * strokeUnit;
                    outerRadius = 6 * strokeUnit;
                    break;
                }
                case 21: {
                    strokeWidth = 9 * strokeUnit;
                    break;
                }
                case 13:
                case 12: {
                    outerRadius = 10 * strokeUnit;
                    break;
                }
                case 4:
                case 6: {
                    strokeWidth = 11 * strokeUnit;
                    break;
                }
                case 24: {
                    strokeWidth = 11 * strokeUnit;
                    break;
                }
                case 25: {
                    strokeWidth = 9 * strokeUnit;
                    outerRadius = 7 * strokeUnit;
                    break;
                }
                case 15: {
                    strokeWidth = 11 * strokeUnit;
                    outerRadius = 6 * strokeUnit;
                    break;
                }
                case 17: {
                    outerRadius = 9 * strokeUnit;
                    break;
                }
                case 22: {
                    outerRadius = 4 * strokeUnit;
                    break;
                }
                case 20: {
                    strokeWidth = 11 * strokeUnit;
                    break;
                }
            }
        } else if (LessonAssets.letterMode.equals("Numbers")) {
            switch (letterCode) {
                case 0: {
                    // Numbers codes 0 and 1 scale from firstStrokeWidth rather than the unit. At a
                    // unit of 27, code 0 has firstStrokeWidth 135, so outerRadius becomes 135 +
                    // 67.5 = 202.5.
                    outerRadius = firstStrokeWidth + firstStrokeWidth / 2;
                    break;
                }
                case 1: {
                    outerRadius = firstStrokeWidth + firstStrokeWidth / 2;
                    break;
                }
                case 6: {
                    strokeWidth = 11 * strokeUnit;
                    break;
                }
                case 8: {
                    outerRadius = 4 * strokeUnit;
                    break;
                }
                case 3: {
                    strokeWidth = 5 * strokeUnit;
                    outerRadius = firstStrokeWidth;
                    break;
                }
            }
        }
    }

    /**
     * Clears all progress and drops pathData, so onDraw returns early until setNewLetter supplies
     * a new array. Because allPoints and pathSegments are emptied, the next draw rebuilds both
     * from that array and recomputes the layout from a fresh unit.
     */
    public void resetState() {
        stepIndex = 0;
        activeIndex = -1;
        reachedIndex = 0;
        touchCount = 0;
        strokeUnit = 0;
        introPending = true;
        pathData = null;
        currentPath = new Path();
        viewWidth = viewHeight = 0;
        completed = false;
        segmentEnded = false;
        inputEnabled = true;
        guideShown = false;
        currentPoints.clear();
        allPoints.clear();
        pathSegments.clear();
        markerPoints.clear();
        if (completed && !guideShown) {
            updateGuide(false);
            completeLetter();
            finishStroke();
        }
    }

    public void finishStroke() {
        if (eventListener != null) {
            eventListener.onFinishStroke();
        }
    }

    /**
     * Restarts the current letter without re-parsing: allPoints is kept and its scaled points are
     * reused. Paths, markers and progress are reset, and strokeUnit is zeroed so onDraw re-runs
     * computeLayout, which undoes any per-stroke widths set by updateStrokeWidths. If allPoints is
     * still empty the get throws, the catch prints it, and the remaining steps, including the
     * pattern shader, are skipped.
     */
    public void loadLetter() {
        try {
            stepIndex = 0;
            activeIndex = -1;
            reachedIndex = 0;
            touchCount = 0;
            viewWidth = viewHeight = 0;
            strokeUnit = 0;
            introPending = true;
            currentPath = new Path();
            completed = false;
            segmentEnded = false;
            inputEnabled = true;
            guideShown = false;
            currentPoints = allPoints.get(stepIndex);
            startX = currentPoints.get(0).getX();
            startY = currentPoints.get(0).getY();
            pathSegments.clear();

            // Adds one fresh Path per stroke so that segment indices match stepIndex; allPoints is
            // not empty here, so onDraw will not add more.
            for (int i = 0; i < pathData.length(); i++) {
                pathSegments.add(new Path());
            }

            markerPoints.clear();

            // Switches both paints to the tiled patt_15 pattern, replacing any plain colour set
            // earlier by setPathColor.
            Bitmap alpha = BitmapFactory.decodeResource(this.getResources(), R.drawable.patt_15);
            BitmapShader repeat = new BitmapShader(alpha, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setShader(repeat);
            fillPaint.setShader(repeat);

            if (completed && !guideShown) {
                updateGuide(false);
                completeLetter();
                finishStroke();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEventListener(TracingListener listener) {
        this.eventListener = listener;
    }

    public void redraw() {
        invalidate();
    }

    /**
     * An inactive canvas stops its own sound.
     */
    public void setActive(boolean active) {
        if (!active) {
            soundPlayer.stop();
        }
    }

    /**
     * Looks up a drawable by name in the activity's package and tiles it as the shader of both
     * paints. invalidate only schedules a frame, so that frame, drawn after this returns, already
     * uses the new shader.
     */
    public void setPattern(String paintName) {
        invalidate();
        Bitmap bitmapAlpha = BitmapFactory.decodeResource(getResources(),
                getResources().getIdentifier(paintName, "drawable", activity.getPackageName()));
        BitmapShader repeat = new BitmapShader(bitmapAlpha, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setShader(repeat);
        fillPaint.setShader(repeat);
    }

    /**
     * Clears both shaders, because a set shader overrides the paint colour. This undoes setPattern
     * and the pattern that loadLetter applies.
     */
    public void setPathColor(int color) {
        strokePaint.setShader(null);
        strokePaint.setColor(color);
        fillPaint.setShader(null);
        fillPaint.setColor(color);
    }

    /**
     * Only swaps the data; onDraw parses only when allPoints is empty, so resetState must run
     * first for the new letter's points to be built.
     */
    public void setNewLetter(JSONArray path, int letterCode) {
        this.pathData = path;
        this.letterCode = letterCode;
    }

    /**
     * Runs at the end of every onDraw but shows the guide once per letter, since only resetState
     * and loadLetter set introPending back to true.
     */
    public void playIntro() {
        if (!introPending) return;
        introPending = false;
        updateGuide(true);
    }

    /**
     * onShowGuide receives the current stroke's live point list together with the current unit.
     */
    public void updateGuide(boolean show) {
        if (eventListener != null) {
            if (show) {
                eventListener.onShowGuide(currentPoints, strokeUnit);
            } else {
                eventListener.onHideGuide();
            }
        }
    }

    /**
     * Derives widths and radii from strokeUnit for the current mode and letter code; onDraw calls
     * this only right after setting a fresh unit. firstStrokeWidth sizes segment 0 and strokeWidth
     * the later segments, while innerRadius and outerRadius size the marker circles. Codes with no
     * case use the default branch of their mode.
     */
    public void computeLayout() {
        if (LessonAssets.letterMode.equals("SmallLetter")) {
            // SmallLetter shrinks the unit in place to three quarters, so a second call on the
            // same unit would shrink it again. At a unit of 27 this gives 13.5 + 6.75 = 20.25,
            // pointOffset 10.125, and in the default case a width of 162 and radii of 81.
            strokeUnit = strokeUnit / 2 + strokeUnit / 4;
            pointOffset = strokeUnit / 2;
            switch (letterCode) {
                case 0: {
                    strokeWidth = 6 * strokeUnit;
                    firstStrokeWidth = 6 * strokeUnit;
                    innerRadius = 3 * strokeUnit;
                    outerRadius = 3 * strokeUnit;
                    break;
                }
                case 1: {
                    strokeWidth = 7 * strokeUnit + strokeUnit / 4;
                    firstStrokeWidth = 7 * strokeUnit + strokeUnit / 4;
                    innerRadius = strokeWidth / 3;
                    outerRadius = strokeWidth / 3;
                    break;
                }
                case 3: {
                    strokeWidth = 8 * strokeUnit;
                    firstStrokeWidth = 8 * strokeUnit;
                    innerRadius = strokeWidth / 4;
                    outerRadius = strokeWidth / 4;
                    break;
                }
                case 13:
                case 12: {
                    strokeWidth = 7 * strokeUnit;
                    firstStrokeWidth = 7 * strokeUnit;
                    innerRadius = strokeWidth / 3;
                    outerRadius = strokeWidth / 3;
                    break;
                }
                case 15: {
                    strokeWidth = 6 * strokeUnit + strokeUnit / 4;
                    firstStrokeWidth = 6 * strokeUnit + strokeUnit / 4;
                    innerRadius = strokeWidth / 4 + strokeWidth / 10;
                    outerRadius = strokeWidth / 4 + strokeWidth / 10;
                    break;
                }
                case 16: {
                    strokeWidth = 7 * strokeUnit;
                    firstStrokeWidth = 7 * strokeUnit;
                    innerRadius = strokeWidth / 5 + strokeWidth / 10;
                    outerRadius = strokeWidth / 5 + strokeWidth / 10;
                    break;
                }
                case 17:
                case 20:
                case 21: {
                    strokeWidth = 7 * strokeUnit;
                    firstStrokeWidth = 7 * strokeUnit;
                    innerRadius = strokeWidth / 3;
                    outerRadius = strokeWidth / 3;
                    break;
                }
                case 4: {
                    strokeWidth = 6 * strokeUnit;
                    firstStrokeWidth = 6 * strokeUnit;
                    innerRadius = strokeWidth / 2;
                    outerRadius = strokeWidth / 2;
                    break;
                }
                case 6: {
                    strokeWidth = 7 * strokeUnit;
                    firstStrokeWidth = 7 * strokeUnit;
                    innerRadius = strokeWidth / 2;
                    outerRadius = strokeWidth / 2;
                    break;
                }
                case 24: {
                    strokeWidth = 7 * strokeUnit;
                    firstStrokeWidth = 7 * strokeUnit;
                    innerRadius = strokeWidth / 3;
                    outerRadius = strokeWidth / 3;
                    break;
                }
                case 25: {
                    strokeWidth = 5 * strokeUnit;
                    firstStrokeWidth = 5 * strokeUnit;
                    innerRadius = strokeWidth / 2;
                    outerRadius = strokeWidth / 2;
                    break;
                }
                case 22: {
                    strokeWidth = 6 * strokeUnit;
                    firstStrokeWidth = 6 * strokeUnit;
                    innerRadius = strokeWidth / 3;
                    outerRadius = strokeWidth / 3;
                    break;
                }
                default: {
                    strokeWidth = 8 * strokeUnit;
                    firstStrokeWidth = 8 * strokeUnit;
                    innerRadius = strokeWidth / 2;
                    outerRadius = strokeWidth / 2;
                    break;
                }
            }
        } else if (LessonAssets.letterMode.equals("CapsLetter")) {
            // CapsLetter keeps the unit as is and sets pointOffset to a third of it. At a unit of
            // 27, the default case gives a width of 189 + 6.75 = 195.75 and radii of 81.
            pointOffset = strokeUnit / 3;
            switch (letterCode) {
                case 25: {
                    strokeWidth = strokeUnit * 5;
                    firstStrokeWidth = strokeUnit * 5;
                    innerRadius = strokeUnit * 2 + strokeUnit / 2;
                    outerRadius = strokeUnit * 2 + strokeUnit / 2;
                    break;
                }
                case 13: {
                    strokeWidth = strokeUnit * 6 + strokeUnit / 4;
                    firstStrokeWidth = strokeUnit * 6 + strokeUnit / 4;
                    innerRadius = strokeUnit * 3 - strokeUnit / 2;
                    outerRadius = strokeUnit * 3 - strokeUnit / 2;
                    break;
                }
                case 3: {
                    strokeWidth = strokeUnit * 7 - strokeUnit / 4;
                    firstStrokeWidth = strokeUnit * 7 - strokeUnit / 4;
                    innerRadius = strokeUnit * 2;
                    outerRadius = strokeUnit * 2;
                    break;
                }
                case 4:
                case 5: {
                    strokeWidth = strokeUnit * 7 - strokeUnit / 4;
                    firstStrokeWidth = strokeUnit * 7 - strokeUnit / 4;
                    innerRadius = strokeUnit * 2 + strokeUnit / 6;
                    outerRadius = strokeUnit * 2 + strokeUnit / 6;
                    break;
                }
                case 6: {
                    strokeWidth = strokeUnit * 7 + strokeUnit / 2;
                    firstStrokeWidth = strokeUnit * 7 + strokeUnit / 2;
                    innerRadius = strokeUnit * 2;
                    outerRadius = strokeUnit * 2;
                    break;
                }
                case 12: {
                    strokeWidth = strokeUnit * 6;
                    firstStrokeWidth = strokeUnit * 6;
                    innerRadius = strokeUnit * 3 - strokeUnit / 2;
                    outerRadius = strokeUnit * 3 - strokeUnit / 2;
                    break;
                }
                case 1: {
                    strokeWidth = strokeUnit * 6 + strokeUnit / 2;
                    firstStrokeWidth = strokeUnit * 6 + strokeUnit / 2;
                    innerRadius = strokeUnit * 2 + strokeUnit / 2;
                    outerRadius = strokeUnit * 2 + strokeUnit / 2;
                    break;
                }
                case 11: {
                    strokeWidth = strokeUnit * 7 + strokeUnit / 4;
                    firstStrokeWidth = strokeUnit * 7 + strokeUnit / 4;
                    innerRadius = strokeUnit * 4 + strokeUnit / 4;
                    outerRadius = strokeUnit * 4 + strokeUnit / 4;
                    break;
                }
                case 0: {
                    strokeWidth = strokeUnit * 6 + strokeUnit / 2;
                    firstStrokeWidth = strokeUnit * 6 + strokeUnit / 2;
                    innerRadius = strokeUnit * 3;
                    outerRadius = strokeUnit * 3;
                    break;
                }
                default: {
                    strokeWidth = strokeUnit * 7 + strokeUnit / 4;
                    firstStrokeWidth = strokeUnit * 7 + strokeUnit / 4;
                    innerRadius = strokeUnit * 3;
                    outerRadius = strokeUnit * 3;
                    break;
                }
            }
            // Codes 19 and 2 take the default widths and outerRadius and then change only
            // innerRadius; at a unit of 27, code 2 gets 81 + 13.5 = 94.5.
            if (letterCode == 19)
                innerRadius = strokeUnit * 2 + strokeUnit / 8;
            else if (letterCode == 2)
                innerRadius = strokeUnit * 3 + strokeUnit / 2;
        } else {
            // numbers and any other lesson type
            pointOffset = strokeUnit / 3;
            // Here strokeWidth starts equal to firstStrokeWidth, so all segments are the same
            // width until updateStrokeWidths changes it. At a unit of 27, code 4 gets a width of
            // 135 and radii of 67.5 - 11.25 = 56.25.
            switch (letterCode) {
                case 0: {
                    firstStrokeWidth = 5 * strokeUnit;
                    strokeWidth = firstStrokeWidth;
                    outerRadius = strokeWidth / 3 + firstStrokeWidth / 6;
                    innerRadius = strokeWidth / 3 + firstStrokeWidth / 6;
                    break;
                }
                case 1: {
                    firstStrokeWidth = 6 * strokeUnit + strokeUnit / 2;
                    strokeWidth = firstStrokeWidth;
                    outerRadius = firstStrokeWidth / 4;
                    innerRadius = firstStrokeWidth / 4;
                    break;
                }
                case 2: {
                    firstStrokeWidth = 6 * strokeUnit;
                    strokeWidth = firstStrokeWidth;
                    outerRadius = firstStrokeWidth / 3;
                    innerRadius = firstStrokeWidth / 3;
                    break;
                }
                case 3: {
                    firstStrokeWidth = 4 * strokeUnit;
                    strokeWidth = firstStrokeWidth;
                    outerRadius = firstStrokeWidth / 3;
                    innerRadius = firstStrokeWidth / 3;
                    break;
                }
                case 4: {
                    firstStrokeWidth = 5 * strokeUnit;
                    strokeWidth = firstStrokeWidth;
                    outerRadius = firstStrokeWidth / 2 - firstStrokeWidth / 12;
                    innerRadius = firstStrokeWidth / 2 - firstStrokeWidth / 12;
                    break;
                }
                case 5: {
                    firstStrokeWidth = 5 * strokeUnit + strokeUnit / 2;
                    strokeWidth = firstStrokeWidth;
                    outerRadius = firstStrokeWidth / 2 + firstStrokeWidth / 8;
                    innerRadius = firstStrokeWidth / 2 + firstStrokeWidth / 8;
                    break;
                }
                case 6: {
                    firstStrokeWidth = 5 * strokeUnit;
                    strokeWidth = firstStrokeWidth;
                    outerRadius = firstStrokeWidth / 3;
                    innerRadius = firstStrokeWidth / 3;
                    break;
                }
                case 9:
                case 7: {
                    firstStrokeWidth = 5 * strokeUnit + strokeUnit / 2;
                    strokeWidth = firstStrokeWidth;
                    outerRadius = firstStrokeWidth / 2 + firstStrokeWidth / 6;
                    innerRadius = firstStrokeWidth / 2 + firstStrokeWidth / 6;
                    break;
                }
                default: {
                    firstStrokeWidth = 5 * strokeUnit + strokeUnit / 2;
                    strokeWidth = firstStrokeWidth;
                    outerRadius = firstStrokeWidth / 3;
                    innerRadius = firstStrokeWidth / 3;
                    break;
                }
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onDraw(Canvas canvas) {
        // The size is read on every frame, but the points below are scaled only once, so they do
        // not follow a later change of view size.
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Skips drawing only while both dimensions are 0, that is, before the first layout.
        if (viewWidth == 0 && viewHeight == 0) return;
        if (pathData == null) return;

        // Parses pathData on the first sized frame, multiplying each fraction by the view's width
        // or height; posX 0.25 on a 1080 px wide view gives x = 270. A stroke whose JSON fails to
        // parse is left out of allPoints, although its Path was already added to pathSegments.
        if (allPoints.size() < 1) {
            for (int i = 0; i < pathData.length(); i++) {
                try {
                    pathSegments.add(new Path());
                    currentPoints = new ArrayList<>();
                    JSONArray pathArray = pathData.getJSONArray(i);
                    for (int j = 0; j < pathArray.length(); j++) {
                        currentPoints.add(new TracePoint(
                            (float) pathArray.getJSONObject(j).getDouble("posX") * viewWidth,
                            (float) pathArray.getJSONObject(j).getDouble("posY") * viewHeight,
                            pathArray.getJSONObject(j).getInt("sequenceNo")));
                    }
                    allPoints.add(currentPoints);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // After a reset stepIndex is 0, so tracing starts at the first stroke's first point.
            currentPoints = allPoints.get(stepIndex);
            startX = currentPoints.get(0).getX();
            startY = currentPoints.get(0).getY();
        }

        if (strokeUnit == 0) {
            // base unit is a fortieth of the shorter side
            strokeUnit = viewWidth <= viewHeight ? viewWidth / 40 : viewHeight / 40;
            // viewWidth / 40 is integer division done before the value is stored as a float, so a
            // 1080×1920 view gives 27 and a 1079 px short side gives 26.
            computeLayout();
        }

        // These are the base widths for the frame; strokePaint is set again for each segment in
        // the loop below.
        highlightPaint.setStrokeWidth(strokeUnit);
        dotPaint.setStrokeWidth(strokeUnit / 6);
        fillPaint.setStrokeWidth(firstStrokeWidth / 4);
        strokePaint.setStrokeWidth(firstStrokeWidth);
        dotPaint.setColor(Color.RED);

        // Dots are drawn for every stroke up to and including the current one, so the dots of
        // later strokes stay hidden until those strokes begin.
        for (int z = 0; z <= stepIndex; z++) {
            ArrayList<TracePoint> pts = allPoints.get(z);
            for (int i = 0; i < pts.size(); i++) {
                canvas.drawCircle(pts.get(i).getX(), pts.get(i).getY(), strokeUnit, dotPaint);
            }
        }

        // Consumes the dot matched in onTouchEvent. When activeIndex is 1, the path is reset and
        // drawn from the stroke's first point; later dots extend it with a line to the snapped dot
        // centre, and a completed letter closes it. Input is re-enabled here because ACTION_UP may
        // have turned it off while this segment was pending.
        if (segmentEnded) {
            currentPath = pathSegments.get(stepIndex);
            if (activeIndex == 1) {
                currentPath.reset();
                currentPath.moveTo(startX, startY);
                currentPath.lineTo(touchX, touchY);
            } else if (completed) {
                currentPath.close();
            } else {
                currentPath.lineTo(touchX, touchY);
            }
            soundPlayer.play(R.raw.pop_sound2);
            inputEnabled = true;
            segmentEnded = false;
        }

        // Segment 0 uses firstStrokeWidth and later segments use strokeWidth. The exception is
        // CapsLetter code 12, whose third segment is 6 units minus a quarter unit, 155.25 at a
        // unit of 27.
        for (int i = 0; i < pathSegments.size(); i++) {
            if (LessonAssets.letterMode == "CapsLetter") {
                if (letterCode != 12) {
                    strokePaint.setStrokeWidth(i == 0 ? firstStrokeWidth : strokeWidth);
                } else if (i == 0) {
                    strokePaint.setStrokeWidth(firstStrokeWidth);
                } else if (i == 2) {
                    strokePaint.setStrokeWidth(6 * strokeUnit - strokeUnit / 4);
                } else {
                    strokePaint.setStrokeWidth(strokeWidth);
                }
            } else {
                strokePaint.setStrokeWidth(i == 0 ? firstStrokeWidth : strokeWidth);
            }
            canvas.drawPath(pathSegments.get(i), strokePaint);
        }

        // Each marker pair is two circles a pointOffset apart. If every stroke adds one start pair
        // and one end pair, indices 0 to 3 belong to the first stroke, 4 to 7 to the second, and 8
        // onward to the third. The radius branches below switch between innerRadius and
        // outerRadius on those boundaries and give a few listed indices fixed sizes.
        for (int i = 0; i < markerPoints.size(); i++) {
            float px, py, radius;
            if (LessonAssets.letterMode == "CapsLetter") {
                switch (letterCode) {
                    case 12: {
                        if (i > 4 && i < 8) {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = outerRadius;
                        } else if (i == 10) {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = strokeUnit / 2;
                        } else if (i == 12) {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = strokeUnit * 5;
                        } else {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = innerRadius;
                        }
                        break;
                    }
                    case 25: {
                        if (i > 7) {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = outerRadius;
                        } else if (i == 5) {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = strokeUnit * 5;
                        } else if (i == 6) {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = strokeUnit * 3;
                        } else {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = innerRadius;
                        }
                        break;
                    }
                    default: {
                        if (i > 3) {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = outerRadius;
                        } else {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = innerRadius;
                        }
                        break;
                    }
                }
            } else if (LessonAssets.letterMode == "SmallLetter" && letterCode == 25) {
                if (letterCode == 25) {
                    if (i > 7) {
                        px = markerPoints.get(i).getX();
                        py = markerPoints.get(i).getY();
                        radius = outerRadius;
                    } else if (i == 5) {
                        px = markerPoints.get(i).getX();
                        py = markerPoints.get(i).getY();
                        radius = strokeUnit * 5;
                    } else if (i == 6) {
                        px = markerPoints.get(i).getX();
                        py = markerPoints.get(i).getY();
                        radius = strokeUnit * 2;
                    } else {
                        px = markerPoints.get(i).getX();
                        py = markerPoints.get(i).getY();
                        radius = innerRadius;
                    }
                } else {
                    if (i > 3) {
                        px = markerPoints.get(i).getX();
                        py = markerPoints.get(i).getY();
                        radius = outerRadius;
                    } else {
                        px = markerPoints.get(i).getX();
                        py = markerPoints.get(i).getY();
                        radius = innerRadius;
                    }
                }
            } else {
                // This branch covers modes other than CapsLetter and SmallLetter code 25. Code 3
                // draws both circles of each pair, with 8-unit circles from index 8 on; every
                // other code draws the first circle of a pair and skips its partner.
                if (letterCode == 3) {
                    if (i > 7) {
                        px = markerPoints.get(i).getX();
                        py = markerPoints.get(i).getY();
                        radius = strokeUnit * 8;
                    } else if (i > 3) {
                        px = markerPoints.get(i).getX();
                        py = markerPoints.get(i).getY();
                        radius = outerRadius;
                    } else {
                        px = markerPoints.get(i).getX();
                        py = markerPoints.get(i).getY();
                        radius = innerRadius;
                    }
                } else {
                    if (letterCode == 8) {
                        // Index 2 is the only value this condition admits. It gets an extra circle
                        // six offsets above the marker, and its own circle is moved right by
                        // twelve offsets and up by ten.
                        if (i > 1 && i < 3) {
                            float ovalCx = markerPoints.get(i).getX();
                            float ovalCy = markerPoints.get(i).getY() - pointOffset * 6;
                            canvas.drawCircle(ovalCx, ovalCy, strokeUnit * 2 - strokeUnit / 4, fillPaint);
                            px = markerPoints.get(i).getX() + pointOffset * 12;
                            py = markerPoints.get(i).getY() - pointOffset * 10;
                            radius = strokeUnit * 2;
                        } else if (i > 3) {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = outerRadius;
                        } else {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = innerRadius;
                        }
                    } else {
                        if (i > 3) {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = outerRadius;
                        } else {
                            px = markerPoints.get(i).getX();
                            py = markerPoints.get(i).getY();
                            radius = innerRadius;
                        }
                    }
                    canvas.drawCircle(px, py, radius, fillPaint);
                    // the marker right after this one is not drawn
                    i++;
                    continue;
                }
            }
            canvas.drawCircle(px, py, radius, fillPaint);
        }

        // The stroke is finished when reachedIndex equals its last point's sequence number, so a
        // stroke whose last number is 0 counts as finished on the first frame. Otherwise the view
        // advances to the next stroke, restarts the guide on its points, applies its widths and
        // redraws; after the last stroke the letter is marked complete and touches are blocked.
        if (reachedIndex == currentPoints.get(currentPoints.size() - 1).getSequenceNo()) {
            if (advanceStep()) {
                activeIndex = -1;
                reachedIndex = 0;
                currentPoints = allPoints.get(stepIndex);
                startX = currentPoints.get(0).getX();
                startY = currentPoints.get(0).getY();
                updateGuide(false);
                updateGuide(true);
                updateStrokeWidths();
                invalidate();
            } else {
                completed = true;
                inputEnabled = false;
            }
        }

        if (!completed) {
            // Highlights the dot to touch next: the stroke's first point before any grab, and
            // otherwise the list entry after reachedIndex. The yellow ring's half-unit stroke is
            // centred on the radius, so the orange fill drawn over it leaves a rim a quarter unit
            // wide outside the circle.
            if (activeIndex == -1) {
                highlightPaint.setStrokeWidth(strokeUnit / 2);
                highlightPaint.setColor(Color.YELLOW);
                highlightPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(currentPoints.get(0).getX(), currentPoints.get(0).getY(), strokeUnit, highlightPaint);
                highlightPaint.setColor(Color.parseColor("#ff8c00"));
                highlightPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(currentPoints.get(0).getX(), currentPoints.get(0).getY(), strokeUnit, highlightPaint);
            } else if (reachedIndex + 1 < currentPoints.size()) {
                highlightPaint.setStrokeWidth(strokeUnit / 2);
                highlightPaint.setColor(Color.YELLOW);
                highlightPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(currentPoints.get(reachedIndex + 1).getX(), currentPoints.get(reachedIndex + 1).getY(), strokeUnit, highlightPaint);
                highlightPaint.setColor(Color.parseColor("#ff8c00"));
                highlightPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(currentPoints.get(reachedIndex + 1).getX(), currentPoints.get(reachedIndex + 1).getY(), strokeUnit, highlightPaint);
            }
        }
        playIntro();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float radius;

        if (completed) {
            if (!guideShown) {
                releaseStroke();
                updateGuide(false);
                completeLetter();
                finishStroke();
            }
            return true;
        }

        // This flag is off from an ACTION_UP that came before onDraw consumed a matched dot until
        // that draw runs, and after the last stroke.
        if (!inputEnabled) return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // A move counts only when the finger is strictly inside a square reaching three
                // units from a dot, 81 px at a unit of 27, and that dot's sequence number is one
                // past activeIndex, so dots must be hit in order. activeIndex rises inside the
                // loop, so a later entry numbered next can match in the same event.
                radius = strokeUnit * 3;
                touchX = event.getX();
                touchY = event.getY();

                for (int i = 0; i < currentPoints.size(); i++) {
                    float px = currentPoints.get(i).getX();
                    float py = currentPoints.get(i).getY();
                    if (touchX <= px - radius || touchX >= px + radius || touchY <= py - radius || touchY >= py + radius)
                        continue;

                    if (activeIndex != -1 && currentPoints.get(i).getSequenceNo() == activeIndex + 1) {
                        touchCount++;
                        reachedIndex = currentPoints.get(i).getSequenceNo();
                        activeIndex = reachedIndex;
                        // Snapping to the dot centre makes the drawn segment end exactly on the
                        // dot instead of at the finger.
                        touchX = currentPoints.get(i).getX();
                        touchY = currentPoints.get(i).getY();

                        // Adds the end-of-stroke marker pair, a pointOffset to the right and left
                        // of the dot and a pointOffset below it, when the reached sequence number
                        // equals the last list index.
                        if (reachedIndex == currentPoints.size() - 1) {
                            markerPoints.add(new MarkerPoint(touchX + pointOffset, touchY + pointOffset));
                            markerPoints.add(new MarkerPoint(touchX - pointOffset, touchY + pointOffset));
                        }
                        segmentEnded = true;
                        activeIndex = currentPoints.get(i).getSequenceNo();
                        invalidate();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                beginStroke();
                // Until a stroke is grabbed the hit square reaches eight units from a dot, 216 px
                // at a unit of 27; after that it reaches three.
                radius = activeIndex < 1 ? strokeUnit * 8 : strokeUnit * 3;
                touchX = event.getX();
                touchY = event.getY();

                for (int i = 0; i < currentPoints.size(); i++) {
                    float px = currentPoints.get(i).getX();
                    float py = currentPoints.get(i).getY();
                    if (touchX <= px - radius || touchX >= px + radius || touchY <= py - radius || touchY >= py + radius)
                        continue;

                    int ptIndex = currentPoints.get(i).getSequenceNo();
                    // With activeIndex -1 and reachedIndex 0, touching the first dot grabs it and
                    // adds the start marker pair. Once activeIndex is 0 and reachedIndex is 0, the
                    // activeIndex < reachedIndex test adds no second pair.
                    if (activeIndex < 1 && activeIndex < reachedIndex && ptIndex == 0) {
                        activeIndex = 0;
                        markerPoints.add(new MarkerPoint(startX + pointOffset, startY + pointOffset));
                        markerPoints.add(new MarkerPoint(startX - pointOffset, startY + pointOffset));
                    }

                    // To resume, touching any dot at or before the held number, while the held
                    // number is not past reachedIndex, moves activeIndex to that dot. The next
                    // move must then continue from there.
                    if (activeIndex >= ptIndex && activeIndex <= reachedIndex) {
                        activeIndex = currentPoints.get(i).getSequenceNo();
                        // SmallLetter codes 8 and 9 finish as soon as the first dot of their
                        // second stroke is grabbed, without that stroke being traced.
                        if (LessonAssets.letterMode.equals("SmallLetter") && (letterCode == 8 || letterCode == 9) && stepIndex == 1 && activeIndex == 0) {
                            completed = true;
                            if (!guideShown) {
                                releaseStroke();
                                updateGuide(false);
                                completeLetter();
                                finishStroke();
                            }
                            invalidate();
                        }
                    }
                }
                break;
            }
            // If the finger lifts before onDraw has consumed a matched dot, input stays off until
            // that draw turns it back on.
            case MotionEvent.ACTION_UP: {
                releaseStroke();
                if (segmentEnded) {
                    inputEnabled = false;
                }
                break;
            }
        }
        return true;
    }

    /**
     * Callbacks to the host. onShowGuide and onHideGuide bracket each stroke, and onBeginStroke
     * fires on each accepted ACTION_DOWN. onReleaseStroke fires on ACTION_UP and at completion,
     * followed by onLetterCompleted and then onFinishStroke when the letter is done.
     */
    public interface TracingListener {
        void onShowGuide(ArrayList<TracePoint> points, float unit);
        void onHideGuide();
        void onLetterCompleted();
        void onFinishStroke();
        void onBeginStroke();
        void onReleaseStroke();
    }
}
