/*
 * Binds PostCallMainController to its inflated layout. The constructor looks up each view by id,
 * assigns the controller's view fields, and attaches click listeners that call the controller's
 * handlers. unbind later clears those fields and listeners, so the controller and the views stop
 * referencing each other. Required views fail binding if absent, while playButton, likeButton and
 * dislikeButton may be missing.
 */
package com.zalvelin.android.postcall.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class PostCallMainController_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, and a null target marks the binding as already cleared.
   */
  private PostCallMainController target;

  /**
   * Each view that carries a listener is kept, so unbind can remove the listener without searching
   * the hierarchy again.
   */
  private View optionsPostView;

  private View callerNameView;

  private View customizeRingtoneButtonView;

  private View rootView;

  private View likeButtonView;

  private View dislikeButtonView;

  private View callButtonView;

  private View messageButtonView;

  public PostCallMainController_ViewBinding(final PostCallMainController target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.optionsPost, "field 'optionsPost' and method 'onMenuIconClicked'");
    target.optionsPost = Utils.castView(view, R.id.optionsPost, "field 'optionsPost'", ImageView.class);
    optionsPostView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.callerName, "field 'callerName' and method 'callerNameClicked'");
    target.callerName = Utils.castView(view, R.id.callerName, "field 'callerName'", TextView.class);
    callerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callerNameClicked();
      }
    });
    // callDuration needs only the field, so it is looked up and cast in one step without a
    // listener.
    target.callDuration = Utils.findRequiredViewAsType(source, R.id.callDuration, "field 'callDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customizeRingtoneButton, "field 'customizeRingtoneButton' and method 'onCustomizeRingtoneClick'");
    target.customizeRingtoneButton = Utils.castView(view, R.id.customizeRingtoneButton, "field 'customizeRingtoneButton'", ImageButton.class);
    customizeRingtoneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomizeRingtoneClick();
      }
    });
    // The optional lookup leaves playButton null when the layout lacks it, which is why
    // setPlayButtonVisible checks for null.
    target.playButton = Utils.findOptionalViewAsType(source, R.id.playButton, "field 'playButton'", ImageView.class);
    // The root view gets no field; only its click is wired, to the handler that reports a play
    // request.
    view = Utils.findRequiredView(source, R.id.root, "method 'blackOverlayClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blackOverlayClicked();
      }
    });
    // Plain findViewById serves the @Optional like and dislike handlers. A missing view simply
    // skips the wiring and leaves the stored view null.
    view = source.findViewById(R.id.likeButton);
    if (view != null) {
      likeButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLikeButtonClick();
        }
      });
    }
    view = source.findViewById(R.id.dislikeButton);
    if (view != null) {
      dislikeButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDislikeButtonClick();
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.callButton, "method 'onCallButtonClick'");
    callButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.messageButton, "method 'onMessageButtonClick'");
    messageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    PostCallMainController target = this.target;
    // Calling unbind twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the controller's fields keeps it from holding views of a discarded layout, and the
    // controller's null checks rely on this.
    target.optionsPost = null;
    target.callerName = null;
    target.callDuration = null;
    target.customizeRingtoneButton = null;
    target.playButton = null;

    optionsPostView.setOnClickListener(null);
    optionsPostView = null;
    callerNameView.setOnClickListener(null);
    callerNameView = null;
    customizeRingtoneButtonView.setOnClickListener(null);
    customizeRingtoneButtonView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    // Only the optional views need null checks here, matching the lookups the constructor may have
    // skipped.
    if (likeButtonView != null) {
      likeButtonView.setOnClickListener(null);
      likeButtonView = null;
    }
    if (dislikeButtonView != null) {
      dislikeButtonView.setOnClickListener(null);
      dislikeButtonView = null;
    }
    callButtonView.setOnClickListener(null);
    callButtonView = null;
    messageButtonView.setOnClickListener(null);
    messageButtonView = null;
  }
}
