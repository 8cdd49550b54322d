// Stand-in for the video-meeting SDK (com.ainemo): one participant of a call.
package com.ainemo.sdk.otf;

public class Roster {
    private String deviceName;
    private int participantId;

    public String getDeviceName() {
        return deviceName;
    }

    public int getParticipantId() {
        return participantId;
    }
}
