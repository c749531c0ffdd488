/*
 * Screen that shows a media preview and two lists, contacts and call log, with a search box that
 * switches between a hint and an edit field. The controller holds no search logic of its own: it
 * passes text changes and button clicks to the presenter and applies what the presenter sends back
 * through the view methods. onViewBound injects dependencies, sets up both RecyclerViews and the
 * text watcher, and then starts the presenter. onDestroyView removes the watcher and clears the
 * view pools.
 */
package com.zalvelin.android.home.channel.setvideo;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.BaseController;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoAdapter;
import com.zalvelin.android.home.channel.setvideo.adapter.SetVideoCursorAdapter;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.util.UiUtils;

import javax.inject.Inject;

public class SetVideoController extends BaseController implements SetVideoContract.SetVideoView {

    @Inject
    UiUtils settings;

    @Inject
    AnalyticsHub analytics;

    @BindView(R.id.contactsListRv)
    RecyclerView contactsListRv;

    @BindView(R.id.contactsListCallLogRv)
    RecyclerView contactsListCallLogRv;

    @BindView(R.id.imageNoResultFound)
    ImageView imageNoResultFound;

    @BindView(R.id.textNoResultFound)
    TextView textNoResultFound;

    @BindView(R.id.mediaImage)
    ImageView mediaImage;

    @BindView(R.id.searchEditText)
    EditText searchEditText;

    @BindView(R.id.searchHintText)
    TextView searchHintText;

    @BindView(R.id.searchButton)
    ImageView searchButton;

    @BindView(R.id.searchCloseButton)
    ImageView searchCloseButton;

    /**
     * Must be set through setPresenter before the view is bound, because onViewBound and the text
     * watcher call it without a null check.
     */
    private SetVideoContract.SetVideoPresenter activePresenter;

    /**
     * Swaps the search and close buttons as the text starts and stops being empty, and runs a new
     * contact search on every change, including one that clears the field.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            if (s.toString().length() == 0) {
                searchButton.setVisibility(View.VISIBLE);
                searchCloseButton.setVisibility(View.GONE);
            }
            // Example: deleting the only letter of "a" shows the search button again and searches
            // with an empty string.
            activePresenter.searchContacts(s.toString());
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // s is the text before the edit, so the buttons swap only on an edit that starts from
            // an empty field.
            if (s.toString().length() == 0) {
                searchButton.setVisibility(View.GONE);
                searchCloseButton.setVisibility(View.VISIBLE);
            }
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    public BasePresenter getPresenter() {
        return getActivePresenter();
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        // The cast throws ClassCastException if the given presenter is not a SetVideoPresenter.
        setActivePresenter((SetVideoContract.SetVideoPresenter) basePresenter);
    }

    public SetVideoContract.SetVideoPresenter getActivePresenter() {
        return activePresenter;
    }

    public void setActivePresenter(SetVideoContract.SetVideoPresenter activePresenter) {
        this.activePresenter = activePresenter;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_setvideo_contact, container, false);
    }


    @Override
    protected void onViewBound(View view) {
        // Injection has to come first, because analytics is used on the next lines.
        VyngApplication.getInstance().getAppComponent().getMainComponent().injectSetVideoController(this);
        // The analytics screen name is set only while getActivity() is non-null.
        if (getActivity() != null) {
            analytics.setCurrentScreen(getActivity(), "Customize Contact", "SetVideoController");
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contactsListRv.setLayoutManager(mLayoutManager);

        // Each RecyclerView needs its own LayoutManager, because one instance cannot be attached
        // to two views.
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
        mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        contactsListCallLogRv.setLayoutManager(mLayoutManager2);

        searchEditText.addTextChangedListener(searchTextWatcher);

        // start runs last, after both lists and the watcher are set up, so the presenter can call
        // setContactsAdapter and the visibility methods at once.
        activePresenter.start();
    }

    @Override
    protected void onDestroyView(View view) {
        // The watcher is detached so it no longer calls the presenter; onViewBound adds it again
        // when the view is rebuilt.
        if (searchEditText != null) {
            searchEditText.removeTextChangedListener(searchTextWatcher);
        }

        // The bound view fields are set to null when the bindings are cleared, hence the null
        // checks.
        if (contactsListRv != null) {
            // Clearing the pool drops the cached item views this RecyclerView holds.
            contactsListRv.getRecycledViewPool().clear();
        }
        if (contactsListCallLogRv != null) {
            contactsListCallLogRv.getRecycledViewPool().clear();
        }

        super.onDestroyView(view);
    }

    @OnClick(R.id.searchButton)
    void onSearchButtonClicked() {
        // Searches with whatever text the field already holds, then shows the edit field in place
        // of the hint and focuses it.
        activePresenter.searchContacts(searchEditText.getText().toString());
        searchButton.setVisibility(View.GONE);
        searchCloseButton.setVisibility(View.VISIBLE);
        searchHintText.setVisibility(View.GONE);
        searchEditText.setVisibility(View.VISIBLE);
        searchEditText.requestFocus();
    }

    @OnClick(R.id.searchCloseButton)
    void onSearchCloseButtonClicked() {
        // Reverses onSearchButtonClicked; the field's text is hidden along with the field but not
        // cleared.
        activePresenter.clearSearch();
        searchButton.setVisibility(View.VISIBLE);
        searchCloseButton.setVisibility(View.GONE);
        searchHintText.setVisibility(View.VISIBLE);
        searchEditText.setVisibility(View.GONE);
    }

    @Override
    public void showImageUrl(String url) {
        // The image is first cropped to fill mediaImage and then given corners rounded with a
        // radius of 2 pixels.
        GlideManagers.glideWith(getActivity())
                .load(url)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(2)))
                .into(mediaImage);
    }

    @Override
    public void showImageUri(Uri imageUri) {
        // Uses the same transforms as showImageUrl, but loads from a Uri.
        GlideManagers.glideWith(getActivity())
                .load(imageUri)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(2)))
                .into(mediaImage);
    }

    @Override
    public void close() {
        // Closes this screen.
        getRouter().popController(this);
    }

    @Override
    public void setContactsAdapter(SetVideoCursorAdapter adapter) {
        contactsListRv.setAdapter(adapter);
    }

    @Override
    public void setCallLogAdapter(SetVideoAdapter adapter) {
        contactsListCallLogRv.setAdapter(adapter);
    }

    @Override
    public void hideNoResults() {
        // The image and the text are always shown or hidden together.
        imageNoResultFound.setVisibility(View.GONE);

        textNoResultFound.setVisibility(View.GONE);
    }

    @Override
    public void showNoResults() {
        textNoResultFound.setVisibility(View.VISIBLE);

        imageNoResultFound.setVisibility(View.VISIBLE);
    }

    @Override
    public void setContactsVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden list takes no layout space.
        if (visible) {
            contactsListRv.setVisibility(View.VISIBLE);

        } else {
            contactsListRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCallLogVisible(boolean visible) {
        if (visible) {
            contactsListCallLogRv.setVisibility(View.VISIBLE);

        } else {
            contactsListCallLogRv.setVisibility(View.GONE);
        }
    }

}
