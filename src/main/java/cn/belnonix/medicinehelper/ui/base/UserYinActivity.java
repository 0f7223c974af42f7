/*
 * Shows the user agreement page from the server in a WebView with JavaScript on; the back view
 * closes the screen.
 */
package cn.belnonix.medicinehelper.ui.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;

/**
 * 用户协议
 */
public class UserYinActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_yin;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("用户协议");
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://api.app-host.example/index/index/userprotocal");
    }

    @Override
    public void getData() {
    }

    @Override
    public void addListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
