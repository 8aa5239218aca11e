/*
 * Stand-in for Ultra-Pull-To-Refresh (load-more fork), in.srain.cube.views.ptr.indicator.PtrIndicator:
 * the pull position that PtrFrameLayout hands to its PtrUIHandlers.
 */
package in.srain.cube.views.ptr.indicator;

public class PtrIndicator {
    private int mCurrentPos;
    private int mLastPos;
    private int mOffsetToRefresh;
    private boolean mIsHeader = true;

    /**
     * Distance pulled, in pixels, always >= 0 (down for the header, up for the footer).
     */
    public int getCurrentPosY() {
        return mCurrentPos;
    }

    /**
     * Distance pulled before the last move.
     */
    public int getLastPosY() {
        return mLastPos;
    }

    /**
     * Distance past which a release starts refreshing: the height of the side being pulled.
     */
    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    /**
     * True while the header side (pull down) moves, false for the footer side (pull up).
     */
    public boolean isHeader() {
        return mIsHeader;
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= mOffsetToRefresh;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == 0;
    }

    public void setCurrentPos(int pos) {
        mLastPos = mCurrentPos;
        mCurrentPos = pos;
    }

    public void setOffsetToRefresh(int offset) {
        mOffsetToRefresh = offset;
    }

    public void setIsHeader(boolean isHeader) {
        mIsHeader = isHeader;
    }
}
