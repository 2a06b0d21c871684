/*
 * Asks the MdidSdkHelper SDK for identifiers, with this object as its listener. The answer arrives
 * later in OnSupport, which passes a non-null OAID to the AppIdsUpdater. If the device is
 * unsupported, if no supplier or OAID comes back, or if there is no updater, nothing is called.
 */
package com.zallalia.flowertour.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

/**
 * 通过移动安全联盟 SDK 获取 OAID（匿名设备标识），取到后回调 AppIdsUpdater。
 */
public class MiitHelper implements IIdentifierListener {

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid);
    }

    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (isSupport && supplier != null && supplier.getOAID() != null && listener != null) {
            listener.OnIdsAvalid(supplier.getOAID());
        }
    }
}
