package com.example.android.new_nds_study.util.Note;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.android.new_nds_study.R;

/**
 * Builds a full-width popup from pop_notes_item with download, share and delete rows for a note.
 * All three rows share one click listener, so the caller must switch on the clicked view's id to
 * know which action was chosen. Apart from the extra delete row, its size, transparent background
 * and focus settings match the download popup.
 */
public class NoteSelectPopupWindow extends PopupWindow {

    Context context;
    private final LayoutInflater inflater;
    private View view;
    private LinearLayout mLine_note_download;
    private LinearLayout mLine_note_share;
    private LinearLayout mLine_note_delete;

    public NoteSelectPopupWindow(Context context,final View.OnClickListener itemsOnClick) {
        super(context);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout parameters on the root element of pop_notes_item
        // are not applied; width and height come from the setters below.
        view = inflater.inflate(R.layout.pop_notes_item, null);
        mLine_note_download = view.findViewById(R.id.line_note_download);
        mLine_note_download.setOnClickListener(itemsOnClick);
        mLine_note_share = view.findViewById(R.id.line_note_share);
        mLine_note_share.setOnClickListener(itemsOnClick);
        mLine_note_delete = view.findViewById(R.id.line_note_delete);
        mLine_note_delete.setOnClickListener(itemsOnClick);


        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setFocusable(false);
    }


}
