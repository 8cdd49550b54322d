// Stand-in for JCVideoPlayer (fm.jiecao.jcvideoplayer_lib): a video view with a play/pause and a full-screen button,
// playing through the shared JCMediaManager player.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JCVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    private static JCVideoPlayer current;
    private static JCVideoPlayer fullScreen;

    protected String url;
    protected int screen;
    protected final TextView titleView;
    private final SurfaceView surface;
    private final TextView playButton;
    private final TextView fullButton;
    private boolean playing;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        LinearLayout bar = new LinearLayout(context);
        playButton = button(context, bar, "播放");
        fullButton = button(context, bar, "全屏");
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayClick();
            }
        });
        fullButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screen == SCREEN_WINDOW_FULLSCREEN) exitFullScreen();
                else enterFullScreen();
            }
        });
    }

    private static TextView button(Context context, LinearLayout bar, String text) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(Color.WHITE);
        b.setPadding(24, 12, 24, 12);
        bar.addView(b);
        return b;
    }

    public boolean setUp(String url, int screen, Object... objects) {
        if (current == this) releaseAllVideos();
        this.url = url;
        this.screen = screen;
        titleView.setText(objects != null && objects.length > 0 && objects[0] != null ? String.valueOf(objects[0]) : "");
        playButton.setText("播放");
        playButton.setEnabled(url != null && url.length() > 0);
        return true;
    }

    private void onPlayClick() {
        MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        if (current != this) {
            releaseAllVideos();
            current = this;
            boolean ok = JCMediaManager.instance().prepare(url, surface.getHolder(), new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showError();
                    return true;
                }
            });
            if (!ok) {
                showError();
                return;
            }
            playing = true;
        } else if (playing) {
            mp.pause();
            playing = false;
        } else {
            mp.start();
            playing = true;
        }
        playButton.setText(playing ? "暂停" : "播放");
    }

    private void showError() {
        if (current == this) current = null;
        playing = false;
        playButton.setText("播放失败");
    }

    private void enterFullScreen() {
        Activity activity = findActivity(getContext());
        if (activity == null || !(getParent() instanceof ViewGroup)) return;
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        screen = SCREEN_WINDOW_FULLSCREEN;
        fullScreen = this;
        fullButton.setText("退出全屏");
    }

    private void exitFullScreen() {
        if (normalParent == null) return;
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        fullScreen = null;
        screen = SCREEN_LAYOUT_NORMAL;
        fullButton.setText("全屏");
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Stops whatever is playing and resets its player view. */
    public static void releaseAllVideos() {
        if (current != null) {
            JCVideoPlayer player = current;
            current = null;
            player.playing = false;
            player.playButton.setText("播放");
        }
        JCMediaManager.instance().release();
    }

    /** Leaves full screen if a player is in it; true when the back press was used for that. */
    public static boolean backPress() {
        if (fullScreen != null && !fullScreen.isAttachedToWindow()) fullScreen = null; // its screen is gone
        if (fullScreen != null) {
            fullScreen.exitFullScreen();
            return true;
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (current == this) JCMediaManager.instance().mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (current == this) JCMediaManager.instance().mediaPlayer.setDisplay(null);
    }
}
