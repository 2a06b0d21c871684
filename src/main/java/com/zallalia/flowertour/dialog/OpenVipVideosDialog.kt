/*
 * Shows a centred dialog, 80% of the screen width, that invites the user to open VIP. onCreate
 * inflates the layout and wires the listeners before sizing the window. The open button starts the
 * VIP activity, dismisses the dialog and then calls onClickListener. The close icon only dismisses
 * and does not call the hook.
 */
package com.zallalia.flowertour.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.coorchice.library.SuperTextView
import com.zallalia.flowertour.R
import com.zallalia.flowertour.vip.ToBeVipActivity

class OpenVipVideosDialog(val mContext: Context) : Dialog(mContext, R.style.UIAlertViewStyle) {

    private lateinit var ui: View
    /**
     * An optional hook that runs with no argument, only after the open button has started the VIP
     * screen and dismissed the dialog.
     */
    var onClickListener:(() -> Unit)? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order matters: ui is lateinit, so initView must assign it before initListener looks
        // up views in it.
        initView()
        initListener()
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        // The width is truncated by toInt; for example, 1080 px × 0.8 gives 864 px.
        lp.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()

        dialogWindow.attributes = lp
        lp.gravity = Gravity.CENTER
    }


    private fun initView() {
        ui = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_open_vip, null)
        setContentView(ui)
    }

    private fun initListener() {
        ui.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        ui.findViewById<SuperTextView>(R.id.tv_open_vip).setOnClickListener {
            val intent = Intent(context, ToBeVipActivity::class.java)
            context.startActivity(intent)
            dismiss()
            this.onClickListener?.invoke()
        }

    }


}
