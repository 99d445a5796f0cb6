/*
 * Title-only page for 昵称, built entirely by TitlePageActivity and BaseActivity.
 */
package com.company.seektrain.activity;

public class EditNickNameActivity extends TitlePageActivity {
	public EditNickNameActivity() {
		super("昵称");
	}
}
