// Stand-in for the GeTui server SDK's NotificationTemplate (com.gexin.rp.sdk.template): a notification for one app.
package com.gexin.rp.sdk.template;

import com.gexin.rp.sdk.template.style.Style0;

public class NotificationTemplate {
    private String appId;
    private String appkey;
    private Style0 style;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAppkey() { return appkey; }
    public void setAppkey(String appkey) { this.appkey = appkey; }
    public Style0 getStyle() { return style; }
    public void setStyle(Style0 style) { this.style = style; }
}
