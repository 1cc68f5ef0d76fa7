/*
 * Distinct int codes for pause and play messages, usable as switch cases.
 */
package com.valvodex.yszp.enumartion;

public class PlayerMsg {
    //暂停消息类型
    public static final int PAUSE = 111;
    //播放消息类型
    public static final int PLAY_MSG = 123;
}
