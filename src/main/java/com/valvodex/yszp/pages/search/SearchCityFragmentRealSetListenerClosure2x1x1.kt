/*
 * Bridges a permission request's outcome to SearchCityFragment: a fresh grant and already holding
 * every permission both start location through the fragment's startLocation, while a denial shows
 * an error toast pointing to the location setting.
 */
package com.valvodex.yszp.pages.search

import com.valvodex.yszp.util.AndPermission
import com.valvodex.yszp.util.ToastUtil

class SearchCityFragmentRealSetListenerClosure2x1x1 internal constructor(private val fragment: SearchCityFragment) : AndPermission.PermissionListener {

    override fun onSucceed(requestCode: Int, grantPermissions: List<String>) {
        fragment.startLocation(fragment.activity)
    }

    override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
        ToastUtil.showerr("请在设置中打开app位置授权", fragment.activity)
    }

    override fun hasAllPermission() {
        fragment.startLocation(fragment.activity)
    }
}
