/*
 * Binds the thumbnails layout into the controller after the base binding runs, and clears it on
 * unbind. The lookup throws when the source lacks R.id.thumbnailsTrendingView or holds a view of
 * another type there.
 */
package com.zalvelin.android.postcall.main.thumbnails;

import android.view.View;

import butterknife.internal.Utils;

import com.zalvelin.android.R;
import com.zalvelin.android.postcall.main.PostCallMainController_ViewBinding;
import com.zalvelin.android.postcall.main.thumbnails.views.PostCallThumbnailsLayout;

public class PostCallThumbnailsMainController_ViewBinding extends PostCallMainController_ViewBinding {
  private PostCallThumbnailsMainController target;

  public PostCallThumbnailsMainController_ViewBinding(PostCallThumbnailsMainController target,
      View source) {
    super(target, source);

    this.target = target;

    target.postCallThumbnailsLayout = Utils.findRequiredViewAsType(source, R.id.thumbnailsTrendingView, "field 'postCallThumbnailsLayout'", PostCallThumbnailsLayout.class);
  }

  @Override
  public void unbind() {
    PostCallThumbnailsMainController target = this.target;
    // A second unbind is rejected, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postCallThumbnailsLayout = null;

    // This class's field is cleared before the base class clears its own bindings.
    super.unbind();
  }
}
