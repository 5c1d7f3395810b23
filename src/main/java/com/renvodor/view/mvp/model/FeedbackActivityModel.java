/*
 * Sends the user's feedback text as a SuggestionParam. Unlike the callback-style models, it
 * returns the Observable instead of subscribing, already set to run on io and deliver on the main
 * thread. Nothing is sent until the caller subscribes.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.param.SuggestionParam;
import com.renvodor.view.mvp.contract.FeedbackActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackActivityModel implements FeedbackActivityContract.Model {

    @Override
    public Observable<CommonGenericInfo<Boolean>> feedback(String message) {

        SuggestionParam param = new SuggestionParam();
        param.setContent(message);
        return NetworkService.getAppAPIs()
                .saveSuggestion(AccountUtils.getToken(),param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
