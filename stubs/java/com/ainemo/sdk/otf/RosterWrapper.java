// Stand-in for the video-meeting SDK (com.ainemo): the participants of a call.
package com.ainemo.sdk.otf;

import java.util.ArrayList;
import java.util.List;

public class RosterWrapper {
    private final List<Roster> rosters = new ArrayList<>();

    public List<Roster> getRosters() {
        return rosters;
    }
}
