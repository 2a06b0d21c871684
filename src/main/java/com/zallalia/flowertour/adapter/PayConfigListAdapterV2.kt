/*
 * Binds each payment-option row to an icon, label and badge chosen by its statue, and shows a
 * check mark from the item's isCheck flag. Tapping a row leaves it as the only checked item in the
 * adapter's data and redraws the list. getPayConfig then reads that selection back.
 */
package com.zallalia.flowertour.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallalia.flowertour.R
import com.zallalia.flowertour.network.entity.myfragment.PayConfigListEntity

class PayConfigListAdapterV2() :
    BaseQuickAdapter<PayConfigListEntity.PayConfigListBean, BaseViewHolder>(R.layout.item_pay_config_v2) {
    override fun convert(holder: BaseViewHolder, item: PayConfigListEntity.PayConfigListBean) {
        // A statue of 1 shows the 支付宝 icon and hides tvHuoDong; a statue of 2 shows the 微信 icon
        // and makes tvHuoDong visible.
        when (item.statue) {
            1 -> {
                holder.setImageResource(R.id.imagePay, R.mipmap.icon_zfb).setText(R.id.tvPay,"支付宝")
                    .setGone(R.id.tvHuoDong,true)
            }
            2 -> {
                holder.setImageResource(R.id.imagePay, R.mipmap.icon_wechat).setText(R.id.tvPay,"微信")
                    .setGone(R.id.tvHuoDong,false)
            }
        }
        val imageCheck = holder.getView<ImageView>(R.id.imageCheck)
        imageCheck.isSelected = item.isCheck
        // Single selection: clear every item, then check the tapped one
        holder.itemView.setOnClickListener {
            data.forEach {
                it.isCheck=false
            }
            item.isCheck=true
            // A full refresh is needed because clearing flags changes rows other than the tapped
            // one.
            notifyDataSetChanged()
        }

    }

    /**
     * Scans data in order, so if several items are checked, the first one is returned; gives null
     * when the list is empty or nothing is checked.
     */
    fun getPayConfig():PayConfigListEntity.PayConfigListBean?{
        data.forEach {
            if(it.isCheck){
                return it
            }
        }
        return null
    }


}
