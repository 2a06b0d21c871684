/*
 * Builds a home screen with a notice banner, a horizontal ranked row, a horizontal new-person row,
 * a two-column featured grid and a quick-matching popup. Each section is filled by an RxJava
 * request to ApiEngine that runs on a new thread and delivers its reply on the main thread.
 * onViewCreated wires the click targets, the pull-to-refresh view and three BaseQuickAdapter
 * instances, then fires the first requests. Pulling down resets currentPage and reloads every list
 * except the banner, while pulling up fetches the next featured page. Featured results are
 * mirrored into mListItems, which checkMoney walks through index to choose a match target and
 * check its balance before a call is started.
 */
package com.zallalia.flowertour.main0

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView
import com.zallalia.flowertour.PersonDetailsActivity
import com.zallalia.flowertour.R
import com.zallalia.flowertour.dialog.InsufficientBalanceDialog
import com.zallalia.flowertour.main0.concern.ConvernActivity
import com.zallalia.flowertour.main0.entity.NoticeEntity
import com.zallalia.flowertour.main0.near.NearActivity
import com.zallalia.flowertour.main3.AboutOtherActivity
import com.zallalia.flowertour.main3.entity.BaseEntity
import com.zallalia.flowertour.network.ApiEngine
import com.zallalia.flowertour.network.BaseHttpObserver
import com.zallalia.flowertour.network.ExceptionHandle
import com.zallalia.flowertour.network.entity.main0.Page
import com.zallalia.flowertour.network.entity.main0.RankListEntity
import com.zallalia.flowertour.network.entity.main0.RecommendListEntity
import com.zallalia.flowertour.network.entity.myfragment.MyDetailsEntity
import com.zallalia.flowertour.network.entity.myfragment.UserBean
import com.zallalia.flowertour.utils.GlideRoundTransform
import com.zallalia.flowertour.utils.SharedPreStorageMgr
import com.zallalia.flowertour.weight.QuickMatchingPopupWindow
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer

import io.rong.callkit.RongCallKit

import java.util.LinkedList

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The lateinit fields token, rankListEntity and the three adapters are only set in onViewCreated,
 * so any request method run before it throws UninitializedPropertyAccessException.
 */
class HomeFragmentV2 : Fragment() {

    /**
     * Set only by getMyDetails when a reply says "success"; it stays null until then, so taps on
     * the fourth shortcut are ignored during that window.
     */
    private var user: UserBean? = null
    /**
     * Copy of the featured entries in display order, kept in step with featuredAdapter by
     * getFeaturedData; checkMoney reads candidates from it by position.
     */
    private val mListItems = LinkedList<RecommendListEntity.NearbyListBean>()
    /**
     * Position in mListItems of the last match candidate tried; -1 means none yet, because
     * checkMoney increments before reading, so the first read is item 0.
     */
    private var index = -1
    /**
     * Last media type passed to checkMoney; startCall maps 1 to audio and any other value to
     * video.
     */
    private var type = 1 //快速匹配 语音1 视频2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imageSearch).setOnClickListener {
            startActivity(Intent(context, SearchActivity::class.java))
        }
        // Opens the quick-matching popup, which is created and wired on first use.
        requireView().findViewById<ImageView>(R.id.imageIndex1).setOnClickListener {
            showQuickMatchingPopupWindow()
        }
        requireView().findViewById<ImageView>(R.id.imageIndex2).setOnClickListener {
            startActivity(Intent(requireContext(), ConvernActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.imageIndex3).setOnClickListener {
            startActivity(Intent(requireContext(), NearActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.imageIndex4).setOnClickListener {
            // Opens AboutOtherActivity with position 3 and the cached user as extras; a tap before
            // getMyDetails succeeds does nothing.
            if (user != null) {
                val intent =
                    Intent(activity, AboutOtherActivity::class.java)
                intent.putExtra("position", 3)
                intent.putExtra("userInfo", user)
                startActivity(intent)
            }
        }

        // Mode BOTH enables both callbacks of the OnRefreshListener2 set below, pull-down for a
        // reload and pull-up for the next page.
        requireView().findViewById<PullToRefreshNestedScrollView>(R.id.pull_refresh)
            .setMode(PullToRefreshBase.Mode.BOTH)
        requireView().findViewById<PullToRefreshNestedScrollView>(R.id.pull_refresh)
            .setPullToRefreshOverScrollEnabled(true)
        requireView().findViewById<PullToRefreshNestedScrollView>(R.id.pull_refresh)
            .setScrollingWhileRefreshingEnabled(true)
        requireView().findViewById<PullToRefreshNestedScrollView>(R.id.pull_refresh)
            .setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener2<NestedScrollView> {
            // Resetting to page 0 before the request makes the featured reply replace the grid
            // instead of appending. The spinner is closed after a fixed 2000 ms, not when the
            // replies arrive.
            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
                currentPage = 0
                getCharmTop()
                getFeaturedData()
                getNewPersonData()
                Handler().postDelayed({
                    // view is null once the fragment's view is destroyed, so the safe calls skip
                    // completion if the delayed task runs after that.
                    view?.findViewById<PullToRefreshNestedScrollView>(R.id.pull_refresh)
                        ?.onRefreshComplete()
                }, 2000)
            }

            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
                // Current time as an abbreviated date and time, shown as the last-updated text of
                // the loading layout.
                val label =
                    DateUtils.formatDateTime(
                        context, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE
                                or DateUtils.FORMAT_ABBREV_ALL
                    )
                refreshView!!.loadingLayoutProxy.setLastUpdatedLabel(label)
                // Incremented before the request so getFeaturedData captures the new page number;
                // its onError branch takes the step back if the request fails.
                currentPage++
                getFeaturedData()
                Handler().postDelayed({
                    view?.findViewById<PullToRefreshNestedScrollView>(R.id.pull_refresh)
                        ?.onRefreshComplete()
                }, 2000)
            }
        })

        // Read from the stored account preferences and compared with "0" both to choose the rank
        // request type and to pick the age icon in two adapters.
        val gender = SharedPreStorageMgr.getIntance().getStringValue(
            "yykjandroidaccount", context,
            "yykjandroidaccount_gender"
        )
        // Read once here and reused by the notice, rank, new-person and featured requests, so it
        // must be set before any of them runs. getMyDetails and checkMoney read the preference
        // again at call time.
        token =
            SharedPreStorageMgr.getIntance().getStringValue(
                "yykjandroidaccount", context,
                "yykjandroidaccount_token"
            )
        requireView().findViewById<XBanner>(R.id.xBanner).setPageTransformer(Transformer.Default)
        TestBannerData.initBanner(requireView().findViewById(R.id.xBanner))
        // Must follow the token assignment above, since the request reads it immediately.
        getNoticeData()
        rankListEntity = RankListEntity()
        // Gender "0" asks the ranking for type "0"; any other stored value, for example "1", asks
        // for type "2".
        if (gender == "0") {
            rankListEntity.type = "0"
        } else {
            rankListEntity.type = "2"
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewRecommend).layoutManager =
            LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL, false
            )
        // Ranked row: avatar with corners rounded at radius 10 by GlideRoundTransform, name, age
        // with an icon, and city.
        recommendAdapter =
            object : BaseQuickAdapter<RankListEntity.ListBean, BaseViewHolder>(R.layout.item_home_recommed) {
                override fun convert(helper: BaseViewHolder, item: RankListEntity.ListBean) {
                    val headView = helper.getView<ImageView>(R.id.imageHead)
                    Glide.with(mContext)
                        .load(item.avatar)
                        .apply(
                            RequestOptions()
                                .transform(GlideRoundTransform(10))
                        ).into(headView)
                    val ageView = helper.getView<TextView>(R.id.tvAge)
                    // The icon follows the current user's stored gender, not the item's, so gender
                    // "0" puts the woman icon on every row.
                    if (gender == "0") {
                        ageView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.mipmap.icon_woman
                            ), null, null, null
                        )
                    } else {
                        ageView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.mipmap.icon_man
                            ), null, null, null
                        )
                    }
                    helper.setText(R.id.tvName, item.nickname)
                        .setText(R.id.tvAge, item.age.toString())
                        .setText(R.id.tvArea, item.city)
                    // Each bind sets a fresh listener capturing this item, so a recycled row opens
                    // the user it now shows.
                    helper.itemView.setOnClickListener {
                        showSbDetails(item.id)
                    }
                }
            }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewRecommend).adapter = recommendAdapter
        // Runs after the adapter is assigned because the reply writes into recommendAdapter.
        getCharmTop()
        requireView().findViewById<RecyclerView>(R.id.recyclerViewNewPerson).layoutManager =
            LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL, false
            )
        // New-person row shows only a circle-cropped avatar and a name.
        newPersonAdapter =
            object : BaseQuickAdapter<RecommendListEntity.NearbyListBean, BaseViewHolder>(R.layout.item_home_new_person) {
                override fun convert(helper: BaseViewHolder, item: RecommendListEntity.NearbyListBean) {
                    val headView = helper.getView<ImageView>(R.id.imageHead)
                    Glide.with(mContext)
                        .load(item.avatar)
                        .circleCrop().into(headView)
                    helper.setText(R.id.tvName, item.nickname)
                    helper.itemView.setOnClickListener {
                        showSbDetails(item.id)
                    }
                }
            }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewNewPerson).adapter = newPersonAdapter
        // getNewPersonData always asks for page 1, so this row is never paged.
        getNewPersonData()
        // Two-column grid; pull-up pages append to it.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFeatured).layoutManager =
            GridLayoutManager(
                requireContext(), 2
            )
        featuredAdapter =
            object : BaseQuickAdapter<RecommendListEntity.NearbyListBean, BaseViewHolder>(R.layout.item_home_featured) {
                override fun convert(helper: BaseViewHolder, item: RecommendListEntity.NearbyListBean) {
                    val headView = helper.getView<ImageView>(R.id.imageHead)
                    Glide.with(mContext)
                        .load(item.avatar)
                        .apply(
                            RequestOptions()
                                .transform(GlideRoundTransform(10))
                        )
                        .into(headView)
                    val ageView = helper.getView<TextView>(R.id.tvAge)
                    if (gender == "0") {
                        ageView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.mipmap.icon_woman
                            ), null, null, null
                        )
                    } else {
                        ageView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.mipmap.icon_man
                            ), null, null, null
                        )
                    }
                    // imageAttention is shown only when imMutual equals "200"; with the literal on
                    // the left, a null imMutual gives false instead of throwing.
                    helper.setText(R.id.tvName, item.nickname)
                        .setText(R.id.tvAge, item.age.toString())
                        .setText(R.id.tvArea, item.city)
                        .setVisible(R.id.imageAttention, "200" == item.imMutual)

                    val onlineView = helper.getView<TextView>(R.id.tvOnline)
                    // onlinestate 0 shows the first label with the bg_0ae360_6 drawable; any other
                    // value, e.g. 1, shows the second label with bg_d2b48c_6.
                    if (item.onlinestate == 0) {
                        onlineView.text = "在线"
                        onlineView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext, R.drawable.bg_0ae360_6
                            ), null, null, null
                        )
                    } else {
                        onlineView.text = "离线"
                        onlineView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext, R.drawable.bg_d2b48c_6
                            ), null, null, null
                        )
                    }
                    helper.itemView.setOnClickListener {
                        showSbDetails(item.id)
                    }
                }
            }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFeatured).adapter = featuredAdapter
        // The first load runs with currentPage 0, so its reply fills both the grid and mListItems
        // from empty.
        getFeaturedData()
    }

    /**
     * Featured page index shared by both pull listeners, getFeaturedData and its error handler; 0
     * means first page and replace mode.
     */
    var currentPage = 0
    /**
     * All five lateinit fields are assigned in onViewCreated and read by the request methods and
     * their replies.
     */
    private lateinit var featuredAdapter: BaseQuickAdapter<RecommendListEntity.NearbyListBean, BaseViewHolder>
    private lateinit var newPersonAdapter: BaseQuickAdapter<RecommendListEntity.NearbyListBean, BaseViewHolder>
    private lateinit var recommendAdapter: BaseQuickAdapter<RankListEntity.ListBean, BaseViewHolder>
    private lateinit var rankListEntity: RankListEntity
    private lateinit var token: String
    /** The notice request in flight, cancelled when the view is destroyed. */
    private var noticeSubscription: Subscription? = null

    private fun getNoticeData() {
        // Sends the cached token; the reply only replaces the banner content set earlier by
        // initBanner.
        val observable = ApiEngine.getInstance().apiService.getNotice(token)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        // Kept so onDestroyView can unsubscribe, because the reply calls requireView, which throws
        // once the view is gone.
        noticeSubscription = observable.subscribe(
            object : BaseHttpObserver<NoticeEntity>(context) {
                override fun onNext(noticeEntity: NoticeEntity?) {
                    super.onNext(noticeEntity)
                    if (noticeEntity != null) {
                        val list = noticeEntity.list
                        // An empty list leaves the banner as initBanner set it.
                        if (list.size > 0) {
                            setBannerShow(list)
                        }
                    }
                }

                override fun onError(e: ExceptionHandle.ResponeThrowable) {
                }
            }
        )
    }

    private fun setBannerShow(list: List<NoticeEntity.ListBean>) {
        // Hands the notices to TestBannerData.initDataNotice together with the banner view and
        // context.
        TestBannerData.initDataNotice(requireView().findViewById<XBanner>(R.id.xBanner), context, list)
    }

    private fun getNewPersonData() {
        val page = Page()
        // Fixed at page 1 on every call, including pull-down reloads.
        page.page = 1
        val observable = ApiEngine.getInstance().apiService.getNewPersonList(page, token)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : BaseHttpObserver<RecommendListEntity>(context) {
            override fun onNext(recommendListEntity: RecommendListEntity?) {
                // setNewData replaces the whole row with this reply's list each time.
                newPersonAdapter.setNewData(recommendListEntity?.newPersonList)
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {
            }

        })
    }

    private fun getFeaturedData() {
        // Each call gets its own Page, so page.page keeps the number this request asked for;
        // onError compares it with currentPage.
        val page = Page()
        page.page = currentPage
        val observable = ApiEngine.getInstance().apiService.getRecommendList(page, token)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : BaseHttpObserver<RecommendListEntity>(context) {
            override fun onNext(recommendListEntity: RecommendListEntity?) {
                val list = recommendListEntity?.nearbyList
                // A page-0 response replaces the featured list and mListItems, and a null
                // nearbyList empties both. Later pages are appended only when the list is
                // non-null.
                if (currentPage == 0) {
                    // The adapter and mListItems are updated together so a grid position and a
                    // candidate position refer to the same entry.
                    featuredAdapter.setNewData(list)
                    mListItems.clear()
                    mListItems.addAll(list.orEmpty())
                } else {
                    if (list != null) {
                        featuredAdapter.addData(list)
                        mListItems.addAll(list)
                    }
                }
            }

            // Example: at currentPage 2 a pull-up makes it 3; if that request fails while
            // currentPage is still 3, it drops back to 2. If a pull-down has already reset it to
            // 0, 3 is not 0 and nothing changes.
            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                // A failed pull-up gives its page back, unless a refresh or another pull-up has
                // moved on since, so the next pull-up asks for it again.
                if (page.page > 0 && page.page == currentPage) currentPage--
            }
        })
    }

    private fun getCharmTop() {
        // The request body is rankListEntity, whose type was chosen from the stored gender in
        // onViewCreated.
        val observable = ApiEngine.getInstance().apiService.getRankingList(rankListEntity, token)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : BaseHttpObserver<RankListEntity>(context) {
            override fun onNext(t: RankListEntity?) {
                super.onNext(t)
                // Replaces the ranked row with the reply's list.
                recommendAdapter.setNewData(t?.list)
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {
            }
        })
    }

    /**
     * Runs on every resume, so user is reloaded when the screen comes back from another activity.
     */
    override fun onResume() {
        super.onResume()
        getMyDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the notice request is cancelled here; the other requests are not kept.
        noticeSubscription?.unsubscribe()
    }

    private fun getMyDetails() {
        // Reads the token from preferences on each call instead of using the cached token field.
        val chatToken = SharedPreStorageMgr.getIntance().getStringValue(
            "yykjandroidaccount", activity,
            "yykjandroidaccount_token"
        )
        val observable = ApiEngine.getInstance().apiService.getMyDetails(chatToken)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : BaseHttpObserver<MyDetailsEntity>(context) {
            override fun onNext(myDetailsEntity: MyDetailsEntity?) {
                // A reply whose msg is not "success" leaves user at its previous value.
                if (myDetailsEntity?.msg == "success") {
                    user = myDetailsEntity.user
                }
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {

            }
        })
    }

    /**
     * Passes userId in a Bundle under "userID"; any exception while building or starting the
     * intent is caught and dropped.
     */
    fun showSbDetails(userId: Int) {
        try {
            val intent = Intent(context, PersonDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("userID", userId)
            intent.putExtras(bundle)
            startActivity(intent)
        } catch (e: Exception) {

        }
    }

    //匹配
    fun checkMoney(type: Int) {
        // Puts the popup into its matching state, then after 2000 ms tries the next candidate in
        // mListItems by asking isBlance for that user id and media type.
        quickMatchingPopupWindow!!.showMatching(true)
        Handler().postDelayed({
            // Increment first, then bound check: with 3 items and index 2, index becomes 3, 3 > 3
            // fails, and the else branch runs.
            index++
            this@HomeFragmentV2.type = type
            if (mListItems.size > index) {
                val bean = mListItems[index]
                val page = Page()
                page.toUserId = bean.id
                page.type = type
                val chatToken = SharedPreStorageMgr.getIntance()
                    .getStringValue("yykjandroidaccount", this@HomeFragmentV2.context, "yykjandroidaccount_token")
                val observable = ApiEngine.getInstance().apiService.isBlance(page, chatToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                observable.subscribe(object : BaseHttpObserver<BaseEntity>(this@HomeFragmentV2.context) {
                    override fun onError(e: ExceptionHandle.ResponeThrowable) {
                        showToast("未知错误")
                    }

                    override fun onNext(baseEntity: BaseEntity?) {
                        super.onNext(baseEntity)
                        if (baseEntity != null) {
                            // Code 0 calls the candidate. Code 500 with type 0 shows the balance
                            // dialog and resets the popup. Types 8 and 9 call checkMoney again
                            // with the same media type, which moves on to the next candidate after
                            // another 2000 ms. Any other type shows status if it is non-empty.
                            // Other codes change nothing, so the popup stays in its matching
                            // state.
                            if (baseEntity.code == 0) {
                                startCall(bean.id.toString(), type)
                            } else if (baseEntity.code == 500) {
                                if (baseEntity.type == 0) {
                                    InsufficientBalanceDialog(this@HomeFragmentV2.context!!).show()
                                    quickMatchingPopupWindow!!.init()
                                } else if (baseEntity.type == 8) {
                                    checkMoney(type)
                                } else if (baseEntity.type == 9) {
                                    checkMoney(type)
                                } else {
                                    if (!TextUtils.isEmpty(baseEntity.status)) {
                                        showToast(baseEntity.status)
                                    }
                                }
                            }
                        }
                    }
                })
            } else {
                // Shown when index has passed the last featured entry, including when mListItems
                // is empty.
                showToast("暂无匹配到人员,请稍后重试")
                quickMatchingPopupWindow!!.init()
                // When the list is exhausted, index goes back to -1. Because the increment runs
                // first, the next attempt starts at mListItems[0].
                index = -1
            }
        }, 2000)
    }

    //    rongCloude call
    fun startCall(targetId: String, type: Int) {
        // The fragment itself is passed as the first argument; type 1 selects audio and any other
        // value, such as 2, selects video.
        RongCallKit.startSingleCallMatching(
            this, targetId, if (type == 1) {
                RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO
            } else {
                RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO

            }
        )
    }

    fun showToast(value: String) {
        // Uses the fragment's current context with a short duration.
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }

    /**
     * Created lazily by showQuickMatchingPopupWindow and reused afterward; checkMoney assumes it
     * already exists.
     */
    var quickMatchingPopupWindow: QuickMatchingPopupWindow? = null

    private fun showQuickMatchingPopupWindow() {
        // The null check means the listener and the avatar request are set up only on the first
        // open.
        if (quickMatchingPopupWindow == null) {
            quickMatchingPopupWindow = QuickMatchingPopupWindow(context!!)
            quickMatchingPopupWindow!!.onClickListener = object : QuickMatchingPopupWindow.OnClickListener {
                override fun voice() {
                    checkMoney(1)
                }

                override fun video() {
                    checkMoney(2)
                }

            }
            // Uses the cached token; on a "success" reply the popup gets the current user's avatar
            // as its from-user image.
            val observable = ApiEngine.getInstance().apiService.getMyDetails(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(
                object : BaseHttpObserver<MyDetailsEntity>(context) {
                    override fun onNext(myDetailsEntity: MyDetailsEntity?) {
                        if (myDetailsEntity?.msg == "success") {
                            val user = myDetailsEntity.user
                            val fromUserImage = user.avatar
                            quickMatchingPopupWindow!!.setFromUserImage(fromUserImage)
                        }
                    }

                    override fun onError(e: ExceptionHandle.ResponeThrowable) {
                    }
                }
            )
        }
        // Shown anchored at the bottom of the pull_refresh view on every call, including calls
        // that reuse the window.
        quickMatchingPopupWindow!!.showAtLocation(requireView().findViewById<View>(R.id.pull_refresh), Gravity.BOTTOM, 0, 0)
    }
}
