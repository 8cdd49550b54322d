/*
 * Holds a response made of an error code, a message and a DataBean, which carries a total, a total
 * duration and a list of ListBean entries, each describing one video with its URLs, titles and two
 * nested lists. Every class in the tree is a plain mutable holder: fields start at Java defaults
 * (0, null, false) and change only through setters, with no validation or derived values. Each
 * type in the tree implements Serializable, so the whole object graph can go through Java object
 * serialization. Each toString joins its own fields and calls the nested beans' and lists'
 * toString, so printing the root prints the full tree.
 */
package com.example.android.new_nds_study.course.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and bytes serialized before such a change no longer deserialize
 * into the new class.
 */
public class ReturnVideoBean implements Serializable{
    /**
     * Starts at 0 when never set; nothing in this class reads or checks it, so any test of its
     * value is up to the caller.
     */
    private int errcode;
    private String errmsg;
    /**
     * Null until setData runs, so a caller reading getData().getList() must handle both a null
     * data and a null list.
     */
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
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

    @Override
    public String toString() {
        // Null fields print as the word null, strings are wrapped in single quotes, and data is
        // expanded through DataBean.toString, so one call prints the whole nested tree, which gets
        // long when the list holds many entries.
        return "ReturnVideoBean{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so it can be created without a ReturnVideoBean instance; it is
     * Serializable so that the root's data field can be serialized with it.
     */
    public static class DataBean implements Serializable {
        /**
         * Stored separately from list, and nothing here ties it to list.size(): total 20 with a
         * list of 10 entries stays exactly as given.
         */
        private int total;
        /**
         * An int, while ListBean.video_duration is a String; this class never computes one from
         * the other.
         */
        private int total_duration;
        /**
         * Declared as the List interface, which is not itself Serializable, so serializing this
         * bean succeeds only when the list instance stored here, such as an ArrayList, is
         * serializable.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal_duration() {
            return total_duration;
        }

        public void setTotal_duration(int total_duration) {
            this.total_duration = total_duration;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's reference without copying, so later changes to that list show up
         * here, and getList hands the same list back for callers to modify.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            // The list part comes from the list's own toString, which calls ListBean.toString on
            // each element.
            return "DataBean{" +
                    "total=" + total +
                    ", total_duration=" + total_duration +
                    ", list=" + list +
                    '}';
        }

        /**
         * One entry of DataBean.list; its fields are independent and unchecked, so an entry can
         * carry any mix of set and null values.
         */
        public static class ListBean implements Serializable {
            private int live_type;
            /**
             * live_id and classroom_id are Strings while video_id and video_uid are ints, so
             * comparing ids of the two kinds needs an explicit conversion.
             */
            private String live_id;
            private String record_time;
            private String classroom_id;
            private int classroom_level;
            /**
             * An int, so it stays 0 when never set, which cannot be told apart from a real value
             * of 0.
             */
            private int video_id;
            private String video_title;
            private String video_tag;
            private int video_uid;
            private String video_duration;
            private String video_thumb_url;
            private int vstyle;
            private String video_url;
            private String video_url_style3;
            private String video_upload_at;
            /**
             * Both lists stay null until their setters run, and as with DataBean.list,
             * serialization needs list instances that are themselves serializable.
             */
            private List<TimeCompareBean> time_compare;
            private List<SpeechBean> speech;

            public int getLive_type() {
                return live_type;
            }

            public void setLive_type(int live_type) {
                this.live_type = live_type;
            }

            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public String getRecord_time() {
                return record_time;
            }

            public void setRecord_time(String record_time) {
                this.record_time = record_time;
            }

            public String getClassroom_id() {
                return classroom_id;
            }

            public void setClassroom_id(String classroom_id) {
                this.classroom_id = classroom_id;
            }

            public int getClassroom_level() {
                return classroom_level;
            }

            public void setClassroom_level(int classroom_level) {
                this.classroom_level = classroom_level;
            }

            public int getVideo_id() {
                return video_id;
            }

            public void setVideo_id(int video_id) {
                this.video_id = video_id;
            }

            public String getVideo_title() {
                return video_title;
            }

            public void setVideo_title(String video_title) {
                this.video_title = video_title;
            }

            public String getVideo_tag() {
                return video_tag;
            }

            public void setVideo_tag(String video_tag) {
                this.video_tag = video_tag;
            }

            public int getVideo_uid() {
                return video_uid;
            }

            public void setVideo_uid(int video_uid) {
                this.video_uid = video_uid;
            }

            public String getVideo_duration() {
                return video_duration;
            }

            public void setVideo_duration(String video_duration) {
                this.video_duration = video_duration;
            }

            public String getVideo_thumb_url() {
                return video_thumb_url;
            }

            public void setVideo_thumb_url(String video_thumb_url) {
                this.video_thumb_url = video_thumb_url;
            }

            public int getVstyle() {
                return vstyle;
            }

            public void setVstyle(int vstyle) {
                this.vstyle = vstyle;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getVideo_url_style3() {
                return video_url_style3;
            }

            public void setVideo_url_style3(String video_url_style3) {
                this.video_url_style3 = video_url_style3;
            }

            public String getVideo_upload_at() {
                return video_upload_at;
            }

            public void setVideo_upload_at(String video_upload_at) {
                this.video_upload_at = video_upload_at;
            }

            public List<TimeCompareBean> getTime_compare() {
                return time_compare;
            }

            /**
             * Like the other list setters, keeps the given reference rather than a copy.
             */
            public void setTime_compare(List<TimeCompareBean> time_compare) {
                this.time_compare = time_compare;
            }

            public List<SpeechBean> getSpeech() {
                return speech;
            }

            public void setSpeech(List<SpeechBean> speech) {
                this.speech = speech;
            }

            @Override
            public String toString() {
                // Prints every field in declaration order, expanding time_compare and speech
                // element by element through their own toString methods.
                return "ListBean{" +
                        "live_type=" + live_type +
                        ", live_id='" + live_id + '\'' +
                        ", record_time='" + record_time + '\'' +
                        ", classroom_id='" + classroom_id + '\'' +
                        ", classroom_level=" + classroom_level +
                        ", video_id=" + video_id +
                        ", video_title='" + video_title + '\'' +
                        ", video_tag='" + video_tag + '\'' +
                        ", video_uid=" + video_uid +
                        ", video_duration='" + video_duration + '\'' +
                        ", video_thumb_url='" + video_thumb_url + '\'' +
                        ", vstyle=" + vstyle +
                        ", video_url='" + video_url + '\'' +
                        ", video_url_style3='" + video_url_style3 + '\'' +
                        ", video_upload_at='" + video_upload_at + '\'' +
                        ", time_compare=" + time_compare +
                        ", speech=" + speech +
                        '}';
            }

            /**
             * Pairs a strat_time object with an end_time object; either can be null, and nothing
             * checks that one comes before the other.
             */
            public static class TimeCompareBean implements Serializable {
                private StratTimeBean strat_time;
                private EndTimeBean end_time;

                public StratTimeBean getStrat_time() {
                    return strat_time;
                }

                public void setStrat_time(StratTimeBean strat_time) {
                    this.strat_time = strat_time;
                }

                public EndTimeBean getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(EndTimeBean end_time) {
                    this.end_time = end_time;
                }

                @Override
                public String toString() {
                    return "TimeCompareBean{" +
                            "strat_time=" + strat_time +
                            ", end_time=" + end_time +
                            '}';
                }

                /**
                 * Same two int fields as EndTimeBean but a separate type, so a StratTimeBean
                 * cannot be used where an EndTimeBean is expected and copying between them must go
                 * field by field.
                 */
                public static class StratTimeBean implements Serializable {
                    /**
                     * An int holds at most 2147483647, so a source value above that range cannot
                     * fit in this field.
                     */
                    private int timestamp;
                    private int relative_time;

                    public int getTimestamp() {
                        return timestamp;
                    }

                    public void setTimestamp(int timestamp) {
                        this.timestamp = timestamp;
                    }

                    public int getRelative_time() {
                        return relative_time;
                    }

                    public void setRelative_time(int relative_time) {
                        this.relative_time = relative_time;
                    }

                    @Override
                    public String toString() {
                        return "StratTimeBean{" +
                                "timestamp=" + timestamp +
                                ", relative_time=" + relative_time +
                                '}';
                    }
                }

                /**
                 * Mirrors StratTimeBean with its own toString label, so printed output shows which
                 * of the pair a value came from.
                 */
                public static class EndTimeBean implements Serializable {
                    private int timestamp;
                    private int relative_time;

                    public int getTimestamp() {
                        return timestamp;
                    }

                    public void setTimestamp(int timestamp) {
                        this.timestamp = timestamp;
                    }

                    public int getRelative_time() {
                        return relative_time;
                    }

                    public void setRelative_time(int relative_time) {
                        this.relative_time = relative_time;
                    }

                    @Override
                    public String toString() {
                        return "EndTimeBean{" +
                                "timestamp=" + timestamp +
                                ", relative_time=" + relative_time +
                                '}';
                    }
                }
            }

            /**
             * Holds one String, two ints and a boolean, which default to null, 0, 0 and false
             * until set.
             */
            public static class SpeechBean implements Serializable {
                private String t;
                private int e;
                private int b;
                private boolean isture;

                public String getT() {
                    return t;
                }

                public void setT(String t) {
                    this.t = t;
                }

                public int getE() {
                    return e;
                }

                public void setE(int e) {
                    this.e = e;
                }

                public int getB() {
                    return b;
                }

                public void setB(int b) {
                    this.b = b;
                }

                /**
                 * Named by the JavaBeans rule that boolean getters take an is prefix, which yields
                 * isIsture; tools that map properties by getter name see a property called isture.
                 */
                public boolean isIsture() {
                    return isture;
                }

                public void setIsture(boolean isture) {
                    this.isture = isture;
                }

                @Override
                public String toString() {
                    // Quotes t but not the numbers or the boolean, in the same style as the other
                    // toString methods here.
                    return "SpeechBean{" +
                            "t='" + t + '\'' +
                            ", e=" + e +
                            ", b=" + b +
                            ", isture=" + isture +
                            '}';
                }
            }
        }
    }
}
