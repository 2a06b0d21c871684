/*
 * Fetches the signed-in user's details from the API using the token stored in the
 * "yykjandroidaccount" preferences. The request runs on a new thread and the result arrives on the
 * main thread. When msg is "success", the optional callback gets the entity first, then VIP status
 * and recharge coins are cached back into those preferences. Other responses and errors change
 * nothing.
 */
package com.zallalia.flowertour.utils

import android.content.Context

import com.zallalia.flowertour.network.ApiEngine
import com.zallalia.flowertour.network.BaseHttpObserver
import com.zallalia.flowertour.network.ExceptionHandle
import com.zallalia.flowertour.network.entity.myfragment.MyDetailsEntity

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

fun getMyDetails(context: Context, details: ((MyDetailsEntity) -> Unit)? = null) {
    val token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", context, "yykjandroidaccount_token")
    ApiEngine.getInstance().apiService.getMyDetails(token)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : BaseHttpObserver<MyDetailsEntity>(context) {

            override fun onNext(myDetailsEntity: MyDetailsEntity) {
                if (myDetailsEntity.msg == "success") {
                    // The callback runs before the preferences are written, so code inside it
                    // still reads the previous VIP and diamond values.
                    details?.invoke(myDetailsEntity)
                    // isVip is true only when TimeUtil.isOver(vipdate) returns a value above zero;
                    // zero or below stores false.
                    val isVip = TimeUtil.isOver(myDetailsEntity.user.vipdate) > 0
                    SharedPreStorageMgr.getIntance().saveBooleanValue(
                        "yykjandroidaccount",
                        context,
                        "yykjandroidaccount_male_isvip",
                        isVip
                    )
                    SharedPreStorageMgr.getIntance().saveIntegerValue(
                        "yykjandroidaccount",
                        context,
                        "diamonds",
                        myDetailsEntity.user.rechargecoins
                    )
                }
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {

            }
        })
}
