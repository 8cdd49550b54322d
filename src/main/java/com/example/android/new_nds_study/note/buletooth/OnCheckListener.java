/*
 * Declares a package-private callback with a completion method and an error method.
 */
package com.example.android.new_nds_study.note.buletooth;

interface OnCheckListener {

    void onCheckComplete();

    void onError();
}
