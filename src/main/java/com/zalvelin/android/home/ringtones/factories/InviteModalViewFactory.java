/*
 * Dagger factory for the invite modal view. Each get() passes through view() and provideView to
 * provideViewChecked, which asks the held RingtonesModule for a new InviteModalViewImpl on each
 * call.
 */
package com.zalvelin.android.home.ringtones.factories;

import com.zalvelin.android.home.ringtones.details.invite.InviteModalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteModalViewFactory implements Factory<InviteModalContract.InviteModalView> {
  private final RingtonesModule module;

  public InviteModalViewFactory(RingtonesModule module) {
    this.module = module;
  }

  @Override
  public InviteModalContract.InviteModalView get() {
    return view();
  }

  public InviteModalContract.InviteModalView view() {
    return provideView(module);
  }

  public static InviteModalContract.InviteModalView provideView(RingtonesModule module) {
    return provideViewChecked(module);
  }

  public static InviteModalViewFactory create(RingtonesModule module) {
    return new InviteModalViewFactory(module);
  }

  public static InviteModalContract.InviteModalView provideViewChecked(RingtonesModule module) {
    // The module method called here is provideInviteModalController, even though the factory's
    // type is InviteModalView. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideInviteModalController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
