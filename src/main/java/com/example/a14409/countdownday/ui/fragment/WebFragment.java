/*
 * A WebView page on Contants.WORK_URL. onCreateView binds the view, enables JavaScript, installs a
 * WebViewClient and loads the address. onDestroyView unbinds.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.utils.Contants;

/**
 * The work page: a WebView on Contants.WORK_URL; links open inside it.
 */
public class WebFragment extends Fragment {
    @BindView(R.id.web_view)
    WebView webView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Lets scripts on the loaded page run.
        webView.getSettings().setJavaScriptEnabled(true);
        // A default WebViewClient keeps clicked links loading in this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        // The load runs on every onCreateView, so a recreated view starts again from this address.
        webView.loadUrl(Contants.WORK_URL);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
