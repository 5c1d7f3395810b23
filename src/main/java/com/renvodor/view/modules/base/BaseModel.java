/*
 * Base for models paired with a presenter: it holds the application context and the presenter, and
 * offers lifecycle hooks for the presenter to forward. Only start and stop change state, by
 * toggling inThis, and detach drops the weak reference.
 */
package com.renvodor.view.modules.base;

import android.content.Context;

import com.renvodor.view.mvp.BaseApplication;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseModel<P extends IPresenter> {

    protected Context mContext;
    protected P iPresenter;
    protected boolean inThis = false;
    private Reference<P> mViewRef;

    protected BaseModel(P iPresenter) {
        this.mContext = BaseApplication.getInstance().getApplicationContext();
        this.mViewRef = new WeakReference<>(iPresenter);
        // iPresenter holds the presenter directly. detach clears only mViewRef and leaves this
        // field as it is.
        this.iPresenter = mViewRef.get();
    }

    protected void start() {
        inThis = true;
    }

    protected void stop() {
        inThis = false;
    }

    protected void pause() {

    }

    protected void create() {

    }

    protected void resume() {

    }

    protected void detach() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        System.gc();
    }

}
