/*
 * Stand-in for Ultra-Pull-To-Refresh (load-more fork), in.srain.cube.views.ptr.PtrUIHandler: what a
 * header or footer view is told while PtrFrameLayout is pulled. Both the header and the footer get
 * every call; PtrFrameLayout.getPtrIndicator().isHeader() tells which side is moving.
 */
package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {

    /**
     * Back at rest: nothing pulled, nothing loading.
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * A pull has just left the rest position.
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * Refreshing (or loading more) has started.
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * refreshComplete() was called; the view now slides back.
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * @param status one of PtrFrameLayout.PTR_STATUS_*
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
