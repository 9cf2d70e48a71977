/*
 * An empty event class; receivers can tell it apart only by its type.
 */
package com.galvebex.addis.aliplayer.event;

public class VideoPlayCompleteEvent {
}
