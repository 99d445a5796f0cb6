/*
 * Same title-only page as its siblings, titled 申请教练; the back arrow finishes it.
 */
package com.company.seektrain.activity;

public class ApplyTrainerActivity extends TitlePageActivity {
	public ApplyTrainerActivity() {
		super("申请教练");
	}
}
