/*
 * Fluent helper that collects parcelables into a single Bundle.
 */
package me.zalvelin.dialer.core.framework;

import android.os.Bundle;
import android.os.Parcelable;

public class BundleBuilder {

	private final Bundle bundle = new Bundle();

	public BundleBuilder withParcelable(String key, Parcelable parcelable) {
		bundle.putParcelable(key, parcelable);
		return this;
	}

	/**
	 * Returns the same Bundle every time, so later withParcelable calls also change bundles that
	 * were already returned.
	 */
	public Bundle build() {
		return bundle;
	}
}
