/*
 * Callback carrying one flag, isStartService, about a service's state.
 */
package com.renvodor.view.mvp.contract;

public interface INotifyServiceState {
    void onNotifyServiceState(boolean isStartService);
}
