package com.zalvetra.zyysqtk.adapter.openClass;

import android.view.View;

/**
 * Click on a child row of a GroupRecyclerAdapter, given as its group and its place in that group.
 */
public interface OnChildClickListener {
    /**
     * childPosition starts at 0 within the group. Title rows never report a click.
     */
    void onChildClick(View view, int groupPosition, int childPosition);
}
