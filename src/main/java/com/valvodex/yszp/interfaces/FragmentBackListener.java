/*
 * Declares one no-argument callback, onbackForward, for implementers to handle.
 */
package com.valvodex.yszp.interfaces;

public interface FragmentBackListener {

    public void onbackForward();
}
