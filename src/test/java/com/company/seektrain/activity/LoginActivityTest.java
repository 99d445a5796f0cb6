/*
 * Drives LoginActivity through its widgets against the BackendServer. It covers the phone check
 * and code countdown, registration with an invitation code, a saved credential skipping login,
 * Wechat and Weibo sign-in, the offline refusal and the agreement page. Server effects are read
 * back through server.lastSms and server.member, and stored values through SharePreferenceUtil.
 */
package com.company.seektrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.company.seektrain.R;
import com.company.seektrain.utils.SharePreferenceUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

	private static final String NEW_PHONE = "13912345678";

	@After
	public void signOut() {
		// Tests pick the Wechat account by this property; clearing it keeps one test's account out
		// of the next.
		System.clearProperty("sharesdk.Wechat.userId");
	}

	private LoginActivity open() {
		return Robolectric.setupActivity(LoginActivity.class);
	}

	private void type(LoginActivity login, int id, String text) {
		((EditText) login.findViewById(id)).setText(text);
	}

	/** Asks for a code for the phone and types the one the SMS brings. */
	private void enterPhoneAndCode(LoginActivity login, String phone) throws Exception {
		type(login, R.id.phoneTxt, phone);
		click(login, R.id.authCodeBtn);
		// The code arrives asynchronously, so this waits until the server has recorded an SMS for
		// the phone before typing it.
		waitUntil(() -> server.lastSms(phone) != null);
		type(login, R.id.authCodeTxt, server.lastSms(phone));
	}

	@Test
	public void verifyCodeCountsDownAndOpensInvitationCodeForNewPhone() throws Exception {
		LoginActivity login = open();
		// Ten digits fail the 11-digit mobile check, so the toast is there at once without any
		// request.
		type(login, R.id.phoneTxt, "1391234567");
		click(login, R.id.authCodeBtn);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

		// The invitation field stays unfocusable until a code has been requested for a new phone.
		assertFalse(login.findViewById(R.id.codeTxt).isFocusable());
		enterPhoneAndCode(login, NEW_PHONE);
		waitUntil(() -> login.findViewById(R.id.codeTxt).isFocusable());
		assertTrue(text(login, R.id.authCodeBtn).endsWith("秒后重发"));
		// Idling 61 seconds of looper time runs the whole countdown, after which the button reads
		// 重新发送.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新发送", text(login, R.id.authCodeBtn));
	}

	@Test
	public void newPhoneWithInvitationCodeRegistersAndLogsIn() throws Exception {
		LoginActivity login = open();
		type(login, R.id.phoneTxt, NEW_PHONE);
		click(login, R.id.btn_login);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// The server refuses a wrong code, so its toast is waited for instead of read at once.
		type(login, R.id.authCodeTxt, "000000");
		click(login, R.id.btn_login);
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		enterPhoneAndCode(login, NEW_PHONE);
		// Registers NEW_PHONE with invitation code T0001; the assertions below expect the server
		// to store referrer "1" for it.
		type(login, R.id.codeTxt, "T0001");
		click(login, R.id.btn_login);
		waitUntil(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(HomeActivity.class.getName(), nextStarted(login));
		assertEquals(server.member(NEW_PHONE).get("credential").getAsString(), SharePreferenceUtil.getParam("CREDENTIAL", ""));
		assertEquals(NEW_PHONE, SharePreferenceUtil.getParam("CELL_PHONE", ""));
		assertEquals("1", server.member(NEW_PHONE).get("referrer").getAsString());
	}

	@Test
	public void savedCredentialGoesStraightHome() {
		// With a credential already stored, LoginActivity finishes during creation and starts
		// HomeActivity.
		logIn("cred-trainer");
		LoginActivity login = open();
		assertTrue(login.isFinishing());
		assertEquals(HomeActivity.class.getName(), nextStarted(login));

		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		// nextStarted consumes each intent, so the two clicks are checked separately.
		click(home, R.id.myInfoTxv);
		assertEquals(MyInfoActivity.class.getName(), nextStarted(home));
		click(home, R.id.myEconomiesTxv);
		assertEquals(MyEconomiesActivity.class.getName(), nextStarted(home));
	}

	@Test
	public void unboundWechatAccountAsksForPhoneThenBinds() throws Exception {
		// An unbound Wechat id hides thirdLoginLayout to ask for a phone, and the login then binds
		// the id to the new member under openIds key "1".
		System.setProperty("sharesdk.Wechat.userId", "wx-new");
		LoginActivity login = open();
		click(login, R.id.lin_weixin);
		waitUntil(() -> login.findViewById(R.id.thirdLoginLayout).getVisibility() == View.INVISIBLE);

		enterPhoneAndCode(login, NEW_PHONE);
		click(login, R.id.btn_login);
		waitUntil(login::isFinishing);
		assertEquals(HomeActivity.class.getName(), nextStarted(login));
		assertEquals("wx-new", server.member(NEW_PHONE).getAsJsonObject("openIds").get("1").getAsString());
	}

	@Test
	public void boundWechatAccountLogsInFailedSignInAndNoNetworkAreRefused() throws Exception {
		// An id already bound to member 13800000001 logs in without the phone form.
		System.setProperty("sharesdk.Wechat.userId", "wx-trainer");
		LoginActivity login = open();
		click(login, R.id.lin_weixin);
		waitUntil(login::isFinishing);
		assertEquals(server.member("13800000001").get("credential").getAsString(), SharePreferenceUtil.getParam("CREDENTIAL", ""));

		LoginActivity refused = open();
		click(refused, R.id.lin_sinna_weixbo); // no Weibo account approves the sign-in
		// Idling delivers the refusal; the progress dialog must be dismissed and the server's
		// message toasted.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("服务不能用", ShadowToast.getTextOfLatestToast());

		LoginActivity offline = open();
		// With no active network the click is refused before any request, so the toast is checked
		// without idling.
		shadowOf((ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(offline, R.id.lin_sinna_weixbo);
		assertEquals("没有网络,请检查网络设置", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void agreementOpensAndBackArrowClosesIt() {
		LoginActivity login = open();
		click(login, R.id.protocolTxv);
		assertEquals(UserProtocolActivity.class.getName(), nextStarted(login));

		UserProtocolActivity protocol = Robolectric.setupActivity(UserProtocolActivity.class);
		assertEquals("用户协议", text(protocol, R.id.titleTxv));
		// The back arrow falls through to BaseActivity.onClickLeft, which finishes the page.
		click(protocol, R.id.imgLeft);
		assertTrue(protocol.isFinishing());
	}
}
