/*
 * Stand-in for Ultra-Pull-To-Refresh (load-more fork), in.srain.cube.views.ptr.PtrDefaultHandler2:
 * a PtrHandler2 whose checks allow pulling when the content cannot scroll further that way. It works
 * for a RecyclerView or any View through View.canScrollVertically.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 implements PtrHandler2 {

    /**
     * True when the content is at its top (or absent or hidden).
     */
    public static boolean checkContentCanBePulledDown(View content) {
        if (content == null || content.getVisibility() != View.VISIBLE) {
            return true;
        }
        return !content.canScrollVertically(-1);
    }

    /**
     * True when the content is at its bottom (or absent or hidden).
     */
    public static boolean checkContentCanBePulledUp(View content) {
        if (content == null || content.getVisibility() != View.VISIBLE) {
            return true;
        }
        return !content.canScrollVertically(1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(content);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return checkContentCanBePulledUp(content);
    }
}
