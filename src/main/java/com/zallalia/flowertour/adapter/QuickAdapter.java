/*
 * Generic RecyclerView adapter over a list held by reference. onCreateViewHolder inflates the
 * subclass's layout for a view type, and onBindViewHolder hands the item at each position to the
 * subclass's convert. VH caches child views by id, so convert can look them up repeatedly at low
 * cost.
 */
package com.zallalia.flowertour.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter whose subclasses give only the item layout and how to fill one item.
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.VH> {
    private List<T> mDatas;

    public QuickAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    /**
     * Receives the viewType given to onCreateViewHolder. That is 0 for every row unless a subclass
     * also overrides getItemViewType.
     */
    public abstract int getLayoutId(int viewType);

    public abstract void convert(VH holder, T data, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The list is the caller's own instance. Changes to it show only after a notify call, and
        // the position must stay below mDatas.size().
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private SparseArray<View> mViews = new SparseArray<>();

        public VH(View itemView) {
            super(itemView);
        }

        /**
         * The first lookup of an id calls findViewById and stores the result. Later calls return
         * the stored view. A null result is stored too, but get returns null for it, so that id is
         * searched again on the next call.
         */
        public View getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return view;
        }
    }
}
