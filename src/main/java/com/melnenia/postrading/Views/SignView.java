/*
 * Keeps a handwritten signature as one Path that grows with each stroke and is redrawn on every
 * invalidate. Touch handling appends to the path and updates the static flags, which other code
 * can read to judge whether a real signature was made. saveImage paints the same path onto a white
 * bitmap and writes a PNG that GetSignPic decodes from the same location, so one file name links
 * the two.
 */
package com.melnenia.postrading.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述：签名板<br/>
 * Draws the finger strokes in black on white. The static flags describe the signature on the pad
 * made last: isTouch (touched), isTouchslide (the finger moved) and DistanceX (width in px between
 * the leftmost and rightmost points). The picture is kept as a PNG under the external storage
 * directory, by file name.
 */
public class SignView extends View {

    public static boolean isTouch;
    public static boolean isTouchslide;
    public static float DistanceX;

    private final Paint mPaint = new Paint();
    private final Path mPath = new Path();
    /**
     * Horizontal bounds of the points seen since the flags were last cleared; DistanceX is their
     * difference.
     */
    private float minX, maxX;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Stroke width is 6 dp: on a screen of density 2 that is 12 px.
        mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        // A new pad starts with no signature.
        clearFlags();
    }

    private static void clearFlags() {
        isTouch = false;
        isTouchslide = false;
        DistanceX = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Bounds are seeded only on the first touch after a clear, so later strokes widen
                // them instead of restarting them.
                if (!isTouch) {
                    minX = x;
                    maxX = x;
                }
                isTouch = true;
                // Each down starts a new subpath, so separate strokes are not joined by a line.
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                isTouchslide = true;
                mPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                break;
            default:
                // Other actions, such as cancel, are not consumed and leave path and bounds
                // unchanged.
                return false;
        }
        minX = Math.min(minX, x);
        maxX = Math.max(maxX, x);
        // For example, points at x 40, 250 and then 10 give min 10, max 250 and DistanceX 240.
        DistanceX = maxX - minX;
        invalidate();
        return true;
    }

    /**
     * 清除签名
     */
    public void reset() {
        mPath.reset();
        clearFlags();
        invalidate();
    }

    /**
     * 签名保存为PNG
     */
    public void saveImage(String fileName) {
        // Width and height are at least 1 because creating a bitmap of size 0, as before layout,
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bitmap starts transparent, so white is painted first to get black strokes on white.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        File file = signFile(fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Nothing is written; GetSignPic then finds no picture.
            e.printStackTrace();
        }
        // Frees the pixels at once, since the bitmap is not used after writing.
        bitmap.recycle();
    }

    /**
     * 读取保存的签名，没有时返回null
     */
    public static Bitmap GetSignPic(String fileName) {
        return BitmapFactory.decodeFile(signFile(fileName).getPath());
    }

    private static File signFile(String fileName) {
        return new File(Environment.getExternalStorageDirectory(), fileName);
    }
}
