package com.example.android.new_nds_study.log_in.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人信息 v1/oauth2/userinfo（直接返回用户对象，没有errcode/data外层）
 * 登录后由NDUserTool序列化保存，所以内部类也要实现Serializable
 * sex：0保密 1男 2女；faces.status==1 已录入人脸；permission.organization 所在机构和角色
 */
public class UserinfoBean implements Serializable {

    private String uid;
    private String nickname;
    private String name;
    private String avatar;
    private String signature;
    private int sex;
    private String birthdate;
    private String tpuid_1;
    private FacesBean faces;
    private DistrictBean district;
    private PermissionBean permission;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getTpuid_1() {
        return tpuid_1;
    }

    public void setTpuid_1(String tpuid_1) {
        this.tpuid_1 = tpuid_1;
    }

    public FacesBean getFaces() {
        return faces;
    }

    public void setFaces(FacesBean faces) {
        this.faces = faces;
    }

    public DistrictBean getDistrict() {
        return district;
    }

    public void setDistrict(DistrictBean district) {
        this.district = district;
    }

    public PermissionBean getPermission() {
        return permission;
    }

    public void setPermission(PermissionBean permission) {
        this.permission = permission;
    }

    public static class FacesBean implements Serializable {
        private int status;
        private int upstatus;
        private String updated_at;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUpstatus() {
            return upstatus;
        }

        public void setUpstatus(int upstatus) {
            this.upstatus = upstatus;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }

    public static class DistrictBean implements Serializable {
        private ProvinceBean province;
        private CityBean city;
        private CountyBean county;

        public ProvinceBean getProvince() {
            return province;
        }

        public void setProvince(ProvinceBean province) {
            this.province = province;
        }

        public CityBean getCity() {
            return city;
        }

        public void setCity(CityBean city) {
            this.city = city;
        }

        public CountyBean getCounty() {
            return county;
        }

        public void setCounty(CountyBean county) {
            this.county = county;
        }

        public static class ProvinceBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CityBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CountyBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class PermissionBean implements Serializable {
        private List<OrganizationBean> organization;

        public List<OrganizationBean> getOrganization() {
            return organization;
        }

        public void setOrganization(List<OrganizationBean> organization) {
            this.organization = organization;
        }

        public static class OrganizationBean implements Serializable {
            private String oid;
            private int role;
            private String name;

            public String getOid() {
                return oid;
            }

            public void setOid(String oid) {
                this.oid = oid;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
