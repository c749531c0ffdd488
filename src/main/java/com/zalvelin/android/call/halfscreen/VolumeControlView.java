/*
 * A volume toggle made of one icon: each click flips a stored volume between 0 and 0.8, tells the
 * listener whether the result is muted, and redraws the icon. setCurrentVolume sets the state from
 * outside without notifying the listener.
 */
package com.zalvelin.android.call.halfscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvelin.android.R;

public class VolumeControlView extends LinearLayout {
  private ImageView volumeStatus;
  private float currentVolume;
  private VolumeToggleListener volumeToggleListener;

  public VolumeControlView(Context context) {
    super(context);
    init(context);
  }

  public VolumeControlView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public VolumeControlView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    // Starts at 0, but no icon is set until the first click or setCurrentVolume call.
    currentVolume = 0;
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);

    inflater.inflate(R.layout.volume_control_view, this, true);

    // In a layout-editor preview the click wiring is skipped, so volumeStatus stays null.
    if (isInEditMode()) {
      return;
    }

    this.volumeStatus = (ImageView) findViewById(R.id.vcv_volumeStatus);
    this.volumeStatus.setOnClickListener(view -> {
      // Any positive volume becomes 0, and 0 becomes 0.8; after setCurrentVolume(1f), the first
      // click therefore reports muted.
      currentVolume = currentVolume > 0 ? 0 : 0.8f;
      if (volumeToggleListener != null) {
        volumeToggleListener.onVolumeToggled(currentVolume == 0);
      }
      updateVolumeStatus();
    });


  }

  private void updateVolumeStatus() {
    volumeStatus.setImageResource(currentVolume > 0 ? R.drawable.ic_volume_on_black_24dp : R.drawable.ic_volume_off_black_24dp);
  }

  /**
   * Only redraws the icon and does not call the listener, so the caller must apply the volume
   * itself.
   */
  public void setCurrentVolume(float currentVolume) {
    this.currentVolume = currentVolume;
    updateVolumeStatus();
  }

  public void setVolumeToggleListener(VolumeToggleListener volumeToggleListener) {
    this.volumeToggleListener = volumeToggleListener;
  }

  /**
   * isMuted is true when a click has left the stored volume at 0.
   */
  interface VolumeToggleListener {
    void onVolumeToggled(boolean isMuted);
  }
}
