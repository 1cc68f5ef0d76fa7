/*
 * Receives download events: integer progress, then success, failure, pause or cancellation.
 */
package com.valvodex.yszp.interfaces;

public interface DownLoadListener {

    /**
     * 	下载进行中的回调
     * @param progress
     */
    void onProgress(int progress);

    /**
     *	下载完成后的回调
     */
    void onSuccess();

    void onFailed();

    void onPaused();

    void onCanceled();
}
