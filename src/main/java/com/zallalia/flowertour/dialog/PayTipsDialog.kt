/*
 * Shows a confirmation dialog from layout_pay_tips_dialog whose tvConfirm tap runs onClickListener
 * if one is set; the dialog never dismisses itself, so the callback must close it.
 */
package com.zallalia.flowertour.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import com.zallalia.flowertour.R

class PayTipsDialog(context: Context) : Dialog(context, R.style.UIAlertViewStyle) {

    var onClickListener : (()->Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_pay_tips_dialog)
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            onClickListener?.invoke()
        }

    }
}
