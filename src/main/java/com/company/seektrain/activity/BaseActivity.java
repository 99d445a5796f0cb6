/*
 * Template for the app's screens: onCreate stores the activity as mContext, then calls four
 * subclass hooks in a fixed order, so the layout is set before views are looked up, data is loaded
 * or listeners are wired. Helpers build the title bar from the ids titleTxv, imgLeft and imgRight,
 * which every subclass layout must contain. They also keep one progress dialog per screen, switch
 * a button's enabled state together with its label, and start screens by class.
 */
package com.company.seektrain.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.company.seektrain.R;
import com.company.seektrain.utils.SharePreferenceUtil;

/**
 * 所有页面的基类：加载布局、初始化控件、数据和监听，标题栏，进度框
 */
public abstract class BaseActivity extends FragmentActivity {

	protected Context mContext;
	protected SharePreferenceUtil shareUtils;
	protected String credential;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// The layout must come first: initView and setListener call findViewById, which finds
		// nothing before setContentView.
		loadContentView();
		initView();
		initData();
		setListener();
	}

	protected abstract void loadContentView();

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void setListener();

	/**
	 * 标题栏：图片为-1时隐藏，文字不为空时显示在按钮上
	 */
	protected void initTitlebar(String title, int leftImage, String leftText, int rightImage, String rightText) {
		((TextView) findViewById(R.id.titleTxv)).setText(title);
		initTitleButton((TextView) findViewById(R.id.imgLeft), leftImage, leftText, true);
		initTitleButton((TextView) findViewById(R.id.imgRight), rightImage, rightText, false);
	}

	/**
	 * An image of -1 hides the button, but it still gets a listener; any other value becomes its
	 * background. Null or empty text leaves the label the layout set.
	 */
	private void initTitleButton(TextView button, int image, String text, final boolean left) {
		button.setVisibility(image == -1 ? View.GONE : View.VISIBLE);
		if (image != -1) {
			button.setBackgroundResource(image);
		}
		if (!TextUtils.isEmpty(text)) {
			button.setText(text);
		}
		// A subclass implementing View.OnClickListener gets title clicks in its own onClick, and
		// onClickLeft/onClickRight are skipped; otherwise left goes to onClickLeft (finish by
		// default) and right to onClickRight (no-op unless overridden).
		button.setOnClickListener(this instanceof View.OnClickListener ? (View.OnClickListener) this
				: new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (left) {
							onClickLeft();
						} else {
							onClickRight();
						}
					}
				});
	}

	protected void onClickLeft() {
		finish();
	}

	protected void onClickRight() {
	}

	protected void startProgressDialog(String message) {
		// One dialog per activity, created on first use and reused; starting it again while it
		// shows only changes the message.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	protected void stopProgressDialog() {
		// Does nothing if the dialog was never started or is already dismissed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void disableButton(Button button, String text) {
		button.setEnabled(false);
		button.setText(text);
	}

	protected void enableButton(Button button, String text) {
		button.setEnabled(true);
		button.setText(text);
	}

	protected void startActivity(Class<?> cls) {
		startActivity(cls, null);
	}

	protected void startActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
}
