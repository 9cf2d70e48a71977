// Stand-in for the Aliyun player SDK's player interface: only its PlayerState enum is used here.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Completed, Replay, Error
    }
}
