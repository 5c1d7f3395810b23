/*
 * Empty marker type that bounds BasePresenter's view parameter.
 */
package com.renvodor.view.modules.base;

public interface IView {

}
