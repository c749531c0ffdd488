/*
 * Binds the comments controller's views and click handlers to the inflated layout, and undoes both
 * on unbind. Each required view is looked up by id, and a missing one throws, naming the field or
 * method it was meant for. The two clickable views get debouncing listeners that call
 * closeCommentsClicked and onSendClicked. Their views are kept so that unbind can remove the
 * listeners.
 */
package com.zalvelin.android.home.channel.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelin.android.R;

public class CommentsScreenController_ViewBinding implements Unbinder {
  private CommentsScreenController target;

  private View closeCommentsView;

  private View sendButton;

  @UiThread
  public CommentsScreenController_ViewBinding(CommentsScreenController target, View source) {
    this.target = target;

    target.commentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentsRecyclerView, "field 'commentsRecyclerView'", RecyclerView.class);
    target.commentsTitle = Utils.findRequiredViewAsType(source, R.id.commentsTitle, "field 'commentsTitle'", TextView.class);
    target.placeholder = Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.addCommentView = Utils.findRequiredViewAsType(source, R.id.addCommentView, "field 'addCommentView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.closeCommentsView, "method 'closeCommentsClicked'");
    closeCommentsView = view;
    // Debouncing keeps rapid repeat taps from firing the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeCommentsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendButton, "method 'onSendClicked'");
    sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsScreenController target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentsRecyclerView = null;
    target.commentsTitle = null;
    target.placeholder = null;
    target.addCommentView = null;

    // Removing the listeners stops a late click from calling into the controller after unbinding.
    closeCommentsView.setOnClickListener(null);
    closeCommentsView = null;
    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
