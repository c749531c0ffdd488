/*
 * Subclasses Glide's RequestOptions so that chained option calls return GlideRequestOptions
 * instead of the base type. Each overridden base method forwards to a final method with a new
 * name. That method calls the superclass implementation and casts the result, so callers get the
 * subtype through either name. Calling super in the final methods is what keeps an override and
 * its partner from calling each other forever.
 */
package com.zalvelin.android.di.modules;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Goes through setSizeMultiplier, which reaches RequestOptions.sizeMultiplier via super. The
     * cast there holds only while the base method returns this object or a copy of the same
     * runtime class.
     */
    @Override
    public RequestOptions sizeMultiplier(final float p1) {
        return this.setSizeMultiplier(p1);
    }





    /**
     * A helper cannot reuse the name override with the same parameters, because that would clash
     * with this method's signature, so the typed version is called overrideSize.
     */
    @Override
    public RequestOptions override(final int p1) {
        return this.overrideSize(p1);
    }

    @Override
    public RequestOptions error(final int p1) {
        return this.errorResId(p1);
    }


    @Override
    public RequestOptions override(final int p1, final int p2) {
        return this.overrideDimensions(p1, p2);
    }

    @Override
    public RequestOptions format(final DecodeFormat p1) {
        return this.decodeFormat(p1);
    }


    @Override
    public <T> RequestOptions set(final Option<T> p1, final T p2) {
        return this.setOption(p1, p2);
    }

    /**
     * decode is routed to the helper named encodeFormat, which in turn calls
     * RequestOptions.decode; along this path only the decode option is set.
     */
    @Override
    public RequestOptions decode(final Class<?> p1) {
        return this.encodeFormat(p1);
    }











    /**
     * Routes through adjustOptions to RequestOptions.autoClone and returns that call's result cast
     * to GlideRequestOptions.
     */
    @Override
    public RequestOptions autoClone() {
        return this.adjustOptions();
    }


    /**
     * Final helpers like this one are the typed entry points. Each returns whatever the superclass
     * method returns, cast down, and a ClassCastException would surface here if that object were
     * not a GlideRequestOptions.
     */
    public final GlideRequestOptions setSizeMultiplier(final float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }


    public final GlideRequestOptions skipMemoryCache(final boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }


    public final GlideRequestOptions diskCacheStrategy(final DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }


    public final GlideRequestOptions priority(final Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }


    public final GlideRequestOptions placeholder(final Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }


    public final GlideRequestOptions overrideSize(final int n) {
        return (GlideRequestOptions) super.override(n);
    }


    public final GlideRequestOptions errorResId(final int errorResId) {
        return (GlideRequestOptions) super.error(errorResId);
    }


    public final GlideRequestOptions onlyRetrieveFromCache(final boolean onlyRetrieveFromCache) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }


    public final GlideRequestOptions overrideDimensions(final int n, final int n2) {
        return (GlideRequestOptions) super.override(n, n2);
    }


    public final GlideRequestOptions decodeFormat(final DecodeFormat decodeFormat) {
        return (GlideRequestOptions) super.format(decodeFormat);
    }

    /**
     * Narrows clone's return type to GlideRequestOptions; the copy itself comes from the
     * superclass clone through copyOptions.
     */
    @Override
    public GlideRequestOptions clone() {
        return copyOptions();
    }

    public final GlideRequestOptions copyOptions() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * Generic over the option's value type, so the compiler checks that the value matches the
     * Option's type parameter before it reaches RequestOptions.set.
     */
    public final <T> GlideRequestOptions setOption(final Option<T> option, final T y) {
        return (GlideRequestOptions) super.set(option, y);
    }

    public final GlideRequestOptions encodeFormat(final Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    public final GlideRequestOptions downsample(final DownsampleStrategy k) {
        return (GlideRequestOptions) super.downsample(k);
    }

    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    public final GlideRequestOptions transform(final Transformation<Bitmap> n) {
        return (GlideRequestOptions) super.transform(n);
    }

    public final GlideRequestOptions apply(final RequestOptions e) {
        return (GlideRequestOptions) super.apply(e);
    }

    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    public final GlideRequestOptions adjustOptions() {
        return (GlideRequestOptions) super.autoClone();
    }
}
