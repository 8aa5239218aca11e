/*
 * Stand-in for Ultra-Pull-To-Refresh (load-more fork), in.srain.cube.views.ptr.PtrFrameLayout: a
 * ViewGroup holding a header, the content and a footer. Pulling the content down past the header's
 * height and letting go starts a refresh (PtrHandler.onRefreshBegin); pulling it up past the
 * footer's height starts loading more (PtrHandler2.onLoadMoreBegin). Each side works only when the
 * Mode allows it, its view is set and the handler's check says so. refreshComplete() ends either
 * and slides the content back. Written for this app from how it is called.
 */
package in.srain.cube.views.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {

    /**
     * Which pulls are allowed: none, pull-down refresh, pull-up load-more, or both.
     */
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /** The content follows the finger at 1/1.7 of its travel. */
    private static final float RESISTANCE = 1.7f;
    /**
     * Every slide here takes 200 ms. The library also uses 200 ms to slide back from a release
     * short of the threshold, but 1000 ms to hide the header after a refresh completes.
     */
    private static final int SCROLL_DURATION = 200;

    private View mHeaderView;
    private View mContent;
    private View mFooterView;
    private Mode mMode = Mode.REFRESH;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    private byte mStatus = PTR_STATUS_INIT;

    /** How far the content is moved: > 0 down (header showing), < 0 up (footer showing). */
    private int mOffset;
    private final int mTouchSlop;
    private float mDownY;
    private float mStartY;
    /** Side being pulled by the finger: 1 header, -1 footer, 0 none. */
    private int mPulling;
    private boolean mUnderTouch;
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Children from XML: one child is the content; two are header and content; three are header,
     * content and footer.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count == 1) {
            mContent = getChildAt(0);
        } else if (count >= 2) {
            mHeaderView = getChildAt(0);
            mContent = getChildAt(1);
            if (count >= 3) {
                mFooterView = getChildAt(2);
            }
        }
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        if (header.getParent() == null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setFooterView(View footer) {
        if (mFooterView != null && mFooterView != footer) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        if (footer.getParent() == null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    public View getContentView() {
        return mContent;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mPtrUIHandlers.contains(handler)) {
            mPtrUIHandlers.add(handler);
        }
    }

    public void removePtrUIHandler(PtrUIHandler handler) {
        mPtrUIHandlers.remove(handler);
    }

    public PtrIndicator getPtrIndicator() {
        return mPtrIndicator;
    }

    public byte getStatus() {
        return mStatus;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    /**
     * Starts a refresh from code, as if the header had been pulled and released: the header
     * slides in and the handler's onRefreshBegin runs. Ignored while loading, under a finger, or
     * when the mode has no refresh.
     */
    public void autoRefresh() {
        // This also runs from PREPARE or COMPLETE, while the library starts an auto refresh only
        // from INIT.
        if (mStatus == PTR_STATUS_LOADING || mUnderTouch || !refreshAllowed()) {
            return;
        }
        if (mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            mPtrIndicator.setIsHeader(true);
            for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
                handler.onUIRefreshPrepare(this);
            }
        }
        performLoading(true);
    }

    /**
     * Ends a refresh or load-more: the UI handlers are told and the content slides back, after
     * which they get onUIReset. Does nothing when nothing is loading.
     */
    public void refreshComplete() {
        // Loading ends at once here, while the library keeps the loading state until at least 500
        // ms have passed since loading began.
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshComplete(this);
        }
        slideTo(0);
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        }
        if (mFooterView != null) {
            measureChild(mFooterView, widthMeasureSpec, heightMeasureSpec);
        }
        if (mContent != null) {
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mContent != null) {
            contentHeight = mContent.getMeasuredHeight();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + contentHeight);
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(),
                    left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            int footerTop = top + contentHeight;
            mFooterView.layout(left, footerTop, left + mFooterView.getMeasuredWidth(),
                    footerTop + mFooterView.getMeasuredHeight());
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == 0) {
                    startPullIfAllowed(ev.getY());
                }
                break;
            default:
                break;
        }
        return mPulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch: keep the gesture so an empty area
                // can be pulled too.
                mDownY = ev.getY();
                mPulling = 0;
                return isEnabled() && mPtrHandler != null;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == 0 && !startPullIfAllowed(ev.getY())) {
                    return true;
                }
                int distance = (int) ((ev.getY() - mStartY) / RESISTANCE);
                moveTo(mPulling > 0 ? Math.max(0, distance) : Math.min(0, distance));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling != 0) {
                    mPulling = 0;
                    mUnderTouch = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startPullIfAllowed(float y) {
        if (!isEnabled() || mPtrHandler == null || mContent == null || mStatus != PTR_STATUS_INIT) {
            return false;
        }
        float dy = y - mDownY;
        if (Math.abs(dy) < mTouchSlop) {
            return false;
        }
        if (dy > 0 && canPullHeader()) {
            mPulling = 1;
        } else if (dy < 0 && canPullFooter()) {
            mPulling = -1;
        } else {
            return false;
        }
        mStartY = y;
        mUnderTouch = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private boolean refreshAllowed() {
        return mMode == Mode.REFRESH || mMode == Mode.BOTH;
    }

    private boolean loadMoreAllowed() {
        return mMode == Mode.LOAD_MORE || mMode == Mode.BOTH;
    }

    private boolean canPullHeader() {
        return refreshAllowed() && mHeaderView != null
                && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
    }

    private boolean canPullFooter() {
        return loadMoreAllowed() && mFooterView != null && mPtrHandler instanceof PtrHandler2
                && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView);
    }

    /**
     * Past the pulled side's height the release starts loading; short of it the content slides
     * back.
     */
    private void onRelease() {
        if (mOffset == 0) {
            tryToReset();
            return;
        }
        boolean header = mOffset > 0;
        // The threshold here is the side's full height. By default the library needs the pull to
        // reach 1.2 times the header's height before a release refreshes.
        if (Math.abs(mOffset) >= heightOf(header ? mHeaderView : mFooterView)) {
            performLoading(header);
        } else {
            slideTo(0);
        }
    }

    private void performLoading(boolean header) {
        mStatus = PTR_STATUS_LOADING;
        mPtrIndicator.setIsHeader(header);
        mPtrIndicator.setOffsetToRefresh(heightOf(header ? mHeaderView : mFooterView));
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshBegin(this);
        }
        // Hold the loading side in view; refreshComplete (possibly called right inside the
        // handler below) replaces this with the slide back.
        slideTo(header ? heightOf(mHeaderView) : -heightOf(mFooterView));
        if (mPtrHandler == null) {
            return;
        }
        if (header) {
            mPtrHandler.onRefreshBegin(this);
        } else if (mPtrHandler instanceof PtrHandler2) {
            ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
        }
    }

    private static int heightOf(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    // ---------------------------------------------------------------- moving

    private void slideTo(int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mOffset == to) {
            if (to == 0) {
                tryToReset();
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mOffset, to);
        animator.setDuration(SCROLL_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void moveTo(int to) {
        if (to == mOffset) {
            return;
        }
        int delta = to - mOffset;
        mOffset = to;
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(delta);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(delta);
        }
        if (mFooterView != null) {
            mFooterView.offsetTopAndBottom(delta);
        }
        invalidate();

        if (to != 0) {
            boolean header = to > 0;
            mPtrIndicator.setIsHeader(header);
            mPtrIndicator.setOffsetToRefresh(heightOf(header ? mHeaderView : mFooterView));
            if (mStatus == PTR_STATUS_INIT) {
                mStatus = PTR_STATUS_PREPARE;
                for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
                    handler.onUIRefreshPrepare(this);
                }
            }
        }
        mPtrIndicator.setCurrentPos(Math.abs(to));
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIPositionChange(this, mUnderTouch, mStatus, mPtrIndicator);
        }
        if (to == 0) {
            tryToReset();
        }
    }

    /**
     * Back at rest after a pull or a finished load: status INIT and onUIReset.
     */
    private void tryToReset() {
        if (mOffset == 0 && (mStatus == PTR_STATUS_PREPARE || mStatus == PTR_STATUS_COMPLETE)) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
                handler.onUIReset(this);
            }
        }
    }
}
