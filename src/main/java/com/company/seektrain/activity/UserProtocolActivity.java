/*
 * Agreement page: keeps the inherited title bar and back arrow but swaps in its own layout, which
 * must still contain the title-bar ids.
 */
package com.company.seektrain.activity;

import com.company.seektrain.R;

/** 用户协议 */
public class UserProtocolActivity extends TitlePageActivity {

	public UserProtocolActivity() {
		super("用户协议");
	}

	@Override
	protected void loadContentView() {
		setContentView(R.layout.user_protocol);
	}
}
