/*
 * A Butter Knife binding that connects CameraController's annotated fields and click methods to
 * views in the given layout. The constructor looks up each id, casts it to the field type and
 * assigns it. For clickable ids it also installs a debouncing click listener that forwards to the
 * matching controller method. The click views are kept in fields here so unbind can remove their
 * listeners and drop every reference, after which the binding cannot be used again.
 */
package com.zalvelin.android.home.gallery_updated.camera;

import android.support.constraint.Group;
import android.support.design.widget.CoordinatorLayout;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.zalvelin.android.R;

public class CameraController_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks a binding that has already been unbound.
   */
  private CameraController target;

  /**
   * Kept apart from the controller's fields so unbind can still clear the listener after those
   * fields are nulled; the same holds for the other view fields below.
   */
  private View switchButtonView;

  private View nextButtonView;

  private View backButtonView;

  private View trimButtonView;

  private View musicTextView;

  private View musicNoteImageView;

  public CameraController_ViewBinding(final CameraController target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the layout lacks the id or
    // the view has another type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CoordinatorLayout.class);
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.cameraPreviewView, "field 'previewView'", TextureView.class);
    target.shotButton = Utils.findRequiredViewAsType(source, R.id.cameraShotButton, "field 'shotButton'", CameraButton.class);
    // The description names both the field and the click method, so a missing view is reported
    // with both.
    view = Utils.findRequiredView(source, R.id.cameraSwitchButton, "field 'switchButton' and method 'onCameraSwitchTap'");
    target.switchButton = Utils.castView(view, R.id.cameraSwitchButton, "field 'switchButton'", ImageButton.class);
    switchButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so a quick double tap reaches the controller once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraSwitchTap();
      }
    });
    target.musicDescriptionGroup = Utils.findRequiredViewAsType(source, R.id.musicDescriptionGroup, "field 'musicDescriptionGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNextButtonClicked'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onBackButtonClick'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trimButton, "field 'trimButton' and method 'onTrimButtonClicked'");
    target.trimButton = Utils.castView(view, R.id.trimButton, "field 'trimButton'", ImageButton.class);
    trimButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrimButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.musicText, "field 'musicText' and method 'onMusicDescriptionClick'");
    target.musicText = Utils.castView(view, R.id.musicText, "field 'musicText'", TextView.class);
    musicTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicDescriptionClick();
      }
    });
    // musicNoteImage has no field in the controller, only the shared click method, so just the
    // view reference for unbind is kept.
    view = Utils.findRequiredView(source, R.id.musicNoteImage, "method 'onMusicDescriptionClick'");
    musicNoteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicDescriptionClick();
      }
    });
  }

  @Override
  public void unbind() {
    CameraController target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the controller holds no references to the old views.
    target.root = null;
    target.simpleExoPlayerView = null;
    target.previewView = null;
    target.shotButton = null;
    target.switchButton = null;
    target.musicDescriptionGroup = null;
    target.nextButton = null;
    target.backButton = null;
    target.trimButton = null;
    target.musicText = null;

    // Listeners are removed so the views stop referencing the controller through the click
    // callbacks.
    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    trimButtonView.setOnClickListener(null);
    trimButtonView = null;
    musicTextView.setOnClickListener(null);
    musicTextView = null;
    musicNoteImageView.setOnClickListener(null);
    musicNoteImageView = null;
  }
}
