/*
 * Drives the screen for placing several orders from one sender by passing user actions to a model
 * that it creates in initData, and turning the model's callbacks into view calls. A loaded order
 * list fills in and locks the sender address, and district settings choose a default vehicle and a
 * default item type. A pickup-time picker is built from three nested lists (days, hours per day,
 * minutes per hour); getDays, getHour and getMin must run in that order because each reads state
 * the previous one set. getFormatDate then turns picker indices back into a date string by reading
 * those lists.
 */
package com.renvodor.view.mvp.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.bean.info.DistrictSettingInfo;
import com.renvodor.view.bean.info.MutityOrderListInfo;
import com.renvodor.view.bean.info.OrderPriceInfo;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.eventbus.ChooseCouponEvent;
import com.renvodor.view.mvp.contract.MutityOrderActivityContract;
import com.renvodor.view.mvp.model.MutityOrderActivityModel;
import com.renvodor.view.utils.ResUtils;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.greenrobot.eventbus.EventBus;

public class MutityOrderActivityPresenter implements MutityOrderActivityContract.Presenter {
    /**
     * Day labels; an index into this list is also the outer index into mHourList and mMinList.
     */
    private ArrayList<String> mDayList = new ArrayList<>();
    private ArrayList<ArrayList<String>> mHourList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> mMinList = new ArrayList<>();
    /**
     * Set by getDays; getMin overwrites it with the rounded start minute, so calling getMin again
     * without getDays rounds a second time (14:12 gives 20, then 30).
     */
    private int mCurrentHour;
    private int mCurrentMin;
    /**
     * Set only by getDays, so getHour and getMin build empty lists until getDays has run.
     */
    private int mDayListSize;

    private MutityOrderActivityContract.View mView;
    private MutityOrderActivityContract.Model mModel;

    public MutityOrderActivityPresenter(MutityOrderActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        // Every request method uses mModel, so initData must run first; the model gets this
        // presenter so it can call back.
        mModel = new MutityOrderActivityModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void requestMutityOrderListComplete(MutityOrderListInfo.DataBean data) {
        // Only the first order in the list is used to prefill the sender; an empty or missing list
        // just ends the request.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            MutityOrderListInfo.DataBean.ListBean bean = data.getList().get(0);
            ReversalLocationInfo.ResultBean.PoisBean poisBean = new ReversalLocationInfo.ResultBean.PoisBean();
            poisBean.setName(bean.getDetailSenderAddress());
            poisBean.setAddr(bean.getNavSenderAddress());
            ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
            // The point's X holds the sender latitude and Y the longitude; getDistrictSettings
            // reads them back as X then Y in that same order.
            pointBean.setX(bean.getSenderLatitude());
            pointBean.setY(bean.getSenderLongitude());
            poisBean.setPoint(pointBean);
            AddressModel senderAddress = new AddressModel(poisBean,bean.getSenderStreetNumber(),bean.getSenderName(),bean.getSenderMobile(),bean.getSenderExt());
            mView.notifyPostAddressModel(senderAddress);
            mView.lockPosterBlock();
            // The view skips to the next page unless it returns exactly "DISABLE"; a null return
            // also advances.
            if (!"DISABLE".equals(mView.isUnableAutoTurn())){
                mView.tryOpenNextPage();
            }
        } else {
            mView.onRequestComplete();
        }
    }


    @Override
    public void getMutityOrderList(int state) {
        // Each branch ends with apiType equal to state, so the value reaches the model unchanged.
        int apiType;
        switch (state) {
            case 1:
                apiType = 1;
                break;
            case 2:
                apiType = 2;
                break;
            default:
                apiType = state;
                break;
        }
        mModel.requestMutityOrderList(apiType);
    }

    @Override
    public void getDistrictSettings(int mode, AddressModel sender, AddressModel receiver) {
        // Only the sender's point is sent; mode is unused and the receiver only has to be
        // non-null. If either address is null, nothing is requested and the view gets no callback.
        if (sender != null && receiver != null) {
            mModel.requestDistrictSettings(sender.getPoisBean().getPoint().getX(),sender.getPoisBean().getPoint().getY());
        }
    }

    @Override
    public ArrayList<String> getDays() {
        // Reads the current hour and minute once here; the hour and minute lists are built from
        // these values, not from a fresh clock.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calendar.setTime(date);
        mCurrentHour = calendar.get(Calendar.HOUR_OF_DAY);
        mCurrentMin = calendar.get(Calendar.MINUTE);
        mDayList.clear();
        if (mDayList.size() == 0) {
            mDayList.add("今天");
            mDayList.add("明天");
        }
        // Always 2 after this method, which is what getHour's check for more than one day needs.
        mDayListSize = mDayList.size();
        return mDayList;
    }

    @Override
    public ArrayList<ArrayList<String>> getHour() {
        mHourList.clear();
        // With one day or fewer, no hours are built and the list stays empty.
        if (mDayListSize > 1) {
            for (int i = 0; i < mDayListSize; i++) {
                ArrayList<String> arrayList = new ArrayList<>();
                if (i == 0) {
                    // At 14:30 today holds 15 to 23; at 14:55 the next hour is too close and the
                    // list starts at 16. From 22:50 on, and all through 23, none of these branches
                    // match.
                    if (mCurrentHour < 22 && mCurrentMin < 50) {
                        for (int k = mCurrentHour + 1; k < 24; k++) {
                            arrayList.add(k + "点");
                        }
                    }
                    if (mCurrentHour < 22 && mCurrentMin >= 50) {
                        for (int k = mCurrentHour + 2; k < 24; k++) {
                            arrayList.add(k + "点");
                        }
                    }
                    if (mCurrentHour == 22 && mCurrentMin < 50) {
                        for (int k = mCurrentHour + 1; k < 24; k++) {
                            arrayList.add(k + "点");
                        }
                    }
                    // The immediate-pickup entry is always at index 0, so a real hour for today
                    // starts at index 1; late in the evening it is the only entry.
                    arrayList.add(0, "立即取件");
                } else {
                    // Tomorrow drops its early hours when today has no hours left: 22:50 to 23:49
                    // starts tomorrow at 1, from 23:50 it starts at 2, and otherwise it runs 0 to
                    // 23.
                    if (mCurrentHour == 22 && mCurrentMin >= 50) {
                        for (int k = 1; k < 24; k++) {
                            arrayList.add(k + "点");
                        }
                    } else if (mCurrentHour == 23 && mCurrentMin < 50) {
                        for (int k = 1; k < 24; k++) {
                            arrayList.add(k + "点");
                        }
                    } else if (mCurrentHour == 23 && mCurrentMin >= 50) {
                        for (int k = 2; k < 24; k++) {
                            arrayList.add(k + "点");
                        }
                    }else{
                        for (int k = 0; k < 24; k++) {
                            arrayList.add(k + "点");
                        }
                    }
                }
                mHourList.add(arrayList);
            }
        }
        return mHourList;
    }

    @Override
    public ArrayList<ArrayList<ArrayList<String>>> getMin() {
        // Builds one list of ten-minute labels for each hour in mHourList, in the same positions,
        // so getFormatDate can use one hour index for both lists.
        mMinList.clear();
        int temp;
        for (int i = 0; i < mDayListSize; i++) {
            ArrayList<ArrayList<String>> secondArray = new ArrayList<>();
            // mHourList.get(i) throws unless getHour has run after getDays.
            for (int j = 0; j < mHourList.get(i).size(); j++) {
                ArrayList<String> thirdArray = new ArrayList<>();
                if (i == 0 && (j == 0 || j == 1)) {
                    if (j == 0) {
                        // The immediate-pickup entry gets a single empty minute so its column is
                        // never empty.
                        thirdArray.add("");
                    }
                    if (j == 1) {
                        // The first real hour today starts at the next ten-minute mark: 14:05
                        // gives 10, 14:23 gives 33 and then 30, and 14:55 gives 0 (its hour was
                        // already pushed one later).
                        if (mCurrentMin <= 9) {
                            mCurrentMin = 10;
                        } else if (mCurrentMin <= 49) {
                            mCurrentMin += 10;
                            // The sum is 20 to 59, always two digits, so the first character is
                            // the tens digit.
                            temp = Integer.valueOf(String.valueOf(mCurrentMin).charAt(0) + "");
                            mCurrentMin = temp * 10;
                        } else if (mCurrentMin >= 50) {
                            mCurrentMin = 0;
                        }
                        for (int k = mCurrentMin; k <= 50; k += 10) {
                            thirdArray.add(k + "分");
                        }
                    }
                } else {
                    // Reached for tomorrow's first hour when it is 23 o'clock now. The checks are
                    // chained, so a minute passes through one of them: 23:05 becomes 10, 23:35
                    // becomes 40, 23:42 becomes 50 and 23:55 becomes 0.
                    if (mCurrentHour == 23) {
                        if (j == 0) {
                            if (mCurrentMin <= 9) {
                                mCurrentMin = 10;
                            } else if (mCurrentMin <= 49) {
                                mCurrentMin += 10;
                                temp = Integer.valueOf(String.valueOf(mCurrentMin).charAt(0) + "");
                                mCurrentMin = temp * 10;
                            } else if (mCurrentHour == 23 && mCurrentMin >= 50) {
                                mCurrentMin = 0;
                            }
                            for (int k = mCurrentMin; k <= 50; k += 10) {
                                thirdArray.add(k + "分");
                            }
                        } else {
                            // Later hours tomorrow get all six slots, 0 to 50.
                            for (int k = 0; k <= 50; k += 10) {
                                thirdArray.add(k + "分");
                            }
                        }
                    } else {
                        // When the current hour is not 23, every hour here gets the full minutes,
                        // including tomorrow's first hour at 22:50 to 22:59.
                        for (int k = 0; k <= 50; k += 10) {
                            thirdArray.add(k + "分");
                        }
                    }
                }
                secondArray.add(thirdArray);
            }
            mMinList.add(secondArray);
        }
        return mMinList;
    }

    @Override
    public void setCoupon(List<CouponInfo.DataBean> couponList, Double payPrice) {
        // The last element of the sorted list is posted as the chosen coupon; any view subscribed
        // to ChooseCouponEvent on the default bus receives it.
        List<CouponInfo.DataBean> sortedCoupons = CouponInfo.sort(couponList, payPrice);
        if (sortedCoupons.size() == 0) {
            // With no coupons, only a warning is logged and no event is posted.
            LogUtils.w("无可用优惠券");
            return;
        }
        EventBus.getDefault().post(new ChooseCouponEvent(sortedCoupons.get(sortedCoupons.size() -1)));
    }

    @Override
    public void setCouponFailed(String message) {
        // Shows the toast directly without going through the view.
        ResUtils.showToast(message);
    }

    @Override
    public void requestDistrictSettingsComplete(DistrictSettingInfo.DataBean data) {
        // A null payload or a null list stops here with one error message, before anything reaches
        // the view.
        if (data == null||data.getExpressType()==null||data.getVechicle() == null) {
            mView.showMessage("该区域设置出错");
            return;
        }
        //通知默认配送车型并设置
        List<DistrictSettingInfo.DataBean.VechicleBean> vechicleBeans = data.getVechicle();
        Ordering<DistrictSettingInfo.DataBean.VechicleBean> ordering = new Ordering<DistrictSettingInfo.DataBean.VechicleBean>() {
            @Override
            public int compare(@NullableDecl DistrictSettingInfo.DataBean.VechicleBean left, @NullableDecl DistrictSettingInfo.DataBean.VechicleBean right) {
                // Sorts in ascending vehicle type, so the first element of the copy is the
                // smallest type; for types 3, 1 and 2 the default is 1. The vehicle list itself is
                // not reordered.
                return left.getVehicleType() - right.getVehicleType();
            }
        };
        List<DistrictSettingInfo.DataBean.VechicleBean> selectVechicleList = ordering.sortedCopy(vechicleBeans);
        if (selectVechicleList.size() > 0) {
            DistrictSettingInfo.DataBean.VechicleBean defaultVechicleBean = selectVechicleList.get(0);
            mView.notifyDefaultVechicle(defaultVechicleBean.getVehicleDescription(),defaultVechicleBean.getVehicleType());
        }
        //通知默认物象种类并设置
        List<DistrictSettingInfo.DataBean.ExpressTypeBean> expressTypeBeans = data.getExpressType();
        if (expressTypeBeans.size() > 0) {
            //如果存在可允许配送的物品类型，选取其中的小类
            DistrictSettingInfo.DataBean.ExpressTypeBean defaultExpressTypeBean = expressTypeBeans.get(0);
            // Follows first children down to a leaf, e.g. first item, then its first child, until
            // an entry has no children; that leaf is the default.
            while (defaultExpressTypeBean.getChilds() != null && defaultExpressTypeBean.getChilds().size() != 0) {
                defaultExpressTypeBean = defaultExpressTypeBean.getChilds().get(0);
            }
            mView.notifyDefaultExpress(defaultExpressTypeBean);
        }
        // An empty list is not an error stop: each empty list shows its own message, and both can
        // appear.
        if (data.getExpressType().size() == 0) {
            mView.showMessage("该区域未设置物品类型");
        }
        if (data.getVechicle().size() == 0) {
            mView.showMessage("该区域未设置配送方式");
        }
    }

    @Override
    public String getFormatDate(int day,int hour,int min) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calendar.setTime(date);
        StringBuilder formater = new StringBuilder();
        //获取当前
        if (day == 0) {
            formater.append(calendar.get(Calendar.YEAR));
            formater.append("-");
            formater.append(calendar.get(Calendar.MONTH) + 1);
            formater.append("-");
            formater.append(calendar.get(Calendar.DATE));
            formater.append(" ");
            // Hour index 0 on day 0 is the immediate-pickup entry, whose only minute index is 0,
            // so the current time is used.
            if (hour == 0) {//确定是立即取件
                formater.append(calendar.get(Calendar.HOUR_OF_DAY));
                formater.append(":");
                if (min ==0) {
                    formater.append(calendar.get(Calendar.MINUTE));
                }
            } else {
                // hour and min are indices into the lists that getHour and getMin built. At 14:23,
                // hour index 1 ("15点") with min index 0 ("30分") gives "15:30", and a "0分" label
                // gives ":0".
                formater.append(mHourList.get(0).get(hour).replace("点", ""));
                formater.append(":");
                formater.append(mMinList.get(0).get(hour).get(min).replace("分", ""));
            }
        }
        //获取第二天
        if (day == 1) {
            // Adding one day through Calendar rolls the month and year over when needed.
            calendar.add(Calendar.DATE, 1);
            formater.append(calendar.get(Calendar.YEAR));
            formater.append("-");
            formater.append(calendar.get(Calendar.MONTH) + 1);
            formater.append("-");
            formater.append(calendar.get(Calendar.DATE));
            formater.append(" ");
            formater.append(mHourList.get(1).get(hour).replace("点", ""));
            formater.append(":");
            formater.append(mMinList.get(1).get(hour).get(min).replace("分", ""));
        }
        return String.valueOf(formater);
    }

    @Override
    public void requestComplete() {
        mView.onRequestComplete();
    }


    @Override
    public void saveMutityOrderPoster(String senderName, String senderMobile, String navAddress,
                                      String address, double latitude, double longitude,
                                      int orderType, int cityCode, int countyCode) {
        mModel.requestSaveMutityOrderPoster(senderName, senderMobile, navAddress, address, latitude, longitude, orderType, cityCode, countyCode);
    }

    @Override
    public void requestSaveMutityOrderPosterComplete() {
        mView.saveMutityOrderPosterComplete();
    }

    @Override
    public void saveMutityOrderReceiver(int orderType, AddressModel address, int payer,
                                        int expressNum, int expressWeight, int vehicleType,
                                        String detailAddress, int expressWayType, String expressType,
                                        int promiseType, double discountVal, Integer couponDetailId,
                                        Double calculatePrice, int orderCityCode, int orderCountyCode) {
        // An empty detail address is sent as null.
        if (detailAddress.isEmpty()) {
            detailAddress = null;
        }
        mModel.requestSaveMutityOrderReceiver(orderType, address, payer, expressNum, expressWeight,
                vehicleType, detailAddress, expressWayType, expressType, promiseType, discountVal,
                couponDetailId, calculatePrice, orderCityCode, orderCountyCode);
    }

    @Override
    public void requestSaveMutityOrderReceiverComplete() {
        mView.saveMutityOrderReceiverComplete();
    }

    @Override
    public void getCalculatePrice(AddressModel senderAddress, AddressModel receiverAddress,
                                  int apiOrderType, int apiPayer, int apiExpressNum,
                                  int apiExpressWeight, String detailAddress,
                                  int apiVehicleType, int expressWayType, double discountVal,
                                  Integer couponDetailId, int orderCityCode) {
        // An empty detail address is sent as null and the weight as 0. With a missing address
        // nothing is requested and the price hint is not shown.
        if ("".equals(detailAddress)) {
            detailAddress = null;
            apiExpressWeight = 0;
        }
        if (senderAddress == null || receiverAddress == null) {
            return;
        }
        mView.hintPriceShow();
        mModel.requestCalculatePrice(senderAddress, receiverAddress, apiOrderType, apiPayer,
                apiExpressNum, apiExpressWeight, detailAddress, apiVehicleType, expressWayType,
                discountVal, couponDetailId, orderCityCode);
    }

    @Override
    public void requestCalculatePriceComplete(OrderPriceInfo.DataBean data) {
        mView.getCalculatePriceComplete(data);
    }

    @Override
    public void saveTempOrderPosterAndReceiver(AddressModel senderAddress, AddressModel receiverAddress, int orderType,
                                               int payer, int expressNum, int expressWeight, String detailAddress,
                                               int vehicleType, String expressWayType, Integer discountId, Double discountVal,
                                               Integer promiseType, Double orderCode, int orderCityCode,
                                               int orderCountyCode, Integer addPrice) {
        // An empty detail address is sent as null, as in saveMutityOrderReceiver.
        if (detailAddress.isEmpty()) {
            detailAddress = null;
        }
        mModel.requestSaveTempOrderPosterAndReceiver(senderAddress, receiverAddress, orderType, payer,
                expressNum, expressWeight, detailAddress, vehicleType, expressWayType, discountId, discountVal,
                promiseType, orderCode, orderCityCode, orderCountyCode, addPrice);
    }

    @Override
    public void saveTempOrderPosterAndReceiverComplete() {
        mView.onSaveTempOrderPosterAndReceiverComplete();
    }

    @Override
    public void requestCalculateFailed(String message) {
        mView.onGetCalculateFailed(message);
    }


}
