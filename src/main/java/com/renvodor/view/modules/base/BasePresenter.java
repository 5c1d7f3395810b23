/*
 * Base presenter that keeps its view, the application context and a model built by the subclass's
 * initModel. It passes each lifecycle call (create, resume, start, pause, stop) on to that model,
 * and detach clears the view reference and then detaches the model.
 */
package com.renvodor.view.modules.base;

import android.content.Context;

import com.renvodor.view.mvp.BaseApplication;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<M extends BaseModel, V extends IView> {

    protected M model;
    protected V iView;
    protected final Context mContext;
    private Reference<V> mViewRef;

    protected BasePresenter(V iView) {
        mViewRef = new WeakReference<>(iView);
        this.iView = mViewRef.get();
        mContext = BaseApplication.getInstance().getApplicationContext();
        // initModel runs inside the base constructor, before subclass fields are initialised, so
        // an override must not rely on them.
        model = initModel();
    }

    protected void create() {
        // create, resume, start, pause and stop call the model without a null check, so initModel
        // must not return null. Only detach tolerates a null model.
        model.create();
    }

    protected void resume() {
        model.resume();
    }

    protected void start() {
        model.start();
    }

    protected void pause() {
        model.pause();
    }

    protected void stop() {
        model.stop();
    }

    protected void detach() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        if (null != model)
            model.detach();
        System.gc();
    }

    protected abstract M initModel();

}
