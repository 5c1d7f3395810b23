/*
 * Declares the roles for confirming and placing an order. The Model asks for district settings by
 * latitude and longitude, while the Presenter takes a service type and two addresses. Pricing and
 * order sending have long parameter lists that line up between the two sides, apart from the time
 * arguments. Coupon loading ends in setCoupon or setCouponFailed, and the Presenter also supplies
 * day, hour and minute picker data and formats a picker selection.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.bean.info.DistrictSettingInfo;
import com.renvodor.view.bean.info.Order;
import com.renvodor.view.bean.info.OrderPriceInfo;
import com.renvodor.view.bean.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

public interface ConfirmOrderActivityContract {
    interface View {
        void showMessage(String msg);

        void notifyDefaultVechicle(String vehicleTypeName,int vehicleType);

        void requestComplete();

        int getServiceState();

        void getCalculatePriceComplete(OrderPriceInfo.DataBean priceInfo);

        /**
         * A price failure arrives as an error code string, separate from the general showMessage
         * channel.
         */
        void onGetCalculatePriceFailed(String errCode);

        void tryRequestPrice();

        void hintPriceShow();

        void toSentOrderComplete(Order order);

        void notifyDefaultExpress(DistrictSettingInfo.DataBean.ExpressTypeBean expressType);

    }

    interface Model {

        void requestDistrictSettings(Double latitude, Double longitude);

        /**
         * The Model takes the time as hour and mins, whereas the Presenter's getCalculatePrice
         * takes dayTag and hourTag in the same position.
         */
        void requestCalculatePrice(AddressModel postAddress,
                                   AddressModel receiverAddress, Integer vehicleType,
                                   int serviceType, int expressType, int goodsType, String remarks,
                                   int hour, int mins, Double distance, Integer couponId, int isUseVirtual);



        /**
         * Distance and coupon id are boxed, so callers may pass null; vehicle type is a boxed
         * Integer only in the price request, while order sending takes a primitive int.
         */
        void requestSentOrder(AddressModel postAddress,
                              AddressModel receiverService, int hour, int min, int vehicleType,
                              String remark, int goodsType,
                              String phone, int expressType, Double distance, Integer couponId,
                              boolean isTouchFreight, int isUseVirtual);

        void loadCoupon(String status);
    }

    interface Presenter {
        void initData();

        void process();

        void getDistrictSettings(int serviceType, AddressModel postAdd, AddressModel receiverAdd);

        void requestDistrictSettingsComplete(DistrictSettingInfo.DataBean bean);

        void getCalculatePrice(AddressModel postAddress,
                               AddressModel receiverAddress,
                               Integer vehicleType,
                               int serviceType,
                               int expressType,
                               int goodsType,
                               String remarks,
                               int dayTag,
                               int hourTag,
                               Double distance,
                               Integer couponId,
                               int isUseVirtual);

        void requestCalculatePriceComplete(OrderPriceInfo.DataBean priceInfo);

        void requestCalculatePriceFailed(String errCode);

        void toSentOrder(AddressModel postAddress,
                         AddressModel receiverService,
                         int hour,
                         int min,
                         int vehicleType,
                         String remark,
                         int goodsType,
                         String phone,
                         int expressType,
                         Double distance,
                         Integer couponId,
                         boolean isTouchFreight,
                         int isUseVirtual);

        void requestSentOrderComplete(Order order);

        void requestComplete();

        void showMessage(String msg);

        /**
         * Days is a flat list, hours a list of lists and minutes a list of lists of lists, one
         * nesting level per picker column, which fits the three option indices that the two format
         * methods take.
         */
        ArrayList<String> getDays();

        String getFormatDate(int options1, int options2, int options3);

        String getFormatDateShow(int options1, int options2, int options3);

        ArrayList<ArrayList<String>> getHour();

        ArrayList<ArrayList<ArrayList<String>>> getMin();

        /**
         * A coupon result brings the coupon list together with a voucher payment amount as a boxed
         * Double.
         */
        void setCoupon(List<CouponInfo.DataBean> datas, Double voucherPayment);

        void setCouponFailed(String err);
    }
}
