/*
 * Robolectric builds and sets up this activity. By the time setup returns, its fragment has all
 * four feature flags on and reports full-screen changes back here. Every callback writes one info
 * line made of the method name and its arguments joined by single spaces, for example "addRecode 7
 * 5 60 0 false".
 */
package com.galvebex.addis.aliplayer;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.galvebex.addis.aliplayer.fragment.VideoViewFragment;
import com.galvebex.addis.aliplayer.listener.MyVideoViewListener;

/**
 * The example host: shows VideoViewFragment and logs what it reports back.
 */
public class ExampleActivity extends Activity implements MyVideoViewListener.OnFullScreenListener {
    /**
     * VideoViewFragmentTest finds the callback lines by this tag and compares each one whole, so
     * the tag and the message formats below must stay as they are.
     */
    static final String TAG = "ExampleActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoViewFragment fragment = VideoViewFragment.getInstance(this, 0);
        fragment.question1 = true;
        fragment.question2 = true;
        fragment.question3 = true;
        fragment.messageCode = true;
        fragment.setOnFullScreenListener(this);
        getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    public void onFullScreenListener(boolean isFullScreen) {
        Log.i(TAG, "onFullScreenListener " + isFullScreen);
    }

    @Override
    public void addRecode(String tid, int position, int length, int type, boolean finished) {
        Log.i(TAG, "addRecode " + tid + " " + position + " " + length + " " + type + " " + finished);
    }

    @Override
    public void showQuestion(int tid, String subject) {
        Log.i(TAG, "showQuestion " + tid + " " + subject);
    }

    @Override
    public void showMessageCode() {
        Log.i(TAG, "showMessageCode");
    }

    @Override
    public void getPrivateMessageList() {
        Log.i(TAG, "getPrivateMessageList");
    }
}
