/*
 * Title-only page titled 陪练信息; the back arrow finishes it via BaseActivity.onClickLeft.
 */
package com.company.seektrain.activity;

public class MeMentorInfoActivity extends TitlePageActivity {
	public MeMentorInfoActivity() {
		super("陪练信息");
	}
}
