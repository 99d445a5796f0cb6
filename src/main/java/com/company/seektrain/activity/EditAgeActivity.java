/*
 * Title-only page for 年龄; layout and back arrow come from TitlePageActivity.
 */
package com.company.seektrain.activity;

public class EditAgeActivity extends TitlePageActivity {
	public EditAgeActivity() {
		super("年龄");
	}
}
