package com.zalvelin.android.di.modules;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.b.b.i;
import com.bumptech.glide.b.d.a.k;
import com.bumptech.glide.b.h;
import com.bumptech.glide.b.j;
import com.bumptech.glide.b.n;
import com.bumptech.glide.f.e;

/**
 * Typed wrapper over Glide's request options e. Each short-named override forwards to a named
 * method, and each named method calls super and casts the result back. This keeps chained calls
 * typed as GlideRequestOptions.
 */
public final class GlideRequestOptions extends e implements Cloneable {

    /**
     * Every override below must route to the named method whose super call has the same signature.
     * Otherwise chaining would change a different option.
     */
    @Override
    public e a(final float p1) {
        return this.setSizeMultiplier(p1);
    }

    @Override
    public e a(final boolean p1) {
        return this.skipMemoryCache(p1);
    }

    @Override
    public e b(final i p1) {
        return this.diskCacheStrategy(p1);
    }

    @Override
    public e a(final com.bumptech.glide.i p1) {
        return this.priority(p1);
    }

    @Override
    public e a(final Drawable p1) {
        return this.placeholder(p1);
    }

    /**
     * The single-int a() forwards to overrideSize, while the single-int b() forwards to
     * errorResId. The two int overloads are told apart only by the method name.
     */
    @Override
    public e a(final int p1) {
        return this.overrideSize(p1);
    }

    @Override
    public e b(final int p1) {
        return this.errorResId(p1);
    }

    @Override
    public e b(final boolean p1) {
        return this.onlyRetrieveFromCache(p1);
    }

    @Override
    public e a(final int p1, final int p2) {
        return this.overrideDimensions(p1, p2);
    }

    @Override
    public e b(final h p1) {
        return this.decodeFormat(p1);
    }

    /**
     * a() with no arguments is the copy operation, so clone() and copyOptions() both go through
     * it.
     */
    @Override
    public e a() {
        return this.copyOptions();
    }

    @Override
    public <T> e a(final j<T> p1, final T p2) {
        return this.setOption(p1, p2);
    }

    @Override
    public e b(final Class<?> p1) {
        return this.encodeFormat(p1);
    }

    @Override
    public e a(final k p1) {
        return this.downsample(p1);
    }

    @Override
    public e d() {
        return this.dontAnimate();
    }

    @Override
    public e e() {
        return this.dontTransform();
    }

    @Override
    public e f() {
        return this.optionalCenterCrop();
    }

    @Override
    public e g() {
        return this.centerCrop();
    }

    @Override
    public e h() {
        return this.fitCenter();
    }

    @Override
    public e i() {
        return this.centerInside();
    }

    @Override
    public e a(final n<Bitmap> p1) {
        return this.transform(p1);
    }

    @Override
    public e a(final e p1) {
        return this.apply(p1);
    }

    @Override
    public e j() {
        return this.optionalFitCenter();
    }

    /**
     * k() maps to adjustOptions, and its effect is defined by the superclass.
     */
    @Override
    public e k() {
        return this.adjustOptions();
    }


    /**
     * The casts in these methods assume the superclass returns this or an object of the same
     * runtime class. If it ever returned a plain e, they would throw ClassCastException.
     */
    public final GlideRequestOptions setSizeMultiplier(final float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }


    public final GlideRequestOptions skipMemoryCache(final boolean skipMemoryCache) {
        return (GlideRequestOptions) super.a(skipMemoryCache);
    }


    public final GlideRequestOptions diskCacheStrategy(final i diskCacheStrategy) {
        return (GlideRequestOptions) super.b(diskCacheStrategy);
    }


    public final GlideRequestOptions priority(final com.bumptech.glide.i priority) {
        return (GlideRequestOptions) super.a(priority);
    }


    public final GlideRequestOptions placeholder(final Drawable drawable) {
        return (GlideRequestOptions) super.a(drawable);
    }


    public final GlideRequestOptions overrideSize(final int n) {
        return (GlideRequestOptions) super.a(n);
    }


    public final GlideRequestOptions errorResId(final int errorResId) {
        return (GlideRequestOptions) super.b(errorResId);
    }


    public final GlideRequestOptions onlyRetrieveFromCache(final boolean onlyRetrieveFromCache) {
        return (GlideRequestOptions) super.b(onlyRetrieveFromCache);
    }


    public final GlideRequestOptions overrideDimensions(final int n, final int n2) {
        return (GlideRequestOptions) super.a(n, n2);
    }


    public final GlideRequestOptions decodeFormat(final h decodeFormat) {
        return (GlideRequestOptions) super.b(decodeFormat);
    }

    /**
     * clone() returns the result of copyOptions() instead of calling Object.clone, so copying uses
     * the superclass's own copy logic.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyOptions();
    }

    public final GlideRequestOptions copyOptions() {
        return (GlideRequestOptions) super.a();
    }

    public final <T> GlideRequestOptions setOption(final j<T> option, final T y) {
        return (GlideRequestOptions) super.a(option, y);
    }

    public final GlideRequestOptions encodeFormat(final Class<?> clazz) {
        return (GlideRequestOptions) super.b(clazz);
    }

    public final GlideRequestOptions downsample(final k k) {
        return (GlideRequestOptions) super.a(k);
    }

    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.d();
    }

    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.e();
    }

    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.f();
    }

    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.g();
    }

    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.h();
    }

    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.i();
    }

    public final GlideRequestOptions transform(final n<Bitmap> n) {
        return (GlideRequestOptions) super.a(n);
    }

    /**
     * Merges another options object into this one through the superclass. The cast back requires a
     * GlideRequestOptions result.
     */
    public final GlideRequestOptions apply(final e e) {
        return (GlideRequestOptions) super.a(e);
    }

    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.j();
    }

    public final GlideRequestOptions adjustOptions() {
        return (GlideRequestOptions) super.k();
    }
}
