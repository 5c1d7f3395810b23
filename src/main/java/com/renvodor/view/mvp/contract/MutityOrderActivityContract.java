/*
 * Contracts for building an order from a poster block and indexed receiver entries. The Presenter
 * fetches the saved order list and district settings, calculates a price and saves the poster and
 * each receiver, or saves both together as a temporary order. It also applies coupons and builds
 * the day, hour and minute options. Most requests repeat the Model's parameter list and have a
 * *Complete method. The View gets the price, the default vehicle, the express type and the save
 * results through its own callbacks.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.bean.info.DistrictSettingInfo;
import com.renvodor.view.bean.info.MutityOrderListInfo;
import com.renvodor.view.bean.info.OrderPriceInfo;
import com.renvodor.view.bean.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

public interface MutityOrderActivityContract {
    interface Model {
        void requestMutityOrderList(int delConfirmOrder);

        /**
         * Only start coordinates are sent, as boxed Doubles. The Presenter's getDistrictSettings
         * receives whole poster and receiver models plus the order category, so it has to take the
         * coordinates from them.
         */
        void requestDistrictSettings(Double startLat, Double startLng);

        void requestCalculatePrice(AddressModel posterAddressModel, AddressModel receiverAddressModel, int requestCount, int orderCategory, int assistMethod, int expectDeliveryTimeHour, String station, int isApplets, int isTip, double tipCount, Integer carType, int weatherFee);

        void requestSaveMutityOrderPoster(String orderTel, String orderName, String posterMobile, String posterName, double posterLatitude, double posterLongitude, int isOrder, int orderCategory, int nodeType);//保存orderCollection的发单地址

        /**
         * index selects the receiver entry being saved; allPrice and tipCount are primitives here
         * but are boxed in the temporary save below.
         */
        void requestSaveMutityOrderReceiver(int index, AddressModel receiverAddressModel, int assistMethod, int expectDeliveryTimeHour, int projectType, int requestCount, String station, int isTip, String sourceTip, int allPrice, double tipCount, Integer carType, Double totalWeight, int weatherFee, int isOrder);//保存orderCollection的收货地址

        /**
         * allPrice, tipCount and addPrice are boxed here, as are carType and totalWeight, so they
         * admit null and implementations must cope with missing values.
         */
        void requestSaveTempOrderPosterAndReceiver(AddressModel posterAddressModel, AddressModel receiverAddressModel, int assistMethod, int expectDeliveryTimeHour, int projectType, int requestCount, String station, int isTip, String sourceTip, Integer allPrice, Double tipCount, Integer carType, Double totalWeight, int weatherFee, int isOrder, Integer addPrice);
    }

    interface View {
        void showMessage(String text);

        void onRequestComplete();

        void getCalculatePriceComplete(OrderPriceInfo.DataBean orderPrice);

        void onGetCalculateFailed(String text);

        void notifyDefaultVechicle(String vechicle, int scaleHigh);

        void notifyDefaultExpress(DistrictSettingInfo.DataBean.ExpressTypeBean expressTypeBean);

        void lockPosterBlock();

        void notifyPostAddressModel(AddressModel posterAddressModel);

        void saveMutityOrderPosterComplete();

        void saveMutityOrderReceiverComplete();

        void onSaveTempOrderPosterAndReceiverComplete();

        String isUnableAutoTurn();

        void tryOpenNextPage(); //尝试进入下一页
        void hintPriceShow();//价格改变提示价格弹框显示
    }

    interface Presenter {
        void process();

        void initData();

        void showMessage(String text);

        void getMutityOrderList(int delConfirmOrder);

        void requestMutityOrderListComplete(MutityOrderListInfo.DataBean orderListInfo);

        /**
         * Day, hour and minute options are nested one list deeper at each step: the hour lists sit
         * under the day entries and the minute lists under the hours.
         */
        ArrayList<String> getDays();

        ArrayList<ArrayList<String>> getHour();

        ArrayList<ArrayList<ArrayList<String>>> getMin();

        void requestComplete();

        void getCalculatePrice(AddressModel posterAddressModel, AddressModel receiverAddressModel, int requestCount, int orderCategory, int assistMethod, int expectDeliveryTimeHour, String station, int isApplets, int isTip, double tipCount, Integer carType, int weatherFee);

        void requestCalculatePriceComplete(OrderPriceInfo.DataBean orderPrice);

        void requestCalculateFailed(String text);

        void getDistrictSettings(int orderCategory, AddressModel posterAddressModel, AddressModel receiverAddressModel);

        void requestDistrictSettingsComplete(DistrictSettingInfo.DataBean data);

        void saveMutityOrderPoster(String orderTel, String orderName, String posterMobile, String posterName, double posterLatitude, double posterLongitude, int isOrder, int orderCategory, int nodeType);//保存orderCollection的发单地址

        void requestSaveMutityOrderPosterComplete();

        void saveMutityOrderReceiver(int index, AddressModel receiverAddressModel, int assistMethod, int expectDeliveryTimeHour, int projectType, int requestCount, String station, int isTip, String sourceTip, int allPrice, double tipCount, Integer carType, Double totalWeight, int weatherFee, int isOrder);//保存orderCollection的收货地址

        void requestSaveMutityOrderReceiverComplete();

        void saveTempOrderPosterAndReceiver(AddressModel posterAddressModel, AddressModel receiverAddressModel, int assistMethod, int expectDeliveryTimeHour, int projectType, int requestCount, String station, int isTip, String sourceTip, Integer allPrice, Double tipCount, Integer carType, Double totalWeight, int weatherFee, int isOrder, Integer addPrice);

        void saveTempOrderPosterAndReceiverComplete();

        /**
         * Coupons arrive with a boxed couponPrice that may be null; setCouponFailed is the error
         * path.
         */
        void setCoupon(List<CouponInfo.DataBean> coupons, Double couponPrice);

        void setCouponFailed(String text);

        /**
         * Builds a formatted String from separate hour, minute and second ints.
         */
        String getFormatDate(int hour, int min, int sec);
    }
}
