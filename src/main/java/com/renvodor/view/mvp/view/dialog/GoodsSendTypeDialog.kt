/*
 * Lets the user pick a goods delivery type from a two-column options picker. The picker is built
 * once in the constructor, but show only asks OrderSettingPresenter for types at a location; the
 * picker is filled and displayed only later, in goodsSendType. Each type becomes one first-column
 * entry paired with a single second-column entry showing its price surcharge. A confirmed choice
 * reaches the caller through SendTypeSelect.
 */
package com.renvodor.view.mvp.view.dialog

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.renvodor.model.baseview.pickerview.builder.OptionsPickerBuilder
import com.renvodor.model.baseview.pickerview.listener.CustomListener
import com.renvodor.model.baseview.pickerview.listener.OnOptionsSelectListener
import com.renvodor.model.baseview.pickerview.view.OptionsPickerView
import com.renvodor.view.R
import com.renvodor.view.bean.info.DistrictSettingInfo
import com.renvodor.view.mvp.contract.OrderSettingContract
import com.renvodor.view.mvp.presenter.OrderSettingPresenter
import com.renvodor.view.utils.ResUtils

class GoodsSendTypeDialog(context: Context, val selectListener: SendTypeSelect) : OrderSettingContract.View {

    val presenter: OrderSettingPresenter

    var pickerView: OptionsPickerView<DistrictSettingInfo.DataBean.VechicleBean>? = null

    init {
        presenter = OrderSettingPresenter(this)

        //选项选择器
        pickerView = OptionsPickerBuilder(context
                , object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
                val list = pickerView?.getSelect(options1, options2, options3)
                // Takes the element at index 1 of the selection list, the second-column bean built
                // in goodsSendType, which carries the vehicleType copied from the chosen entry.
                val mCyclingWay = list?.getOrNull(1) as DistrictSettingInfo.DataBean.VechicleBean
                Log.w("wxy-Dialog", "mCyclingWay=" + mCyclingWay.vehicleType)
                selectListener.select(mCyclingWay)
            }
        })
                .setLayoutRes(R.layout.pickview_common_view
                        , CustomListener { view ->
                    val mTitle = view.findViewById<TextView>(R.id.pick_view_title)
                    val mDetermine = view.findViewById<TextView>(R.id.pick_view_determine)
                    val mClose = view.findViewById<ImageView>(R.id.pick_view_close)

                    mTitle.text = ResUtils.getString(R.string.send_type_name)

                    // Confirm calls returnData before dismissing, while the close icon only
                    // dismisses and skips returnData.
                    mDetermine.setOnClickListener {
                        pickerView?.returnData()
                        pickerView?.dismiss()
                    }

                    mClose.setOnClickListener { pickerView?.dismiss() }
                })
                .build()
    }

    fun show(lat: Double, lng: Double) {
        presenter.requestGoodsSendType(lat, lng)
    }

    override fun goodsSendType(expressType: List<DistrictSettingInfo.DataBean.VechicleBean>) {

        val one = ArrayList<DistrictSettingInfo.DataBean.VechicleBean>()    //一级集合总数

        val two = ArrayList<List<DistrictSettingInfo.DataBean.VechicleBean>>()   //二级集合总数

        // Builds parallel lists: the i-th type in one pairs with the i-th single-item list in two,
        // so both columns stay index-aligned.
        for (data in expressType) {
            data.show = data.vehicleDescription
            one.add(data)

            val twoOption = ArrayList<DistrictSettingInfo.DataBean.VechicleBean>()
            val VechicleBean = DistrictSettingInfo.DataBean.VechicleBean()
            VechicleBean.vehicleDescription = data.vehicleDescription
            // Example: price 0 shows "无加价", price 15 shows "15元".
            if (data.price == 0) {
                VechicleBean.show = "无加价"
            } else {
                VechicleBean.show = data.price.toString() + "元"
            }
            VechicleBean.vehicleType = data.vehicleType

            twoOption.add(VechicleBean)
            two.add(twoOption)
        }
        // Opens the picker only here, so nothing appears until the presenter delivers the list.
        pickerView?.setPicker(one, two)
        pickerView?.show()
    }

    interface SendTypeSelect {
        fun select(sendType: DistrictSettingInfo.DataBean.VechicleBean)
    }
}
