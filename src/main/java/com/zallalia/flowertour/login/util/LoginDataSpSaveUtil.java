/*
 * Writes a login result into one shared-preference file under fixed keys. The token is always
 * stored, and the user fields are stored only when a user is given, each converted to a string.
 */
package com.zallalia.flowertour.login.util;

import android.content.Context;

import com.zallalia.flowertour.network.entity.login.Login0ActSubmitResultEntityUserBean;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

/**
 * 登录成功后保存账号信息（文件 yykjandroidaccount）：token、用户 id、性别、审核状态、融云 token。
 */
public class LoginDataSpSaveUtil {

    private static final String FILE = "yykjandroidaccount";

    /**
     * The token is written before the null check, so a null user still stores the token and only
     * the four user keys are skipped.
     */
    public static void saveLoginUser(Context context, String token, Login0ActSubmitResultEntityUserBean user) {
        SharedPreStorageMgr mgr = SharedPreStorageMgr.getIntance();
        mgr.saveStringValue(FILE, context, "yykjandroidaccount_token", token);
        if (user == null) {
            return;
        }
        mgr.saveStringValue(FILE, context, "yykjandroidaccount_id", text(user.getId()));
        mgr.saveStringValue(FILE, context, "yykjandroidaccount_gender", text(user.getGender()));
        mgr.saveStringValue(FILE, context, "yykjandroidaccount_isaudit", text(user.getIsaudit()));
        mgr.saveStringValue(FILE, context, "yykjandroidaccount_imtoken", text(user.getImtoken()));
    }

    private static String text(Object value) {
        // Null stays null instead of becoming the string "null" that String.valueOf would produce;
        // 42 becomes "42".
        return value == null ? null : String.valueOf(value);
    }
}
