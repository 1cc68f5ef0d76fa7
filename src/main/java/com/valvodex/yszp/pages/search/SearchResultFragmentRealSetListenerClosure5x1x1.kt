/*
 * Handles the outcome of a permission request for SearchResultFragment. On a grant, or when every
 * permission is already held, it shows a base dialog and starts App.mLocationClient; on denial it
 * shows an error toast.
 */
package com.valvodex.yszp.pages.search

import com.valvodex.yszp.pages.mains.App
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.AndPermission
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.ToastUtil

class SearchResultFragmentRealSetListenerClosure5x1x1(private val fragment: SearchResultFragment) : AndPermission.PermissionListener{
    override fun onSucceed(
        requestCode: Int,
        grantPermissions: List<String>
    ) {
        // Unlike hasAllPermission, a fresh grant starts location only when MainUtil.doBeforNet
        // passes.
        if (MainUtil.doBeforNet(fragment.activity)) {
            AlertUtil.showBaseDialog(
                fragment.activity,
                fragment.activity.currentFocus
            )
            App.mLocationClient.startLocation()
        }
    }

    override fun onFailed(
        requestCode: Int,
        deniedPermissions: List<String>
    ) {
        ToastUtil.showerr("请在设置中打开app位置授权", fragment.activity)
    }

    override fun hasAllPermission() {
        AlertUtil.showBaseDialog(
            fragment.activity,
            fragment.activity.currentFocus
        )
        App.mLocationClient.startLocation()
    }
}
