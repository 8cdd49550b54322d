// Stand-in for the video-meeting SDK (com.ainemo): one video stream shown in a call.
package com.ainemo.sdk.otf;

public class VideoInfo {
    private String remoteName;

    public String getRemoteName() {
        return remoteName;
    }

    @Override
    public String toString() {
        return "VideoInfo{remoteName='" + remoteName + "'}";
    }
}
