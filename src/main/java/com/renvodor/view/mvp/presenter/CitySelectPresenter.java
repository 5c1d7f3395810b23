/*
 * Runs a three-column options picker of areas, fills its columns from the model and remembers the
 * selected index in each column. The constructor builds the picker with a custom layout. Confirm
 * calls the caller's listener and then dismisses, cancel only dismisses, and every change of
 * selection calls getAreaList. A call with all three indexes at zero loads every column and shows
 * the picker. Later calls reload only the columns below the one that changed. getArea reads the
 * stored index for a level, and cleanArea resets the stored indexes.
 */
package com.renvodor.view.mvp.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renvodor.model.baseview.pickerview.builder.OptionsPickerBuilder;
import com.renvodor.model.baseview.pickerview.view.OptionsPickerView;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.AreaInfo;
import com.renvodor.view.mvp.contract.CitySelectContract;
import com.renvodor.view.mvp.model.CitySelectModel;
import com.renvodor.view.utils.ObjectConvert;
import com.renvodor.view.utils.ResUtils;

import java.util.List;

public class CitySelectPresenter implements CitySelectContract.Presenter {
    CitySelectContract.View mView;
    CitySelectModel model = new CitySelectModel();
    private OptionsPickerView<String> mLocationPickView;
    /**
     * Last known selected index per column; cleanArea sets columns two and three to -1.
     */
    private int mOptions1 = 0;
    private int mOptions2 = -1;
    private int mOptions3 = -1;

    public CitySelectPresenter(CitySelectContract.View view, Activity context, View.OnClickListener listener) {
        mView = view;
        mLocationPickView = new OptionsPickerBuilder(context, null)
                .setLayoutRes(R.layout.pickview_common_view, v -> {
                    TextView title = v.findViewById(R.id.pick_view_title);
                    title.setText(ResUtils.getString(R.string.location_type_name));
                    v.findViewById(R.id.pick_view_determine).setOnClickListener((view1) -> {
                        listener.onClick(view1);
                        mLocationPickView.dismiss();
                    });
                    v.findViewById(R.id.pick_view_cancel).setOnClickListener((view1) -> {
                        mLocationPickView.dismiss();
                    });
                })
                .setOptionsSelectChangeListener((options1, option2, options3) -> getAreaList(options1, option2, options3))
                .build();
    }

    @Override
    public void getAreaList(int options1, int option2, int options3) {
        // Any call with all three indexes at zero takes this branch, including a scroll back to
        // the first entries. The province request yields three lists, one per column, and setAreas
        // with from 0 shows the picker.
        if (options1 == 0 && option2 == 0 && options3 == 0) {
            model.getAreaListProvince().subscribe(areaInfos -> setAreas(areaInfos.get(0), areaInfos.get(1), areaInfos.get(2), 0), (e) -> e.printStackTrace());
        } else {
            if (mOptions1 != options1) {
                // A change in the first column shows that column at once with the two lower
                // columns emptied, then fills them when the city request for the chosen id
                // returns.
                setAreas(model.oneAreaInfo, model.twoAreaInfo.newNull(), model.threeAreaInfo.newNull(), 1);
                model.getAreaListCity(model.oneAreaInfo.getData().get(options1).getId()).subscribe((areaInfos) -> setAreas(model.oneAreaInfo, areaInfos.get(0), areaInfos.get(1), 1), (e) -> e.printStackTrace());
            } else if (mOptions2 != option2) {
                // A change in the second column keeps columns one and two and refreshes only the
                // third.
                setAreas(model.oneAreaInfo, model.twoAreaInfo, model.threeAreaInfo.newNull(), 2);
                model.getAreaListArea(model.twoAreaInfo.getData().get(option2).getId()).subscribe((areaInfo) -> setAreas(model.oneAreaInfo, model.twoAreaInfo, areaInfo, 2), (e) -> e.printStackTrace());
            } else if (mOptions3 != options3) {

            }
        }
        // These run after the immediate setAreas calls above, so they overwrite the zeros those
        // calls set; the later request callbacks reset the lower indexes to 0 again.
        mOptions1 = options1;
        mOptions2 = option2;
        mOptions3 = options3;
    }

    private void setAreas(AreaInfo oneAreaInfo, AreaInfo twoAreaInfo, AreaInfo threeAreaInfo, int from) {
        mLocationPickView.setNPicker(ObjectConvert.convert(oneAreaInfo.getData(), AreaInfo.AreaInfoContent::getName),
                ObjectConvert.convert(twoAreaInfo.getData(), AreaInfo.AreaInfoContent::getName),
                ObjectConvert.convert(threeAreaInfo.getData(), AreaInfo.AreaInfoContent::getName), from);
        // from tells which columns were reloaded: 0 means all three and also shows the picker, 1
        // means columns two and three, 2 means only column three. The indexes of reloaded columns
        // go back to 0.
        if (from == 0) {
            mLocationPickView.show();
            mOptions1 = mOptions2 = mOptions3 = 0;
        } else if (from == 1) {
            mOptions2 = mOptions3 = 0;
        } else if (from == 2) {
            mOptions3 = 0;
        }
    }

    @Override
    public void cleanArea() {
        mOptions1 = 0;
        mOptions2 = mOptions3 = -1;
    }

    @Override
    public AreaInfo.AreaInfoContent getArea(int type) {
        if (type == 0) {
            List<AreaInfo.AreaInfoContent> list = model.oneAreaInfo.getData();
            // Returns null when the stored index is past the end of that level's list, e.g. index
            // 2 in a two-item list.
            return list.size() > mOptions1 ? list.get(mOptions1) : null;
        } else if (type == 1) {
            List<AreaInfo.AreaInfoContent> list = model.twoAreaInfo.getData();
            return list.size() > mOptions2 ? list.get(mOptions2) : null;
        } else {
            List<AreaInfo.AreaInfoContent> list = model.threeAreaInfo.getData();
            return list.size() > mOptions3 ? list.get(mOptions3) : null;
        }
    }
}
