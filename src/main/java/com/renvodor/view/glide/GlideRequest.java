/*
 * Extends Glide's RequestBuilder so common options can be chained while the chain keeps the
 * GlideRequest type. Each option method takes the builder's mutable options, applies one setting,
 * stores the result through options and returns this. transition and apply pass through to the
 * parent and cast its result back to this type.
 */
package com.renvodor.view.glide;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 可直接链式设置常用选项的请求（选项写入本请求自己的 RequestOptions 副本）
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Copies an existing builder's state into a request for another transcode class.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * This constructor is package-private, so only code in this package creates requests directly.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Stores the given options as this request's options and returns this for chaining. Every
     * option method below goes through it.
     */
    private GlideRequest<TranscodeType> options(RequestOptions options) {
        this.requestOptions = options;
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // getMutableOptions hands back options this request may change, so the setting does not
        // leak into options shared with other requests.
        return options(getMutableOptions().diskCacheStrategy(strategy));
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return options(getMutableOptions().placeholder(resourceId));
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        return options(getMutableOptions().centerCrop());
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        return options(getMutableOptions().circleCrop());
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        // dontTransform removes transformations, including any crop set earlier in the same chain.
        return options(getMutableOptions().dontTransform());
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        // The parent returns this same builder, so the cast keeps the chain typed as GlideRequest.
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions options) {
        // Applies a whole options object over the current ones, and is cast back the same way as
        // transition.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }
}
