package dlee.vn.client.about;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dlee.vn.client.R;
import dlee.vn.client.base.view.BaseAppCompatActivity;

/**
 * Shows one web page of the service (price list, contact, jobs, news, terms): the extra "url" is
 * loaded and the extra "title" is shown in the toolbar.
 */
public class AboutActivity extends BaseAppCompatActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Looked up, not bound: the base class asks for it right after setting the layout.
     */
    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    public AppBarLayout getAppBar() {
        return (AppBarLayout) findViewById(R.id.appbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.webView);
        // Links and redirects open here rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
