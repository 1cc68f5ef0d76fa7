/*
 * Each instance holds one target, set by whichever constructor ran, while the other stays null, so
 * only the matching callback ever forwards. Both callbacks share one timestamp through pass().
 */
package com.valvodex.yszp.proxys

import android.view.View
import android.widget.AdapterView

/**
 * 点击代理：短时间内的重复点击只响应第一次。
 * 写成 Kotlin 是为了 `ClickProxy { ... }` 这种无参 lambda 写法能唯一对应到点击监听。
 */
class ClickProxy : View.OnClickListener, AdapterView.OnItemClickListener {
    private var origin: View.OnClickListener? = null
    private var itemOrigin: AdapterView.OnItemClickListener? = null
    private var lastClick = 0L

    constructor(origin: View.OnClickListener) {
        this.origin = origin
    }

    constructor(itemOrigin: AdapterView.OnItemClickListener) {
        this.itemOrigin = itemOrigin
    }

    /**
     * The lambda form is wrapped into a View.OnClickListener, so it goes through the same throttle
     * as the first constructor.
     */
    constructor(click: (View) -> Unit) : this(View.OnClickListener { click(it) })

    /**
     * lastClick moves only when a click passes. For example, clicks at t, t+500 and t+900 ms: the
     * first passes, the second is dropped (500 < 800), and the third passes (900 ≥ 800).
     */
    private fun pass(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClick < MIN_INTERVAL) {
            return false
        }
        lastClick = now
        return true
    }

    override fun onClick(v: View) {
        // A proxy built for item clicks ignores plain clicks, and the reverse holds in
        // onItemClick, since only one origin is ever set.
        if (origin != null && pass()) {
            origin!!.onClick(v)
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (itemOrigin != null && pass()) {
            itemOrigin!!.onItemClick(parent, view, position, id)
        }
    }

    companion object {
        private const val MIN_INTERVAL = 800L
    }
}
