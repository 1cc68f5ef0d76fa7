/*
 * Fluent helper for runtime permissions: with() stores the context and a fresh shared instance,
 * permission() queues whichever of the given permissions are not yet granted, callback() stores
 * the listener, and start() either asks the system for the queued ones or tells the listener all
 * are held. Calls must follow that order, because permission() checks against the context set by
 * with() and start() reads the queue. The instance and context are static, so a new with()
 * replaces any earlier request.
 */
package com.valvodex.yszp.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class AndPermission {
    private static AndPermission andPermission;
    private static Context contexte;
    private  boolean hasall=true;
    private   List<String> lstQingque = new ArrayList<>();
    private  String[] permissionstrings;
    private  PermissionListener permissionListener;
    private  int code;
    public static AndPermission with(Context context)
    {
        contexte=context;
        andPermission=new AndPermission();
        return  andPermission;
    }

    public  AndPermission requestCode(int codes) {
        code=codes;
        return  andPermission;
    }

    public  AndPermission permission(String... permissions) {
        permissionstrings = permissions;
        for (int i = 0; i < permissions.length; i++) {
            // Only missing permissions are queued; for example, with CAMERA granted and
            // RECORD_AUDIO not, start() requests just RECORD_AUDIO.
            if (!checkhasePermissin(permissions[i])) {
                lstQingque.add(permissions[i]);
            }
        }
        return  andPermission;
    }

    public  AndPermission callback(PermissionListener permissionListener1) {
        permissionListener=permissionListener1;
        return  andPermission;
    }

    private  boolean checkhasePermissin(String permission) {
        return ActivityCompat.checkSelfPermission(contexte, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public PermissionListener start()
    {
        if(lstQingque.size()>0) {
            permissionstrings=new String[lstQingque.size()];
            for (int i = 0; i <lstQingque.size() ; i++) {
                permissionstrings[i]=lstQingque.get(i);
            }
                // The context must be an Activity here; the system delivers the outcome to that
                // activity's onRequestPermissionsResult with this request code.
                ActivityCompat.requestPermissions((Activity) contexte, permissionstrings, code);
        }else {
            // Runs synchronously, so callback() must be set before start().
            permissionListener.hasAllPermission();
        }
        return permissionListener;
    }

    public interface   PermissionListener{
        /**
         * 通过
         * @param requestCode
         * @param grantPermissions
         */
        void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

        void onFailed(int requestCode, @NonNull List<String> deniedPermissions);

        void hasAllPermission();
    }
}
