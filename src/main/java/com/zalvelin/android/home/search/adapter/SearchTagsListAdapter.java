/*
 * Shows tag and user suggestions in a RecyclerView and reports taps on them. The caller passes the
 * list to setItems and the search text to setQuery. Each row is created once with a click listener
 * and is then filled by the holder's bind, which loads the thumbnail, puts # or @ before the title
 * and colors each match of the query. A tap sends the tapped suggestion to the PublishSubject
 * returned by getClickSubject.
 */
package com.zalvelin.android.home.search.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvelin.android.R;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.home.search.model.SearchTagsApiResponse;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class SearchTagsListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is 0 until setItems; setItems then keeps the caller's list
     * itself, not a copy.
     */
    private List<SearchTagsApiResponse.Suggestion> items = new ArrayList<>();
    private PublishSubject<SearchTagsApiResponse.Suggestion> clickSubject = PublishSubject.create();
    private Context context;
    private String query;

    public SearchTagsListAdapter(Context context) {
        this.context = context;
    }

    public PublishSubject<SearchTagsApiResponse.Suggestion> getClickSubject() {
        return clickSubject;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setItems(List<SearchTagsApiResponse.Suggestion> items) {
        this.items = items;
        refresh();
    }

    /**
     * The query must not be null, since toLowerCase is called on it. Visible rows pick up the new
     * query only when they are bound again, for example after setItems or refresh.
     */
    public void setQuery(String query) {
        this.query = query.toLowerCase();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_tag, parent, false);
        SearchTagsViewHolder viewHolder = new SearchTagsViewHolder(view);
        // The listener reads the position at click time instead of capturing it here, because one
        // holder is reused for many positions.
        view.setOnClickListener(v -> onItemClicked(viewHolder, v));
        return viewHolder;
    }

    private void onItemClicked(RecyclerView.ViewHolder holder, View view) {
        int pos = holder.getAdapterPosition();
        // NO_POSITION comes back while the row is being removed or the data changed before the
        // next layout; such taps are dropped so that items.get is not called with -1.
        if (pos != RecyclerView.NO_POSITION) {
            clickSubject.onNext(items.get(pos));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchTagsViewHolder vh = (SearchTagsViewHolder) holder;
        SearchTagsApiResponse.Suggestion tag = items.get(position);
        vh.bind(tag);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class SearchTagsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.tagName)
        TextView tagName;

        private SearchTagsApiResponse.Suggestion tag;

        public SearchTagsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(SearchTagsApiResponse.Suggestion tag) {
            this.tag = tag;
            GlideManagers.glideWith(context).load(tag.getThumbnail()).centerCrop().into(thumbnail);
            showTagName();
        }

        private void showTagName() {
            String tagText = tag.getTitle();
            // A title that already starts with # or @ is kept as it is; otherwise TAG suggestions
            // get # and every other type gets @, so a TAG titled "cats" shows "#cats".
            if (!tagText.startsWith("#") && !tagText.startsWith("@")) {
                tagText = (tag.getType().equals(SearchTagsApiResponse.SuggestionType.TAG) ? "#" : "@") + tagText;
            }
            if (!TextUtils.isEmpty(query)) {
                tagName.setText(highlightQuery(tagText, query));
            } else {
                tagName.setText(tagText);
            }
        }

        /**
         * Matching ignores case because both strings are lowercased, but the spans go on the
         * original text. Example: resource "#CatCat" and query "cat" match at 1 and 4, which
         * colors 1..4 and 4..7.
         */
        private SpannableString highlightQuery(String resource, String query) {
            String resLowerCase = resource.toLowerCase();
            int queryLength = query.length();
            SpannableString string = new SpannableString(resource);
            int startIndex = 0;
            while (true) {
                startIndex = resLowerCase.indexOf(query, startIndex);
                if (startIndex == -1) {
                    //finish
                    break;
                } else {
                    string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), startIndex, startIndex+queryLength, 0);
                    // Moving on by one instead of by queryLength also colors overlapping matches:
                    // query "aa" in "aaa" colors 0..2 and 1..3.
                    startIndex += 1;
                }
            }
            return string;
        }
    }
}
