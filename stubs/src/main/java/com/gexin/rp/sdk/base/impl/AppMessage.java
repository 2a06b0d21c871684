// Stand-in for the GeTui server SDK's AppMessage (com.gexin.rp.sdk.base.impl): a message to every device of the listed apps.
package com.gexin.rp.sdk.base.impl;

import com.gexin.rp.sdk.template.NotificationTemplate;

import java.util.List;

public class AppMessage {
    private NotificationTemplate data;
    private List<String> appIdList;
    private boolean offline;
    private long offlineExpireTime;

    public NotificationTemplate getData() { return data; }
    /**
     * Only a NotificationTemplate is accepted here; the GeTui SDK's message takes any of its
     * template types.
     */
    public void setData(NotificationTemplate data) { this.data = data; }
    public List<String> getAppIdList() { return appIdList; }
    public void setAppIdList(List<String> appIdList) { this.appIdList = appIdList; }
    public boolean isOffline() { return offline; }
    public void setOffline(boolean offline) { this.offline = offline; }
    public long getOfflineExpireTime() { return offlineExpireTime; }
    public void setOfflineExpireTime(long offlineExpireTime) { this.offlineExpireTime = offlineExpireTime; }
}
