/*
 * Carries three string lists for search: history words, hot job titles and hot college names. Each
 * setter stores the caller's list itself, not a copy.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;
import java.util.List;

public class SearchData implements Serializable {
    private List<String> historywords;
    private List<String> hotjobtitles;
    private List<String> hotcollegenames;

    public List<String> getHistorywords() {
        return historywords;
    }

    /**
     * Because the list is not copied, changes the caller makes to it afterwards are visible
     * through the getter.
     */
    public void setHistorywords(List<String> historywords) {
        this.historywords = historywords;
    }

    public List<String> getHotjobtitles() {
        return hotjobtitles;
    }

    public void setHotjobtitles(List<String> hotjobtitles) {
        this.hotjobtitles = hotjobtitles;
    }

    public List<String> getHotcollegenames() {
        return hotcollegenames;
    }

    public void setHotcollegenames(List<String> hotcollegenames) {
        this.hotcollegenames = hotcollegenames;
    }
}
