/*
 * Sends a server-side push to the devices of one app through the GeTui HTTP API. A Style0 style
 * (title, text, logo, ring and vibrate) is wrapped in a NotificationTemplate bound to the app id
 * and key. That template becomes the data of an AppMessage whose target list holds that single app
 * id.
 */
package com.zallalia.flowertour.push

import com.gexin.rp.sdk.base.impl.AppMessage
import com.gexin.rp.sdk.http.IGtPush
import com.gexin.rp.sdk.template.NotificationTemplate
import com.gexin.rp.sdk.template.style.Style0

import java.util.ArrayList

object GeTuiPushUtils {
    private const val url = "http://api.getui.com/apiex.htm"
    private const val appId = "YOUR_GETUI_APP_ID"
    private const val appKey = "YOUR_GETUI_APP_KEY"
    private const val masterSecret = "YOUR_GETUI_MASTER_SECRET"

    fun push() {
        // The client authenticates with the app key and master secret; the app id is used
        // separately, in the template and the target list.
        val push = IGtPush(url, appKey, masterSecret)
        val template = Style0()
        template.title = "你有一条新消息"
        template.text="在吗哥哥"
        template.logo = "push.png"
        template.setRing(true)
        template.setVibrate(true)
        val notificationTemplate = NotificationTemplate().apply {
            this.appId = GeTuiPushUtils.appId
            this.appkey = GeTuiPushUtils.appKey
            style = template
        }

        // 定义"AppMessage"类型消息对象,设置消息内容模板、发送的目标App列表、是否支持离线发送、以及离线消息有效期(单位毫秒)
        val appIdList = ArrayList<String>()
        appIdList.add(appId)
        val message= AppMessage().apply {
            data = notificationTemplate
            this.appIdList = appIdList
            isOffline = true
            // 10 * 60 * 1000 = 600000 ms, so a device that is offline can still get the message
            // within ten minutes.
            offlineExpireTime = (10 * 60 * 1000).toLong() // 离线有效
        }
        val ret= push.pushMessageToApp(message)
        // Only the response is printed to standard output; the result is not otherwise checked.
        println(ret.response.toString())
    }
}
