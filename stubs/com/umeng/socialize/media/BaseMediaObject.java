// Stands in for Umeng share's BaseMediaObject (com.umeng.socialize.media): title, description and thumbnail of shared media
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String title, description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    public abstract String toUrl();
}
