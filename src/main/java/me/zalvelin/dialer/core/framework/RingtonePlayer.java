package me.zalvelin.dialer.core.framework;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import me.zalvelin.dialer.core.R;

public class RingtonePlayer {
    private final Context context;
    private MediaPlayer player;

    public RingtonePlayer(Context context){
        this.context = context;
    }

    /**
     * Always releases the old player first, so repeated true calls restart the loop instead of
     * stacking players. It rings aloud only in the normal ringer mode, not in silent or vibrate.
     */
    public void setRinging(boolean isRinging){
        if(player != null){
            player.release();
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if(isRinging && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
            player = MediaPlayer.create(context, R.raw.bg_ringing);
            player.setLooping(true);
            player.start();
        }
    }
}
