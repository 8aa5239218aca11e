/*
 * Stand-in for Ultra-Pull-To-Refresh (load-more fork), in.srain.cube.views.ptr.PtrHandler: the
 * pull-down callback of PtrFrameLayout. The fork served on the registries lacks the load-more parts.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    /**
     * Whether a pull-down may start now, e.g. the content is scrolled to its top.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * The header was released past its height (or autoRefresh ran): start refreshing, and call
     * frame.refreshComplete() when done.
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
