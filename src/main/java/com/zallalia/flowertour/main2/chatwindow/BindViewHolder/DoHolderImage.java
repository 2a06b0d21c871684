/*
 * Binds an image message row: the portrait via DoHolderCommon, then the bitmap from the message's
 * local URI if it has one, else its remote URI. The bitmap is decoded at its original size, and
 * once ready the view's layout params are sized to the picture's shape, within bounds taken as
 * fractions of MyApplication.myScreenWidth. Any exception while binding, such as content that is
 * not an ImageMessage, is printed and the row is left as it was.
 */
package com.zallalia.flowertour.main2.chatwindow.BindViewHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zallalia.flowertour.MyApplication;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main2.chatwindow.ViewHolder.ViewHolderImage;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.List;

/**
 * 图片类型
 */
public class DoHolderImage {
    public DoHolderImage() {
    }

    public static void setContents(Context context, ViewHolderImage holder, List<Message> chatLists, final int position) {
        DoHolderCommon.setPortraitUri(context, holder.tv_com_head_portrait, chatLists, position);


        try {
            // The cast throws ClassCastException for non-image content; the catch below swallows
            // it and leaves the image view showing whatever it last had.
            final ImageMessage imageMessage = (ImageMessage) chatLists.get(position).getContent();
            if (imageMessage.getLocalUri() != null) {


                showImageWidthRatio(context, imageMessage.getLocalUri().toString(), holder.tv_image_content);


            } else if (imageMessage.getRemoteUri() != null) {

                showImageWidthRatio(context, imageMessage.getRemoteUri().toString(), holder.tv_image_content);

            } else {
                // With neither URI set, the pending request is cancelled and the loading drawable
                // is shown, so a recycled row does not keep another message's picture.
                Glide.with(context).clear(holder.tv_image_content);
                holder.tv_image_content.setImageDrawable(context.getResources().getDrawable(R.drawable.glide_bg_loading));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 适配自己宽高
     **/
    public static void showImageWidthRatio(Context context, String url, final ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.glide_bg_loading)
                .error(R.drawable.glide_bg_loading)
                .override(Target.SIZE_ORIGINAL);
        // A target on the view: a new load into the same (recycled) view cancels the earlier one.
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(new ViewTarget<ImageView, Bitmap>(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        int bitWidth = resource.getWidth();
                        int bitHeight = resource.getHeight();
                        // Bounds are scaled from a 360-unit-wide screen: big and mid are 120/360
                        // of the width, small is 50/360. For example, a 1080-pixel screen gives
                        // big = mid = 360 and small = 150. Multiplying before dividing keeps
                        // integer precision.
                        int bigSize = MyApplication.myScreenWidth * 120 / 360;
                        int midSize = MyApplication.myScreenWidth * 120 / 360;
                        int smaSize = MyApplication.myScreenWidth * 50 / 360;
                        int smaSize2 = MyApplication.myScreenWidth * 50 / 360;
                        System.out.println("当前宽高0=" + bitHeight + "  " + bitWidth);
                        //设置初始宽高
                        int width = bitWidth;
                        int height = bitHeight;

                        // Wider than tall. On a 1080 screen, 800x400 exceeds big, so height =
                        // 400*360/800 = 180, which is at least 150 and stays, and width becomes
                        // 360.
                        if (bitWidth > bitHeight) {
                            System.out.println("当前宽高1=" + 100 + "  " + 100);
                            if (bitWidth > bigSize) {
                                height = bitHeight * bigSize / bitWidth;
                                if (height < smaSize2) {
                                    height = smaSize2;
                                }
                                System.out.println("当前宽高1.1=" + height + "  " + bigSize);
                                width = bigSize;

                            } else if (bitWidth >= smaSize) {

                                // Width is between small and big. The size is kept unless the
                                // height is below small; then the height rises to small and the
                                // width scales by the same ratio, capped at big. For example,
                                // 300x100 gives 300*150/100 = 450, capped to 360, with height 150.
                                if (bitHeight < smaSize2) {
                                    width = bitWidth * smaSize2 / bitHeight;
                                    if (width > bigSize) {
                                        width = bigSize;
                                    }
                                    height = smaSize2;
                                }
                                System.out.println("当前宽高1.2=" + height + "  " + width);

                            } else {

                                // Width is below small, so the height is set to small and the
                                // width scaled by the ratio. For example, 120x60 gives width
                                // 120*150/60 = 300 and height 150.
                                width = bitWidth * smaSize2 / bitHeight;
                                if (width > bigSize) {
                                    width = bigSize;
                                }
                                System.out.println("当前宽高1.2=" + smaSize2 + "  " + width);
                                height = smaSize2;

                            }
                        } else if (bitWidth == bitHeight) {


                            System.out.println("当前宽高2=" + 100 + "  " + 100);

                            // Square: below small it grows to small by small; up to big it stays
                            // as is; above big it shrinks to big by mid, which are equal values,
                            // so it stays square.
                            if (bitWidth < smaSize) {
                                System.out.println("当前宽高2.1=" + smaSize2 + "  " + smaSize);
                                width = smaSize;
                                height = smaSize2;

                            } else if (bitWidth <= bigSize) {
                                System.out.println("当前宽高2.3=" + height + "  " + width);

                            } else {
                                System.out.println("当前宽高2.2=" + midSize + "  " + bigSize);
                                width = bigSize;
                                height = midSize;
                            }
                        } else {

                            System.out.println("当前宽高3=" + 100 + "  " + 100);
                            // Taller than mid. For example, 400x800 on a 1080 screen gives height
                            // 360 and width 400*360/800 = 180, which is above small and is kept.
                            if (bitHeight > midSize) {
                                height = midSize;
                                width = bitWidth * midSize / bitHeight;
                                if (width < smaSize) {
                                    width = smaSize;
                                }
                                System.out.println("当前宽高3.1=" + midSize + "  " + width);

                            } else if (bitHeight < smaSize2) {
                                // Shorter than small while taller than wide, so the width is
                                // smaller still. The width is forced to small and the height
                                // scaled: 50x100 gives height 100*150/50 = 300 and width 150.
                                height = bitHeight * smaSize / bitWidth;
                                if (height > midSize) {
                                    height = bigSize;
                                }

                                System.out.println("当前宽高3.2=" + height + "  " + smaSize);
                                width = smaSize;
                            } else {
                                // Height lies between small and mid, so only a width below small
                                // changes anything. The width rises to small and the height
                                // scales, capped at mid: 100x200 gives 300 by 150.
                                if (bitWidth < smaSize) {
                                    int scaledHeight = bitHeight * smaSize / bitWidth;
                                    height = scaledHeight > midSize ? midSize : scaledHeight;
                                    width = smaSize;
                                }
                                System.out.println("当前宽高3.3=" + height + "  " + width);
                            }
                        }
                        System.out.println("当前宽高" + height + "  " + width);
                        // The view's existing LayoutParams object is changed in place, so the view
                        // must already have params from its inflated layout.
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = height;
                        layoutParams.width = width;
                        imageView.setImageBitmap(resource);
                    }
                });
    }
}
