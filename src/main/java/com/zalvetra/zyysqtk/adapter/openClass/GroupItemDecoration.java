/*
 * Reserves space above each row of a GroupRecyclerAdapter and paints a divider into it. The
 * drawable is picked from the row's kind as the adapter reports it. getItemOffsets and onDraw both
 * go through dividerAbove, so a row gets space exactly when it gets a drawing. A divider left
 * unset is null and takes no space.
 */
package com.zalvetra.zyysqtk.adapter.openClass;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers of a GroupRecyclerAdapter list, each drawn above its row: the group divider above every
 * group title but the first, the title divider between a title and its first child, and the child
 * divider between two children.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    private final GroupRecyclerAdapter mAdapter;
    private Drawable mGroupDivider;
    private Drawable mTitleDivider;
    private Drawable mChildDivider;

    public GroupItemDecoration(GroupRecyclerAdapter adapter) {
        mAdapter = adapter;
    }

    public void setGroupDivider(Drawable groupDivider) {
        mGroupDivider = groupDivider;
    }

    public void setTitleDivider(Drawable titleDivider) {
        mTitleDivider = titleDivider;
    }

    public void setChildDivider(Drawable childDivider) {
        mChildDivider = childDivider;
    }

    /**
     * Example, two groups of two children each: position 0 is a title and gets nothing, 1 gets the
     * title divider, 2 the child divider, and 3, the second title, the group divider.
     */
    private Drawable dividerAbove(int position) {
        switch (mAdapter.getItemType(position)) {
            case GroupRecyclerAdapter.GROUP_TITLE:
                return position == 0 ? null : mGroupDivider;
            case GroupRecyclerAdapter.FIRST_CHILD:
                return mTitleDivider;
            default:
                return mChildDivider;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offset.
        Drawable divider = position == RecyclerView.NO_POSITION ? null : dividerAbove(position);
        outRect.set(0, divider == null ? 0 : divider.getIntrinsicHeight(), 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Dividers span the list's inner width, between its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Drawable divider = position == RecyclerView.NO_POSITION ? null : dividerAbove(position);
            if (divider != null) {
                // The divider ends at the top of the row's margin box, filling the space that
                // getItemOffsets added above the row.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
                divider.draw(c);
            }
        }
    }
}
