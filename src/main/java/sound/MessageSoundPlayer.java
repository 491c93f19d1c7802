/*
 * Owns one MediaPlayer for a raw sound. play restarts it from the beginning, pause acts only while
 * it is playing, and release frees it for good.
 */
package sound;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound for each chat message. MediaPlayer.create gives null where the sound can't
 * be opened; the player then stays silent rather than failing the chat.
 */
public class MessageSoundPlayer {
    /**
     * Null after release, or when the sound could not be opened.
     */
    public MediaPlayer player;

    public MessageSoundPlayer(Context context, int rawRes, boolean looping) {
        player = MediaPlayer.create(context, rawRes);
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void play() {
        if (player != null) {
            // Seeking to 0 first makes each play start from the beginning, even after an earlier
            // pause.
            player.seekTo(0);
            player.start();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            // Nulling the field turns later play, pause and release calls into no-ops.
            player = null;
        }
    }
}
