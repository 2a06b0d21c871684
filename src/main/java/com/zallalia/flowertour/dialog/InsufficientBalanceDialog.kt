/*
 * Shows a full-width bottom dialog offering ways to act when the balance is short. onCreate
 * inflates the layout, wires the controls and then sizes and places the window. Each navigation
 * control starts its activity, dismisses the dialog and then reports a code to onClickListener: 0
 * for the VIP image, 1 for the diamond image and 2 for the "do more" text. The close text only
 * dismisses and reports nothing.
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
import android.widget.TextView
import com.zallalia.flowertour.R
import com.zallalia.flowertour.main3.DiamondInvestActivity
import com.zallalia.flowertour.vip.ToBeVipActivity

class InsufficientBalanceDialog(val mContext: Context) : Dialog(mContext, R.style.UIAlertViewStyle) {

    private lateinit var ui: View
    /**
     * An optional caller hook that receives 0, 1 or 2 after the target activity has been started
     * and the dialog dismissed.
     */
    var onClickListener:((which:Int)->Unit)? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initView must run first because ui is lateinit, and initListener reads it through
        // findViewById.
        initView()
        initListener()
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        // A factor of 1.0 keeps the full screen width; for example, 1080 px gives 1080.
        lp.width = (context.resources.displayMetrics.widthPixels * 1.0).toInt()

        dialogWindow.attributes = lp
        lp.gravity = Gravity.BOTTOM
    }


    private fun initView() {
        ui = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_no_money, null)
        setContentView(ui)
    }

    private fun initListener() {
        ui.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        ui.findViewById<ImageView>(R.id.img_toBeVip).setOnClickListener {
            val intent = Intent(context, ToBeVipActivity::class.java)
            context.startActivity(intent)
            dismiss()
            this.onClickListener?.invoke(0)
        }
        ui.findViewById<ImageView>(R.id.img_toBuyDiamond).setOnClickListener {
            val intent = Intent(context, DiamondInvestActivity::class.java)
            context.startActivity(intent)
            dismiss()
            this.onClickListener?.invoke(1)
        }
        // Opens the same diamond screen as img_toBuyDiamond but reports 2, so the caller can tell
        // which control was used.
        ui.findViewById<TextView>(R.id.tv_toDoMore).setOnClickListener {
            val intent = Intent(context, DiamondInvestActivity::class.java)
            context.startActivity(intent)
            dismiss()
            this.onClickListener?.invoke(2)
        }

    }


}
