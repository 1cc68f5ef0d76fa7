/*
 * Declares one no-argument callback, cometofront, for implementers to handle.
 */
package com.valvodex.yszp.interfaces;

// 回到前台时的回调
public interface BackFrontListener {
    public void cometofront();
}
