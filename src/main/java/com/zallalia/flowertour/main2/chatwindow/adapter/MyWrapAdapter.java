/*
 * Wraps another adapter to show fixed header views before its rows and footer views after them.
 * Positions run headers first, then the wrapped rows shifted by the header count, then footers.
 * getItemViewType encodes a header or footer index into a negative type, and onCreateViewHolder
 * decodes it back to that view. Only the wrapped rows are bound; header and footer views are shown
 * as given.
 */
package com.zallalia.flowertour.main2.chatwindow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative values, so they cannot clash with the wrapped adapter's types, which are 0 to 7 for
     * ChatAdapter. Header i has type TYPE_HEADER - 2 * i (odd) and footer i TYPE_FOOTER - 2 * i
     * (even).
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    public ArrayList<View> headerViews = new ArrayList<>();
    public ArrayList<View> footViews = new ArrayList<>();
    public RecyclerView.Adapter adapter;

    /**
     * Both lists are kept by reference and must be non-null, since their sizes are read on every
     * count and type lookup.
     */
    public MyWrapAdapter(RecyclerView.Adapter adapter, ArrayList<View> headerViews, ArrayList footViews) {
        this.adapter = adapter;
        this.headerViews = headerViews;
        this.footViews = footViews;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header and footer position gets its own view, found from its type.
        if (viewType < 0 && viewType % 2 != 0) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Example:
            // type -5 gives (-1 + 5) / 2 = 2, the third header.
            return new RecyclerView.ViewHolder(headerViews.get((TYPE_HEADER - viewType) / 2)) {
            };
        } else if (viewType < 0)
            return new RecyclerView.ViewHolder(footViews.get((TYPE_FOOTER - viewType) / 2)) {
            };
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding; the wrapped adapter sees positions with the header count
        // taken off.
        if (position >= 0 && position < headerViews.size())
            return;
        if (adapter != null) {
            position -= headerViews.size();
            if (position < adapter.getItemCount())
                adapter.onBindViewHolder(holder, position);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < headerViews.size()) {
            return TYPE_HEADER - 2 * position;
        }
        if (adapter != null) {
            position -= headerViews.size();
            int adapterCount = adapter.getItemCount();
            if (position < adapterCount) {
                return adapter.getItemViewType(position);
            }
            // Example with 2 headers, 5 rows and 1 footer: the count is 8, and position 7 becomes
            // 5, which is past the 5 rows, so footer 0 gets type -2.
            return TYPE_FOOTER - 2 * (position - adapterCount);
        }
        return TYPE_FOOTER - 2 * (position - headerViews.size());
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return headerViews.size() + footViews.size() + (adapter != null ? adapter.getItemCount() : 0);
    }

}
