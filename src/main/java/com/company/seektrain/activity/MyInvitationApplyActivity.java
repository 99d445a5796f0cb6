/*
 * Screen for a member who holds no mentor or trainer role; the profile screen opens it from the
 * invite-code row in that case. Each apply button opens its form and finishes this screen. The
 * action sheet callbacks are empty.
 */
package com.company.seektrain.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.company.seektrain.R;
import com.company.seektrain.utils.SharePreferenceUtil;
import com.sage.popupwindow.ActionSheet;

/***********************
 * 我的邀请码
 ***********************
 */
public class MyInvitationApplyActivity extends BaseActivity implements View.OnClickListener,ActionSheet.ActionSheetListener {

	private LayoutInflater inflater;

	private TextView applyTrainer,applyMentor;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void loadContentView() {
		this.mContext=this;
		shareUtils = new SharePreferenceUtil(mContext);
		// The credential is loaded here even though nothing in this class reads it.
		credential=SharePreferenceUtil.getParam("CREDENTIAL", "").toString();
		inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		setContentView(R.layout.my_invitation_apply);
	}

	@Override
	protected void initView() {  
		initTitlebar("我的邀请码", R.drawable.top_arrow, "", -1,"");
		applyTrainer=(TextView) findViewById(R.id.applyTrainer);
		applyMentor=(TextView) findViewById(R.id.applyMentor);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {
		applyTrainer.setOnClickListener(this);
		applyMentor.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.applyTrainer:
			startActivity(ApplyTrainerActivity.class);
			// Finishing after the start means pressing back from the apply form skips this screen.
			finish();
			break;
		case R.id.applyMentor:
			startActivity(ApplyMentorActivity.class);
			finish();
			break;
		case R.id.imgLeft:
			onClickLeft();
			break;


		}
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {

	}
}
