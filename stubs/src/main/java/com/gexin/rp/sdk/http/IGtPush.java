// Stand-in for the GeTui server SDK's IGtPush (com.gexin.rp.sdk.http): the GeTui push service is not reachable here, so nothing is sent and the answer says so.
package com.gexin.rp.sdk.http;

import com.gexin.rp.sdk.base.IPushResult;
import com.gexin.rp.sdk.base.impl.AppMessage;

import java.util.LinkedHashMap;
import java.util.Map;

public class IGtPush {
    private final String host;

    public IGtPush(String host, String appKey, String masterSecret) {
        this.host = host;
    }

    public IPushResult pushMessageToApp(AppMessage message) {
        final Map<String, Object> response = new LinkedHashMap<>();
        response.put("result", "NotSent");
        response.put("reason", "GeTui push service not available here; nothing sent to " + host);
        response.put("appIdList", message.getAppIdList());
        response.put("notification", message.getData() == null ? null : message.getData().getStyle());
        return new IPushResult() {
            @Override
            public Map<String, Object> getResponse() {
                return response;
            }
        };
    }
}
