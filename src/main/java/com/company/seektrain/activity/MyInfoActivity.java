/*
 * Shows the signed-in member's profile and lets them replace the head image. Every onResume
 * fetches the member with a signed GET request. It fills the text views and passes the
 * comma-separated role list to initRoles, which decides whether the mentor and trainer rows or the
 * apply buttons are shown. Tapping the head row opens an action sheet. The camera or gallery
 * result comes back through onActivityResult and is handed to PhotoUtils.cropPhoto; a returned
 * path goes to showImages, which scales and Base64-encodes the image, and editMember posts it. The
 * member and hasApply values left by the fetch decide what the invite-code row does.
 */
package com.company.seektrain.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.company.seektrain.R;
import com.company.seektrain.bean.Member;
import com.company.seektrain.http.HttpUtil;
import com.company.seektrain.utils.BeanUtils;
import com.company.seektrain.utils.DigestUtils;
import com.company.seektrain.utils.FileUtils;
import com.company.seektrain.utils.ImageUntil;
import com.company.seektrain.utils.PhotoUtils;
import com.company.seektrain.utils.PopupWindowUntil;
import com.company.seektrain.utils.SharePreferenceUtil;
import com.company.seektrain.utils.StringUtils;
import com.company.seektrain.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sage.popupwindow.ActionSheet;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/***********************
 * 个人信息
 ***********************
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener,ActionSheet.ActionSheetListener {

	private LayoutInflater inflater;
	private RelativeLayout headLayout,nickLayout,sexLayout,ageLayout,
	signLayout,mentorLayout,trainerLayout,myCodeLayout;

	private TextView applyTrainer,applyMentor,txvNickName,txvSex,txvAge,txvSlogan,
	myCodeTxv;
	private ImageView img_banner;
	private LinearLayout lin_add_picture;
	/**
	 * Base64 text of the last scaled head image; showImages sets it immediately before editMember
	 * reads it.
	 */
	private String bitMapStr;
	private static final String IMAGE_PATH = Environment.getExternalStorageDirectory().toString()+File.separator+"immomo"+File.separator+"Images"+File.separator;
	/**
	 * Path returned by PhotoUtils.takePicture when the camera opens; request code 1 needs it
	 * non-null and then always clears it.
	 */
	private String mCameraImagePath;
	/**
	 * Null until the first successful fetch; the invite-code branch of onClick reads it.
	 */
	private Member member;
	/**
	 * Used only as a lookup set of role ids (key equals value); refilled from scratch on every
	 * fetch.
	 */
	private Map<String, String> roleMap = new HashMap<String, String>();
	/**
	 * Lets the server head image load only on the first successful fetch, so a newly picked image
	 * already shown in img_banner is not replaced when onResume fetches again.
	 */
	private boolean loadHeadImage=true;
	/**
	 * Set to true once role 2 or 3 is seen; nothing in this class sets it back to false.
	 */
	private boolean hasApply=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void loadContentView() {
		this.mContext=this;
		shareUtils = new SharePreferenceUtil(mContext);
		// Read once here; both requests sign and send this value.
		credential=SharePreferenceUtil.getParam("CREDENTIAL", "").toString();
		inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		setContentView(R.layout.my_info);
	}

	@Override
	protected void initView() {  
		initTitlebar("个人信息", R.drawable.top_arrow, "", -1,"");
		headLayout=(RelativeLayout) findViewById(R.id.headLayout);
		nickLayout=(RelativeLayout) findViewById(R.id.nickLayout);
		sexLayout=(RelativeLayout) findViewById(R.id.sexLayout);
		ageLayout=(RelativeLayout) findViewById(R.id.ageLayout);
		signLayout=(RelativeLayout) findViewById(R.id.signLayout);
		img_banner=(ImageView) findViewById(R.id.img_banner);
		trainerLayout=(RelativeLayout) findViewById(R.id.trainerLayout);
		mentorLayout=(RelativeLayout) findViewById(R.id.mentorLayout);
		myCodeLayout=(RelativeLayout) findViewById(R.id.myCodeLayout);
		lin_add_picture=(LinearLayout) findViewById(R.id.lin_add_picture);
		applyTrainer=(TextView) findViewById(R.id.applyTrainer);
		applyMentor=(TextView) findViewById(R.id.applyMentor);
		txvNickName=(TextView) findViewById(R.id.txvNickName);
		txvSex=(TextView) findViewById(R.id.txvSex);
		txvAge=(TextView) findViewById(R.id.txvAge);
		txvSlogan=(TextView) findViewById(R.id.txvSlogan);
		myCodeTxv=(TextView) findViewById(R.id.myCodeTxv);

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {
		headLayout.setOnClickListener(this);
		nickLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		ageLayout.setOnClickListener(this);
		signLayout.setOnClickListener(this);
		trainerLayout.setOnClickListener(this);
		mentorLayout.setOnClickListener(this);
		myCodeLayout.setOnClickListener(this);
		applyTrainer.setOnClickListener(this);
		applyMentor.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.headLayout:
			showActionSheet();
			break;
		case R.id.applyTrainer:
			startActivity(ApplyTrainerActivity.class);
			break;
		case R.id.applyMentor:
			startActivity(ApplyMentorActivity.class);
			break;
		case R.id.nickLayout:
			startActivity(EditNickNameActivity.class);
			break;
		case R.id.sexLayout:
			startActivity(EditSexActivity.class);
			break;
		case R.id.ageLayout:
			startActivity(EditAgeActivity.class);
			break;
		case R.id.signLayout:
			startActivity(EditSignActivity.class);
			break;
		case R.id.trainerLayout:
			startActivity(MeTrainerInfoActivity.class);
			break;
		case R.id.mentorLayout:
			startActivity(MeMentorInfoActivity.class);
			break;
		case R.id.myCodeLayout:
			// With a role held, shares an invite link built from the member id; otherwise opens
			// the apply screen. hasApply only becomes true after a fetch has filled member.
			if(hasApply){
				String shareUrl="http://www.app.example/share/invCode?memberId="+member.getId();
				PopupWindowUntil.share(mContext, "我是"+member.getNickName()+"，我在找练。", member.getSlogan(), shareUrl,member.getHeadImageUrl());	
			}else{
				startActivity(MyInvitationApplyActivity.class);
			}

			break;
		case R.id.imgLeft:
			onClickLeft();
			break;

		}
	}

	/**
	 * Builds the summary as the MD5 hex of a fixed prefix followed by the credential string that
	 * BeanUtils.diyParams builds, and sends it next to the credential. On code "0" the data object
	 * is read twice: through Gson into member, and raw to get roleType.
	 */
	private void httpRequest(){//个人信息等等
		startProgressDialog("");
		final Gson gson = new Gson();
		try {
			RequestParams params = new RequestParams();
			Member queryPo=new Member();
			queryPo.setCredential(credential);
			String[] keys={ "credential" };
			String message="YOUR_SIGN_SALT"+BeanUtils.diyParams(queryPo, keys, null);
			String summary=DigestUtils.md5Hex(message);
			String[] requestKeys={ "credential" };
			BeanUtils.diyRequestParams(params, queryPo, requestKeys);
			params.put("summary", summary);
			HttpUtil.get("https://www.app.example/wechapi/member/getMember", params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, JSONObject jsonObj) {
					try {
						if (null!=jsonObj&&jsonObj.getString("code").equals("0")) {
							JSONObject dataJson=jsonObj.getJSONObject("data");
							member=gson.fromJson(jsonObj.getString("data"), new TypeToken<Member>(){}.getType());
							if(!BeanUtils.isEmptyJson(member.getHeadImageUrl())){
								if(loadHeadImage){
									ImageUntil.loadImage(mContext, member.getHeadImageUrl(), img_banner);
									SharePreferenceUtil.setParam("MEMBER_HEAD", member.getHeadImageUrl());
									loadHeadImage=false;
								}
							}

							myCodeTxv.setText(member.getInvCode()); 
							txvNickName.setText(member.getNickName());
							txvSex.setText(member.getSex()); 
							txvAge.setText(member.getAge());
							// Slogans longer than 12 characters are cut to their first 12 plus
							// "...", so a 15-character slogan shows 12 characters and the
							// ellipsis; shorter or empty ones are shown as they are.
							txvSlogan.setText(!BeanUtils.isEmptyJson(member.getSlogan())&&member.getSlogan().length()>12?member.getSlogan().substring(0, 12)+"...":member.getSlogan());
							
							// roleType is a comma-separated id list; for example "2,3" splits into
							// ["2","3"], and initRoles then shows both the mentor and trainer
							// rows.
							if(!BeanUtils.isEmptyJson(dataJson.getString("roleType"))){//权限
								String[] roles=dataJson.getString("roleType").split(",");
								initRoles(roles,member);
							}
						}else{
							ToastUtil.ToastMsgShort(mContext, jsonObj.getString("msg"));
						}
						// The dialog is stopped on every path here, and onFinish stops it again.
						stopProgressDialog();
					} catch (Exception e) {
						stopProgressDialog();
						e.printStackTrace(); 
					}
					super.onSuccess(statusCode, jsonObj);
				}
				@Override
				public void onFailure(Throwable throwable, JSONObject jsonObj) {
					ToastUtil.ToastMsgShort(mContext, "没有网络,请检查网络设置");
					stopProgressDialog();
					super.onFailure(throwable, jsonObj);
				}

				@Override
				public void onFinish() {
					stopProgressDialog();
					super.onFinish();
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Role "2" is mentor and "3" trainer. For each role held, its info row is shown and its apply
	 * button hidden. For each role missing, the apply button is shown and, if the matching audit
	 * count is above zero, greyed, disabled and relabelled as under review. roleNum counts the
	 * roles held.
	 */
	private void initRoles(String[] roles,Member member){
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
		layoutParams.setMargins(0, 0, 0, 0);
		// Both audit values must parse as integers; otherwise parseInt throws before any view
		// changes, and the exception reaches the catch in the fetch callback.
		int mentorAudit=Integer.parseInt(member.getMentorAudit());
		int trainerAudit=Integer.parseInt(member.getTrainerAudit());
		// Cleared first so a role dropped on the server no longer counts on the next resume.
		roleMap.clear();
		for (int i = 0; i < roles.length; i++) {//装ROLE进MAP
			String role=roles[i];
			roleMap.put(role, role);
		}
		int roleNum=0;

		if (roleMap.containsKey("2")) {//陪练
			mentorLayout.setVisibility(View.VISIBLE); 
			applyMentor.setVisibility(View.GONE);
			roleNum++;
		}else {
			mentorLayout.setVisibility(View.GONE); 
			applyMentor.setVisibility(View.VISIBLE);
			if(mentorAudit>0){
				applyMentor.setText("陪练审核中");
				applyMentor.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_large_grey));
				applyMentor.setFocusable(false);
				applyMentor.setEnabled(false);
			}
		}
		if (roleMap.containsKey("3")) {//教练
			trainerLayout.setVisibility(View.VISIBLE); 
			applyTrainer.setVisibility(View.GONE);
			roleNum++;
		} else {
			trainerLayout.setVisibility(View.GONE);
			applyTrainer.setVisibility(View.VISIBLE);
			if(trainerAudit>0){
				applyTrainer.setText("教练审核中");
				applyTrainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_large_grey));
				applyTrainer.setFocusable(false);
				applyTrainer.setEnabled(false);
			}
		}

		// With at least one role held, both apply buttons get weight 1.0 wrap-content params, but
		// only the buttons still visible take space.
		if(roleNum>0){
			applyTrainer.setLayoutParams(layoutParams); 
			applyMentor.setLayoutParams(layoutParams); 
		}
		
		String roleIds=member.getRoleType();//是否可以邀请
		// Tests the raw roleType text with contains rather than the split map, so any entry
		// containing the character 2 or 3 enables sharing.
		if (roleIds.contains("3")||roleIds.contains("2")) {
			hasApply=true;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Codes 0 (gallery) and 1 (camera) hand their image to PhotoUtils.cropPhoto. Codes 2 and 3
		// are handled the same way: they read a finished file path from the "path" extra and pass
		// it to showImages.
		switch (requestCode) {
		case 0://如果是调用相册 返回 
			if (null!=data&&resultCode == RESULT_OK) {
				if (data.getData()==null) {
					return;
				}
				if (!FileUtils.isSdcardExist()) {
					ToastUtil.ToastMsgShort(mContext, "SD卡不可用,请检查");
					return;
				}
				Uri uri = data.getData();
				String[] proj = {MediaStore.Images.Media.DATA}; 
				// Looks up the file path behind the gallery content URI through the MediaStore
				// DATA column; an empty or null cursor leaves the picture ignored.
				Cursor  cursor = managedQuery(uri, proj, null, null,null);  
				if(null!=cursor){
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
					if (cursor.getCount() > 0 && cursor.moveToFirst()) {  
						String path = cursor.getString(column_index); 
						ImageUntil.getSmallBitmap(path,400,400);
						if (path != null)
						{
							PhotoUtils.cropPhoto(this, this, path);
						}
					}
				}
			}
			break;
		case 1://调用照相机返回
			if (resultCode == RESULT_OK&&null!=mCameraImagePath) {
				DisplayMetrics metric = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metric);
				int width = metric.widthPixels;
				// Compresses the captured file against the screen width with factor 2, saves the
				// result to the SD card, and crops that saved copy.
				String path= PhotoUtils.savePhotoToSDCard(PhotoUtils.CompressionPhoto(width, mCameraImagePath, 2));
				PhotoUtils.cropPhoto(this, this, path);
			}
			// Cleared whatever the result, so a later code-1 result without a new capture is
			// ignored.
			mCameraImagePath = null;
			break;

		case 2:
			if(resultCode==RESULT_OK){
				String path =data.getStringExtra("path");
				if (path != null)
				{
					showImages(path);
				}
			}
			break;
		case 3:
			if(resultCode==RESULT_OK){
				String path =data.getStringExtra("path");
				if (path != null)
				{
					showImages(path);
				}	
			}
			break;
		}
	}

	/**
	 * Scales the decoded bitmap to exactly 540x620 without keeping its aspect ratio; a 400x400
	 * bitmap gets factor 1.35 across and 1.55 down. The scaled bitmap is shown, encoded into
	 * bitMapStr and uploaded by editMember. If decoding gives null, a toast appears and nothing is
	 * uploaded.
	 */
	public void showImages(String fp){
		Bitmap bp = ImageUntil.getSmallBitmap(fp,400,400);
		if(bp!=null){
			int width = bp.getWidth();
			int height = bp.getHeight();
			int newWidth = 540; 
			int newHeight = 620; 
			float scaleWidth = ((float)newWidth)/width;
			float scaleHeight = ((float)newHeight)/height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap newbm = Bitmap.createBitmap(bp, 0, 0, width, height, matrix,true);
			img_banner.setImageBitmap(newbm);
			bitMapStr=ImageUntil.Bitmap2StrByBase64(newbm);
			editMember();
		}else{  
			Toast.makeText(mContext, "没有照片", Toast.LENGTH_SHORT).show();
		}
	}

	@Override  
	protected void onResume() {
		// Fetches on every resume, so values changed in the edit screens opened from onClick show
		// up when the user returns.
		httpRequest();
		super.onResume();
	}

	public void showActionSheet() {
		setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet.createBuilder(this, getSupportFragmentManager())
		.setCancelButtonTitle("取消")
		.setOtherButtonTitles("拍照","从相册中选取")
		.setCancelableOnTouchOutside(true)
		.setListener(this).show();
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {

		// Indexes follow the order passed to setOtherButtonTitles: 0 opens the camera and keeps
		// its target path, 1 opens the gallery.
		if(index==0){
			mCameraImagePath =PhotoUtils.takePicture(this);
		}
		if(index ==1){
			PhotoUtils.selectPhoto(this);
		}
	}

	/**
	 * The summary covers credential and timeStamp; headImageUrl carries the Base64 image text from
	 * bitMapStr. Success shows nothing; a null body or a non-zero code shows a toast, and a
	 * transport failure shows the no-network toast.
	 */
	private void editMember(){//编辑个人信息
		try {
			RequestParams params = new RequestParams();
			Member confirmPo=new Member();
			confirmPo.setCredential(credential);
			confirmPo.setHeadImageUrl(bitMapStr);
			confirmPo.setTimeStamp(StringUtils.getTimeStamp());
			String[] keys={ "credential","timeStamp" };
			String message="YOUR_SIGN_SALT"+BeanUtils.diyParams(confirmPo, keys, null);
			String summary=DigestUtils.md5Hex(message);
			String[] requestKeys={ "credential","headImageUrl","timeStamp" };
			BeanUtils.diyRequestParams(params, confirmPo, requestKeys);
			params.put("summary", summary);
			HttpUtil.post("https://www.app.example/wechapi/member/modifyMember", params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, JSONObject jsonObj) {
					try {
						if (null==jsonObj||!jsonObj.getString("code").equals("0")) {
							ToastUtil.ToastMsgShort(mContext, null==jsonObj?"数据异常，程序猿正在维护中。。。":jsonObj.getString("msg"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					super.onSuccess(statusCode, jsonObj);
				}
				@Override
				public void onFailure(Throwable throwable, JSONObject jsonObj) {
					super.onFailure(throwable, jsonObj);
					ToastUtil.ToastMsgShort(mContext, "没有网络,请检查网络设置");
				}

				@Override
				public void onFinish() {
					super.onFinish();
				}
			});
		} catch (Exception e) {
		}
	}
}
