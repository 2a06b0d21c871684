/*
 * Supplies a photo grid of album pictures from a list of PhoneListBean, adding a trailing add
 * tile. getCount reports one extra slot while fewer than nine photos exist. getView fills real
 * positions with a Glide-loaded photo and a visible close icon, and the extra slot with a plus
 * image. setData swaps the list without notifying, so the grid refreshes only when the caller
 * calls notifyDataSetChanged.
 */
package com.zallalia.flowertour.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zallalia.flowertour.MyApplication;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.network.entity.myfragment.PhoneListBean;
import com.zallalia.flowertour.weight.ShapeImageView;

import java.util.List;

//我的相册
public class AlbumAdapter extends BaseAdapter {
    /**
     * Used for Glide loading and the error drawable; inflation uses the application context
     * instead.
     */
    private Context context;

    private List<PhoneListBean> datas;

    public AlbumAdapter(@NonNull Context context, @NonNull List<PhoneListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    //返回个数
    @Override
    public int getCount() {
        // Example: 4 photos give 5 cells, where index 4 is the add tile; 9 or more photos give
        // exactly that many cells and no add tile.
        int count = datas.size();
        if (count >= 9) {
            return count;
        } else {
            return count + 1;//在后面添加加号按钮
        }
    }

    /**
     * Only positions below datas.size() hold an item; the add slot has no bean behind it.
     */
    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder goes into the view's
        // tag so later reuse skips the lookups.
        if (convertView == null) {
          convertView =LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.adapter_item_photo_view, null);
            holder = new ViewHolder(convertView);
            // The close icon is also stored under the img_close key, so it can be fetched from the
            // row view by that key, separate from the holder tag.
            convertView.setTag(R.id.img_close, holder.imgClose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set all three visibilities because a recycled cell may have been the other
        // kind; leaving one out would show a stale photo or a stale plus tile.
        if (position < datas.size()) {
            holder.imgClose.setVisibility(View.VISIBLE);
            holder.rlBase.setVisibility(View.VISIBLE);
            holder.rlDefault.setVisibility(View.GONE);
            String url = datas.get(position).getFileurl();
            // The default image is shown when the load fails, for example when the bean's URL is
            // null or unreachable.
            Glide.with(context).load(url)
                    .error(context.getResources().getDrawable(R.drawable.default_image))
                    .into(holder.shapeImg);
        } else {
            holder.imgClose.setVisibility(View.GONE);
            holder.rlBase.setVisibility(View.GONE);
            holder.rlDefault.setVisibility(View.VISIBLE);
            holder.shapeImgDefault.setImageResource(R.mipmap.plus_gray);
        }
        return convertView;
    }

    /**
     * Replaces the list reference only; getCount and getView read the new list on the next layout
     * pass.
     */
    public void setData(List<PhoneListBean> datas) {
        this.datas = datas;
    }

    /**
     * Holds the five views of one cell; the shapeImg pair is for a photo and the shapeImgDefault
     * pair is for the add tile.
     */
    static class ViewHolder {
        @BindView(R.id.shapeImg)
        ShapeImageView shapeImg;
        @BindView(R.id.img_close)
        ImageView imgClose;
        @BindView(R.id.rl_base)
        RelativeLayout rlBase;
        @BindView(R.id.shapeImg_default)
        ShapeImageView shapeImgDefault;
        @BindView(R.id.rl_default)
        RelativeLayout rlDefault;

        /**
         * Fills the annotated fields from view by id; the returned Unbinder is not kept.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
