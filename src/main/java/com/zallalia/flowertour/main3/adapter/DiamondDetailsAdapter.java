/*
 * Lists diamond pay or income records in the item_wallet_record layout. Each row shows the remark
 * plus nickname, the formatted time and a signed amount. The mode chosen at construction sets the
 * sign for every row.
 */
package com.zallalia.flowertour.main3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main3.entity.DiamonPayOrIncomeEntity;
import com.zallalia.flowertour.utils.TimeUtil;

import java.util.List;

//钻石收支明细
public class DiamondDetailsAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is held as given; the adapter makes no copy of it.
     */
    private List<DiamonPayOrIncomeEntity.ListBean> data;
    /**
     * 0 支出（pay records）, 1 收入（income records）
     */
    private int mode;

    public DiamondDetailsAdapter(Context context, List<DiamonPayOrIncomeEntity.ListBean> data, int mode) {
        this.context = context;
        this.data = data;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and reused; the holder in the tag saves repeated findViewById
        // calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_wallet_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DiamonPayOrIncomeEntity.ListBean bean = data.get(position);
        String nickname = bean.getNickname();
        // The nickname follows a space only when it is non-empty: remark "x" with nickname "abc"
        // gives "x abc", and a null nickname gives "x".
        holder.tvRemark.setText(bean.getRemark() + (nickname == null || nickname.isEmpty() ? "" : " " + nickname));
        holder.tvTime.setText(TimeUtil.dealDateFormat(bean.getCreatetime()));
        // Mode 1 prints "+" and any other mode prints "-"; number 50 in mode 0 shows "-50钻石".
        holder.tvNumber.setText((mode == 1 ? "+" : "-") + bean.getNumber() + "钻石");
        return convertView;
    }

    /**
     * Public and static so WithdrawAdapter can reuse it with the same row layout.
     */
    public static class ViewHolder {
        TextView tvRemark;
        TextView tvTime;
        TextView tvNumber;

        public ViewHolder(View view) {
            tvRemark = view.findViewById(R.id.tv_remark);
            tvTime = view.findViewById(R.id.tv_time);
            tvNumber = view.findViewById(R.id.tv_number);
        }
    }
}
