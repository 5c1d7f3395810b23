/*
 * Builds observables that walk a three-level area hierarchy, each level fetched by
 * getAreaListByLevel with a level number and a parent id. getAreaListProvince chains levels 1, 2
 * and 3, each step using the first entry of the previous level as the parent. getAreaListCity
 * starts at level 2 under a given id, and getAreaListArea fetches level 3 alone. Each response is
 * also stored in the public field for its level. Nothing is requested until a caller subscribes;
 * results arrive on the main thread.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.bean.info.AreaInfo;
import com.renvodor.view.mvp.contract.CitySelectContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CitySelectModel implements CitySelectContract.Model {
    /**
     * Latest responses for levels one, two and three; they are written on the io thread inside the
     * chains.
     */
    public AreaInfo oneAreaInfo;
    public AreaInfo twoAreaInfo;
    public AreaInfo threeAreaInfo;
    @Override
    public Observable<List<AreaInfo>>  getAreaListProvince() {
        // Collects the responses in level order, so the emitted list is [level 1, level 2, level
        // 3].
        List<AreaInfo> areaInfos = new ArrayList<>();

        return  NetworkService.getAppAPIs().getAreaListByLevel(AccountUtils.getToken(), "1","null")
                .subscribeOn(Schedulers.io())
                .flatMap(areaInfo -> {
                    oneAreaInfo = areaInfo;
                    areaInfos.add(areaInfo);
                    // get(0) takes the first level-1 entry as the parent; an empty list there
                    // throws, and the stream errors instead of emitting.
                    return NetworkService.getAppAPIs().getAreaListByLevel(AccountUtils.getToken(), "2", areaInfo.getData().get(0).getId());
                }).flatMap(areaInfo -> {
                    twoAreaInfo = areaInfo;
                    areaInfos.add(areaInfo);
                    return NetworkService.getAppAPIs().getAreaListByLevel(AccountUtils.getToken(), "3", areaInfo.getData().get(0).getId());
                }).flatMap(areaInfo -> {
                    threeAreaInfo = areaInfo;
                    areaInfos.add(areaInfo);

                    // Emits all three collected responses as one list once the level-3 reply has
                    // arrived.
                    return  Observable.just(areaInfos);
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public  Observable<List<AreaInfo>> getAreaListCity(String id) {
        List<AreaInfo> areaInfos = new ArrayList<>();

        // Same chain as above but starting at level 2 under the given id, so the emitted list
        // holds two entries: level 2, then level 3.
        return  NetworkService.getAppAPIs().getAreaListByLevel(AccountUtils.getToken(), "2", id)
                .subscribeOn(Schedulers.io())
                .flatMap(areaInfo -> {
                    twoAreaInfo = areaInfo;
                    areaInfos.add(areaInfo);
                    return NetworkService.getAppAPIs().getAreaListByLevel(AccountUtils.getToken(), "3", areaInfo.getData().get(0).getId());
                }).flatMap(areaInfo -> {

                    threeAreaInfo = areaInfo;
                    areaInfos.add(areaInfo);
                    return  Observable.just(areaInfos);
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AreaInfo> getAreaListArea(String areaId) {

        // flatMap only records the response and re-emits it; subscribeOn placed after it still
        // moves the whole chain, request included, onto the io scheduler.
        return  NetworkService.getAppAPIs().getAreaListByLevel(AccountUtils.getToken(), "3", areaId).flatMap(areaInfo -> {
            threeAreaInfo = areaInfo;
           return Observable.just(areaInfo);
        }) .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
