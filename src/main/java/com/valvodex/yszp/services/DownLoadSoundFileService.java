/*
 * Reuses the parent's download flow unchanged and overrides only the target folder and the finish
 * event. That event here carries the original URL, query included, instead of the saved file path.
 */
package com.valvodex.yszp.services;

import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.enumartion.YszpConstant;

/**
 * 课程音频下载：存到 DEFAULT_SOUND_DIR_2，其余同 DownLoadFileService（绑定后得到 DownloadBinder）
 */
public class DownLoadSoundFileService extends DownLoadFileService {

    @Override
    protected String getSaveDir() {
        return YszpConstant.DEFAULT_SOUND_DIR_2;
    }

    @Override
    protected EventsObj doneEvent(String url, String path) {
        EventsObj eventsObj = new EventsObj();
        eventsObj.setDownloadsoundurl(url);
        return eventsObj;
    }
}
