/*
 * Lets the finger draw black strokes onto an offscreen bitmap sized to the view. The stroke in
 * progress is drawn live on top until finger up commits it. mPaths holds the committed strokes:
 * undo, clear (redo) and recover edit it, and redrawBitmap repaints the bitmap from it. mRemoved
 * is a stack of removed groups that recover pops, and committing a new stroke empties it. The
 * first-stroke event is posted only when a stroke lands on an empty list.
 */
package com.zalvetra.zyysqtk.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalvetra.zyysqtk.event.TuYaFirstEvent;
import com.zalvetra.zyysqtk.utils.DensityUtil;
import com.zalvetra.zyysqtk.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿纸（涂鸦）：手指在位图上画线。
 * undo 撤销最后一笔，redo 清空重来，recover 恢复最近一次撤销或清空的内容；
 * 画下新的一笔后就不能再恢复。从无到有画下一笔时，通过 RxBus 发出 TuYaFirstEvent，
 * 让 TuYaPopupWindow 点亮撤销和清空按钮。
 */
public class TuyaView extends View {
    private final Paint mPaint = new Paint();
    /**
     * Dithering paint used to copy the bitmap to the screen.
     */
    private final Paint mBitmapPaint = new Paint(Paint.DITHER_FLAG);
    private Bitmap mBitmap;
    /**
     * Canvas over mBitmap. It stays null until the view first gets a non-zero size.
     */
    private Canvas mCanvas;

    /** 画在位图上的笔画 */
    private final List<Path> mPaths = new ArrayList<>();
    /** 被撤销或清空的笔画，每次操作一组，recover 取回最后一组 */
    private final List<List<Path>> mRemoved = new ArrayList<>();
    /**
     * The stroke being drawn. Null when no stroke is in progress.
     */
    private Path mPath;
    /**
     * The last touch point, used as the control point for smoothing.
     */
    private float mX, mY;

    public TuyaView(Context context) {
        this(context, null);
    }

    public TuyaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(DensityUtil.dip2px(context, 3));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size can occur before layout, and no bitmap is made then.
        if (w <= 0 || h <= 0) {
            return;
        }
        // Each size change makes a new bitmap and replays every stroke onto it. Strokes keep their
        // absolute coordinates, so they are not scaled.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        redrawBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        }
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPath = new Path();
                mPath.moveTo(x, y);
                mX = x;
                mY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPath != null) {
                    // Curves through the previous point to the midpoint of the old and new points,
                    // which smooths jagged finger moves.
                    mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                    mX = x;
                    mY = y;
                    invalidate();
                }
                // A move with no stroke started by a down event is ignored.
                return true;
            case MotionEvent.ACTION_UP:
                if (mPath != null) {
                    mPath.lineTo(x, y);
                    finishStroke();
                }
                return true;
            // Cancel drops the stroke without adding it to mPaths.
            case MotionEvent.ACTION_CANCEL:
                mPath = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void finishStroke() {
        // Checked before adding, so the event fires whenever the list goes from zero strokes to
        // one, including after undo or clear has emptied it.
        boolean wasEmpty = mPaths.isEmpty();
        mPaths.add(mPath);
        // Before the first size change there is no canvas. The stroke is still kept and appears on
        // the next rebuild.
        if (mCanvas != null) {
            mCanvas.drawPath(mPath, mPaint);
        }
        mPath = null;
        // A new stroke ends any chance to recover earlier removals.
        mRemoved.clear();
        invalidate();
        if (wasEmpty) {
            RxBus.getDefault().post(new TuYaFirstEvent(true));
        }
    }

    /**
     * 撤销最后一笔
     */
    public void undo() {
        if (mPaths.isEmpty()) {
            return;
        }
        // Wrapped as a one-stroke group so recover treats undo and clear the same way.
        List<Path> group = new ArrayList<>();
        group.add(mPaths.remove(mPaths.size() - 1));
        mRemoved.add(group);
        redrawBitmap();
    }

    /**
     * 清空，重新开始
     */
    public void redo() {
        if (mPaths.isEmpty()) {
            return;
        }
        // Copies the list before clearing, so the group keeps all the strokes.
        mRemoved.add(new ArrayList<>(mPaths));
        mPaths.clear();
        redrawBitmap();
    }

    /**
     * 恢复最近一次撤销或清空的笔画
     */
    public void recover() {
        if (mRemoved.isEmpty()) {
            return;
        }
        // Pops the newest group and appends it. For example, after undoing stroke 3 and then
        // stroke 2, recover brings back 2 and then 3, restoring the original order.
        mPaths.addAll(mRemoved.remove(mRemoved.size() - 1));
        redrawBitmap();
    }

    /**
     * 是否还有可以撤销（或清空）的笔画
     */
    public boolean canLast() {
        return !mPaths.isEmpty();
    }

    /**
     * 是否有可以恢复的笔画
     */
    public boolean canRecover() {
        return !mRemoved.isEmpty();
    }

    private void redrawBitmap() {
        if (mCanvas != null) {
            // CLEAR mode wipes every pixel to transparent before the strokes are replayed in
            // order.
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (Path path : mPaths) {
                mCanvas.drawPath(path, mPaint);
            }
        }
        // Invalidates even without a canvas, so every state change still requests a redraw.
        invalidate();
    }
}
