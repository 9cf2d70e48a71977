package com.galvebex.addis.aliplayer.event;

/**
 * Posted three seconds after a video completes, to move on to the next item.
 */
public class VideoPlayCompleteEvent {
}
