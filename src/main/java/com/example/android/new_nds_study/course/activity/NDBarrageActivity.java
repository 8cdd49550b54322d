/*
 * Shows a transcript as a scrolling list that follows playback in JCMediaManager's media player.
 * onCreate registers with EventBus, reads the list passed as "barrageBean" and copies the first
 * item's speech entries into three parallel lists of start times, end times and text. Each
 * EventBusBean with what 5 carries the playback position, which drives the seek bar and highlights
 * and scrolls to the speech line spanning it. Touching the screen shows an overlay bar that pauses
 * auto-scroll and shows the start time of the row under a fixed screen line. Tapping the bar seeks
 * playback there, and the bar hides 4 s after the finger lifts.
 */
package com.example.android.new_nds_study.course.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.adapter.AutoPullAdapter;
import com.example.android.new_nds_study.course.mvp.bean.ReturnVideoBean;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class NDBarrageActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "NDBarrageActivity";
    private ImageView barrage_start_stop;
    /**
     * True while playback runs; the play/pause button flips it.
     */
    private boolean check = true;
    private boolean running = true;
    private TextView eachclass_title;
    private AutoPullAdapter autoPullAdapter;
    private RecyclerView auto_recycler;
    private LinearLayoutManager layoutManager;
    /**
     * Index of the highlighted speech line; it starts at 0 and is changed by barrage and by
     * tapping the overlay bar.
     */
    private int count;
    private List<ReturnVideoBean.DataBean.ListBean> barrageBean = new ArrayList<>();
    /**
     * mWordList, sTimeList and eTimeList are parallel: index i of each holds the text, b and e of
     * speech entry i.
     */
    List<String> mWordList = new ArrayList<>();
    List<Integer> sTimeList = new ArrayList<>();
    List<Integer> eTimeList = new ArrayList<>();
    /**
     * Screen y of the reference line used by getCurrentViewIndex, set in initdata.
     */
    private int height;
    private ImageView item_play_here;
    private RelativeLayout view;
    /**
     * True while the overlay bar is up; scrollowtopsition does nothing then, so playback events
     * stop moving the list.
     */
    private boolean show=false;
    private TextView mTvTime;
    /**
     * Start time of the row last found under the reference line; tapping the overlay seeks the
     * player to it.
     */
    private int mCurrentTime;
    private GifImageView barrage_gif;
    private GifDrawable gifDrawable;
    private ImageView barrage_return;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barrage);
        EventBus.getDefault().register(this);
        // Only the first element is used, so the extra must be a non-empty list; an absent extra
        // or an empty list throws on the lines below.
        barrageBean = (List<ReturnVideoBean.DataBean.ListBean>) getIntent().getSerializableExtra("barrageBean");
        Log.i(TAG, "onCreate: " + barrageBean.toString());
        for (int i = 0; i < barrageBean.get(0).getSpeech().size(); i++) {
            ReturnVideoBean.DataBean.ListBean.SpeechBean speechBean = barrageBean.get(0).getSpeech().get(i);
            sTimeList.add(speechBean.getB());
            eTimeList.add(speechBean.getE());
            mWordList.add(speechBean.getT());
        }
        barrage_gif = (GifImageView) findViewById(R.id.barrage_gif);
        barrage_start_stop = (ImageView) findViewById(R.id.barrage_start_stop);
        barrage_start_stop.setOnClickListener(this);
        eachclass_title = (TextView) findViewById(R.id.eachclass_title);
        auto_recycler = (RecyclerView) findViewById(R.id.auto_recycler);
        item_play_here = (ImageView) findViewById(R.id.item_play_here);
        view = (RelativeLayout) findViewById(R.id.divide_line);
        // The overlay bar stays hidden until the first touch.
        view.setVisibility(View.GONE);
        mTvTime = (TextView) findViewById(R.id.time1);
        item_play_here = (ImageView) findViewById(R.id.item_play_here);
        layoutManager = new LinearLayoutManager(this);
        auto_recycler.setLayoutManager(layoutManager);
        barrage_return = (ImageView) findViewById(R.id.barrage_return);
        // The icon starts in the playing state, matching check = true.
        barrage_start_stop.setBackgroundResource(R.mipmap.reminisce_icon_close);
        initdata();
    }
    private void initdata() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        height = displayMetrics.heightPixels;
        // Places the reference line a fixed offset below mid-screen: a 1920-pixel-tall display
        // gives (1920 + 363) / 2 = 1141.
        height=(height+363)/2;
        // Reads time_compare[0] just for logging, so an empty time_compare list already throws
        // here.
        Log.i(TAG, "barrage_progressBar------- " + barrageBean.get(0).getTime_compare().get(0).getEnd_time().getTimestamp());
        try {
            gifDrawable = new GifDrawable(getResources(), R.mipmap.reminisce_icon_processing);
            barrage_gif.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        barrage_gif.setOnClickListener(this);
        barrage_return.setOnClickListener(this);
        autoPullAdapter = new AutoPullAdapter(this, mWordList);
        auto_recycler.setAdapter(autoPullAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean event) {
        // Only events with what 5 are handled, and their object must be an Integer playback
        // position, otherwise the casts below throw.
        if (event.getWhat() == 5) {
            Log.i(TAG, "Subscribe-------" + event);
            int end_times = barrageBean.get(0).getTime_compare().get(0).getEnd_time().getRelative_time();
            // On every event the seek bar is looked up, tinted, given its max and a fresh
            // listener; the max is the end time's relative_time.
            SeekBar mSb = (SeekBar) findViewById(R.id.seekbars);
            mSb.getThumb().setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP);
            mSb.setMax(end_times);
            // While the user holds the thumb, incoming positions do not move it.
            if (!mSb.isPressed()) {
                mSb.setProgress((Integer) event.getObject());
            }
            try {
                barrage((Integer) event.getObject());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seeking happens only on release, using the bar's progress as the player
                    // position, in the same units as the events.
                    int progress = seekBar.getProgress();
                    JCMediaManager.instance().mediaPlayer.seekTo(progress);
                }
            });
        }
    }

    /**
     * Highlights the speech line whose span strictly contains progress, unless it is already
     * highlighted. With spans [0, 2000] and [2000, 5000], progress 3000 picks index 1, while
     * exactly 2000 matches neither and leaves the highlight alone; when spans overlap, the later
     * match wins.
     */
    private void barrage(int progress) throws ParseException {
        //弹幕跟随
        //拉去的数据中是b,e的字段相应的时间进行包裹进行刷新
        for (int i = 0; i < barrageBean.get(0).getSpeech().size(); i++) {
            ReturnVideoBean.DataBean.ListBean.SpeechBean speechBean = barrageBean.get(0).getSpeech().get(i);
            int b = speechBean.getB();
            int e = speechBean.getE();
            if (progress > b && progress < e) {
                if (i != count) {
                    autoPullAdapter.hightLightItem(i);
                    count = i;
                    autoPullAdapter.updata();
                    scrollowtopsition();
                }
            }
        }
    }
    private boolean ishight=false;
    private boolean isvisable=false;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i(TAG, "ACTION_DOWN");
                // Cancels a pending hide so the bar stays up for the whole gesture.
                view.removeCallbacks(runnable);
                view.setVisibility(View.VISIBLE);
                show=true;
                ishight=false;
                // The bar's click listener is set again on each press.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoPullAdapter.hightLightItem(scrolltopostion);
                        count = scrolltopostion;
                        autoPullAdapter.updata();
                        // Seeks to mCurrentTime from the last ACTION_MOVE scan, or to 0 if no scan
                        // has run.
                        JCMediaManager.instance().mediaPlayer.seekTo(mCurrentTime);
                        view.setVisibility(View.GONE);
                        show=false;
                        scrollowtopsition();
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i(TAG, "ACTION_MOVE");
                // Each move rescans the visible rows for the one at the reference line.
                getCurrentViewIndex();
                break;
            case MotionEvent.ACTION_UP:
                view.removeCallbacks(runnable);
                // Hides the bar 4000 ms after the finger lifts, unless another press cancels it
                // first.
                view.postDelayed(runnable, 4000);
                Log.i(TAG, "ACTION_UP");
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Hiding the bar also clears show and scrolls back to the highlighted line.
            view.setVisibility(View.GONE);
            show=false;
            scrollowtopsition();
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.barrage_start_stop:
                // Pause stops the player and the gif, and play restarts both; the title text and
                // icon follow the state.
                if (check) {
                    barrage_start_stop.setBackgroundResource(R.mipmap.reminisce_icon_play);
                    eachclass_title.setText("暂停中");
                    JCMediaManager.instance().mediaPlayer.pause();
                    gifDrawable.stop();
                    stop();
                    check = false;
                } else {
                    gifDrawable.start();
                    eachclass_title.setText("播放中");
                    barrage_start_stop.setBackgroundResource(R.mipmap.reminisce_icon_close);
                    JCMediaManager.instance().mediaPlayer.start();
                    start();
                    check = true;
                }
                break;
            case R.id.barrage_return:
                finish();
                break;
        }
    }

    /**
     * start and stop only set running, and start ends with running true whatever its value before.
     */
    public void start() {
        if (running) {
            stop();
        }
        running = true;
    }

    public void stop() {
        running = false;
    }

    /**
     * Row position last found under the reference line by getCurrentViewIndex.
     */
    private int scrolltopostion;

    /**
     * Walks the visible rows from the top and takes the first whose bottom (screen top plus
     * visible height) reaches height. It records that row's position and start time and shows the
     * time as mm:ss in mTvTime. The return value is always firstVisibleItem, and the caller here
     * ignores it.
     */
    public int getCurrentViewIndex() {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int currentIndex = firstVisibleItem;
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            // Child views are indexed from the first visible row, so position i maps to child i -
            // firstVisibleItem.
            View view = layoutManager.getChildAt(i - firstVisibleItem);
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Rect localRect = new Rect();
                view.getLocalVisibleRect(localRect);
                if (location[1] + localRect.height() >= height) {
                    LogUtil.i(TAG, "firstVisibleItem---" + i + "---location[1]---" + location[1] + "---lastHeight---" + localRect.height());
                    // b values are split as milliseconds: 75000 gives minute 1 and second 15,
                    // shown as 01:15.
                    int mShowMinute = sTimeList.get(i) / 1000 / 60;
                    int mShowSecond = (sTimeList.get(i) / 1000) % 60;
                    mCurrentTime=sTimeList.get(i);
                    String mShowTextMinute = null;
                    String mShowTextSecond = null;
                    if (mShowMinute < 10) {
                        mShowTextMinute = "0" + mShowMinute;
                    } else {
                        mShowTextMinute = "" + mShowMinute;
                    }
                    if (mShowSecond < 10) {
                        mShowTextSecond = "0" + mShowSecond;
                    } else {
                        mShowTextSecond = "" + mShowSecond;
                    }
                    mTvTime.setText(mShowTextMinute + ":" + mShowTextSecond);
                    scrolltopostion = i;
                    break;
                }
            }
        }
        return currentIndex;
    }

    private void scrollowtopsition() {
        //如果有人滑动就不出现弹幕
        if (!show) {
            auto_recycler.scrollToPosition(count);
            // Puts the highlighted row 600 pixels below the list's top edge.
            layoutManager.scrollToPositionWithOffset(count, 600);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no events reach the finished activity.
        EventBus.getDefault().unregister(this);
    }

}
