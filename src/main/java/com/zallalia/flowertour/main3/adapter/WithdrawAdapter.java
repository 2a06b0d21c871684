/*
 * Lists withdrawal records in the same item_wallet_record row used by DiamondDetailsAdapter. Each
 * row shows the target account and remark, the formatted time, and the diamonds spent with the
 * money received.
 */
package com.zallalia.flowertour.main3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main3.entity.FemaleWithdrawalListEntity;
import com.zallalia.flowertour.utils.TimeUtil;

import java.util.List;

//提现记录
public class WithdrawAdapter extends BaseAdapter {
    private Context context;
    private List<FemaleWithdrawalListEntity.WithdrawalListBean> data;

    public WithdrawAdapter(Context context, List<FemaleWithdrawalListEntity.WithdrawalListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // There is no null check here, so data must be a list.
        return data.size();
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
        // Both adapters inflate item_wallet_record, so the tag always holds a
        // DiamondDetailsAdapter.ViewHolder and the cast holds.
        DiamondDetailsAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_wallet_record, null);
            holder = new DiamondDetailsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DiamondDetailsAdapter.ViewHolder) convertView.getTag();
        }
        FemaleWithdrawalListEntity.WithdrawalListBean bean = data.get(position);
        // Account "acc" with remark "ok" reads "提现到 acc ok"; a null field prints as null.
        holder.tvRemark.setText("提现到 " + bean.getAccount() + " " + bean.getRemark());
        holder.tvTime.setText(TimeUtil.dealDateFormat(bean.getCreatetime()));
        // The amount is always negative: number 100 with money "10.00" shows "-100钻石 10.00"
        // followed by the RMB_UNIT string.
        holder.tvNumber.setText("-" + bean.getNumber() + "钻石 " + bean.getMoney() + context.getString(R.string.RMB_UNIT));
        return convertView;
    }
}
