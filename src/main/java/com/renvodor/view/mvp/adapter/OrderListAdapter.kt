/*
 * Binds order records to list rows, choosing a layout per order state and filling the shared
 * fields: order type, status, courier, sign-for code, price and addresses. The layout comes from
 * DataBean.itemType through the types registered in init, while the status text is read from
 * item.state, so the two are chosen separately. Unpaid rows get a once-per-second countdown whose
 * Disposable is stored as a tag on the pay button, so a recycled row can stop its old timer before
 * starting a new one. Each countdown is also added to mTimers so destory can reach it.
 */
package com.renvodor.view.mvp.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renvodor.model.base.data.OrderState
import com.renvodor.model.base.utils.EPTimeUtils
import com.renvodor.view.R
import com.renvodor.view.bean.info.OrderListInfo
import com.renvodor.view.bean.info.OrderListInfo.DataBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class OrderListAdapter(data: List<DataBean>) : BaseMultiItemQuickAdapter<DataBean, BaseViewHolder>(data) {

    /**
     * Latest countdown subscription. Each unpaid row keeps its own timer; rebinding a row disposes
     * only the timer of that row.
     */
    internal var subscribe: Disposable? = null
    // 所有行的计时
    private val mTimers = CompositeDisposable()
    // 每秒触发一次的计时流
    internal var mTimeLoop: Observable<Long> =
            Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())

    /**
     * Registers one layout per view type. PICKUP, RECEIPT and TO_SHOP share item_order_state_2,
     * and DELIVERY and ARRIVALS share item_order_state_3. SIGNING has two view types, SIGNING
     * itself and SIGNING + 100, each with its own layout.
     */
    init {
        addItemType(OrderState.UNPAID.type, R.layout.item_order_state_0)
        addItemType(OrderState.UNRECEIPT.type, R.layout.item_order_state_1)
        addItemType(OrderState.PICKUP.type, R.layout.item_order_state_2)
        addItemType(OrderState.RECEIPT.type, R.layout.item_order_state_2)
        addItemType(OrderState.TO_SHOP.type, R.layout.item_order_state_2)
        addItemType(OrderState.DELIVERY.type, R.layout.item_order_state_3)
        addItemType(OrderState.ARRIVALS.type, R.layout.item_order_state_3)
        addItemType(OrderState.CLEAN.type, R.layout.item_order_state_6)
        addItemType(OrderState.SIGNING.type, R.layout.item_order_state_4)
        addItemType(OrderState.SIGNING.type + 100, R.layout.item_order_state_5)
    }


    /**
     * Runs on every bind, including when a recycled holder is rebound, so each setter below must
     * overwrite what the previous row left in the views.
     */
    override fun convert(helper: BaseViewHolder, item: DataBean) {
        getFormatState(item.itemType)
        // Styles 0, 1 and 2 each map to a label, and any other value maps to a fallback label. The
        // result is always prefixed with "E".
        helper.setText(R.id.order_item_order_type, "E" + when (item.style) {
            0 -> {
                "快送"
            }
            1 -> {
                "快取"
            }
            2 -> {
                "快买"
            }
            else -> {
                "未定义"
            }
        })
        helper.setText(R.id.order_item_order_real_time, if (TextUtils.isEmpty(item.appointDate)) {
            "实时"
        } else {
            "预约" + EPTimeUtils.FormatDistanceNow(item.appointDate)
        })
        helper.setText(R.id.order_item_order_staff, "${item.courierName}")
        // setGone(id, visible) shows the view for true and makes it GONE for false, so the courier
        // name appears only when courierId is non-null.
        helper.setGone(R.id.order_item_order_staff, item.courierId != null)
        // The first matching branch wins, and a state that matches none of them gets the fallback
        // label.
        helper.setText(R.id.order_item_order_state, when {
            item.state == OrderState.UNPAID.getType() -> {
                "待支付"
            }
            item.state == OrderState.UNRECEIPT.getType() -> {
                "未抢单"
            }
            item.state == OrderState.RECEIPT.getType() -> {
                "已抢单"
            }
            item.state == OrderState.PICKUP.getType() -> {
                "已取件"
            }
            item.state == OrderState.TO_SHOP.getType() -> {
                "已到店"
            }
            item.state == OrderState.DELIVERY.getType() -> {
                "配送中"
            }
            item.state == OrderState.ARRIVALS.getType() -> {
                "已到达"
            }
            item.state == OrderState.SIGNING.getType() -> {
                "已签收"
            }
            item.state == OrderState.CLEAN.getType() -> {
                "已取消"
            }
            else -> {
                "未定义"
            }
        })
        helper.setText(R.id.order_item_order_no, item.orderNo)


        // Both external-order views are made visible first, because the holder may come from a row
        // where the else branch below hid them.
        helper.setGone(R.id.order_item_order_t_type, true)
        helper.setGone(R.id.order_item_order_t_num, true)
        // Types 1, 2 and 3 each pick their own icon. Any other value hides the icon and the meal
        // number and returns an icon only so that orderIcon has a value.
        val orderIcon: Int = when (item.outOrderType) {
            1 -> {
                R.mipmap.order_icon_meituan
            }
            2 -> {
                R.mipmap.order_icon_elemo
            }
            3 -> {
                R.mipmap.order_icon_ebai
            }
            else -> {
                helper.setGone(R.id.order_item_order_t_type, false)
                helper.setGone(R.id.order_item_order_t_num, false)
                R.mipmap.order_icon_ebai
            }
        }
        helper.setImageResource(R.id.order_item_order_t_type, orderIcon)
        helper.setText(R.id.order_item_order_t_num, item.mealNumber ?: "")
        // The colour literals are too large for Int, so they are Long values, and toInt keeps the
        // same 32 ARGB bits. For example, 0xff07c4bd becomes a negative Int with alpha 0xff. Any
        // type other than 2 or 3 gets type 1's colour.
        val textColor: Int = when (item.outOrderType) {
            1 -> {
                0xff07c4bd.toInt()
            }
            2 -> {
                0xff1287ff.toInt()
            }
            3 -> {
                0xff0778f0.toInt()
            }
            else -> {
                0xff07c4bd.toInt()
            }
        }
        helper.setTextColor(R.id.order_item_order_t_num, textColor)

        // A non-null signForCode is shown as it is, even when empty. Only when it is null does
        // unlockCode == 0 select the fixed label, and any other unlockCode shows nothing.
        helper.setText(R.id.order_item_order_sign_code, item.signForCode ?: if (item.unlockCode == 0) "免签收码" else "")
        helper.setText(R.id.order_item_order_send_type, when (item.traffic) {
            0 -> {
                "骑行"
            }
            1 -> {
                "驾车"
            }
            2 -> {
                "步行"
            }
            else -> {
                ""
            }
        })
        // With a null or empty code and an unlockCode other than 0, this view is GONE.
        helper.setGone(
                R.id.order_item_order_sign_code,
                !TextUtils.isEmpty(item.signForCode) || item.unlockCode == 0
        )
        helper.addOnClickListener(R.id.order_item_order_staff)

        // 订单时间
        helper.setText(R.id.order_time_detail, EPTimeUtils.DataFormat(item.createTime))
        // 电话
        helper.setText(R.id.order_tel_detail, "${item.senderName} ${item.showSenderMobile}")
        // 价格
        val subtotal = BigDecimal(item.factPrice)
                .add(BigDecimal(item.rewardPrice))
                .add(BigDecimal(item.addPrice))
                .setScale(2, BigDecimal.ROUND_HALF_DOWN)
                .toDouble()
        // The subtotal sums three prices as BigDecimal, rounds to two places and converts to
        // Double, so trailing zeros drop: 10 + 2 + 0.5 gives 12.50, which prints as 12.5.
        helper.setText(R.id.order_price_detail, "${item.goodsTypeDescription}￥${subtotal}")

        // 寄件人信息
        val senderStreetNumber = if (TextUtils.isEmpty(item.senderStreetNumber)) "" else item.senderStreetNumber
        // TextUtils.isEmpty also catches null, so a missing street number adds nothing instead of
        // the "null" that the string template would print. The recipient address below works the
        // same way.
        helper.setText(R.id.order_post_address, "${item.detailSenderAddress}$senderStreetNumber")

        // 收件人信息
        val recipientStreetNumber = if (TextUtils.isEmpty(item.recipientStreetNumber)) "" else item.recipientStreetNumber
        helper.setText(R.id.order_receive_address, "${item.detailRecipientAddress}$recipientStreetNumber")
        // The countdown applies only to rows whose state is 0 and that use the UNPAID layout, the
        // one containing order_state_1_pay.
        if (item.state == 0 && helper.itemViewType == OrderState.UNPAID.type) {
            val view = helper.getView<View>(R.id.order_state_1_pay)

            // The pay button carries two tags. The order_state_1_pay key holds the Disposable of
            // its current timer, and the plain tag holds the DataBean that the timer reads.
            val tag = view.getTag(R.id.order_state_1_pay)
            if (EPTimeUtils.DistanceNow(item.createTime) < EPTimeUtils.MINUTE_15) {
                // A recycled button may still carry the timer of its previous row. Disposing that
                // timer first keeps one ticker per button, so two tickers never write to the same
                // view.
                if (tag is Disposable) {
                    if (!tag.isDisposed)
                        tag.dispose()
                }
                if (subscribe != null && subscribe === tag) {
                    if (!subscribe!!.isDisposed)
                        subscribe!!.dispose()
                }
                // Observable.interval is cold, so each subscribe starts a separate ticker, and
                // observeOn delivers the ticks on the main thread. The tick reads view.tag rather
                // than capturing item, so after a rebind it checks the order currently shown. Once
                // the window has passed, it sets the restore text and disposes the timer stored on
                // the button, which ends its own ticks.
                subscribe = mTimeLoop.subscribe {
                    if (view.tag is OrderListInfo.DataBean) {
                        val createTime = (view.tag as OrderListInfo.DataBean).createTime
                        if (EPTimeUtils.DistanceNow(createTime) < EPTimeUtils.MINUTE_15) {
                            (view as TextView).setText("去支付")
                        } else {
                            (view as TextView).setText(R.string.order_restore)
                            val t1 = view.getTag(R.id.order_state_1_pay)
                            if (t1 is Disposable) {
                                if (!t1.isDisposed)
                                    t1.dispose()
                            }
                        }
                    }
                }
                // The first tick arrives a second later on the main thread, the same thread that
                // runs convert, so it always sees these tags.
                view.tag = item
                view.setTag(R.id.order_state_1_pay, subscribe)
                // Adding the timer to mTimers lets destory dispose timers that subscribe no longer
                // points to.
                mTimers.add(subscribe!!)
            } else {
                if (tag is Disposable) {
                    if (!tag.isDisposed)
                        tag.dispose()
                }
                helper.setText(R.id.order_state_1_pay, R.string.order_restore)
            }

        }





        // Child click ids are registered per view type and match the views in each layout from
        // init. Types not listed here register no extra ids.
        if (OrderState.UNPAID.getType() == helper.itemViewType) { // 未支付

            helper.addOnClickListener(R.id.order_state_1_cancel)
                    .addOnClickListener(R.id.order_state_1_pay)
        } else if (OrderState.UNRECEIPT.getType() == helper.itemViewType) { // 未接单
            helper.addOnClickListener(R.id.order_state_2_cancel)
                    .addOnClickListener(R.id.order_state_2_tip)
        } else if (OrderState.RECEIPT.getType() == helper.itemViewType ||
                OrderState.TO_SHOP.getType() == helper.itemViewType ||
                OrderState.PICKUP.getType() == helper.itemViewType) {

            helper.addOnClickListener(R.id.order_state_3_cancel)
                    .addOnClickListener(R.id.order_state_3_once_again)
                    .addOnClickListener(R.id.order_state_3_urge)
                    .addOnClickListener(R.id.order_state_3_change_tel)
        } else if (OrderState.DELIVERY.getType() == helper.itemViewType || OrderState.ARRIVALS.getType() == helper.itemViewType) {
            helper.addOnClickListener(R.id.order_state_4_once_again)
                    .addOnClickListener(R.id.order_state_4_urge)
                    .addOnClickListener(R.id.order_state_4_change_tel)

        } else if (OrderState.SIGNING.getType() == helper.itemViewType) {

            helper.addOnClickListener(R.id.order_state_1_feedback)
                    .addOnClickListener(R.id.order_state_4_once_again)
                    .addOnClickListener(R.id.order_state_5_tip_sup)
        } else if (OrderState.CLEAN.getType() == helper.itemViewType) {
            helper.addOnClickListener(R.id.order_state_7_delete)
                    .addOnClickListener(R.id.order_state_7_restore)
        } else if (OrderState.SIGNING.getType() + 100 == helper.itemViewType) {
            helper.addOnClickListener(R.id.order_state_6_once_again)
                    .addOnClickListener(R.id.order_state_6_tip_sup)
        }

    }

    /**
     * PICKUP, RECEIPT and TO_SHOP share one label, and an unmatched value returns an empty string.
     */
    private fun getFormatState(state: Int): String {
        var doo = ""

        if (OrderState.UNPAID.getType() == state) { // 未支付
            doo = "待支付"
        } else if (OrderState.UNRECEIPT.getType() == state) { // 未接单
            doo = "待接单"
        } else if (OrderState.PICKUP.getType() == state) { // 取件
            doo = "待取件"
        } else if (OrderState.RECEIPT.getType() == state) { // 已接单
            doo = "待取件"
        } else if (OrderState.TO_SHOP.getType() == state) { // 已到店
            doo = "待取件"
        } else if (OrderState.DELIVERY.getType() == state) { // 配送中
            doo = "配送中"
        } else if (OrderState.ARRIVALS.getType() == state) { // 已到达
            doo = "已到达"
        } else if (OrderState.CLEAN.getType() == state) { // 清除
            doo = "取消"
        } else if (OrderState.SIGNING.getType() == state) { // 签收
            doo = "待评价"
        } else if (OrderState.SIGNING.getType() + 100 == state) {
            doo = "已评价"
        }

        return doo
    }

    /**
     * Stops every row's countdown. Call it when the list is torn down, or ticks keep
     * reaching the views.
     */
    fun destory() {
        if (subscribe != null) {
            if (!subscribe!!.isDisposed)
                subscribe!!.dispose()
        }
        // clear() disposes every timer added during binding but, unlike dispose(), leaves the
        // container usable, so rows bound afterwards can still add timers.
        mTimers.clear()
    }
}
