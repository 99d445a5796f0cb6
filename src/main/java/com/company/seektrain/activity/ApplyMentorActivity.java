/*
 * Shows the shared title page titled 申请陪练, with a back arrow that closes it.
 */
package com.company.seektrain.activity;

public class ApplyMentorActivity extends TitlePageActivity {
	public ApplyMentorActivity() {
		super("申请陪练");
	}
}
