/*
 * Holds one public, mutable int value, set once by the constructor.
 */
package com.example.android.new_nds_study.util.eventbus;

public class EventMessage {

    public int msg;

    public EventMessage(int ppositions) {
        msg = ppositions;
    }
}
