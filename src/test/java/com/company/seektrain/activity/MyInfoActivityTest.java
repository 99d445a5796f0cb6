/*
 * Robolectric tests of the profile screen under two accounts. The trainer credential shows the
 * trainer role and can share an invitation code, while the member credential shows a pending
 * trainer audit. The head-picture tests go from a dialog choice to the camera or gallery intent,
 * then to CropActivity, then to the backend and back to a reopened screen. The MediaScanner
 * provider is registered under MediaStore.AUTHORITY and answers the screen's media calls. Its
 * static picked field is state shared between the test and the provider.
 */
package com.company.seektrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.company.seektrain.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class MyInfoActivityTest extends AppTest {

	/**
	 * The device's media store: it scans the camera's output file (Android asks it, targetSdkVersion 22)
	 * and answers the gallery's pick with the picture's file.
	 */
	public static class MediaScanner extends ContentProvider {
		/**
		 * This field is static, so a value set in one test stays for later tests. Query returns it
		 * as the only cell of a single row.
		 */
		static String picked;

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			// The method name and extras are ignored: any call gets back a file Uri built from the
			// path argument.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// MatrixCursor.addRow throws unless the projection has exactly one column, to match
			// the one value added.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { picked });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are not kept: insert gives null, and delete and update report 0 rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private MyInfoActivity open(String credential) throws Exception {
		logIn(credential);
		MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
		// The profile arrives asynchronously; waiting for the nickname lets callers assert on the
		// other fields at once.
		waitUntil(() -> !text(info, R.id.txvNickName).isEmpty());
		return info;
	}

	@Test
	public void trainerSeesProfileAndRoles() throws Exception {
		MyInfoActivity info = open("cred-trainer");
		assertEquals("李教练", text(info, R.id.txvNickName));
		assertEquals("T0001", text(info, R.id.myCodeTxv));
		assertEquals("28", text(info, R.id.txvAge));
		assertEquals("坚持每天训练，遇见更好的...", text(info, R.id.txvSlogan));
		// For a trainer the trainer row shows and its apply button is gone, while the mentor row
		// and button are the other way round.
		assertEquals(View.VISIBLE, info.findViewById(R.id.trainerLayout).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.applyTrainer).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.mentorLayout).getVisibility());
		assertEquals(View.VISIBLE, info.findViewById(R.id.applyMentor).getVisibility());

		click(info, R.id.imgLeft);
		assertTrue(info.isFinishing());
	}

	@Test
	public void pendingAuditGreysItsApplyButton() throws Exception {
		MyInfoActivity info = open("cred-member");
		// A pending trainer application shows its status text on a disabled button, while the
		// mentor button stays enabled.
		assertEquals("教练审核中", text(info, R.id.applyTrainer));
		assertFalse(info.findViewById(R.id.applyTrainer).isEnabled());
		assertEquals("申请陪练", text(info, R.id.applyMentor));
		assertTrue(info.findViewById(R.id.applyMentor).isEnabled());
	}

	@Test
	public void cameraPhotoIsCroppedShownAndStored() throws Exception {
		// The provider is registered before the activity opens, so the camera flow below can reach
		// it.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		MyInfoActivity info = open("cred-trainer");
		click(info, R.id.headLayout);
		// Item 0 of the head dialog leads to the camera, and item 1 (used in the gallery test)
		// leads to the gallery pick.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		Intent camera = shadowOf(info).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// No camera app runs here, so the test writes an 800x600 JPEG to the path that the
		// activity put in EXTRA_OUTPUT.
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// The result data is null, so the activity must find the photo through the output path
		// that it chose itself.
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);

		Intent crop = shadowOf(info).getNextStartedActivity();
		// setup runs CropActivity through its start-up; it must already have set RESULT_OK, which
		// is asserted next.
		CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
		// Member 13800000001 has id 1, and the backend serves its stored picture under
		// /headImage/1.
		waitUntil(() -> server.member("13800000001").get("headImageUrl").getAsString().contains("/headImage/1"));

		// A fresh instance loads the profile again and must fetch the picture from the updated
		// URL.
		MyInfoActivity reopened = Robolectric.setupActivity(MyInfoActivity.class);
		waitUntil(() -> ((ImageView) reopened.findViewById(R.id.img_banner)).getDrawable() != null);
	}

	@Test
	public void galleryPhotoGoesToCrop() throws Exception {
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyInfoActivity info = open("cred-trainer");
		click(info, R.id.headLayout);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		Intent gallery = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// picked is set before the result is delivered, because the activity queries the content
		// Uri while handling it.
		MediaScanner.picked = "/sdcard/DCIM/picked.jpg";
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(info).getNextStartedActivity();
		assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
		// The crop screen gets the resolved file path under "path", not the content Uri.
		assertEquals(MediaScanner.picked, crop.getStringExtra("path"));
	}

	@Test
	public void rowsAndApplyButtonsOpenTheirScreens() throws Exception {
		MyInfoActivity info = open("cred-member");
		// ids and screens are parallel arrays: entry i of one goes with entry i of the other, so a
		// new row needs both in the same position.
		int[] ids = { R.id.nickLayout, R.id.sexLayout, R.id.ageLayout, R.id.signLayout, R.id.trainerLayout,
				R.id.mentorLayout, R.id.applyTrainer, R.id.applyMentor };
		Class<?>[] screens = { EditNickNameActivity.class, EditSexActivity.class, EditAgeActivity.class,
				EditSignActivity.class, MeTrainerInfoActivity.class, MeMentorInfoActivity.class,
				ApplyTrainerActivity.class, ApplyMentorActivity.class };
		for (int i = 0; i < ids.length; i++) {
			click(info, ids[i]);
			assertEquals(screens[i].getName(), nextStarted(info));
		}
	}

	@Test
	public void invitationCodeSharesForTrainerAndOffersApplyToMember() throws Exception {
		// open is called twice in this test, and each call logs in with its own credential first.
		MyInfoActivity trainer = open("cred-trainer");
		click(trainer, R.id.myCodeLayout);
		Intent chooser = shadowOf(trainer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The shared text holds the trainer's nickname and a link keyed by memberId=1.
		assertTrue(shared, shared.contains("我是李教练，我在找练。") && shared.contains("invCode?memberId=1"));

		MyInfoActivity member = open("cred-member");
		click(member, R.id.myCodeLayout);
		assertEquals(MyInvitationApplyActivity.class.getName(), nextStarted(member));
	}

	@Test
	public void invitationApplyButtonsOpenApplyScreensAndClose() {
		// No profile load is awaited here; the buttons work right after setup.
		logIn("cred-member");
		MyInvitationApplyActivity apply = Robolectric.setupActivity(MyInvitationApplyActivity.class);
		click(apply, R.id.applyTrainer);
		assertEquals(ApplyTrainerActivity.class.getName(), nextStarted(apply));
		// Each button finishes the screen, so a new instance is set up for the second button.
		assertTrue(apply.isFinishing());
		apply = Robolectric.setupActivity(MyInvitationApplyActivity.class);
		click(apply, R.id.applyMentor);
		assertEquals(ApplyMentorActivity.class.getName(), nextStarted(apply));
		assertTrue(apply.isFinishing());
	}
}
