/*
 * Start screen after login: both title buttons are hidden, and taps on the two entries go through
 * this activity's onClick to the personal-info or economy-circle screen.
 */
package com.company.seektrain.activity;

import android.view.View;

import com.company.seektrain.R;

/**
 * 首页：登录后的页面，进入个人信息和我的经济圈
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void loadContentView() {
		setContentView(R.layout.home);
	}

	@Override
	protected void initView() {
		initTitlebar("首页", -1, "", -1, "");
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
		findViewById(R.id.myInfoTxv).setOnClickListener(this);
		findViewById(R.id.myEconomiesTxv).setOnClickListener(this);
	}

	/**
	 * Because this class implements OnClickListener, BaseActivity also routes title-button clicks
	 * here; their ids match no case and are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myInfoTxv:
			startActivity(MyInfoActivity.class);
			break;
		case R.id.myEconomiesTxv:
			startActivity(MyEconomiesActivity.class);
			break;
		}
	}
}
