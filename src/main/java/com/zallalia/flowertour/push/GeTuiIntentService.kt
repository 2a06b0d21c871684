/*
 * Receives callbacks from the GeTui push SDK's intent service. Only the client id callback acts:
 * it writes the assigned id to the error log. The process id, payload, online state, command
 * result and notification arrival and click callbacks are left empty.
 */
package com.zallalia.flowertour.push

import android.content.Context
import android.util.Log

import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

class GeTuiIntentService : GTIntentService() {

    override fun onReceiveServicePid(context: Context, pid: Int) {
    }

    override fun onReceiveClientId(context: Context, clientid: String) {
        // The client id is only logged under the tag "GTIntentService" and is not kept anywhere.
        Log.e("GTIntentService", "onReceiveClientId -> clientid = $clientid")
    }

    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {
    }

    override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {

    }

    override fun onNotificationMessageArrived(context: Context, msg: GTNotificationMessage) {

    }

    override fun onNotificationMessageClicked(context: Context, msg: GTNotificationMessage) {

    }
}
