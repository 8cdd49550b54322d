package com.example.android.new_nds_study.fileReader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

/**
 * 在页面里预览一个资料文件（title、filepath），返回键退回列表
 */
public class FileReaderFragment extends Fragment {

    public static FileReaderFragment getInstance(String title, String filepath) {
        FileReaderFragment fragment = new FileReaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("filepath", filepath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_reader_fragment, container, false);
        ((TextView) view.findViewById(R.id.file_reader_title)).setText(getArguments().getString("title"));
        view.findViewById(R.id.file_reader_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        WebView webView = (WebView) view.findViewById(R.id.file_reader_webview);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("filepath"));
        return view;
    }
}
