/*
 * Carries one watch-group room between screens as a Serializable bean: room code and name,
 * teacher, a boolean isme flag, and two string lists, allnicknames and alluids, each reached only
 * through its getter and setter.
 */
package com.example.android.new_nds_study.course;

import java.io.Serializable;
import java.util.List;

public class Watch_Group_Bean implements Serializable {
    private String roomcode;
    private String roomName;
    private boolean isme;
    private String teacher;

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    /**
     * Boolean getter named with the is prefix on the field isme, so the accessor reads isIsme.
     */
    public boolean isIsme() {
        return isme;
    }

    public void setIsme(boolean isme) {
        this.isme = isme;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    private List<String> allnicknames;
    private  List<String> alluids;

    public List<String> getAllnicknames() {
        return allnicknames;
    }

    public void setAllnicknames(List<String> allnicknames) {
        // Keeps the caller's list reference and makes no copy, so later changes to that list show
        // through getAllnicknames; setAlluids behaves the same way.
        this.allnicknames = allnicknames;
    }

    public List<String> getAlluids() {
        return alluids;
    }

    public void setAlluids(List<String> alluids) {
        this.alluids = alluids;
    }

    @Override
    public String toString() {
        // Leaves out teacher and isme.
        return "Watch_Group_Bean{" +
                "roomcode='" + roomcode + '\'' +
                ", roomName='" + roomName + '\'' +
                ", allnicknames=" + allnicknames +
                ", alluids=" + alluids +
                '}';
    }
}
