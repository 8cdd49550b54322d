/*
 * Shows an image fetched from a URL, with a title, in a popup that neither takes focus nor closes
 * on outside touches. Glide loads the image into image_scrawl asynchronously, so the popup can
 * appear before the picture does. The close icon dismisses the popup and calls
 * backgroundAlpha(1f), undoing any dimming a caller applied. A long press on the image passes the
 * same URL to DownLoadImageToGalleryUtils and shows a toast.
 */
package com.example.android.new_nds_study.course.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.util.DownLoad.DownLoadImageToGalleryUtils;

import java.util.Collections;

public class ScrawlPopupWindow extends PopupWindow {
    private static final String TAG = "ScrawlPopupWindow";
    private Activity context;
    private LayoutInflater inflater;
    private final View view;
    private static ImageView window_image;
    private static TextView window_text;
    private static TextView window_text2;
    private final RelativeLayout template_linear;
    private TextView title_scrawl;
    private ImageView image_scrawl;
    private ImageView close_scrawl;

    public ScrawlPopupWindow(final Activity context, final String chatScrawlUrl, String title) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.scrawlpopupwindow, null, false);
        Log.i(TAG, "ScrawlPopupWindow: " + chatScrawlUrl);
        template_linear = (RelativeLayout) view.findViewById(R.id.template_linear);
        title_scrawl = (TextView) view.findViewById(R.id.title_scrawl);
        image_scrawl = (ImageView) view.findViewById(R.id.image_scrawl);
        close_scrawl = (ImageView) view.findViewById(R.id.close_scrawl);

        // Glide.with(context) ties the request to the activity's lifecycle.
        Glide.with(context).load(chatScrawlUrl).into(image_scrawl);
        title_scrawl.setText(title);
        this.setContentView(view);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        this.setFocusable(false);
        // With outside touches ignored, the close icon is the only dismiss path inside this class.
        this.setOutsideTouchable(false);

        close_scrawl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Restores the activity window to full opacity after the popup is gone.
                ScrawlPopupWindow.this.backgroundAlpha(1f);
            }
        });

        image_scrawl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Collections.singletonList wraps the single URL into the list the utility
                // expects. The toast is shown as soon as intiData returns, without checking any
                // result.
                DownLoadImageToGalleryUtils.getInstance().intiData(context, Collections.singletonList(chatScrawlUrl));
                Toast.makeText(context, "已保存", Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed, so the view may still handle
                // the release as a click.
                return false;
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

}
