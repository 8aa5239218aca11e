/*
 * Stand-in for Ultra-Pull-To-Refresh (load-more fork), in.srain.cube.views.ptr.PtrHandler2: adds the
 * pull-up (load more) callback to PtrHandler.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {

    /**
     * Whether a pull-up may start now, e.g. the content is scrolled to its bottom.
     */
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    /**
     * The footer was released past its height: load more, and call frame.refreshComplete() when
     * done.
     */
    void onLoadMoreBegin(PtrFrameLayout frame);
}
