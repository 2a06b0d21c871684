/*
 * Builds the home tab, a two-column grid of featured users whose header holds a notice banner,
 * shortcut buttons, a horizontal charm ranking row and a horizontal new-person row. Each section
 * fills from its own RxJava request, made on a new thread and delivered on the main thread through
 * BaseHttpObserver. Pull-to-refresh reloads the ranking, featured page 0 and the new persons,
 * while load-more advances currentPage and appends. Featured results are copied into mListItems,
 * and quick matching walks that pool with index, asks the server about each candidate and starts a
 * RongCallKit call when the answer's code is 0. The profile is fetched again on every resume, and
 * the featured request is the only one cancelled when the view is destroyed.
 */
package com.zallalia.flowertour.main0

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer

import io.rong.callkit.RongCallKit

import java.util.LinkedList

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Home tab: notice banner, shortcuts, charm ranking row, new-person row and the paged featured
 * grid. Quick matching tries the featured users in turn: mListItems is the candidate pool, and
 * index is the position of the last candidate tried.
 */
class HomeFragmentV3 : Fragment() {
    /**
     * Set by getMyDetails only when the response msg is "success"; while it is still null, tapping
     * the charm shortcut does nothing.
     */
    private var user: UserBean? = null
    /**
     * Created on the first tap of quick matching and reused after that. checkMoney dereferences it
     * with !!, so checkMoney must only run after showQuickMatchingPopupWindow has created it.
     */
    private var quickMatchingPopupWindow: QuickMatchingPopupWindow? = null

    /**
     * Page number sent with the featured request. Page 0 replaces the grid and the match pool, and
     * any higher page appends to them.
     */
    var currentPage: Int = 0
    /**
     * Holds the same featured users as featuredAdapter, in the same order, because both are filled
     * in the same branches of getFeaturedData.
     */
    private val mListItems = LinkedList<RecommendListEntity.NearbyListBean>()
    /**
     * Starts at -1 because checkMoney increments before reading, so the first attempt reads
     * position 0. It returns to -1 once the pool is used up.
     */
    private var index = -1
    /**
     * Records the media type of the latest checkMoney run; startCall takes the type from its
     * parameter instead.
     */
    private var type = 1
    /** The featured request in flight, cancelled when the view is destroyed. */
    private var featuredSubscription: Subscription? = null

    /**
     * Read once here and sent with the notice, ranking, new-person, featured and popup-profile
     * requests. getMyDetails and checkMoney read the stored token again instead.
     */
    private lateinit var token: String
    private lateinit var xBanner: XBanner
    /**
     * Request body for getCharmTop. Its type is set once, from the stored gender, before the first
     * ranking request.
     */
    private lateinit var rankListEntity: RankListEntity

    private lateinit var featuredAdapter: BaseQuickAdapter<RecommendListEntity.NearbyListBean, BaseViewHolder>
    private lateinit var newPersonAdapter: BaseQuickAdapter<RecommendListEntity.NearbyListBean, BaseViewHolder>
    private lateinit var recommendAdapter: BaseQuickAdapter<RankListEntity.ListBean, BaseViewHolder>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_v3, container, false)
    }

    /**
     * Order matters here: each adapter and xBanner is assigned before the request whose callback
     * uses it starts, since they are lateinit and would throw if read first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once for the whole view. "0" picks the woman icon and ranking type "0"; any other
        // value, null included, picks the man icon and type "2".
        val gender: String? =
            SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", context, "yykjandroidaccount_gender")
        token =
            SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", context, "yykjandroidaccount_token")

        view.findViewById<ImageView>(R.id.imageSearch).setOnClickListener {
            startActivity(Intent(context, SearchActivity::class.java))
        }

        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(requireContext(), 2)
        //精选
        featuredAdapter =
            object : BaseQuickAdapter<RecommendListEntity.NearbyListBean, BaseViewHolder>(R.layout.item_home_featured) {
                // Binds one featured card: rounded avatar, name, age, city, attention mark and
                // online state.
                override fun convert(helper: BaseViewHolder, item: RecommendListEntity.NearbyListBean) {
                    val imageView = helper.getView<ImageView>(R.id.imageHead)
                    Glide.with(mContext)
                        .load(item.avatar)
                        .apply(RequestOptions().transform(GlideRoundTransform(10)))
                        .into(imageView)

                    val textView = helper.getView<TextView>(R.id.tvAge)
                    // The icon follows the gender read in onViewCreated, not a field of the item,
                    // so every card shows the same icon.
                    if (gender == "0") {
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.mipmap.icon_woman
                            ), null, null, null
                        )
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.mipmap.icon_man
                            ), null, null, null
                        )
                    }

                    // The attention mark shows only when imMutual is exactly the string "200" and
                    // is hidden for every other value.
                    helper.setText(R.id.tvName, item.nickname)
                        .setText(R.id.tvAge, item.age.toString())
                        .setText(R.id.tvArea, item.city)
                        .setVisible(R.id.imageAttention, item.imMutual == "200")

                    val tvOnline = helper.getView<TextView>(R.id.tvOnline)
                    //在线状态：0 显示在线，其余显示离线
                    if (item.onlinestate == 0) {
                        tvOnline.setText("在线")
                        tvOnline.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(mContext, R.drawable.bg_0ae360_6), null, null, null
                        )
                    } else {
                        tvOnline.setText("离线")
                        tvOnline.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(mContext, R.drawable.bg_d2b48c_6), null, null, null
                        )
                    }

                    // A tap on a card passes that user's id to showSbDetails.
                    helper.itemView.setOnClickListener {
                        showSbDetails(item.id)
                    }

                }
            }
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = featuredAdapter

        // Added as the adapter's header, so the banner, shortcuts and both rows scroll with the
        // grid and sit above the first card.
        val header = layoutInflater.inflate(R.layout.home_top_header, null)
        featuredAdapter.addHeaderView(header)
        header.findViewById<View>(R.id.llQuickMatching).setOnClickListener {
            showQuickMatchingPopupWindow()
        }
        header.findViewById<View>(R.id.llConcern).setOnClickListener {
            startActivity(Intent(requireContext(), ConvernActivity::class.java))
        }
        header.findViewById<View>(R.id.llNear).setOnClickListener {
            startActivity(Intent(requireContext(), NearActivity::class.java))
        }
        header.findViewById<View>(R.id.llMyCharm).setOnClickListener {
            if (user != null) {
                val intent = Intent(activity, AboutOtherActivity::class.java)
                intent.putExtra("position", 3)
                intent.putExtra("userInfo", user)
                startActivity(intent)
            }
        }

        // The row under the 魅力榜 heading, although its id is rvNewPerson.
        val charmRow = header.findViewById<RecyclerView>(R.id.rvNewPerson)
        // The header's own recyclerView (the 新人 row), not the featured grid of that id on the root view.
        val newPersonRow = header.findViewById<RecyclerView>(R.id.recyclerView)
        // The banner and both header rows are looked up in the header, not the root view, because
        // they live in the inflated header layout.
        xBanner = header.findViewById(R.id.xBanner)
        xBanner.setPageTransformer(Transformer.Default)
        // This only sets the image loader. The banner stays empty until getNoticeData brings a
        // notice list that is not empty.
        TestBannerData.initBanner(xBanner)
        getNoticeData()

        //刷新或加载数据
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // Sets currentPage back to 0 before the featured request, so its response replaces the
            // grid and the match pool instead of appending. The notice banner is not reloaded
            // here.
            override fun onRefresh(p0: RefreshLayout) {
                currentPage = 0
                getCharmTop()
                getFeaturedData()
                getNewPersonData()
            }

            // Moves to the next page before the request. getFeaturedData's onError steps back one
            // page if that request fails.
            override fun onLoadMore(p0: RefreshLayout) {
                currentPage++
                getFeaturedData()
            }
        })

        //魅力榜请求参数，按性别设置榜单类型
        rankListEntity = RankListEntity()
        if (gender == "0") {
            rankListEntity.type = "0"
        } else {
            rankListEntity.type = "2"
        }
        // Horizontal row inside the vertical grid's header.
        charmRow.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recommendAdapter =
            object : BaseQuickAdapter<RankListEntity.ListBean, BaseViewHolder>(R.layout.item_home_recommed) {
                // Binds one ranking card the same way as a featured card, without the attention
                // mark or online state.
                override fun convert(helper: BaseViewHolder, item: RankListEntity.ListBean) {
                    val imageView = helper.getView<ImageView>(R.id.imageHead)
                    Glide.with(mContext)
                        .load(item.avatar)
                        .apply(RequestOptions().transform(GlideRoundTransform(10)))
                        .into(imageView)

                    val textView = helper.getView<TextView>(R.id.tvAge)
                    if (gender == "0") {
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.mipmap.icon_woman
                            ), null, null, null
                        )
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.mipmap.icon_man
                            ), null, null, null
                        )
                    }

                    helper.setText(R.id.tvName, item.nickname).setText(R.id.tvAge, item.age.toString())
                        .setText(R.id.tvArea, item.city)

                    helper.itemView.setOnClickListener {
                        showSbDetails(item.id)
                    }
                }
            }

        charmRow.adapter = recommendAdapter
        getCharmTop()

        newPersonRow.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        newPersonAdapter =
            object : BaseQuickAdapter<RecommendListEntity.NearbyListBean, BaseViewHolder>(R.layout.item_home_new_person) {
                // New-person cards show only a circle-cropped avatar and the name.
                override fun convert(helper: BaseViewHolder, item: RecommendListEntity.NearbyListBean) {
                    val imageView = helper.getView<ImageView>(R.id.imageHead)
                    Glide.with(mContext)
                        .load(item.avatar)
                        .circleCrop()
                        .into(imageView)

                    helper.setText(R.id.tvName, item.nickname)

                    helper.itemView.setOnClickListener {
                        showSbDetails(item.id)
                    }
                }
            }

        newPersonRow.adapter = newPersonAdapter
        // Loads page 1 of new persons; the row never pages further.
        getNewPersonData()

        // First featured load, with currentPage still 0, so it fills the grid and the match pool
        // from scratch.
        getFeaturedData()

    }

    /**
     * Errors are ignored, and a null response or empty list leaves the banner as initBanner set
     * it.
     */
    private fun getNoticeData() {
        ApiEngine.getInstance().apiService.getNotice(token)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseHttpObserver<NoticeEntity>(context) {
                override fun onError(e: ExceptionHandle.ResponeThrowable) {

                }

                override fun onNext(t: NoticeEntity?) {
                    super.onNext(t)
                    if (t != null) {
                        val list: List<NoticeEntity.ListBean> = t.list
                        if (list.isNotEmpty()) {
                            setBannerShow(list)
                        }
                    }
                }
            })
    }

    private fun setBannerShow(list: List<NoticeEntity.ListBean>) {
        TestBannerData.initDataNotice(xBanner, context, list)
    }

    /**
     * Always asks for page 1 and replaces the whole row with the result, whatever currentPage is.
     */
    private fun getNewPersonData() {
        val page = Page()
        page.page = 1
        ApiEngine.getInstance().apiService.getNewPersonList(page, token)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseHttpObserver<RecommendListEntity>(context) {
                override fun onError(e: ExceptionHandle.ResponeThrowable) {

                }

                override fun onNext(t: RecommendListEntity?) {
                    newPersonAdapter.setNewData(t?.newPersonList)
                }
            })
    }

    /**
     * The Page object is kept by the callbacks, so onError can compare the page it asked for with
     * currentPage at the time of failure.
     */
    private fun getFeaturedData() {
        val page = Page()
        page.page = currentPage
        // Each call overwrites the stored subscription, so onDestroyView cancels only the latest
        // featured request.
        featuredSubscription = ApiEngine.getInstance().apiService.getRecommendList(page, token)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseHttpObserver<RecommendListEntity>(context) {
                override fun onError(e: ExceptionHandle.ResponeThrowable) {
                    // A failed load-more gives its page back, unless a refresh or another
                    // load-more has moved on since, so the next load-more asks for it again.
                    if (page.page > 0 && page.page == currentPage) currentPage--
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
                }

                override fun onNext(t: RecommendListEntity?) {
                    // Both finish calls run on every response, since the same request serves
                    // refresh and load-more and the callback does not know which gesture started
                    // it.
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()

                    val nearbyList = t?.nearbyList
                    // Branches on currentPage when the response arrives, not on the page that was
                    // asked for. A page-1 response that lands after a refresh has reset
                    // currentPage to 0 therefore replaces the grid.
                    if (currentPage == 0) {
                        featuredAdapter.setNewData(nearbyList)
                        mListItems.clear()
                        // orEmpty makes a null list clear the pool, while the adapter receives the
                        // null list itself.
                        mListItems.addAll(nearbyList.orEmpty())
                    } else {
                        // On later pages a null list changes neither the grid nor the pool.
                        if (nearbyList != null) {
                            featuredAdapter.addData(nearbyList)
                            mListItems.addAll(nearbyList)
                        }
                    }
                    // The no-more-data state turns on only when a response arrived with isHasMore
                    // false. A null response turns it off, so load-more stays available.
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setNoMoreData(t != null && !t.isHasMore)
                }
            })
    }

    /**
     * Replaces the ranking row with the server's list on every call; errors leave the current row
     * as it is.
     */
    private fun getCharmTop() {
        ApiEngine.getInstance().apiService.getRankingList(rankListEntity, token)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseHttpObserver<RankListEntity>(context) {
                override fun onError(e: ExceptionHandle.ResponeThrowable) {

                }

                override fun onNext(t: RankListEntity?) {
                    super.onNext(t)
                    recommendAdapter.setNewData(t?.list)
                }
            })
    }

    /**
     * Only the featured request is cancelled; other requests still in flight deliver to their
     * observers after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        featuredSubscription?.unsubscribe()
    }

    /**
     * Refreshes user on every resume, so the charm shortcut passes the latest profile.
     */
    override fun onResume() {
        super.onResume()
        getMyDetails()
    }

    //获取我的详情
    private fun getMyDetails() {
        val chatToken =
            SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getActivity(), "yykjandroidaccount_token")
        ApiEngine.getInstance().apiService.getMyDetails(chatToken)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseHttpObserver<MyDetailsEntity>(context) {
                override fun onError(e: ExceptionHandle.ResponeThrowable) {
                }

                override fun onNext(t: MyDetailsEntity?) {
                    // On any other msg, user keeps its earlier value, which may still be null.
                    if (t?.msg == "success") {
                        user = t.user
                    }
                }
            })
    }

    /**
     * 查看用户详情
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

    //判断用户余额
    fun checkMoney(type: Int) {
        quickMatchingPopupWindow!!.showMatching(true)
        //延迟 2 秒后再发起匹配
        Handler().postDelayed({
            index++
            this.type = type
            if (mListItems.size > index) { //防止 数组角标越界异常
                val bean: RecommendListEntity.NearbyListBean = mListItems[index]
                val otherId = bean.id
                val page = Page()
                page.toUserId = otherId
                page.type = type
                val chatToken =
                    SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", context, "yykjandroidaccount_token")
                // Asks the server about the candidate, sending the candidate id as toUserId
                // together with the chosen media type.
                ApiEngine.getInstance().apiService.isBlance(page, chatToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseHttpObserver<BaseEntity>(context) {
                        override fun onError(e: ExceptionHandle.ResponeThrowable) {
                            showToast("未知错误")
                        }

                        override fun onNext(t: BaseEntity?) {
                            super.onNext(t)
                            if (t != null) {
                                // Code 0 starts the call. Code 500 with type 0 shows the balance
                                // dialog and resets the popup. Types 8 and 9 run checkMoney again,
                                // which waits another 2000 ms and moves on to the next candidate.
                                // Any other type with a non-empty status shows the status. Every
                                // other code does nothing, and the popup stays in its matching
                                // state.
                                if (t.code == 0) {
                                    startCall(otherId.toString(), type)
                                } else if (t.code == 500) {
                                    if (t.type == 0) {
                                        //余额不足
                                        InsufficientBalanceDialog(this@HomeFragmentV3.context!!).show()
                                        quickMatchingPopupWindow!!.init()
                                    } else if (t.type == 8) {
                                        checkMoney(type)
                                    } else if (t.type == 9) {
                                        checkMoney(type)
                                    } else if (!TextUtils.isEmpty(t.status)) {
                                        val info = t.status
                                        showToast(info)
                                    }
                                }
                            }
                        }
                    })
            } else {
                // Reached once every pooled user has been tried, or when the pool is empty.
                showToast("暂无匹配到人员,请稍后重试")
                quickMatchingPopupWindow!!.init()
                index = -1
            }
        }, 2000)
    }

    //通话
    fun startCall(targetId: String, type: Int) {
        RongCallKit.startSingleCallMatching(
            this,
            targetId,
            if (type == 1) RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO else RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO
        )
    }

    fun showToast(info: String) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show()
    }

    //快速匹配弹窗
    private fun showQuickMatchingPopupWindow() {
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

            // Uses the token field, not a fresh read from storage. Errors are ignored, so the
            // popup then shows without the user's own avatar.
            ApiEngine.getInstance().apiService.getMyDetails(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseHttpObserver<MyDetailsEntity>(context) {
                    override fun onNext(t: MyDetailsEntity?) {
                        if (t?.msg == "success") {
                            val user = t.user
                            val avatar = user.avatar

                            quickMatchingPopupWindow!!.setFromUserImage(avatar)
                        }
                    }

                    override fun onError(e: ExceptionHandle.ResponeThrowable) {
                    }
                })
        }
        quickMatchingPopupWindow!!.showAtLocation(view?.findViewById<View>(R.id.refreshLayout), Gravity.BOTTOM, 0, 0)
    }
}
