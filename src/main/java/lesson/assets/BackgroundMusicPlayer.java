/*
 * Holds at most one MediaPlayer: load frees any earlier one before making a looping player, and
 * release nulls the field.
 */
package lesson.assets;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * One looping music track, paused and resumed with its screen.
 */
public class BackgroundMusicPlayer {
    public MediaPlayer player;

    public void load(Context context, int musicId) {
        release();
        // create returns null when the clip can't be prepared; every other method then does
        // nothing.
        player = MediaPlayer.create(context, musicId);
        if (player != null) {
            player.setLooping(true);
        }
    }

    public void play() {
        // Starting only when not already playing makes repeated resume calls harmless.
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void start() {
        play();
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
