/*
 * Implements ListActContract.Model with no fields or methods of its own.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.ListActContract;

public class ListActModel implements ListActContract.Model {
}
