package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 课程单元 v1/courses/{id}/units
 */
public class MyAllClassNoteItemBean {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private java.util.List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public java.util.List<ListBean> getList() {
            return list;
        }

        public void setList(java.util.List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String unit_id;
            private String title;
            private int addType;
            private boolean folded;
            private String status;
            private String type;
            private String classroom_start_time;
            private String classroom_end_time;
            private String creator_uid;
            private java.util.List<ClassroomBean> classroom;

            public String getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(String unit_id) {
                this.unit_id = unit_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getAddType() {
                return addType;
            }

            public void setAddType(int addType) {
                this.addType = addType;
            }

            public boolean isFolded() {
                return folded;
            }

            public void setFolded(boolean folded) {
                this.folded = folded;
            }

            public String getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public String getClassroom_start_time() {
                return classroom_start_time;
            }

            public String getClassroom_end_time() {
                return classroom_end_time;
            }

            public String getCreator_uid() {
                return creator_uid;
            }

            public java.util.List<ClassroomBean> getClassroom() {
                return classroom;
            }

            public static class ClassroomBean {
                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
