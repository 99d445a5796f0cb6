/*
 * Title-only page for 个性签名; everything else comes from TitlePageActivity.
 */
package com.company.seektrain.activity;

public class EditSignActivity extends TitlePageActivity {
	public EditSignActivity() {
		super("个性签名");
	}
}
