// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (outside share service).
// The app only sets values on it and never shows it, so it just keeps them.
package cn.sharesdk.onekeyshare;

public class OnekeyShare {
    private String text;
    private String imageUrl;
    private boolean ssoDisabled;

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }
}
