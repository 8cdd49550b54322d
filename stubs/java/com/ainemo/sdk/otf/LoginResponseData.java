// Stand-in for the video-meeting SDK (com.ainemo): the answer to a log-in, carrying the account's call number.
package com.ainemo.sdk.otf;

public class LoginResponseData {
    private final String callNumber;

    public LoginResponseData(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getCallNumber() {
        return callNumber;
    }
}
