package com.example.android.new_nds_study.UserInfo;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：都已授予就直接通过；否则向系统申请缺少的权限（用户同意后再点一次即可）
 */
public class PermissionTool {
    private static final int REQUEST_CODE = 100;
    private static PermissionTool instance;

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }

    public static synchronized PermissionTool getInstance() {
        if (instance == null) {
            instance = new PermissionTool();
        }
        return instance;
    }

    public void chekPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            result.passPermissons();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
