/*
 * Holds a classroom's id, name and roonclassroom text as Strings, with getters, setters and a
 * toString.
 */
package com.example.android.new_nds_study.teacher.Bean;

/**
 * 教室信息
 */

public class classroombean {

    /**
     * The names here are spelt roon rather than room, and the accessors match that spelling
     * (getRoonclassroom, getRoonname); only roomid uses room.
     */
    private String roonclassroom;
    private String roonname;//教室名称
    private String roomid;//教室id

    /**
     * Prints all three fields in single quotes, so unset ones show as 'null'.
     */
    @Override
    public String toString() {
        return "classroombean{" +
                "roonclassroom='" + roonclassroom + '\'' +
                ", roonname='" + roonname + '\'' +
                ", roomid='" + roomid + '\'' +
                '}';
    }

    public String getRoonclassroom() {
        return roonclassroom;
    }

    public void setRoonclassroom(String roonclassroom) {
        this.roonclassroom = roonclassroom;
    }

    public String getRoonname() {
        return roonname;
    }

    public void setRoonname(String roonname) {
        this.roonname = roonname;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }
}
