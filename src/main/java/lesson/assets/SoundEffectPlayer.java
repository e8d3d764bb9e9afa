package lesson.assets;

import android.content.Context;
import android.media.MediaPlayer;

import ixrirel.kidsschool.abckidslearnandpreschool.R;

/**
 * Plays one short clip at a time: starting a clip stops the one before it.
 */
public class SoundEffectPlayer {
    public Context context;
    public MediaPlayer player;

    public SoundEffectPlayer(Context context) {
        this.context = context;
    }

    public void play(int soundId) {
        // The previous clip is stopped and released first, so at most one player is held.
        stop();
        // create returns null where the clip can't be decoded; then nothing plays.
        player = MediaPlayer.create(context, soundId);
        if (player != null) {
            player.start();
        }
    }

    public void playSound(int soundId) {
        play(soundId);
    }

    public void playDefault() {
        play(R.raw.click);
    }

    public void stop() {
        if (player != null) {
            // release frees the player's resources; nulling the field makes a repeated stop do
            // nothing.
            player.stop();
            player.release();
            player = null;
        }
    }
}
