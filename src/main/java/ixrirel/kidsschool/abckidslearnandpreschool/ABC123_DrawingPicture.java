/*
 * Keeps a transparent stroke layer over a picture and paints into that layer from finger events.
 * onSizeChanged makes a blank layer the size of the view, points the static drawCanvas at it and
 * publishes the size to LessonAssets. onTouchEvent grows drawPath and commits it to the layer on
 * release, while eraser mode clears along the path on every event. onDraw stacks the stretched
 * picture, the layer and the unfinished path. Brush width and mode come from LessonAssets on each
 * touch; colour and pattern are set on drawPaint by the setters.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import lesson.assets.LessonAssets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The finger painting view: the picture being coloured (kidBitmap) with a layer of strokes
 * (canvasBitmap) over it.
 */
public class ABC123_DrawingPicture extends View {

    public Bitmap canvasBitmap;
    public Bitmap kidBitmap;
    /**
     * Draws on canvasBitmap; the drawing screen's clear, next and previous buttons wipe it.
     */
    public static Canvas drawCanvas;
    public Path drawPath = new Path();
    public Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
    public PorterDuffXfermode eraseMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public ABC123_DrawingPicture(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects a zero width or height, so a collapsed view keeps its old
        // layer and sizes.
        if (w <= 0 || h <= 0) {
            return;
        }
        // Each real size change makes a fresh transparent layer, so strokes drawn at the old size
        // are dropped, not scaled.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
        // the drawing screen scales its pictures to these sizes
        LessonAssets.drawWidth = w;
        LessonAssets.drawHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (kidBitmap != null && !kidBitmap.isRecycled()) {
            // The destination Rect stretches the picture to the whole view without keeping its
            // aspect ratio; a recycled bitmap is skipped because drawing it throws.
            canvas.drawBitmap(kidBitmap, null, new Rect(0, 0, getWidth(), getHeight()), bitmapPaint);
        }
        if (canvasBitmap != null) {
            canvas.drawBitmap(canvasBitmap, 0, 0, bitmapPaint);
        }
        // In eraser mode the stroke has already been cleared into the layer, so the live path is
        // not drawn on top.
        if (LessonAssets.brushMode != 3) {
            canvas.drawPath(drawPath, drawPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until the first non-zero size change there is no layer to paint on, so touches are
        // declined.
        if (drawCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        drawPaint.setStrokeWidth(LessonAssets.brushSize);
        // brushMode 3 is the eraser: the stroke clears the layer instead of painting it
        drawPaint.setXfermode(LessonAssets.brushMode == 3 ? eraseMode : null);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawPath.moveTo(x, y);
                // a tap with no move still leaves a dot
                drawPath.lineTo(x + 0.1f, y + 0.1f);
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(x, y);
                // On release the whole path is painted into the layer once and reset, so the next
                // ACTION_DOWN starts a separate stroke.
                drawCanvas.drawPath(drawPath, drawPaint);
                drawPath.reset();
                break;
            default:
                return false;
        }
        if (LessonAssets.brushMode == 3) {
            // Clearing on each event makes the wipe show while the finger moves; after ACTION_UP
            // the path is empty and this draws nothing.
            drawCanvas.drawPath(drawPath, drawPaint);
        }
        invalidate();
        return true;
    }

    public void setPathColor(int color) {
        drawPaint.setShader(null);
        drawPaint.setColor(color);
    }

    /**
     * Paints with the named drawable tiled, as the tracing canvas does.
     */
    public void setPattern(String patternName) {
        Bitmap tile = BitmapFactory.decodeResource(getResources(),
                getResources().getIdentifier(patternName, "drawable", getContext().getPackageName()));
        // With a shader set, opaque white keeps the tile's pixels at full alpha.
        drawPaint.setColor(Color.WHITE);
        drawPaint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    /**
     * Shows a new kidBitmap.
     */
    public void setKidsImage() {
        // Only redraws; the caller must assign kidBitmap first.
        invalidate();
    }
}
