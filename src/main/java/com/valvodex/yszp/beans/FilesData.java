/*
 * Bundles a file key and an absolute path with two long values, set through the constructor or the
 * setters. The no-argument form leaves both strings null and both longs at 0.
 */
package com.valvodex.yszp.beans;

public  class FilesData {
    private String fileurlkey;
    private String absolutePath;

    /**
     * Arguments are stored in order: key, path, totolsize, times. The longs accept any value,
     * including negatives.
     */
    public FilesData(String fileurlkey, String absolutePath, long totolsize, long times) {
        this.fileurlkey = fileurlkey;
        this.absolutePath = absolutePath;
        this.totolsize = totolsize;
        this.times = times;
    }

    public FilesData() {

    }

    public String getFileurlkey() {
        return fileurlkey;
    }

    public void setFileurlkey(String fileurlkey) {
        this.fileurlkey = fileurlkey;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public long getTotolsize() {
        return totolsize;
    }

    public void setTotolsize(long totolsize) {
        this.totolsize = totolsize;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    private long totolsize;
    private long times;
}
