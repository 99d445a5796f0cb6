/*
 * Title-only page titled 教练信息, with the inherited title layout and back arrow.
 */
package com.company.seektrain.activity;

public class MeTrainerInfoActivity extends TitlePageActivity {
	public MeTrainerInfoActivity() {
		super("教练信息");
	}
}
