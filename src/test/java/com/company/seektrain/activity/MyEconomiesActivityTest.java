/*
 * Robolectric tests of the economies screen, signed in with the trainer credential. They check the
 * header totals, the switch between the three tabs, and pull-up and pull-down paging of the first
 * tab's list. Every test starts through open. The tab pages are read by reflection from the fields
 * view1 to view3, so these tests depend on those field names.
 */
package com.company.seektrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.company.seektrain.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class MyEconomiesActivityTest extends AppTest {

	private MyEconomiesActivity open() throws Exception {
		logIn("cred-trainer");
		MyEconomiesActivity economies = Robolectric.setupActivity(MyEconomiesActivity.class);
		// The list and the total are awaited together, so that each test can assert on both at
		// once.
		waitUntil(() -> rows(economies, 0) == 10 && !text(economies, R.id.totalAmountTxv).isEmpty());
		return economies;
	}

	/** The pager's page for a tab (the activity keeps them as view1..view3). */
	private static View page(MyEconomiesActivity economies, int index) {
		return ReflectionHelpers.getField(economies, "view" + (index + 1));
	}

	private static int rows(MyEconomiesActivity economies, int index) {
		ListView list = (ListView) page(economies, index).findViewById(R.id.list);
		// An adapter that is not set yet counts as 0 rows, so waitUntil can poll before any data
		// arrives.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private static void drag(View view, float fromY, float toY, boolean release) {
		// All events share one time t as both down and event time, and the move passes through the
		// midpoint: a drag from 200 to 50 goes via 125.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, toY, 0));
		// With release false no ACTION_UP is sent, so the pull stays held and its header can be
		// read mid-gesture.
		if (release) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, toY, 0));
		}
	}

	@Test
	public void totalsAndMemberCount() throws Exception {
		MyEconomiesActivity economies = open();
		// The figures add up: 69.25 on the member tab plus 35.50 for trainers and 30.00 for
		// mentors gives the total of 134.75.
		assertEquals("￥134.75", text(economies, R.id.totalAmountTxv));
		assertEquals("12人", text(economies, R.id.countTxv));
		assertEquals("69.25", text(economies, R.id.amountTxv));
		View firstRow = ((ListView) page(economies, 0).findViewById(R.id.list)).getChildAt(0);
		assertEquals("小明", ((TextView) firstRow.findViewById(R.id.itemNameTxv)).getText().toString());
		assertEquals("12.50", ((TextView) firstRow.findViewById(R.id.itemAmountTxv)).getText().toString());
	}

	@Test
	public void tabsShowTrainersAndMentors() throws Exception {
		MyEconomiesActivity economies = open();
		// Count and amount change as soon as a tab is clicked, but its list fills later, hence the
		// wait after these asserts.
		click(economies, R.id.lin_trainer);
		assertEquals("2人", text(economies, R.id.countTxv));
		assertEquals("35.50", text(economies, R.id.amountTxv));
		assertEquals(View.VISIBLE, economies.findViewById(R.id.view_trainer).getVisibility());
		assertEquals(View.INVISIBLE, economies.findViewById(R.id.view_person).getVisibility());
		waitUntil(() -> rows(economies, 1) == 2);

		click(economies, R.id.lin_mentor);
		assertEquals("1人", text(economies, R.id.countTxv));
		assertEquals("30.00", text(economies, R.id.amountTxv));
		assertEquals(View.VISIBLE, economies.findViewById(R.id.view_mentor).getVisibility());
		waitUntil(() -> rows(economies, 2) == 1);
	}

	@Test
	public void pullUpLoadsNextPageAndPullDownReloadsFirst() throws Exception {
		MyEconomiesActivity economies = open();
		// The asserts below rely on the pull view's child 0 being the header's status TextView and
		// child 2 being the load-more footer.
		ViewGroup pull = (ViewGroup) page(economies, 0).findViewById(R.id.pull_refresh_view);
		ListView list = (ListView) pull.findViewById(R.id.list);
		// A pull-up while the list shows its top loads nothing, so the footer stays GONE.
		drag(pull, 200, 50, true);
		assertEquals(View.GONE, pull.getChildAt(2).getVisibility());
		// Row 9 is the last of the first 10, so selecting it puts the list at its bottom. Idling
		// lets that settle before the drag.
		list.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		drag(pull, 200, 50, true);
		assertEquals(View.VISIBLE, pull.getChildAt(2).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The second page adds the remaining 2 of the 12 members: 10 + 2 = 12.
		waitUntil(() -> rows(economies, 0) == 12);
		assertEquals(View.GONE, pull.getChildAt(2).getVisibility());

		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		drag(pull, 50, 200, true);
		assertEquals("正在刷新...", ((TextView) pull.getChildAt(0)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The reload keeps only the first page, so the count drops from 12 back to 10.
		waitUntil(() -> rows(economies, 0) == 10);
		drag(pull, 50, 80, false);
		assertTrue(((TextView) pull.getChildAt(0)).getText().toString().contains("最近更新："));
	}
}
