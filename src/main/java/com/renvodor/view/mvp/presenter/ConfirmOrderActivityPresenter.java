/*
 * Presenter for the order confirmation screen: it passes view requests (district settings, price
 * calculation, order submission) to the model it creates in initData, and passes the model's
 * callbacks back to the view. It also builds a three-level time picker as parallel lists indexed
 * day, then hour position, then minute position. getDays, getHour and getMin must run in that
 * order: getHour reads the clock values and day count that getDays stores, and getMin reads
 * mHourList and overwrites mCurrentMin. getFormatDateShow and getFormatDate turn picker positions
 * back into text using those same lists.
 */
package com.renvodor.view.mvp.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.bean.info.DistrictSettingInfo;
import com.renvodor.view.bean.info.Order;
import com.renvodor.view.bean.info.OrderPriceInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.eventbus.ChooseCouponEvent;
import com.renvodor.view.mvp.contract.ConfirmOrderActivityContract;
import com.renvodor.view.mvp.model.ConfirmOrderActivityModel;
import com.renvodor.view.utils.ResUtils;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderActivityPresenter implements ConfirmOrderActivityContract.Presenter {


    private ConfirmOrderActivityContract.View mView;
    private ConfirmOrderActivityContract.Model mModel;

    //服务状态，用于区分立即取件和立即购买
    private int mServiceState;

    //这里只实现了  加载今天 明天  数据结构支持最大为N天的时间
    private ArrayList<String> mDayList = new ArrayList<>();
    /**
     * mHourList.get(d).get(h) pairs with mMinList.get(d).get(h), so both lists must keep the same
     * hour positions for each day.
     */
    private ArrayList<ArrayList<String>> mHourList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> mMinList = new ArrayList<>();


    /**
     * Captured by getDays; getMin later overwrites mCurrentMin with the rounded starting minute.
     */
    private int mCurrentHour;
    private int mCurrentMin;
    /**
     * Zero until getDays runs, so getHour then builds nothing and getMin loops zero times.
     */
    private int mDayListSize;


    public ConfirmOrderActivityPresenter(ConfirmOrderActivityContract.View view) {
        mView = view;
    }

    @Override
    public void process() {
    }


    @Override
    public void initData() {
        // The model gets this presenter as its callback target; until this runs mModel is null and
        // every request method throws NullPointerException.
        mModel = new ConfirmOrderActivityModel(this);

        mServiceState = mView.getServiceState();
    }

    @Override
    public void requestComplete() {
        mView.requestComplete();
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }



    /***********************************************获取运费设置日期*********************************************************/

    /**
     * @param type   请求的类型     0取件    1 收件     2  取件 和 收件都要
     * @param pickUp 取件
     * @param send   收件
     */
    @Override
    public void getDistrictSettings(int type, AddressModel pickUp, AddressModel send) {
        // Any type other than 0, 1 or 2 sends no request. The chosen address must be non-null and
        // have a point set.
        switch (type) {
            case 0:
                //获取取件的运费设置
                mModel.requestDistrictSettings(pickUp.getPoisBean().getPoint().getX(), pickUp.getPoisBean().getPoint().getY());
                break;
            case 1:
            case 2:
                //1 和 2 都按收件地址获取
                mModel.requestDistrictSettings(send.getPoisBean().getPoint().getX(), send.getPoisBean().getPoint().getY());
                break;
        }
    }

    @Override
    public ArrayList<String> getDays() {
        // Reads the clock once here, so the later picker calls work from this moment even if time
        // moves on.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        // 获取当前的小时
        mCurrentHour = c.get(Calendar.HOUR_OF_DAY);
        // 获取当前的分钟
        mCurrentMin = c.get(Calendar.MINUTE);
        //先清空集合
        mDayList.clear();

        // The list was just cleared, so this check always passes and the list always ends up with
        // exactly two entries, today then tomorrow.
        if (mDayList.size() == 0) {
            mDayList.add("\u4eca\u5929");
            mDayList.add("\u660e\u5929");
        }

        mDayListSize = mDayList.size();
        return mDayList;
    }


    @Override
    public ArrayList<ArrayList<String>> getHour() {
        //先清空集合
        mHourList.clear();

        //根据日期数量进行循环
        if (mDayListSize > 1) {
            for (int i = 0; i < mDayListSize; i++) {
                ArrayList<String> hrs = new ArrayList<>();
                //今天

                if (i == 0) {
                    //早于22点且分钟数小于50，从下一个小时开始
                    if (mCurrentHour < 22 && mCurrentMin < 50) {
                        for (int j = mCurrentHour + 1; j < 24; j++) {
                            hrs.add(j + "\u70b9");
                        }
                    }

                    //早于22点且分钟数不小于50，从两个小时后开始
                    if (mCurrentHour < 22 && mCurrentMin >= 50) {
                        for (int j = mCurrentHour + 2; j < 24; j++) {
                            hrs.add(j + "\u70b9");
                        }
                    }

                    //晚上且在22点钟且，分钟数小于50 ，属于今天范围
                    if (mCurrentHour == 22 && mCurrentMin < 50) {
                        for (int j = mCurrentHour + 1; j < 24; j++) {
                            hrs.add(j + "\u70b9");
                        }
                    }


                    //服务状态为2时显示立即购买，否则显示立即取件
                    if (mServiceState == 2) {
                        hrs.add(0, "\u7acb\u5373\u8d2d\u4e70");
                    } else {
                        hrs.add(0, "\u7acb\u5373\u53d6\u4ef6");
                    }


                    //明天
                } else {
                    //22点50之后，明天从1点开始
                    if (mCurrentHour == 22 && mCurrentMin >= 50) {
                        for (int j = 1; j < 24; j++) {
                            hrs.add(j + "\u70b9");
                        }
                    }

                    //23点且分钟数小于50，明天从1点开始
                    else if (mCurrentHour == 23 && mCurrentMin < 50) {
                        for (int j = 1; j < 24; j++) {
                            hrs.add(j + "\u70b9");
                        }
                    }

                    //23点50之后，明天从2点开始
                    else if (mCurrentHour == 23 && mCurrentMin >= 50) {
                        for (int j = 2; j < 24; j++) {
                            hrs.add(j + "\u70b9");
                        }
                    }

                    //常规逻辑
                    else {
                        for (int j = 0; j < 24; j++) {
                            hrs.add(j + "\u70b9");
                        }
                    }
                }

                mHourList.add(hrs);
            }
        }

        return mHourList;
    }

    @Override
    public ArrayList<ArrayList<ArrayList<String>>> getMin() {
        //先清空集合
        mMinList.clear();

        //分钟控制在   0  10  20  30  40  50 -- 50分钟
        for (int j = 0; j < mDayListSize; j++) {
            ArrayList<ArrayList<String>> minDate = new ArrayList<>();
            for (int i = 0; i < mHourList.get(j).size(); i++) {
                ArrayList<String> minRefine = new ArrayList<>();
                 //初始化情况 如果是今天   i=0  是立即取件 不需要设置分钟

                if(j==0&&(i==0||i==1)){

                    if(i==0){
                        minRefine.add("");
                    }


                    if (i == 1) {
                        // Rounding: 0 to 9 becomes 10; 10 to 49 gets 10 added and keeps only its
                        // tens digit, so 35 becomes 45 and then 40, and 49 becomes 50; 50 or more
                        // becomes 0. The tens-digit trick works because the sum is always two
                        // digits, 20 to 59.
                        if(mCurrentMin<=9){
                            mCurrentMin =10;
                        }else if(mCurrentMin>9&&mCurrentMin<=49){
                                mCurrentMin = mCurrentMin+10;
                            String s = String.valueOf(mCurrentMin);
                            char c = s.charAt(0);
                            String minute = c +"0";
                            mCurrentMin = Integer.valueOf(minute);
                        }else if(mCurrentMin >=50){
                            mCurrentMin=0;
                        }
                        //这里的小时和分钟都要取整数倍十
                        for (int k = mCurrentMin; k <= 50; k += 10) {
                            minRefine.add(k + "\u5206");
                        }
                    }
                }else{

                    //23点时明天第一个小时的分钟从当前分钟取整后开始
                    if (mCurrentHour == 23) {
                        if (i == 0) {
                            if(mCurrentMin<=9){
                                mCurrentMin =10;
                            }else if(mCurrentMin>9&&mCurrentMin<=49){
                                mCurrentMin = mCurrentMin+10;
                                String s = String.valueOf(mCurrentMin);
                                char c = s.charAt(0);
                                String minute = c +"0";
                                mCurrentMin = Integer.valueOf(minute);
                            }else if (mCurrentHour == 23 && mCurrentMin >= 50) {
                                mCurrentMin=0;
                            }
                            //这里的小时和分钟都要取整数倍十
                            for (int k = mCurrentMin; k <= 50; k += 10) {
                                minRefine.add(k + "\u5206");
                            }
                            } else {
                            //这里的小时和分钟都要取整数倍十
                            for (int k = 0; k <= 50; k += 10) {
                                minRefine.add(k + "\u5206");
                            }
                        }
                    } else {
                        //这里的小时和分钟都要取整数倍十
                        for (int k = 0; k <= 50; k += 10) {
                            minRefine.add(k + "\u5206");
                        }
                    }
                }
                minDate.add(minRefine);
            }
            mMinList.add(minDate);
        }

        return mMinList;
    }

    /**
     * 检查当前订单可用优惠券
     *
     * @param list
     */
    @Override
    public void setCoupon(List<CouponInfo.DataBean> list, Double price) {
        // The last element of the list returned by CouponInfo.sort is posted on the default
        // EventBus as the chosen coupon. An empty result only logs a warning and posts nothing.
        List<CouponInfo.DataBean> data = CouponInfo.sort(list, price);

        if (data.size() == 0) {
            LogUtils.w("\u65e0\u53ef\u7528\u4f18\u60e0\u5238");
            return;
        }
        EventBus.getDefault().post(new ChooseCouponEvent(data.get(data.size() - 1)));
    }

    @Override
    public void setCouponFailed(String msg) {
        ResUtils.showToast(msg);
    }


    @Override
    public String getFormatDateShow(int dayPos, int secondPos, int threePos) {

        StringBuffer date = new StringBuffer();
        // Any dayPos other than 0 gets the second day label.
        if (dayPos == 0) {
            date.append("\u4eca\u5929");
        } else {
            date.append("\u660e\u5929");
        }

        date.append(" ");
        // An out-of-range position throws and is swallowed, leaving only the day part, or the day
        // part and hour if just the minute lookup fails. For today's position 0 the minute entry
        // is empty, so only the label is added.
        try {

            date.append(mHourList.get(dayPos).get(secondPos));
            date.append(mMinList.get(dayPos).get(secondPos).get(threePos));

        } catch (Exception e) {

        }

        return date.toString();
    }

    @Override
    public String getFormatDate(int dayPos, int secondPos, int threePos) {

        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));

        StringBuilder sb = new StringBuilder();

        if (dayPos == 0) {//当天

            // Builds year-month-day with no zero padding; the month gets 1 added because Calendar
            // months count from 0.
            sb.append(c.get(Calendar.YEAR))
                    .append("-")
                    .append(c.get(Calendar.MONTH) + 1)
                    .append("-")
                    .append(c.get(Calendar.DATE))
                    .append(" ");

            //判断立即取件
            if (secondPos == 0) {
                sb.append(c.get(Calendar.HOUR_OF_DAY))
                        .append(":");

                //仅在threePos为0时追加当前分钟
                if (threePos == 0) {
                    sb.append(c.get(Calendar.MINUTE));
                }
            } else {

                String mIndexTxT;

                mIndexTxT = mHourList.get(0).get(secondPos);

                // The hour suffix is removed to leave the bare number. Example: an entry built as
                // 16 plus the suffix gives 16, and with minute entry 40 the result ends in 16:40.
                mIndexTxT = mIndexTxT.replace("\u70b9", "");

                sb.append(mIndexTxT)
                        .append(":");

                mIndexTxT = mMinList.get(0).get(secondPos).get(threePos);

                mIndexTxT = mIndexTxT.replace("\u5206", "");

                sb.append(mIndexTxT);
            }
        }


        // Any dayPos other than 0 or 1 returns an empty string.
        if (dayPos == 1) {//明天

            // A default lenient Calendar normalizes a day of year past the year's end into the
            // next year, so year, month and day are correct after the roll.
            c.set(Calendar.DAY_OF_YEAR, c.get((Calendar.DAY_OF_YEAR)) + 1);

            sb.append(c.get(Calendar.YEAR))
                    .append("-")
                    .append(c.get(Calendar.MONTH) + 1)
                    .append("-")
                    .append(c.get(Calendar.DATE))
                    .append(" ");

            // Tomorrow has no label entry, so secondPos indexes real hours directly, starting at
            // 0.
            String mIndexTxT = mHourList.get(1).get(secondPos);

            mIndexTxT = mIndexTxT.replace("\u70b9", "");

            sb.append(mIndexTxT)
                    .append(":");

            mIndexTxT = mMinList.get(1).get(secondPos).get(threePos);

            mIndexTxT = mIndexTxT.replace("\u5206", "");

            sb.append(mIndexTxT);
        }

        return sb.toString();
    }

    @Override
    public void toSentOrder(AddressModel pickinfo,
                            AddressModel sendinfo,
                            int payment,
                            int insured,
                            int taketype,
                            String isFlow,
                            int itemType,
                            String itemCount,
                            int itemHeight,
                            Double itemWeigth,
                            Integer couponId,
                            boolean isAgree,
                            int serviceState) {

        // With payment 2 the receiver's phone number is written onto the pickup object, which
        // changes the caller's instance.
        if (payment == 2) {
            //将收件电话写入取件信息
            pickinfo.setTel(sendinfo.getTel());
        }


        // isFlow must be non-null; an empty value is sent as null.
        if (isFlow.length() == 0) {
            isFlow = null;
        }

        // When the remark equals the hint text from resources, it is treated as no remark and sent
        // as an empty string.
        if (itemCount.equals(ResUtils.getString(R.string.remark_hint))) {
            itemCount = "";
        }

        mModel.requestSentOrder(pickinfo,
                sendinfo,
                payment,
                insured,
                taketype,
                isFlow,
                itemType,
                itemCount,
                itemHeight,
                itemWeigth,
                couponId,
                isAgree,
                serviceState);
    }

    @Override
    public void requestSentOrderComplete(Order order) {
        mView.toSentOrderComplete(order);
    }

    /**
     * 重新封装参数    对 isFlow 和 保险 类型进行修改
     *
     * @param pickInfo
     * @param sendInfo
     * @param payment
     * @param insured
     * @param takeType
     * @param isFlow
     * @param itemType
     * @param itemCount
     * @param itemHeight
     * @param itemWeigth
     * @param couponId
     * @param serviceState
     */
    @Override
    public void getCalculatePrice(AddressModel pickInfo, AddressModel sendInfo, Integer couponId, int payment, int insured, int takeType, String isFlow, int itemType, int itemCount, Double itemWeigth, Integer itemHeight, int serviceState) {
        // The view is told before the request is made, so this happens even if the price request
        // then fails.
        mView.hintPriceShow();
        String f;

        if (isFlow.length() == 0) {
            f = null;
            takeType = 0;//入参为null时保险逻辑为不勾选
        } else {
            f = isFlow;
        }

        mModel.requestCalculatePrice(pickInfo, sendInfo, couponId, payment, insured, takeType, f, itemType, itemCount, itemWeigth, itemHeight, serviceState);
    }

    @Override
    public void requestCalculatePriceComplete(OrderPriceInfo.DataBean data) {
        mView.getCalculatePriceComplete(data);
    }

    @Override
    public void requestCalculatePriceFailed(String msg) {
        mView.onGetCalculatePriceFailed(msg);
    }


    /***********************************************获取运费设置相关*********************************************************/


    /**
     * 分别获取下单界面后默认的物品类型和配送方式
     *
     * @param data
     */
    @Override
    public void requestDistrictSettingsComplete(DistrictSettingInfo.DataBean data) {

        // Any missing part stops here with one message, and no defaults reach the view.
        if(data==null||data.getExpressType()==null||data.getVechicle()==null){
            mView.showMessage("\u8be5\u533a\u57df\u8bbe\u7f6e\u51fa\u9519");
            return;
        }



        List<DistrictSettingInfo.DataBean.VechicleBean> vechicle = data.getVechicle();

        /***************************对配送方式 车辆 排序 *************************************************************/
        Ordering<DistrictSettingInfo.DataBean.VechicleBean> vechicleBeanOrdering = new Ordering<DistrictSettingInfo.DataBean.VechicleBean>() {
            // Sorts by vehicle type from low to high by subtracting the two types; a null element
            // would throw NullPointerException.
            @Override
            public int compare(@NullableDecl DistrictSettingInfo.DataBean.VechicleBean left, @NullableDecl DistrictSettingInfo.DataBean.VechicleBean right) {
                //按 VehicleType 递增排序
                return left.getVehicleType() - right.getVehicleType();
            }
        };

        // Guava's sortedCopy returns a new list, so the bean's own list stays in its original
        // order.
        List<DistrictSettingInfo.DataBean.VechicleBean> vechicleList = vechicleBeanOrdering.sortedCopy(vechicle);

        if (vechicleList.size() > 0) {
            //默认车辆
            DistrictSettingInfo.DataBean.VechicleBean vechicleBean = vechicleList.get(0);
            mView.notifyDefaultVechicle(vechicleBean.getVehicleDescription(), vechicleBean.getVehicleType());
        }


        List<DistrictSettingInfo.DataBean.ExpressTypeBean> expressType = data.getExpressType();

        if (expressType.size() > 0) {

            DistrictSettingInfo.DataBean.ExpressTypeBean expressBean = expressType.get(0);

            //从第一个物品类型开始逐级取第一个子项，直到没有下一级
            while (expressBean.getChilds() != null) {
                if (expressBean.getChilds().size() == 0) {
                    break;
                } else {
                    expressBean = expressBean.getChilds().get(0);
                }
            }

            mView.notifyDefaultExpress(expressBean);
        }


        // These checks run after the defaults are sent; if both lists are empty the view gets both
        // messages.
        if (data.getExpressType().size() == 0) {
            mView.showMessage("\u8be5\u533a\u57df\u672a\u8bbe\u7f6e\u7269\u54c1\u7c7b\u578b");
        }
        if (data.getVechicle().size() == 0) {
            mView.showMessage("\u8be5\u533a\u57df\u672a\u8bbe\u7f6e\u914d\u9001\u65b9\u5f0f");
        }


    }
}
