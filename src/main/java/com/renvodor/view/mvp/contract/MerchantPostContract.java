/*
 * Submits a non-null MerchantPostParam and reports back to the View through either subSuccess or
 * subError.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.param.MerchantPostParam;

import org.jetbrains.annotations.NotNull;

public interface MerchantPostContract {
    interface Model {

    }

    interface View {
        void subError();

        void subSuccess();
    }

    interface Presenter {
        void subParam(@NotNull MerchantPostParam merchantPostParam);

        void setView(@NotNull View view);
    }
}
