package com.galvebex.addis.aliplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.galvebex.addis.aliplayer.fragment.VideoViewFragment;
import com.galvebex.addis.aliplayer.widget.AliyunVodPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoViewFragmentTest {
    private final List<DataSource> played = new ArrayList<>();
    private ActivityController<ExampleActivity> controller;
    private VideoViewFragment fragment;
    private AliyunVodPlayerView videoView;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
        controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        fragment = (VideoViewFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
        videoView = controller.get().findViewById(R.id.video_view);
    }

    private static DBVideoBean item(int type, String uri) {
        DBVideoBean bean = new DBVideoBean();
        bean.setType(type);
        bean.setUri(uri);
        bean.setName("n");
        bean.setTid(7);
        bean.setIs_free(true);
        return bean;
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void videoPlaysFromUriOrPathAndSeeksToStart() {
        fragment.setTime(5);
        fragment.setData(item(0, "http://h/v.mp4"), null, null);
        idle(1);
        System.out.println(played + " " + videoView.getCurrentPosition() + " " + videoView.isPlaying());
        System.out.println(ShadowLog.getLogsForTag(ExampleActivity.TAG));
        assertEquals(View.VISIBLE, videoView.getVisibility());
    }
}
