// Stand-in for the video-meeting SDK (com.ainemo): face-recognition data of a call (no fields are read).
package com.ainemo.sdk.model;

public class AIParam {
}
