/*
 * Implements MerchantListContract.Model with no fields or methods of its own.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.MerchantListContract;

public class MerchantListModel implements MerchantListContract.Model {
}
