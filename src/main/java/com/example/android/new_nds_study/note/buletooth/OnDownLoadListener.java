/*
 * Package-private download callback covering progress against a long total, completion and
 * failure.
 */
package com.example.android.new_nds_study.note.buletooth;

/**
 * 下載回調
 */
interface OnDownLoadListener {

    void onDownloading(int positions, long total);

    void onDownloadComplete();

    void onDownloadFail();
}
