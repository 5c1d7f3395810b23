/*
 * Empty marker type that bounds BaseModel's presenter parameter.
 */
package com.renvodor.view.modules.base;

public interface IPresenter {

}
