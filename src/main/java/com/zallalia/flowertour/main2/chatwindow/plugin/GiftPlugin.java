/*
 * Chat input plugin that, when tapped, builds a bottom dialog from the cached gift list JSON and
 * the cached diamond count. Pressing send reads the grid's checked position and builds a
 * GiftEntity from that gift's id, name and url. It then closes the dialog and passes a new message
 * for the extension's target and conversation type to the current ConversationFragment.
 */
package com.zallalia.flowertour.main2.chatwindow.plugin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.network.entity.base.GiftConfigEntity;

import io.rong.callkit.entity.GiftEntity;
import io.rong.callkit.utils.SharedPreUserInfoRong;
import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入栏插件：礼物面板。列出缓存的礼物配置（yykjandroidaccount_gift）和钻石数，
 * 选中后“赠送”把礼物消息交给会话界面的 onResendItemClick，由它经 isGift 校验后发出。
 */
public class GiftPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.star_big_on);
    }

    @Override
    public String obtainTitle(Context context) {
        return "礼物";
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension) {
        final Context context = currentFragment.getContext();
        // An empty or missing value leaves the panel with no gifts instead of parsing.
        String json = SharedPreUserInfoRong.getIntance().getStringValue("yykjandroidaccount_rong", context, "yykjandroidaccount_gift");
        final List<JsonElement> gifts = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            // Items stay as raw JsonElements; their fields are read by key when a row is shown and
            // when a gift is sent.
            gifts.addAll(new Gson().fromJson(json, GiftConfigEntity.class).getList());
        }
        // The count is read once when the panel opens and is not refreshed while it is showing.
        int diamonds = SharedPreUserInfoRong.getIntance().getIntegerValue("yykjandroidaccount_rong", context, "diamonds");

        // Inflated with a null parent because the dialog takes the view as its content.
        View view = LayoutInflater.from(context).inflate(R.layout.main2_gift_panel, null);
        final GridView gvGift = view.findViewById(R.id.gv_gift_panel);
        TextView tvDiamonds = view.findViewById(R.id.tv_gift_panel_diamonds);
        TextView tvSend = view.findViewById(R.id.tv_gift_panel_send);
        tvDiamonds.setText("钻石: " + diamonds);
        gvGift.setAdapter(new GiftAdapter(context, gifts));
        if (!gifts.isEmpty()) {
            // Marks the first gift as checked when the list is not empty.
            gvGift.setItemChecked(0, true);
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Full width and content height, anchored to the bottom edge: a bottom sheet built from a
        // plain Dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = gvGift.getCheckedItemPosition();
                // -1 means nothing is checked, and the upper bound rejects a position beyond the
                // list; in either case the dialog stays open.
                if (position < 0 || position >= gifts.size()) {
                    return;
                }
                JsonObject gift = gifts.get(position).getAsJsonObject();
                // Only id, name and url go into the entity; the price is shown in the grid but not
                // sent.
                GiftEntity giftEntity = new GiftEntity(gift.get("id").getAsInt(), gift.get("name").getAsString(), gift.get("url").getAsString());
                dialog.dismiss();
                ((ConversationFragment) currentFragment).onResendItemClick(
                        Message.obtain(extension.getTargetId(), extension.getConversationType(), giftEntity));
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Adapter over the raw gift JSON. It reuses convertView and reads name, price and url by key
     * for each row.
     */
    private static class GiftAdapter extends BaseAdapter {
        private Context context;
        private List<JsonElement> gifts;

        GiftAdapter(Context context, List<JsonElement> gifts) {
            this.context = context;
            this.gifts = gifts;
        }

        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.main2_gift_panel_item, parent, false);
            }
            JsonObject gift = gifts.get(position).getAsJsonObject();
            ((TextView) convertView.findViewById(R.id.tv_gift_panel_name)).setText(gift.get("name").getAsString());
            ((TextView) convertView.findViewById(R.id.tv_gift_panel_price)).setText(gift.get("price").getAsInt() + "钻石");
            Glide.with(context).load(gift.get("url").getAsString()).into((ImageView) convertView.findViewById(R.id.img_gift_panel));
            return convertView;
        }
    }
}
