package com.zalvetra.zyysqtk.adapter.openClass;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups drawn as one flat list: each group is a title row followed by its child rows.
 * The groups are copied, so the caller may clear and refill its own list and pass it to update.
 */
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int GROUP_TITLE = 0;
    static final int FIRST_CHILD = 1;
    static final int NOT_FIRST_CHILD = 2;

    private final List<G> mGroups = new ArrayList<>();
    private OnChildClickListener mOnChildClickListener;

    public GroupRecyclerAdapter(List<G> groups) {
        // Only the list is copied. The group objects are shared, so a change to a group's children
        // shows only after update or another notify call.
        mGroups.addAll(groups);
    }

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    protected abstract int getChildCount(G group);

    public G getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    public void update(List<G> groups) {
        mGroups.clear();
        mGroups.addAll(groups);
        notifyDataSetChanged();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    /**
     * {group, child} of a list position; child is -1 on a group's title row.
     */
    private int[] locate(int position) {
        for (int group = 0; group < mGroups.size(); group++) {
            if (position == 0) {
                return new int[]{group, -1};
            }
            position--;
            int count = getChildCount(mGroups.get(group));
            if (position < count) {
                return new int[]{group, position};
            }
            position -= count;
        }
        // Example: groups with 2 and 0 children give row 0 as a title, rows 1 and 2 as children,
        // and row 3 as a title. Position 4 throws.
        throw new IndexOutOfBoundsException();
    }

    /**
     * GROUP_TITLE, FIRST_CHILD or NOT_FIRST_CHILD, for the dividers.
     */
    int getItemType(int position) {
        int child = locate(position)[1];
        return child < 0 ? GROUP_TITLE : (child == 0 ? FIRST_CHILD : NOT_FIRST_CHILD);
    }

    @Override
    public int getItemViewType(int position) {
        // Both child kinds share one view type, so any child holder can be reused for any child
        // row. The three-way type is used only by the decoration.
        return getItemType(position) == GROUP_TITLE ? GROUP_TITLE : FIRST_CHILD;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (G group : mGroups) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP_TITLE) {
            return onCreateGroupViewHolder(parent);
        }
        final CVH holder = onCreateChildViewHolder(parent);
        // The listener is read at click time, so rows made before or after setOnChildClickListener
        // all report to the current one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // A click during a data change, before the next layout, has NO_POSITION and is
                // dropped.
                if (mOnChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    int[] place = locate(position);
                    mOnChildClickListener.onChildClick(v, place[0], place[1]);
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts hold because onCreateViewHolder makes group holders only for GROUP_TITLE rows.
        int[] place = locate(position);
        if (place[1] < 0) {
            onBindGroupViewHolder((GVH) holder, place[0]);
        } else {
            onBindChildViewHolder((CVH) holder, place[0], place[1]);
        }
    }
}
