/*
 * RecyclerView adapter that binds each history entry's name into an inflated row and forwards row
 * clicks to an optional listener. The list is held by reference, so the caller changes it and then
 * notifies the adapter. The listener is read at click time, so it can be set before or after
 * binding.
 */
package com.zallalia.flowertour.main0.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main0.entity.LocalHisEntity;

import java.util.List;

/**
 * 搜索历史标签：每条历史一个标签，点击时回调其位置。
 */
public class HisAdapter extends RecyclerView.Adapter<HisAdapter.ViewHolder> {
    private List<LocalHisEntity> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public HisAdapter(List<LocalHisEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_his, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time instead of capturing position, so
                    // the index stays right after inserts or removals without a rebind. It can be
                    // NO_POSITION (-1) while a layout change is pending.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_his_name);
        }
    }
}
