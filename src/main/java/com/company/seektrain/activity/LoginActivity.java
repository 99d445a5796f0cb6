/*
 * Signs a user in by phone number and SMS code, or through a WeChat or Sina Weibo account that is
 * then linked to a phone number, and on success stores the member's credentials and opens
 * HomeActivity. A stored CREDENTIAL skips the screen at once. Third-party login works in two
 * steps. First, authorize() gets the platform user id and thirdPartyValidate() asks the server
 * whether that id is already bound. If it is not bound, the third-party panel is hidden and the
 * next login tap goes through thirdPartyLogin() with the same channelType and openId. Every
 * request carries an MD5 "summary" over a fixed prefix plus a timestamp and selected fields.
 */
package com.company.seektrain.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.company.seektrain.R;
import com.company.seektrain.bean.Member;
import com.company.seektrain.http.HttpUtil;
import com.company.seektrain.utils.BeanUtils;
import com.company.seektrain.utils.DigestUtils;
import com.company.seektrain.utils.NetworkConnectivity;
import com.company.seektrain.utils.SharePreferenceUtil;
import com.company.seektrain.utils.StringUtils;
import com.company.seektrain.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private final String TAG = LoginActivity.class.getName();

	private LinearLayout lin_weixin; // 微信登录
	private LinearLayout lin_sinna_weixbo; // 新浪微博
	private Button btn_login; // 登录按钮
	private EditText phoneTxt,authCodeTxt,codeTxt;
	private Button authCodeBtn;
	private TimeCount time;
	private LinearLayout thirdLoginLayout;
	
	/**
	 * Empty means the plain phone login path; the handler sets it to "1" (WeChat) or "2" (Weibo)
	 * after a platform authorizes, which switches the login button to thirdPartyLogin().
	 */
	private String channelType = "";
	/**
	 * User id returned by the authorized platform, sent with channelType to both third-party
	 * endpoints.
	 */
	private String openId;
	/**
	 * Static, so it is shared by every instance; it is set on the click before authorization
	 * starts and read later in the handler to choose channelType.
	 */
	private static boolean isWechat = true;// true为微信，false为微博

	/**
	 * Copied from the three input fields on each login tap, then read by login(),
	 * thirdPartyLogin() and the request builders.
	 */
	private String invitateCode = "", uname = "", verifyCode = "";
	private String deviceId ="";
	/** 微信 api **/
	private IWXAPI mWeixinAPI;

	private TextView  protocolTxv;
	
	private SpannableString spannable = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void loadContentView() {
		mContext = LoginActivity.this;
		ShareSDK.initSDK(this);
		setContentView(R.layout.login);
		// 第三方平台登录
		ShareSDK.initSDK(mContext);
	}

	@Override
	protected void initView() {
		
		// The device id is read once here and sent with both the phone and the third-party login
		// requests.
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();
		
		shareUtils = new SharePreferenceUtil(LoginActivity.this);
		String credentialStr = (String) SharePreferenceUtil.getParam(
				"CREDENTIAL", "");
		// Auto-login: a non-empty CREDENTIAL saved by loginSuccess() sends the user straight to
		// the home screen.
		if (!BeanUtils.isEmptyJson(credentialStr)) {
			successForWard();
		}
		initTitlebar("登录", -1, "", -1, "");
		btn_login = (Button) findViewById(R.id.btn_login);
		lin_weixin = (LinearLayout) findViewById(R.id.lin_weixin);
		lin_sinna_weixbo = (LinearLayout) findViewById(R.id.lin_sinna_weixbo);
		btn_login = (Button) findViewById(R.id.btn_login);
		phoneTxt = (EditText) findViewById(R.id.phoneTxt);
		authCodeTxt = (EditText) findViewById(R.id.authCodeTxt);
		codeTxt = (EditText) findViewById(R.id.codeTxt);
		authCodeBtn = (Button) findViewById(R.id.authCodeBtn);
		thirdLoginLayout = (LinearLayout) findViewById(R.id.thirdLoginLayout);
		protocolTxv = (TextView) findViewById(R.id.protocolTxv);
		protocolTxv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );   //下划线 
		
		// The invitation-code field stays locked until getAuthCode() reports that the phone number
		// has no member yet.
		codeTxt.setCursorVisible(false);
		codeTxt.setFocusable(false);
		codeTxt.setFocusableInTouchMode(false);
	}

	@Override
	protected void initData() {
		// 60 second countdown ticking once per second, which blocks repeated SMS requests.
		time = new TimeCount(60000, 1000);
	}

	@Override
	protected void onClickRight() {
		finish();
	}

	@Override
	protected void setListener() {
		btn_login.setOnClickListener(this);
		lin_weixin.setOnClickListener(this);
		lin_sinna_weixbo.setOnClickListener(this);
		authCodeBtn.setOnClickListener(this);
		protocolTxv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.authCodeBtn: // 获取验证码 phoneTxt
			// Only the trimmed length is checked here; the stricter isMobile check runs on the
			// login tap.
			if (phoneTxt.getText().toString().trim().length() == 11) {
				// The timer starts before the request, so the button is disabled even if the
				// request later fails.
				time.start();
				getAuthCode();
			} else {
				ToastUtil.ToastMsgShort(LoginActivity.this, "请输入正确的手机号码");
			}
			break;
		case R.id.btn_login:
			// channelType is only non-empty after a platform authorization, so this choice decides
			// between phone login and binding a platform account.
			if("".equals(channelType)){
				invitateCode = codeTxt.getText().toString().trim();
				uname = phoneTxt.getText().toString().trim();
				verifyCode = authCodeTxt.getText().toString().trim();
				// Checks run in a fixed order (empty phone, malformed phone, empty code), and the
				// first failure shows a toast and leaves the switch without sending anything.
				if (BeanUtils.isEmptyJson(uname)) {
					ToastUtil.ToastMsgLong(mContext, "请输入手机号");
					break;
				}
				if (!BeanUtils.isMobile(uname)) {
					ToastUtil.ToastMsgLong(mContext, "请输入正确的手机号");
					break;
				}
				if (BeanUtils.isEmptyJson(verifyCode)) {
					ToastUtil.ToastMsgLong(mContext, "请输入验证码");
					break;
				}
				startProgressDialog(getString(R.string.logining));
				login();
			}else{
				invitateCode = codeTxt.getText().toString().trim();
				uname = phoneTxt.getText().toString().trim();
				verifyCode = authCodeTxt.getText().toString().trim();
				if (BeanUtils.isEmptyJson(uname)) {
					ToastUtil.ToastMsgLong(mContext, "请输入手机号");
					break;
				}
				if (!BeanUtils.isMobile(uname)) {
					ToastUtil.ToastMsgLong(mContext, "请输入正确的手机号");
					break;
				}
				if (BeanUtils.isEmptyJson(verifyCode)) {
					ToastUtil.ToastMsgLong(mContext, "请输入验证码");
					break;
				}
				startProgressDialog("登录中...");
				// The phone number and SMS code are still required here, because this request
				// binds the platform openId to that phone.
				thirdPartyLogin(channelType, openId);
			}
			break;
		case R.id.protocolTxv:
			startActivity(UserProtocolActivity.class, null);
			break;	
		case R.id.lin_weixin:
			// Set before the network check so the handler always knows which platform started the
			// flow.
			isWechat = true;
			if (!NetworkConnectivity.isConnect(this)) {
				ToastUtil.ToastMsgShort(this, "没有网络,请检查网络设置");
			} else {
				thirdPartLogin(Wechat.NAME);
				startProgressDialog("");
			}
			break;

		case R.id.lin_sinna_weixbo:
			if (!NetworkConnectivity.isConnect(this)) {
				ToastUtil.ToastMsgShort(this, "没有网络,请检查网络设置");
			} else {
				isWechat = false;
				thirdPartLogin(SinaWeibo.NAME);
				startProgressDialog("");
			}
			break;

		case R.id.imgRight:
			onClickRight();
			break;
		default:
			break;
		}

	}

	// 第三方登录
	private void thirdPartLogin(String platformName) {
		try {
			// A failure to look up or start the platform is reported with the same toast as a
			// platform error.
			Platform platform = ShareSDK.getPlatform(platformName);
			authorize(platform);
		} catch (Exception e) {
			ToastUtil.ToastMsgShort(mContext, "服务不能用");
		}
	}

	/***
	 * 授权登陆
	 */
	private void authorize(Platform plat) {

		if (plat == null) {
			return;
		}
		try {
			// Any cached authorization is dropped so the user must authorize again and a fresh
			// user id is obtained.
			if (plat.isValid()) {
				plat.getDb().getUserId(); // 获取授权用户ID
				plat.removeAccount();
			}
			plat.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					// The listener callbacks are posted to the handler, which was created on the
					// activity's main thread, so the dialog and toast are updated there.
					handler.post(new Runnable() {
						public void run() {
							stopProgressDialog();
							ToastUtil.ToastMsgShort(mContext, "服务不能用");
						}
					});
				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> res) {
					// A successful authorization is passed to handleMessage as a Message whose obj
					// is the Platform.
					Message msg = Message.obtain();
					msg.obj = platform;
					handler.sendMessage(msg);
				}

				@Override
				public void onCancel(Platform platform, int action) {
					handler.post(new Runnable() {
						public void run() {
							stopProgressDialog();
						}
					});
				}
			});
			plat.SSOSetting(true);
			// showUser starts the authorization and user-info request; the result arrives in one
			// of the three listener callbacks above.
			plat.showUser(null);
		} catch (Exception e) {
			ToastUtil.ToastMsgShort(mContext, "服务不能用");
		}
	}

	/**
	 * Runs on the main thread. It turns a completed platform authorization into channelType and
	 * openId, then asks the server whether that account is already bound.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {

				Platform plat = (Platform) msg.obj;
				@SuppressWarnings("unused")
				String token = plat.getDb().getToken().toString(); // 获取授权token
				String userId = plat.getDb().getUserId().toString(); // 获取用户在此平台的ID
				@SuppressWarnings("unused")
				String userName = plat.getDb().getUserName().toString();// 获取用户昵称

				// WeChat maps to "1" and Weibo to "2"; these are the type values the server
				// receives.
				if (isWechat) {
					channelType = "1";
				} else {
					channelType = "2";
				}

				openId = userId;
				thirdPartyValidate(channelType, openId);
				// The dialog is closed as soon as the validation request has been started;
				// thirdPartyValidate does not show a dialog of its own.
				stopProgressDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public void login() {

		// The button is disabled while the request is in flight and is enabled again in onFinish.
		disableButton(btn_login, getString(R.string.logining));

		final Gson gson = new Gson();
		try {

			String timeStamp = StringUtils.getTimeStamp();

			// For example, uname "13800000000" and timeStamp T are signed as the MD5 of prefix +
			// "13800000000" + T. The server presumably recomputes this, so the concatenation order
			// must stay the same.
			String vString = "YOUR_SIGN_KEY" + uname + timeStamp;

			String summary = DigestUtils.md5Hex(vString);

			RequestParams params = new RequestParams();

			params.put("uname", uname);
			params.put("timeStamp", timeStamp);
			params.put("verifyCode", verifyCode);
			params.put("invCode", invitateCode);
			params.put("deviceId", deviceId);
			params.put("summary", summary);
			
			HttpUtil.get("https://www.seekcoach.example/wechapi/member/login", params,
				new JsonHttpResponseHandler() {
					@Override 
					public void onSuccess(int statusCode, JSONObject jsonObj) {
						stopProgressDialog();
						try {
							// A code of "0" means success. A success with empty data neither logs
							// in nor shows a toast.
							if (jsonObj.get("code").toString()
									.equals("0")) {
								// 等于0 代表返回数据成功

								if (!BeanUtils.isEmptyJson(jsonObj
										.getString("data"))) {
									Member member = gson.fromJson(
											jsonObj.getString("data"),
											new TypeToken<Member>() {
											}.getType());
									loginSuccess(member);
									ToastUtil.ToastMsgLong(mContext, "登录成功");
								}

							} else {

								// For any non-zero code, the server's msg text is shown to the
								// user.
								ToastUtil.ToastMsgLong(mContext,
										jsonObj.get("msg").toString());
							}
						} catch (JSONException e) {
							// 解析异常
							ToastUtil.ToastMsgLong(mContext, "数据异常，程序猿正在维护中。。。");
						}
						super.onSuccess(statusCode, jsonObj);
					}

					@Override
					public void onFailure(Throwable throwable,
							JSONObject jsonObj) {

						ToastUtil.ToastMsgLong(mContext, "数据异常，程序猿正在维护中。。。");
						stopProgressDialog();
						super.onFailure(throwable, jsonObj);
					}

					@Override
					public void onFinish() {
						// onFinish runs after both success and failure, so the button is always
						// restored and the dialog closed here.
						enableButton(btn_login, getString(R.string.login));
						stopProgressDialog();
						super.onFinish();
					}
				});
		} catch (Exception e) {
			ToastUtil.ToastMsgLong(mContext, "数据异常，程序猿正在维护中。。。");
		}
	}

	/**
	 * Persists the fields later screens read from SharePreferenceUtil. Storing CREDENTIAL is what
	 * makes initView skip this screen on the next launch.
	 */
	private void loginSuccess(Member member) {

		SharePreferenceUtil.setParam("RONG_TOKEN",
				member.getToken());
		SharePreferenceUtil.setParam("CREDENTIAL",
				member.getCredential());
		SharePreferenceUtil.setParam("MEMBER_ID",
				member.getMemberId());
		SharePreferenceUtil.setParam("USER_ROLE",
				member.getRoleType());
		// An empty cellphone leaves any previously stored CELL_PHONE value unchanged.
		if (!BeanUtils.isEmptyJson(member.getCellphone())) {
			SharePreferenceUtil.setParam("CELL_PHONE",member.getCellphone());
		}

		// 如果登录成功，就开始键跳转到首页面
		successForWard();

	}
	
	/**
	 * 第三方登录 需要验证手机号，绑定手机号
	 * @param type
	 * @param openId
	 */
	public void thirdPartyValidate(String type,String openId){
		final Gson gson = new Gson();
		try {
			RequestParams params = new RequestParams();

			// Only type, openId and timeStamp go into the signature, and the same three fields are
			// sent.
			String[] keys = { "type", "openId","timeStamp"};
			Member queryPo = new Member();
			queryPo.setType(type);
			queryPo.setOpenId(openId);
			queryPo.setTimeStamp(StringUtils.getTimeStamp());

			String vString = "YOUR_SIGN_KEY"
					+ BeanUtils.diyParams(queryPo, keys, null);
			String summary = DigestUtils.md5Hex(vString);

			String[] diyKeys = { "type", "openId","timeStamp"};
			BeanUtils.diyRequestParams(params, queryPo, diyKeys);
			params.put("summary", summary);
			
			HttpUtil.post("https://www.seekcoach.example/wechapi/member/thirdPartyLogin", params,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, JSONObject jsonObj) {
							try {
								// Code "0" with data means the platform account is already bound,
								// so the user is logged in directly. Code "1" means it is not
								// bound yet.
								if ("0".equals(jsonObj.get(
										"code").toString())) {
									Object dataObj = jsonObj.get("data");
									if (dataObj != null
											&& !BeanUtils.isEmptyJson(dataObj
													.toString())) {
										// 等于0 代表返回数据成功
										Member member = gson.fromJson(dataObj.toString(),
												new TypeToken<Member>() {
												}.getType());
										loginSuccess(member);
									}
								}else if("1".equals(jsonObj.get("code").toString())){
									// Hiding the third-party panel leaves the phone form; because
									// channelType is now set, the next login tap calls
									// thirdPartyLogin().
									thirdLoginLayout.setVisibility(View.INVISIBLE);
								} else {
									ToastUtil.ToastMsgLong(mContext, jsonObj.getString("msg"));
								}
							} catch (JSONException e) {
								// 解析异常
								ToastUtil.ToastMsgLong(mContext, "数据异常，程序猿正在维护中。。。");
							}
							super.onSuccess(statusCode, jsonObj);
						}

						@Override
						public void onFailure(Throwable throwable,
								JSONObject jsonObj) {
							ToastUtil.ToastMsgLong(mContext, "数据异常，程序猿正在维护中。。。");
							super.onFailure(throwable, jsonObj);
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}
					});
		} catch (Exception e) {
			ToastUtil.ToastMsgLong(mContext, "数据异常，程序猿正在维护中。。。");
		}
	}

	/**
	 * 第三方登录
	 * @param type
	 * @param openId
	 */
	public void thirdPartyLogin(String type,String openId){
		
		disableButton(btn_login, getString(R.string.logining));

		final Gson gson = new Gson();
		try {
			RequestParams params = new RequestParams();
			
			// The signature covers only uname and timeStamp, although the request also sends the
			// code, invitation code, platform type, openId and device id.
			String[] keys = { "uname", "timeStamp"};

			Member queryPo = new Member();
			queryPo.setVerifyCode(verifyCode);
			queryPo.setUname(uname);
			queryPo.setInvitateCode(invitateCode);
			// The invitation code is set under both invitateCode and invCode, and both keys are
			// listed in diyKeys below.
			queryPo.setInvCode(invitateCode);
			queryPo.setType(type);
			queryPo.setOpenId(openId);
			queryPo.setDeviceId(deviceId);
			queryPo.setTimeStamp(StringUtils.getTimeStamp());

			String vString = "YOUR_SIGN_KEY"
					+ BeanUtils.diyParams(queryPo, keys, null);
			String summary = DigestUtils.md5Hex(vString);

			String[] diyKeys = { "verifyCode", "uname","timeStamp","invitateCode","verifyCode","invCode",
					"type","openId","deviceId"};
			BeanUtils.diyRequestParams(params, queryPo, diyKeys);
			params.put("summary", summary);
			
			// This uses the same login path as login(), but sends a POST with the platform fields
			// added.
			HttpUtil.post("https://www.seekcoach.example/wechapi/member/login", params,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, JSONObject jsonObj) {
							stopProgressDialog();
							try {
								if ("0".equals(jsonObj.get(
										"code").toString())) {
									// 等于0 代表返回数据成功

									if (!BeanUtils.isEmptyJson(jsonObj
											.getString("data"))) {

										Member member = gson.fromJson(
												jsonObj.getString("data"),
												new TypeToken<Member>() {
												}.getType());
										loginSuccess(member);
									}

								} else {

									// Unlike login(), a non-zero code shows a fixed message
									// instead of the server's msg.
									ToastUtil.ToastMsgLong(mContext,
											"数据异常，程序猿正在维护中。。。");
								}
							} catch (JSONException e) {
								// 解析异常
								ToastUtil.ToastMsgLong(mContext, "数据异常，程序猿正在维护中。。。");
							}
							super.onSuccess(statusCode, jsonObj);
						}

						@Override
						public void onFailure(Throwable throwable,
								JSONObject jsonObj) {
							ToastUtil.ToastMsgLong(mContext, "数据异常，程序猿正在维护中。。。");
							stopProgressDialog();
							super.onFailure(throwable, jsonObj);
						}

						@Override
						public void onFinish() {
							// Restores the button and closes the dialog whatever the outcome, as
							// in login().
							enableButton(btn_login, getString(R.string.login));
							stopProgressDialog();
							super.onFinish();
						}
					});
		} catch (Exception e) {
			ToastUtil.ToastMsgLong(mContext, "数据异常，程序猿正在维护中。。。");
		}
	
	}
	
	/**
	 * 获取验证码
	 */
	public void getAuthCode() {
		try {
			String cellphone = phoneTxt.getText().toString().trim();
			String timeStamp = StringUtils.getTimeStamp();

			// Signed as the MD5 of prefix + cellphone + timeStamp, the same scheme login() uses
			// with uname.
			String vString = "YOUR_SIGN_KEY" + cellphone + timeStamp;

			String summary = DigestUtils.md5Hex(vString);

			RequestParams params = new RequestParams();

			params.put("cellphone", cellphone);
			params.put("timeStamp", timeStamp);
			params.put("summary", summary);

			HttpUtil.get("https://www.seekcoach.example/wechapi/member/getVerifyCode", params,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, JSONObject jsonObj) {
							
							try {
								if (jsonObj.get("code").toString()
										.equals("0")) {
									// 等于0 代表返回数据成功
									JSONObject dataObj = jsonObj.getJSONObject("data");
									String memberIsExist = dataObj.getString("memberIsExist");
									// memberIsExist "0" means the phone has no account yet, so the
									// invitation-code field is unlocked; any other value locks it
									// again.
									if("0".equals(memberIsExist)){
										codeTxt.setCursorVisible(true);
										codeTxt.setFocusable(true);
										codeTxt.setFocusableInTouchMode(true);
									}else{
										codeTxt.setCursorVisible(false);
										codeTxt.setFocusable(false);
										codeTxt.setFocusableInTouchMode(false);
									}

								} else {
									ToastUtil.ToastMsgLong(mContext,
											jsonObj.get("msg").toString());
								}
							} catch (JSONException e) {
								// 解析异常
								ToastUtil.ToastMsgLong(mContext, "数据异常，程序猿正在维护中。。。");
							}
							super.onSuccess(statusCode, jsonObj);
						}

						@Override
						public void onFailure(Throwable throwable,
								JSONObject jsonObj) {

							ToastUtil.ToastMsgLong(mContext, "数据异常，程序猿正在维护中。。。");
							super.onFailure(throwable, jsonObj);
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}
					});
		} catch (Exception e) {
			ToastUtil.ToastMsgLong(mContext, "数据异常，程序猿正在维护中。。。");
		}
	}
	
	/***
	 * 定义一个倒计时的内部类
	 * 
	 */
	class TimeCount extends CountDownTimer {
		/**
		 * Drives the "resend" label on authCodeBtn; the interval is the tick period in
		 * milliseconds.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// When the countdown ends, the button is clickable again and shows the resend text on
			// the dark background.
			authCodeBtn.setText("重新发送");
			authCodeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_large_black));
			authCodeBtn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			authCodeBtn.setClickable(false);
			// Integer division truncates, so 42500 ms remaining shows "42秒后重发".
			authCodeBtn.setText(millisUntilFinished / 1000 + "秒" + "后重发");
			authCodeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_large_grey));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops onTick and onFinish from touching authCodeBtn after the
		// activity is gone.
		time.cancel();
		ShareSDK.stopSDK(this);

	}
	
	/**
	 * 登陆成功跳转首页
	 */
	private void successForWard() {
		Log.d(TAG, "登录成功。。。");
		// finish() removes this screen, so pressing back from HomeActivity does not return to the
		// login form.
		startActivity(HomeActivity.class);
		finish();
	}

}
