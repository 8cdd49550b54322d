package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 按单元的课程笔记 v1/courses/0/notes/unit
 */
public class ClassNoteBean {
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
            private String course_id;
            private String unit_id;
            private String unit_title;
            private String course_title;
            private String unit_deleted;
            private java.util.List<NoteListBean> note_list;
            private boolean folded;
            private int addType;
            private boolean listClick;

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(String unit_id) {
                this.unit_id = unit_id;
            }

            public String getUnit_title() {
                return unit_title;
            }

            public String getCourse_title() {
                return course_title;
            }

            public void setCourse_title(String course_title) {
                this.course_title = course_title;
            }

            public String getUnit_deleted() {
                return unit_deleted;
            }

            public java.util.List<NoteListBean> getNote_list() {
                return note_list;
            }

            public void setNote_list(java.util.List<NoteListBean> note_list) {
                this.note_list = note_list;
            }

            public boolean isFolded() {
                return folded;
            }

            public void setFolded(boolean folded) {
                this.folded = folded;
            }

            public int getAddType() {
                return addType;
            }

            public void setAddType(int addType) {
                this.addType = addType;
            }

            public boolean isListClick() {
                return listClick;
            }

            public void setListClick(boolean listClick) {
                this.listClick = listClick;
            }

            public static class NoteListBean {
                private String note_id;
                private String note_url;
                private String note_cover;
                private String course_id;
                private String unit_id;
                private String title;
                private boolean select;

                public String getNote_id() {
                    return note_id;
                }

                public String getNote_url() {
                    return note_url;
                }

                public String getNote_cover() {
                    return note_cover;
                }

                public String getCourse_id() {
                    return course_id;
                }

                public void setCourse_id(String course_id) {
                    this.course_id = course_id;
                }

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

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
