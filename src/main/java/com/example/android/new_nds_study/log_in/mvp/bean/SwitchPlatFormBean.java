package com.example.android.new_nds_study.log_in.mvp.bean;

/**
 * 切换平台 v1/root/deploy/application
 * {"errcode":0,"errmsg":"OK","data":{"application":{"client_id"},
 * "component":{"xjapi":{"url"},"oauth":{"url"},"file":{"url"},"h5":{"url"},"cc":{"url"}},
 * "organization":{"link_oid","logo_small"}}}
 */
public class SwitchPlatFormBean {

    private String errmsg;
    private DataBean data;

    @Override
    public String toString() {
        return "SwitchPlatFormBean{" +
                "errmsg='" + errmsg + '\'' +
                ", data=" + data +
                '}';
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ApplicationBean application;
        private ComponentBean component;
        private OrganizationBean organization;

        public ApplicationBean getApplication() {
            return application;
        }

        public void setApplication(ApplicationBean application) {
            this.application = application;
        }

        public ComponentBean getComponent() {
            return component;
        }

        public void setComponent(ComponentBean component) {
            this.component = component;
        }

        public OrganizationBean getOrganization() {
            return organization;
        }

        public void setOrganization(OrganizationBean organization) {
            this.organization = organization;
        }

        public static class ApplicationBean {
            private String client_id;

            public String getClient_id() {
                return client_id;
            }

            public void setClient_id(String client_id) {
                this.client_id = client_id;
            }
        }

        /**
         * 各个服务的地址（不带结尾的"/"）
         */
        public static class ComponentBean {
            private UrlBean xjapi;
            private UrlBean oauth;
            private UrlBean file;
            private UrlBean h5;
            private UrlBean cc;

            public UrlBean getXjapi() {
                return xjapi;
            }

            public void setXjapi(UrlBean xjapi) {
                this.xjapi = xjapi;
            }

            public UrlBean getOauth() {
                return oauth;
            }

            public void setOauth(UrlBean oauth) {
                this.oauth = oauth;
            }

            public UrlBean getFile() {
                return file;
            }

            public void setFile(UrlBean file) {
                this.file = file;
            }

            public UrlBean getH5() {
                return h5;
            }

            public void setH5(UrlBean h5) {
                this.h5 = h5;
            }

            public UrlBean getCc() {
                return cc;
            }

            public void setCc(UrlBean cc) {
                this.cc = cc;
            }

            public static class UrlBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        public static class OrganizationBean {
            private int link_oid;
            private String logo_small;

            public int getLink_oid() {
                return link_oid;
            }

            public void setLink_oid(int link_oid) {
                this.link_oid = link_oid;
            }

            public String getLogo_small() {
                return logo_small;
            }

            public void setLogo_small(String logo_small) {
                this.logo_small = logo_small;
            }
        }
    }
}
