/*
 * Wraps a list so that pulling past its top or bottom triggers a refresh or load-more callback.
 * onFinishInflate finds the list child and adds hidden header and footer labels around it.
 * onInterceptTouchEvent takes over a drag once it moves past the list's end, and onTouchEvent then
 * shows the hint. On release beyond pullDistance it keeps the label showing and calls the
 * listener, and the label stays until the matching complete method hides it.
 */
package com.company.seektrain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多：列表在顶部时下拉超过一段距离调用头部监听，在底部时上拉调用底部监听
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * NONE lets touches reach the list; HEADER or FOOTER means this view owns the current drag.
	 */
	private static final int NONE = 0, HEADER = 1, FOOTER = 2;

	private TextView header, footer;
	private AbsListView list;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private final float pullDistance;
	private float downY;
	private int mode = NONE;
	private String lastUpdated;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60 dp in pixels, e.g. 120 px at density 2.
		pullDistance = 60 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The last AbsListView child wins; with none, list stays null and the first move fails.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AbsListView) {
				list = (AbsListView) getChildAt(i);
			}
		}
		header = addLabel(0);
		// Counted after the header is inserted, so the footer lands after every child.
		footer = addLabel(getChildCount());
	}

	private TextView addLabel(int index) {
		TextView label = new TextView(getContext());
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 20, 0, 20);
		label.setVisibility(GONE);
		addView(label, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return label;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
		} else if (e.getAction() == MotionEvent.ACTION_MOVE && mode == NONE) {
			float dy = e.getY() - downY;
			// Only a downward drag while the list cannot scroll up enters HEADER, and the mode
			// then holds until release.
			if (dy > 0 && !list.canScrollVertically(-1)) {
				mode = HEADER;
			} else if (dy < 0 && !list.canScrollVertically(1)) {
				mode = FOOTER;
			}
		}
		return mode != NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Measured from the ACTION_DOWN recorded during interception: at density 2, a 130 px pull
		// shows 松开刷新 and a 100 px pull shows 下拉刷新.
		float dy = e.getY() - downY;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == HEADER) {
				show(header, (dy >= pullDistance ? "松开刷新" : "下拉刷新")
						+ (lastUpdated == null ? "" : "\n最近更新：" + lastUpdated));
			} else if (mode == FOOTER) {
				show(footer, -dy >= pullDistance ? "松开加载更多" : "上拉加载更多");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release past the threshold fires the listener once; a short pull or a missing
			// listener hides both labels.
			if (mode == HEADER && dy >= pullDistance && headerListener != null) {
				show(header, "正在刷新...");
				headerListener.onHeaderRefresh(this);
			} else if (mode == FOOTER && -dy >= pullDistance && footerListener != null) {
				show(footer, "正在加载...");
				footerListener.onFooterRefresh(this);
			} else {
				header.setVisibility(GONE);
				footer.setVisibility(GONE);
			}
			// Reset so that the next gesture goes to the list again.
			mode = NONE;
			break;
		}
		return true;
	}

	private void show(TextView label, String text) {
		label.setText(text);
		label.setVisibility(VISIBLE);
	}

	public void onHeaderRefreshComplete(String lastUpdated) {
		// Appended to later header hints.
		this.lastUpdated = lastUpdated;
		header.setVisibility(GONE);
	}

	public void onFooterRefreshComplete() {
		footer.setVisibility(GONE);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
