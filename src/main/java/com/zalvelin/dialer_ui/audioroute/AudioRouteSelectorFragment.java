/*
 * Shows a bottom sheet that lists the call audio routes. newInstance stores the CallAudioState in
 * the arguments bundle, and onAttach pulls the AudioRouter from the shared component. onCreateView
 * reads the state back and binds one row per route, hiding routes the state does not support and
 * highlighting the current one. Tapping a row passes its route to the AudioRouter and dismisses
 * the sheet.
 */
package com.zalvelin.dialer_ui.audioroute;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.telecom.CallAudioState;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvelin.dialer_ui.di.DialerUiComponentManager;
import com.zalvelin.vyng_dialer_ui.R;

import me.zalvelin.dialer.core.model.AudioRouter;

public class AudioRouteSelectorFragment extends BottomSheetDialogFragment {

  /**
   * Filled by DialerUiComponent.inject in onAttach and null before then.
   */
  AudioRouter audioRouter;

  public static AudioRouteSelectorFragment newInstance(CallAudioState audioState) {
    AudioRouteSelectorFragment fragment = new AudioRouteSelectorFragment();

    Bundle args = new Bundle();
    // onCreateView must read the state back with this same key.
    args.putParcelable("AUDIO STATE", audioState);

    fragment.setArguments(args);

    return fragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Requires DialerUiComponentManager.initialize to have run first; otherwise getComponent
    // throws NullPointerException with its init message.
    DialerUiComponentManager.getInstance().getComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView =
        inflater.inflate(R.layout.audioroute_selector, container, false);

    CallAudioState audioState = getArguments().getParcelable("AUDIO STATE");
    // Without a state no row is bound, so all four rows keep their layout defaults and get no
    // click listeners.
    if (audioState == null) return rootView;

    bindRouteOption(rootView.findViewById(R.id.audioroute_bluetooth),
        CallAudioState.ROUTE_BLUETOOTH, audioState);

    bindRouteOption(rootView.findViewById(R.id.audioroute_speaker), CallAudioState.ROUTE_SPEAKER,
        audioState);

    bindRouteOption(rootView.findViewById(R.id.audioroute_headset), CallAudioState.ROUTE_WIRED_HEADSET,
        audioState);

    bindRouteOption(rootView.findViewById(R.id.audioroute_earpiece), CallAudioState.ROUTE_EARPIECE,
        audioState);

    return rootView;
  }

  private void bindRouteOption(TextView view, int audioRoute, CallAudioState audioState) {
    // Route constants are single bits. Example: a mask of 9 (earpiece 1 | speaker 8) with
    // bluetooth 2 gives 9 & 2 = 0, so that row is hidden; with speaker it gives 9 & 8 = 8, so that
    // row stays visible.
    if ((audioState.getSupportedRouteMask() & audioRoute) == 0) {
      view.setVisibility(View.GONE);

    } else {
      // Only the active route gets selected state and the primary color on both its text and its
      // icon; the other rows get only a black icon tint.
      if (audioState.getRoute() == audioRoute) {
        int color = getResources().getColor(R.color.colorPrimary);
        view.setSelected(true);
        view.setTextColor(color);
        view.setCompoundDrawableTintList(ColorStateList.valueOf(color));
        view.setCompoundDrawableTintMode(PorterDuff.Mode.SRC_ATOP);
      } else {
        view.setCompoundDrawableTintList(
            ColorStateList.valueOf(getResources().getColor(R.color.black)));
        view.setCompoundDrawableTintMode(PorterDuff.Mode.SRC_ATOP);
      }
    }

    // The listener is attached whether or not the row was hidden above.
    view.setOnClickListener(audioRouteOption -> onRouteOptionClicked(audioRoute, audioRouteOption));
  }

  private void onRouteOptionClicked(int audioRoute, View audioRouteOption) {
    audioRouter.setRoute(audioRoute);
    dismiss();
  }
}
