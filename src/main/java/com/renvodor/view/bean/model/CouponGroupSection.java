/*
 * Row type for a sectioned coupon list. The flag-and-title constructor builds header rows, and
 * passing one CouponRechange builds an item row.
 */
package com.renvodor.view.bean.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.renvodor.view.bean.info.CouponRechangeInfo;

public class CouponGroupSection extends SectionEntity<CouponRechangeInfo.CouponRechange> {
    public CouponGroupSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CouponGroupSection(CouponRechangeInfo.CouponRechange couponPriceInfo) {
        super(couponPriceInfo);
    }
}
