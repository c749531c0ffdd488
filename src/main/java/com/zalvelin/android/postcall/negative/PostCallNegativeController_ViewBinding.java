/*
 * Binds four views of the negative feedback layout to the controller's click handlers and later
 * detaches them. The constructor looks up each required view by id, keeps a reference to it and
 * installs a debouncing listener that calls the controller. unbind clears the target and every
 * listener, and may run only once per binding.
 */
package com.zalvelin.android.postcall.negative;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class PostCallNegativeController_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private PostCallNegativeController target;

  private View didntLikeView;

  private View videoProblemView;

  private View audioProblemView;

  private View otherProblemView;

  public PostCallNegativeController_ViewBinding(final PostCallNegativeController target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so a
    // renamed id fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.post_call_didnt_like, "method 'onDidntLikeButtonClicked'");
    didntLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDidntLikeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_call_video_problem, "method 'onVideoButtonClicked'");
    videoProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_call_audio_problem, "method 'onAudioButtonClicked'");
    audioProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_call_other_problem, "method 'onOtherClicked'");
    otherProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws instead of dereferencing the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the anonymous listeners and, through them, the controller.
    didntLikeView.setOnClickListener(null);
    didntLikeView = null;
    videoProblemView.setOnClickListener(null);
    videoProblemView = null;
    audioProblemView.setOnClickListener(null);
    audioProblemView = null;
    otherProblemView.setOnClickListener(null);
    otherProblemView = null;
  }
}
