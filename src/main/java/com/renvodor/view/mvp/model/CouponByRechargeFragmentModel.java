/*
 * Fetches the recharge coupons and turns the response into a map from group key to coupon list for
 * the presenter. The request uses a Retrofit Call on the raw body instead of a typed response,
 * because the groups arrive as an object with arbitrary keys, which the custom deserializer in
 * parseGroupData walks. The body's "data" object is reparsed into a DataBean. Errors at any stage
 * end in the presenter's showMessage.
 */
package com.renvodor.view.mvp.model;

import android.support.annotation.NonNull;

import com.renvodor.view.bean.info.CouponGroupInfo;
import com.renvodor.view.bean.param.CashCouponParam;
import com.renvodor.view.mvp.contract.CouponByRechargeFragmentContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedHashTreeMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponByRechargeFragmentModel implements CouponByRechargeFragmentContract.Model {
    private CouponByRechargeFragmentContract.Presenter mPresenter;

    public CouponByRechargeFragmentModel(CouponByRechargeFragmentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestCouponList() {
        CashCouponParam param = new CashCouponParam(mPresenter.getSource());
        // The minimum price is added only when the presenter has one; otherwise only the source is
        // sent.
        if (mPresenter.getMinPrice() != null) {
            param = new CashCouponParam(mPresenter.getSource(), mPresenter.getMinPrice());
        }

        Call<ResponseBody> call = NetworkService.getAppAPIs()
                .getCashCouponGroupAsync(AccountUtils.getToken(), param);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // isSuccessful accepts any 2xx status, but only exactly 200 is parsed; a 204,
                    // for example, falls to the else branch and shows the HTTP status message.
                    if (response.isSuccessful() && response.code() == Integer.valueOf("200")) {
                        JSONObject object = new JSONObject(response.body().string());
                        // A body without a "data" object throws JSONException here, which is
                        // caught below and shown as a message.
                        JSONObject dataObject = object.getJSONObject("data");
                        // The data object goes back through a string so that parseGroupData can
                        // rebuild it with Gson.
                        CouponGroupInfo.DataBean dataBean = parseGroupData(dataObject.toString());
                        mPresenter.requestCouponListComplete(dataBean);
                    } else {
                        mPresenter.showMessage(response.message());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mPresenter.showMessage(e.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPresenter.showMessage(e.getMessage());
                }
            }

            // Connection failures and cancelled calls land here and reach the user only as the
            // throwable's message.
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                mPresenter.showMessage(t.getMessage());
            }
        });
    }

    /**
     * Builds a DataBean from the JSON text of the data object and keeps the server's key order.
     * For example, {"a":[{..},{..}],"b":[]} yields a map in which a holds two coupons and b holds
     * an empty list.
     */
    private CouponGroupInfo.DataBean parseGroupData(String dataStr) {
        JSONObject dataObject = null;
        try {
            dataObject = new JSONObject(dataStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //增加Gson解析对字段的兼容性
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(CouponGroupInfo.DataBean.class, (JsonDeserializer<CouponGroupInfo.DataBean>) (json, typeOfT, context) -> {
            JsonObject jsonObject = json.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
            // LinkedHashTreeMap iterates in insertion order, so the groups stay in the order the
            // JSON listed them.
            Map<String, List<CouponGroupInfo.CouponGroupBean>> maps = new LinkedHashTreeMap<>();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                // Coupons are read with a plain Gson, so the underscore naming policy set below
                // does not apply to their fields; that policy reaches only the outer builder,
                // whose DataBean mapping is replaced by this deserializer.
                Gson gson = new Gson();
                List<CouponGroupInfo.CouponGroupBean> personBeans = new ArrayList<>();
                // every group value is parsed as an array of coupons
                JsonArray array = entry.getValue().getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    CouponGroupInfo.CouponGroupBean personBean = gson.fromJson(array.get(i), CouponGroupInfo.CouponGroupBean.class);
                    personBeans.add(personBean);
                }
                maps.put(entry.getKey(), personBeans);
            }
            return new CouponGroupInfo.DataBean(maps);
        });
        Gson gson = gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        // The requested type is DataBean, so this call runs through the deserializer registered
        // above.
        CouponGroupInfo.DataBean data = gson.fromJson(dataObject.toString(), CouponGroupInfo.DataBean.class);
        return data;
    }
}
