package com.example.android.new_nds_study.condition.mvp.bean;

import java.util.List;

/**
 * 角色的权限 v1/root/permission/role/{role}/list
 */
public class NDPermissionBean {
    private String errmsg;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PermissionsBean> permissions;

        public List<PermissionsBean> getPermissions() {
            return permissions;
        }

        public static class PermissionsBean {
            private String abbr;

            public String getAbbr() {
                return abbr;
            }

        }

    }
}
