// Stand-in for Vitamio (io.vov.vitamio), not served by Maven Central: its player, here Android's
// MediaPlayer underneath.
package io.vov.vitamio;

public class MediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    private final android.media.MediaPlayer player;

    MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                return listener.onInfo(MediaPlayer.this, what, extra);
            }
        });
    }

    /** Wraps an Android player (for the VideoView). */
    public static MediaPlayer wrap(android.media.MediaPlayer player) {
        return new MediaPlayer(player);
    }
}
