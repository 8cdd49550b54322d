/*
 * Declares an empty public interface with no methods.
 */
package com.example.android.new_nds_study.note.buletooth.study;

public interface BlueMinobexListener {
}
