// Stand-in for the push SDK's RongPushClient: keeps the push configuration (vendor channels are not rebuilt).
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
