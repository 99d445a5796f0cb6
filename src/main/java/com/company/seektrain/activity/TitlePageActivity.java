/*
 * Base for pages that show only a title and a back arrow. The subclass passes its title to the
 * constructor, and initView puts it on the shared layout with the left arrow shown and the right
 * button hidden. The arrow falls through to BaseActivity.onClickLeft, which finishes the page.
 */
package com.company.seektrain.activity;

import com.company.seektrain.R;

/**
 * 只有标题栏和返回的页面
 */
public abstract class TitlePageActivity extends BaseActivity {

	private final String title;

	protected TitlePageActivity(String title) {
		this.title = title;
	}

	@Override
	protected void loadContentView() {
		setContentView(R.layout.title_page);
	}

	@Override
	protected void initView() {
		initTitlebar(title, R.drawable.top_arrow, "", -1, "");
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
	}
}
