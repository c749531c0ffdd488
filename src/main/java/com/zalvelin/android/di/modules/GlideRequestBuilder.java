/*
 * Extends Glide's request builder with chainable option methods: placeholder, error resource,
 * center crop, fit center, circle crop and bitmap transform. Each option method edits the options
 * through GlideRequestOptions, stores the result back in the inherited requestOptions field, and
 * returns this builder so calls can chain. If the object from getMutableOptions is already a
 * GlideRequestOptions, it is changed directly. Otherwise the current requestOptions are copied
 * into a fresh GlideRequestOptions first. The overrides of apply, transition, the listeners, load
 * and clone only cast the superclass result to this type, so chains started here keep these extra
 * methods.
 */
package com.zalvelin.android.di.modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so outside this package builders are obtained through
     * GlideRequestManager.as rather than constructed directly.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Accepts a ready Drawable, unlike placeholderRes, which takes a resource id.
     */
    public GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        // The instanceof test picks the cheap path: options already of the app's type are edited
        // in place without being copied.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(drawable);
        } else {
            // The fallback reads the requestOptions field, not getMutableOptions. apply copies its
            // settings onto the new GlideRequestOptions, so nothing already set is lost before the
            // placeholder is added.
            requestOptions = new GlideRequestOptions().apply(requestOptions).placeholder(drawable);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> placeholderRes(int placeholderRes) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(placeholderRes);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).placeholder(placeholderRes);
        }
        return this;
    }

    /**
     * Stores the resource id through errorResId. The result is still assigned back to
     * requestOptions so later calls in the chain see it.
     */
    public GlideRequestBuilder<TranscodeType> errorRes(int errorRes) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).errorResId(errorRes);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).errorResId(errorRes);
        }
        return this;
    }

    /**
     * Like every option method here, this replaces requestOptions with the returned object and
     * does not rely on the call editing it in place.
     */
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).centerCrop();
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).fitCenter();
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).fitCenter();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> circleCrop() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).circleCrop();
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).circleCrop();
        }
        return this;
    }

    /**
     * Takes only a Bitmap transformation, so it suits requests whose options apply to
     * bitmap-backed results.
     */
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).transform( transformation);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).transform(transformation);
        }
        return this;
    }

    /**
     * Passes through to the superclass. The cast holds only while the superclass returns an
     * instance of this class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * The load overloads keep the subclass type, so option methods can still follow a load call in
     * a chain.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Object o) {
        return (GlideRequestBuilder<TranscodeType>) super.load(o);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String s) {
        return (GlideRequestBuilder<TranscodeType>) super.load(s);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * The narrowing cast lets a cloned builder keep the extra option methods.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
