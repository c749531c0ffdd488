/*
 * Drives the add-tags screen. It validates typed tags, keeps the Next button and minimum-count
 * hint in line with how many tags the view holds, fetches suggestions for the input, and steps
 * through the more-tags and guidelines dialogs. Callers set the gallery item and subtitle before
 * attach, which loads the thumbnail and runs an initial empty-query search. The controller calls
 * subscribeToTagInput once its chips exist. On agreement the item receives the view's tags and is
 * pushed to galleryItemStream.
 */
package com.zalvelin.android.home.gallery_updated.add_tags;

import android.text.TextUtils;

import com.zalvelin.android.R;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.home.gallery_updated.UploadVideo;
import com.zalvelin.android.home.gallery_updated.add_tags.tags_chips.TagsAdapter;
import com.zalvelin.android.home.search.model.SearchTagsApiResponse;
import com.zalvelin.android.home.search.model.SearchTagsDataRepository;
import com.zalvelin.android.util.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class AddTagsPresenter extends BasePresenter<AddTagsController> {

    private SearchTagsDataRepository tagSearchRepository;
    private UsernameRepository authManager;
    private SchedulerProvider schedulers;

    /**
     * Must be set before attach, which reads its video path.
     */
    private UploadVideo galleryItem;
    private String subtitle;
    /**
     * Latest raw input text, updated on every keystroke without debounce, so the Add button adds
     * exactly what is typed.
     */
    private String pendingTag;

    /**
     * Holds only the newest suggestion request; searchTags disposes the previous one so a stale
     * response cannot overwrite newer suggestions.
     */
    private Disposable searchDisposable;

    /**
     * A PublishSubject does not replay, so galleryItemStream subscribers must be attached before
     * onGuidelinesAgreed fires.
     */
    private Subject<UploadVideo> galleryItemSubject = PublishSubject.create();

    public AddTagsPresenter(AddTagsController controller,
                            SearchTagsDataRepository tagSearchRepository,
                            UsernameRepository authManager,
                            SchedulerProvider schedulers) {
        super(controller);
        this.tagSearchRepository = tagSearchRepository;
        this.authManager = authManager;
        this.schedulers = schedulers;
    }

    public void setGalleryItem(UploadVideo galleryItem) {
        this.galleryItem = galleryItem;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    protected void attach() {
        super.attach();
        getView().loadThumbnail(galleryItem.getVideoPath());
        getView().setSubtitle(subtitle);
        searchTags("");

        // button text
        String username = authManager.getUsername();
        // An empty or null username labels the button Next instead of Upload.
        int textId = TextUtils.isEmpty(username) ?
                R.string.next :
                R.string.upload;
        getView().setNextButtonText(textId);
    }

    @Override
    protected void detach() {
        super.detach();
        getView().clearSavedTags();
    }

    public void subscribeToTagInput() {

        updateNextButtonState();

        // Waits 300 ms after the last keystroke and skips repeated text, so quickly typing "cat"
        // triggers one search for "cat" rather than three.
        addDisposable(getView().tagInputChanges()
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribe(this::searchTags));

        // A second, undebounced subscription lets the Add button state follow every keystroke.
        addDisposable(getView().tagInputChanges()
                .subscribe(this::onTagTextChanged));
    }

    private void onTagTextChanged(String tag) throws Exception {
        pendingTag = tag;
        getView().setAddTagEnabled(isValidTag(tag));

        // Typing resets the hint colours after a Next press with no tags has highlighted them.
        getView().setHintColorActive(false);
    }

    public void onUploadClicked() {
        // With zero tags no dialog opens; only the hint is highlighted.
        if (getView().getTags().size() < 1) {
            // highlight the hint
            getView().setHintColorActive(true);
        } else {
            getView().clearSavedTags();
            // dialog if fewer than three tags
            if (getView().getTags().size() < 3) {
                getView().showMoreTagsDialog();
            } else {
                getView().showUploadGuidelines();
            }
        }
    }

    public void onChipEvent(TagsAdapter.TagEvent event) {
        // Only ENTER is handled; other chip actions are ignored.
        if (event.getAction() == TagsAdapter.InputAction.ENTER) {
            addTag(event.getText());
            getView().clearTagInput();

            updateNextButtonState();
        }
    }

    public void onTagRemoved() {
        updateNextButtonState();
    }

    private void searchTags(String query) {

        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        // The request runs on the IO scheduler and its result arrives on the main thread, because
        // setSuggestions touches views. Errors are logged to Timber at info level and the current
        // suggestions stay shown.
        searchDisposable = tagSearchRepository.getSuggestions(query, Integer.MAX_VALUE, "upload")
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSearchResult, Timber::i);

        // Also registered with addDisposable, so it is released along with the presenter's other
        // subscriptions.
        addDisposable(searchDisposable);
    }

    private void handleSearchResult(SearchTagsApiResponse response) throws Exception {
        getView().setSuggestions(response.getSuggestions());
    }

    public void showGuidelines() {
        getView().showUploadGuidelines();
    }

    public void onGuidelinesAgreed() {
        // Copies the view's tag list at this moment onto the item before emitting it.
        galleryItem.setTags(getView().getTags());
        galleryItemSubject.onNext(galleryItem);
    }

    public Observable<UploadVideo> galleryItemStream() {
        return galleryItemSubject;
    }

    public void onAddTagClicked() {
        // pendingTag is null if nothing has been typed yet and isValidTag rejects it, but the
        // input is still cleared and the button state refreshed.
        addTag(pendingTag);
        getView().clearTagInput();

        updateNextButtonState();
    }

    private void addTag(String tag) {
        if (isValidTag(tag)) {
            getView().addTag(tag);
        }
    }

    /**
     * A tag is valid if it is non-empty after trimming and after dropping one leading '#'. For
     * example "  #  " and "#" fail, while "##" and " #cat" pass. This only checks; addTag passes
     * the untrimmed text to the view.
     */
    private boolean isValidTag(String tag) {

        if (TextUtils.isEmpty(tag)) {
            return false;
        }

        tag = tag.trim();

        if (TextUtils.isEmpty(tag)) {
            return false;
        }

        // a leading '#' does not count as tag text
        if (tag.charAt(0) == '#') {
            tag = tag.substring(1);
        }

        if (TextUtils.isEmpty(tag)) {
            return false;
        }

        return true;
    }

    /**
     * With no tags the Next button gets the grey look and the "minimum 1" text shows; any tag
     * hides that text.
     */
    private void updateNextButtonState() {
        if (getView().getTags().size() < 1) {
            getView().setNextButtonEnabled(false);
            getView().showMinimumTagsCount(1);
        } else {
            getView().hideMinimumTagsCount();
            getView().setNextButtonEnabled(true);
        }
    }
}
