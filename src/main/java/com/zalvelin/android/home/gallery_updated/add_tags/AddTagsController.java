/*
 * Runs the screen where a user attaches text tags to a video before upload. It binds the views,
 * passes chip-editor events and button clicks to AddTagsPresenter, and offers small view methods
 * that the presenter calls back. In onViewBound, injection runs before anything else, then the
 * chip adapter is built and its streams are subscribed, and only after that does the presenter
 * start listening to tag input. Both dialogs log each choice to analytics. Agree in the guidelines
 * dialog sends the presenter on to publish the tagged video.
 */
package com.zalvelin.android.home.gallery_updated.add_tags;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.di.modules.GlideManagers;
import com.zalvelin.android.home.BaseHomePresenter;
import com.zalvelin.android.home.gallery_updated.add_tags.tags_chips.ChipsContainer;
import com.zalvelin.android.home.gallery_updated.add_tags.tags_chips.TagsAdapter;
import com.zalvelin.android.home.search.model.SearchTagsApiResponse;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.CustomTabsLauncher;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class AddTagsController extends BaseHomePresenter<AddTagsPresenter> {

    /**
     * Injected, and handed to the TagsAdapter in initChips; clearSavedTags also uses it to hide
     * the soft keyboard.
     */
    @Inject
    UiUtils tagsStorage;

    @Inject
    AnalyticsHub analytics;

    @Inject
    CustomTabsLauncher urlNavigator;

    @BindView(R.id.thumbnail)
    ImageView thumbnailImage;

    @BindView(R.id.tagsChipsContainer)
    ChipsContainer tagsChipsContainer;

    @BindView(R.id.nextFab)
    Button nextButton;

    @BindView(R.id.subtitle)
    TextView subtitle;

    @BindView(R.id.addTagButton)
    Button addTagButton;

    @BindView(R.id.minimumTagsCountText)
    TextView minimumTagsCountText;

    @BindView(R.id.addTagsHint)
    TextView addTextHint;

    /**
     * Created in initChips during onViewBound; every tag read, add, input clear and suggestion
     * update below goes through it, so those methods need the view bound first.
     */
    private TagsAdapter chipsAdapter;

    public AddTagsController() {
        super(R.layout.controller_add_tags);
    }

    @Override
    protected void onViewBound(View view) {
        // Injection must come first because initChips hands tagsStorage to the adapter, and the
        // dialogs and terms link rely on analytics and urlNavigator.
        VyngApplication.getInstance()
                .getAppComponent()
                .getMainComponent()
                .injectAddTagsController(this);

        super.onViewBound(view);

        initChips();

        // Must follow initChips, because the presenter subscribes to tagInputChanges, which reads
        // chipsAdapter.
        getPresenter().subscribeToTagInput();
    }

    @Override
    protected void onDestroyView(android.view.View view) {
        super.onDestroyView(view);
        // The adapter built for this view is detached with it; the next onViewBound builds a new
        // one.
        chipsAdapter.detach();
    }

    @OnClick(R.id.nextFab)
    void uploadButtonClicked() {
        getPresenter().onUploadClicked();
    }

    @OnClick(R.id.addTagButton)
    void addTagButtonClick() {
        getPresenter().onAddTagClicked();
    }

    /**
     * Glide loads an image from the video path, center-crops it, then rounds the corners by the
     * background_corners dimension, in that order, into the thumbnail view.
     */
    public void loadThumbnail(String videoPath) {
        GlideManagers
                .glideWith(getActivity())
                .load(videoPath)
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.background_corners))))
                .into(thumbnailImage);
    }

    /**
     * Only hides the soft keyboard through tagsStorage; this method does not touch chipsAdapter or
     * the tag list.
     */
    public void clearSavedTags() {
        tagsStorage.hideKeyboard();
    }

    public void addTag(String tag) {
        chipsAdapter.addTag(tag);
    }

    public void clearTagInput() {
        chipsAdapter.clearInput();
    }

    public List<String> getTags() {
        return chipsAdapter.getTags();
    }

    /**
     * The presenter shows this when one or two tags exist. The positive button just logs and
     * dismisses so the user can keep adding, while the negative one moves on to the guidelines
     * dialog.
     */
    public void showMoreTagsDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.upload_more_tags_title)
                .content(R.string.upload_more_tags_content)
                .positiveText(R.string.upload_more_tags_positive)
                .negativeText(R.string.upload_more_tags_negative)
                .onPositive(this::onMoreTagsAddClicked)
                .onNegative(this::onMoreTagsContinueClicked)
                .show();

        analytics.logEvent("more_tags_dialog_shown");
    }

    private void onMoreTagsAddClicked(MaterialDialog dialog, DialogAction action) {
        // dismiss
        Bundle data = new Bundle();
        data.putString("clicked", "Add Tags");
        analytics.logEvent("more_tags_dialog_action", data);

        dialog.dismiss();
    }

    private void onMoreTagsContinueClicked(MaterialDialog dialog, DialogAction action) {
        Bundle data = new Bundle();
        data.putString("clicked", "Continue");
        analytics.logEvent("more_tags_dialog_action", data);

        // Continue goes through the presenter, which in turn asks this controller for the
        // guidelines dialog.
        getPresenter().showGuidelines();
    }

    public void showUploadGuidelines() {

        View dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.upload_guidelines_title)
                .customView(R.layout.dialog_upload_guidelines, true)
                .positiveText(R.string.upload_guidelines_positive)
                .negativeText(R.string.upload_guidelines_negative)
                .onPositive(this::onGuidelinesAgreeClicked)
                .onNegative(this::onGuidelinesBackClicked)
                .show()
                .getCustomView();

        // getCustomView may return null, so the terms-of-use link is wired only when the custom
        // layout exists; tapping it opens the terms URL in a custom tab.
        if (dialog != null) {
            TextView termsOfUse =  dialog.findViewById(R.id.uploadGuidelinesTosText);
            termsOfUse.setOnClickListener(this::openTermsOfUse);
        }

        analytics.logEvent("upload_guidelines_dialog_shown");
    }

    private void onGuidelinesAgreeClicked(MaterialDialog dialog, DialogAction action) {
        Bundle data = new Bundle();
        data.putString("clicked", "Agree");
        analytics.logEvent("upload_guidelines_dialog_action", data);
        // The presenter copies the current tags onto the video and emits it on galleryItemStream.
        getPresenter().onGuidelinesAgreed();
    }

    private void onGuidelinesBackClicked(MaterialDialog dialog, DialogAction action) {
        Bundle data = new Bundle();
        data.putString("clicked", "Back");
        analytics.logEvent("upload_guidelines_dialog_action", data);

        dialog.dismiss();
    }

    private void openTermsOfUse(View view) {
        urlNavigator.launchCustomTab(getActivity().getString(R.string.termsOfUseUrl));
    }

    /**
     * Only the background drawable changes and the button stays clickable, which is why
     * onUploadClicked checks the tag count itself.
     */
    public void setNextButtonEnabled(boolean enabled) {
        if (enabled) {
            nextButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_oval_pink_clickable));
        } else {
            nextButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_oval_disabled_grey));
        }
    }

    public void setAddTagEnabled(boolean enabled) {
        addTagButton.setEnabled(enabled);
    }

    public void setSuggestions(List<SearchTagsApiResponse.Suggestion> suggestions) {
        chipsAdapter.setSuggestions(suggestions);
    }

    public void setSubtitle(String galleryItemSubtitle) {
        subtitle.setText(galleryItemSubtitle);
    }

    /**
     * count fills the placeholder in minimum_of_tag; the presenter passes 1.
     */
    public void showMinimumTagsCount(int count) {
        minimumTagsCountText.setVisibility(View.VISIBLE);
        minimumTagsCountText.setText(getActivity().getString(R.string.minimum_of_tag, count));
    }

    public void hideMinimumTagsCount() {
        minimumTagsCountText.setVisibility(View.GONE);
    }

    /**
     * true paints the hint and minimum-count text pink, which happens when Next is pressed with no
     * tags; every keystroke calls this with false to restore the idle colours.
     */
    public void setHintColorActive(boolean valid) {
        if (valid) {
            addTextHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.vyng_pink));
            minimumTagsCountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.vyng_pink));
        } else {
            addTextHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.bluish));
            minimumTagsCountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.add_tag_disabled));
        }
    }

    private void initChips() {
        chipsAdapter = new TagsAdapter(tagsChipsContainer, tagsStorage);
        chipsAdapter.setHint(getActivity().getString(R.string.add_video_tags));
        tagsChipsContainer.setAdapter(chipsAdapter);
        // Chip-editor actions go straight to the presenter's onChipEvent, and both subscriptions
        // are registered with addDisposable.
        addDisposable(chipsAdapter.actions()
                .subscribe(getPresenter()::onChipEvent));
        addDisposable(chipsAdapter.removals()
                .subscribe(this::onTagsChanged));
    }

    /**
     * The removal count is ignored; the presenter recomputes the Next button state from getTags
     * instead.
     */
    private void onTagsChanged(Integer newCount) throws Exception {
        getPresenter().onTagRemoved();
    }

    /**
     * Live text of the chip input. The presenter subscribes twice: once debounced for suggestions
     * and once raw for the Add button state.
     */
    public Observable<String> tagInputChanges() {
        return chipsAdapter.textChanges();
    }

    public void setNextButtonText(int stringId) {
        nextButton.setText(stringId);
    }
}
