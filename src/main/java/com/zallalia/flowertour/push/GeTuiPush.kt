/*
 * Subclasses the GeTui SDK's PushService without adding or overriding anything.
 */
package com.zallalia.flowertour.push

import com.igexin.sdk.PushService

class GeTuiPush:PushService(){
}
