// Stands in for Umeng share's ShareBoardConfig (com.umeng.socialize.shareboard): the share board's look
package com.umeng.socialize.shareboard;

/**
 * Setters only store values; nothing in this stub reads them, while Umeng's share board draws
 * itself with them.
 */
public class ShareBoardConfig {
    private int backgroundColor;
    private String cancelButtonText;
    private boolean titleVisible = true, indicatorVisible = true;

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        cancelButtonText = text;
        return this;
    }

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        titleVisible = visible;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        return this;
    }
}
