/*
 * Title-only page for 性别; its inherited back arrow finishes the activity.
 */
package com.company.seektrain.activity;

public class EditSexActivity extends TitlePageActivity {
	public EditSexActivity() {
		super("性别");
	}
}
