/*
 * Holds the flags a media placeholder is rendered from. Subclass constructors run after this
 * constructor and override only the flags that differ.
 */
package com.zalvelin.android.home.channel.details.b;

import java.util.ArrayList;
import java.util.List;

public abstract class PlaceholderState {
    /**
     * HIDDEN means no empty-state message; the other three are chosen by NoContentPlaceholder.
     */
    public enum EmptyReason {
        HIDDEN, NO_GALLERY, NO_UPLOADS, NO_FAVORITES
    }

    private boolean showTitle = false;
    private boolean showGallery = false;
    private boolean showUploads = false;
    private boolean showFavorites = false;
    private boolean showSharing = false;
    private boolean liked = false;
    private EmptyReason emptyReason = EmptyReason.HIDDEN;
    private boolean canDelete = false;
    private boolean canEdit = false;
    private boolean canShare = false;
    private boolean showTags = false;
    private boolean showMetadata = false;
    private boolean showRating = false;
    private boolean uploadAllowed = false;
    private boolean locked = false;
    private boolean showSpinner = false;
    /**
     * Visible is the only flag that defaults to true.
     */
    private boolean visible = true;

    private List<String> tags = new ArrayList<>();

    /**
     * The constructor resets the same defaults as the field initialisers, apart from canEdit,
     * which keeps its initial value of false.
     */
    public PlaceholderState() {
        setShowGallery(false);
        setShowUploads(false);
        setShowTitle(false);
        setShowFavorites(false);
        setShowSharing(false);
        setLiked(false);
        setEmptyReason(EmptyReason.HIDDEN);
        setCanShare(false);
        setShowTags(false);
        setShowMetadata(false);
        setShowRating(false);
        setCanDelete(false);
        setTags(new ArrayList<>());
        setUploadAllowed(false);
        setLocked(false);
        setShowSpinner(false);
        setVisible(true);
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * The gallery and upload setters are protected, so only subclasses and this package can change
     * those flags.
     */
    protected void setShowGallery(boolean showGallery) {
        this.showGallery = showGallery;
    }

    protected void setShowUploads(boolean showUploads) {
        this.showUploads = showUploads;
    }

    public void setShowFavorites(boolean showFavorites) {
        this.showFavorites = showFavorites;
    }

    public void setShowSharing(boolean showSharing) {
        this.showSharing = showSharing;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setEmptyReason(EmptyReason emptyReason) {
        this.emptyReason = emptyReason;
    }

    public void setShowTags(boolean showTags) {
        this.showTags = showTags;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setShowMetadata(boolean showMetadata) {
        this.showMetadata = showMetadata;
    }

    public void setShowRating(boolean showRating) {
        this.showRating = showRating;
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it changes this state.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Stores the reference it is given without copying it.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public boolean isUploadAllowed() {
        return uploadAllowed;
    }

    public void setUploadAllowed(boolean uploadAllowed) {
        this.uploadAllowed = uploadAllowed;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setShowSpinner(boolean showSpinner) {
        this.showSpinner = showSpinner;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
