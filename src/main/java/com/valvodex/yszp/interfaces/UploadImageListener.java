/*
 * Callback that receives an uploaded image's path on the server as a string.
 */
package com.valvodex.yszp.interfaces;

public interface UploadImageListener {

    public void getServerImagePath(String serverImagePath);
}
