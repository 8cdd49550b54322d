// Stand-in for JCVideoPlayer's JCMediaManager (fm.jiecao.jcvideoplayer_lib): the one MediaPlayer all players share.
package fm.jiecao.jcvideoplayer_lib;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

public class JCMediaManager {
    private static JCMediaManager instance;

    public MediaPlayer mediaPlayer = new MediaPlayer();

    public static synchronized JCMediaManager instance() {
        if (instance == null) instance = new JCMediaManager();
        return instance;
    }

    /** Loads url and starts it when ready; false if the source cannot be opened. */
    boolean prepare(String url, SurfaceHolder display, MediaPlayer.OnErrorListener onError) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            if (display != null && display.getSurface() != null && display.getSurface().isValid()) {
                mediaPlayer.setDisplay(display);
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnErrorListener(onError);
            mediaPlayer.prepareAsync();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    void release() {
        try {
            mediaPlayer.reset();
        } catch (Exception ignored) {
        }
    }
}
