package com.valvodex.yszp.retrofitabout.iterfaces;

/**
 * MVP 中的页面
 */
public interface IView {
}
