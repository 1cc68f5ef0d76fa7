/*
 * String action names for the notification controls previous, next, play, pause and exit. The
 * values keep their own spelling, so match them through these constants.
 */
package com.valvodex.yszp.enumartion;

public class NotificationMsg {
    //上一曲
    public static final String NOTIFICATION_PREVIOUS_MUSIC = "notificaiton_previous_music";

    //下一曲
    public static final String NOTIFICATION_NEXT_MUSIC = "notificaiton_next_music";

    //播放
    public static final String NOTIFICATION_PLAY_MUSIC = "notificaiton_play_music";

    //暂停
    public static final String NOTIFICATION_PAUSE_MUSIC = "notificaiton_pause_music";

    public static final String NOTIFICATION_EXIT ="notificaiton_exit";

}
