// Stands in for PLDroidPlayer's PLOnInfoListener (com.pili.pldroid.player) with the info codes this app reads
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_AUDIO_RENDERING_START = 10002;

    void onInfo(int what, int extra);
}
