/*
 * Shows a short toast with the given text. The Neo pen helper uses it for connection messages.
 */
package com.example.android.new_nds_study.note.buletooth;

import android.content.Context;
import android.widget.Toast;

public class Util {
    public static void showToast(Context context, String txt) {
        Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
    }
}
