/*
 * Shows a protocol page from a URL in a WebView and records agreement for each protocol version.
 * showProtocolDialog reads the stored agreement flag and version from the "protocol" preferences.
 * If this version was already agreed to, it calls onAgree directly; otherwise it starts this
 * activity with the URL and version as extras. The activity reports back through the static
 * listener: agreeing saves the flag and version and calls onAgree, while cancel, system back, or
 * the back bar on the first page call onClose, and each of these finishes the activity.
 */
package com.valrovan.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valrovan.sdk.util.PreferencesUtils;

public class ProtocolDialogActivity extends BaseActivity {

	private static final String EXTRA_URL = "extra_url";
	private static final String EXTRA_VERSION = "extra_version";

    private static final String PROTOCOL_VERSION = "protocol_version";
    private static final String AGREE_PROTOCOL = "agree_protocol";

	private Button mAgreeButton;
	private Button mCancelButton;
	LinearLayout mBackLy;
	WebView mWebView;

	/**
	 * Static so the launcher can pass the listener to the activity it starts; each call to
	 * showProtocolDialog replaces it, and it may be null.
	 */
	static OnCloseListener sOnCloseListener;

	public static void showProtocolDialog(final Context context, final String url, final String version, OnCloseListener l) {
		sOnCloseListener = l;
        PreferencesUtils preferencesUtils = new PreferencesUtils(context,"protocol");
        String protocolVersion = preferencesUtils.get(PROTOCOL_VERSION, "");
        boolean isAgree = preferencesUtils.get(AGREE_PROTOCOL, false);

        // Skipping needs all three conditions: agreed, the stored version equal to the requested
        // one, and a listener. A stored "1" against a requested "2", or a null listener, opens the
        // page again.
        if(isAgree && protocolVersion.equals(version) && l!=null) {
			l.onAgree();
        }else{
			Intent intent = new Intent(context, ProtocolDialogActivity.class);
			intent.putExtra(EXTRA_URL, url);
			intent.putExtra(EXTRA_VERSION, version);
			context.startActivity(intent);
		}
	}

	public interface OnCloseListener {
		public void onAgree();
		public void onClose();
	}

	@Override
	public void onBackPressed() {
		if(sOnCloseListener!=null)
			sOnCloseListener.onClose();
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout("ln_fusion_protocal_layout"));
		mWebView = findViewById(id("ln_fusion_notice_content_web"));
		mAgreeButton = findViewById(id("ln_fusion_protocal_agree"));
		mCancelButton = findViewById(id("ln_fusion_protocal_cancel"));
		mBackLy = findViewById(id("ly_protocol_back"));
		// The back bar stays hidden until the WebView leaves the first page.
		mBackLy.setVisibility(View.GONE);
		final String url = getIntent().getStringExtra(EXTRA_URL);
		final String version = getIntent().getStringExtra(EXTRA_VERSION);

		// With an empty or missing URL, nothing is loaded and no button gets a listener.
		if(!TextUtils.isEmpty(url)) {
			mWebView.setVisibility(View.VISIBLE);
            selectSettings();
			mAgreeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    PreferencesUtils preferencesUtils = new PreferencesUtils(ProtocolDialogActivity.this, "protocol");
				    preferencesUtils.put(AGREE_PROTOCOL, true);
                    // Storing the version with the flag means a later call with a different
                    // version shows the page again.
                    preferencesUtils.put(PROTOCOL_VERSION, version);
					if(sOnCloseListener!=null)
						sOnCloseListener.onAgree();
					finish();
				}
			});
			mCancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(sOnCloseListener!=null)
						sOnCloseListener.onClose();
					finish();
				}
			});
			mBackLy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// On the first page the back bar acts like cancel; otherwise it steps back in
					// the WebView history and hides itself once no earlier page is left.
					if (!mWebView.canGoBack()) {
						if(sOnCloseListener!=null)
							sOnCloseListener.onClose();
						finish();
					} else {
						mWebView.goBack();
						if (!mWebView.canGoBack()) {
							mBackLy.setVisibility(View.GONE);
						}
					}
				}
			});
		}
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void selectSettings() {

		// This is the same URL onCreate checked, and the WebViewClient below compares each link
		// against it.
		final String url = getIntent().getStringExtra(EXTRA_URL);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		//设置支持Viewport
		mWebView.getSettings().setUseWideViewPort(true);
		//自适应屏幕
		mWebView.getSettings().setLoadWithOverviewMode(true);
		// web页面处理
		// 1、允许js代码
		mWebView.getSettings().setJavaScriptEnabled(true);
		// 2、允许ＤＯＭ
		mWebView.getSettings().setDomStorageEnabled(true);
		// 3、允许寻找焦点
		mWebView.requestFocus();
		// 4、设置Cache
		mWebView.getSettings().setAppCacheEnabled(true);
		// The cache goes in the app-private "database" directory, which getDir creates if it is
		// absent.
		String dir = getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		mWebView.getSettings().setAppCachePath(dir);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		mWebView.getSettings().setSupportZoom(false);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		//设置内置的缩放控件。若为false，则该WebView不可缩放
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
			}

		});

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String uri) {
				// 离开初始页面时显示返回按钮，回到初始页面时隐藏
				if (uri.equals(url)) {
					mBackLy.setVisibility(View.GONE);
				} else {
					mBackLy.setVisibility(View.VISIBLE);
				}
				// Returning the default result lets the WebView load the link itself, so its
				// history builds up for the back bar.
				return super.shouldOverrideUrlLoading(view, uri);
			}
		});
		mWebView.setDrawingCacheEnabled(false);
		mWebView.loadUrl(url);
	}
}
