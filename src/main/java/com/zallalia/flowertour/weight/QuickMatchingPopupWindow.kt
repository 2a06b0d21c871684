/*
 * A full-width popup for quick matching, showing a close button, voice and video entries, both
 * users' avatars, a loading image and a loading label. Voice and video taps go to the caller's
 * OnClickListener, and close dismisses. showMatching swaps in the matching animation and shows or
 * hides the label. init restores the idle avatar, the hidden label and the idle loading image, and
 * dismiss calls init so each show starts idle. initView must run after contentView is inflated,
 * because every lateinit view is looked up in it.
 */
package com.zallalia.flowertour.weight

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zallalia.flowertour.R

class QuickMatchingPopupWindow(context: Context) : PopupWindow(context) {
    private lateinit var imageClose: ImageView
    private lateinit var imageFrom: ImageView
    private lateinit var imageLoading: ImageView
    private lateinit var imageTo: ImageView
    private lateinit var tvLoading: TextView
    private lateinit var tvVoice: LinearLayout
    private lateinit var tvVideo: LinearLayout
    /**
     * When this is null, taps on voice and video do nothing.
     */
    var onClickListener: OnClickListener? = null

    init {
        // The layout is inflated without a parent, so the width and height set below decide the
        // popup's size.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_quick_matching_popupwindow, null)
        initView()
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.mypopwindow_anim_style
        isOutsideTouchable = true
        // A background drawable is set so outside touches can dismiss the popup; because it is
        // transparent, the layout's own look shows through.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initView() {
        imageClose = contentView.findViewById(R.id.imageClose)
        imageFrom = contentView.findViewById(R.id.imageFrom)
        imageLoading = contentView.findViewById(R.id.imageLoading)
        imageTo = contentView.findViewById(R.id.imageTo)
        tvLoading = contentView.findViewById(R.id.tvLoading)
        tvVoice = contentView.findViewById(R.id.tvVoice)
        tvVideo = contentView.findViewById(R.id.tvVideo)

        imageClose.setOnClickListener { dismiss() }
        tvVoice.setOnClickListener { onClickListener?.voice() }
        tvVideo.setOnClickListener { onClickListener?.video() }
    }

    /**
     * Every dismissal, from the close button or an outside touch, resets the popup through init().
     * The next show starts idle. A destroyed host takes no more image loads, so it is not reset.
     */
    override fun dismiss() {
        super.dismiss()
        if ((contentView.context as? Activity)?.isDestroyed != true) init()
    }

    /**
     * A circle-cropped remote avatar for the other user; the default head shows while loading and
     * when the load fails.
     */
    fun setToUserImage(avatar: String) {
        Glide.with(contentView.context)
            .load(avatar)
            .placeholder(R.mipmap.icon_to_head)
            .apply(RequestOptions().circleCrop())
            .error(R.mipmap.icon_to_head)
            .into(imageTo)
    }

    /**
     * Same loading rules as setToUserImage, but into the current user's avatar.
     */
    fun setFromUserImage(avatar: String) {
        Glide.with(contentView.context)
            .load(avatar)
            .placeholder(R.mipmap.icon_to_head)
            .apply(RequestOptions().circleCrop())
            .error(R.mipmap.icon_to_head)
            .into(imageFrom)
    }

    /**
     * Puts the default head back in the target slot, shows tvLoading only when isShow is true, and
     * starts the matching_loading image; the from avatar is left as it is.
     */
    fun showMatching(isShow: Boolean) {
        Glide.with(contentView.context)
                .load(R.mipmap.icon_to_head)
                .apply(RequestOptions().circleCrop())
                .into(imageTo)
        tvLoading.visibility = if (isShow) View.VISIBLE else View.GONE
        Glide.with(contentView.context)
                .load(R.mipmap.matching_loading)
                .into(imageLoading)
    }

    /**
     * Target avatar back to the default head, label hidden, loading image back to icon_loading2;
     * the from avatar is kept across shows.
     */
    fun init() {
        Glide.with(contentView.context)
                .load(R.mipmap.icon_to_head)
                .placeholder(R.mipmap.icon_to_head)
                .apply(RequestOptions().circleCrop())
                .error(R.mipmap.icon_to_head)
                .into(imageTo)
        tvLoading.visibility = View.GONE
        Glide.with(contentView.context)
                .load(R.mipmap.icon_loading2)
                .into(imageLoading)
    }


    /**
     * Receives the voice and video taps; the popup does not dismiss itself for either.
     */
    interface OnClickListener {
        fun voice()
        fun video()
    }
}
