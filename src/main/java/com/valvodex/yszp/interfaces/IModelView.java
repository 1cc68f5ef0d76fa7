/*
 * Generic callback that reports either an error message or a typed result.
 */
package com.valvodex.yszp.interfaces;

public interface IModelView<T> {

    void onError(String s);

    void onSuccess(T t);
}
