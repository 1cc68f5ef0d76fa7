// Stands in for Umeng share's UMMin (com.umeng.socialize.media): a WeChat mini-program page to share
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private final String webpageUrl;
    private String path, userName;

    public UMMin(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String toUrl() {
        return webpageUrl;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }
}
