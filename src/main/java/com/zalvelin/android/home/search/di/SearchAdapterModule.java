/*
 * Builds the two search adapters: the tag list adapter from a Context and the content adapter from
 * a MediaRepository. Each call returns a new instance, and the factories in this package call
 * these methods.
 */
package com.zalvelin.android.home.search.di;

import android.content.Context;

import com.zalvelin.android.home.search.adapter.SearchTagsListAdapter;
import com.zalvelin.android.home.search.adapter.content.SearchContentAdapter;
import com.zalvelin.android.util.MediaRepository;

public class SearchAdapterModule {

    SearchTagsListAdapter provideTagsAdapter(Context context) {
        return new SearchTagsListAdapter(context);
    }

    SearchContentAdapter provideContentAdapter(MediaRepository imageLoader) {
        return new SearchContentAdapter(imageLoader);
    }
}
