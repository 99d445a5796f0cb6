/*
 * Stand-in for the ActionSheet library (outside code that can't be had here): shows the choices
 * in a plain dialog and reports the index that was picked, or the cancel.
 */
package com.sage.popupwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

public class ActionSheet {

	public interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	private boolean cancelled = true;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(context);
	}

	public static class Builder {
		private final Context context;
		private String cancelTitle;
		private String[] titles = new String[0];
		private boolean cancelableOnTouchOutside;
		private ActionSheetListener listener;

		Builder(Context context) {
			this.context = context;
		}

		public Builder setCancelButtonTitle(String title) {
			cancelTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			this.titles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			this.listener = listener;
			return this;
		}

		public ActionSheet show() {
			final ActionSheet sheet = new ActionSheet();
			AlertDialog dialog = new AlertDialog.Builder(context)
					.setItems(titles, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							sheet.cancelled = false;
							if (listener != null) {
								listener.onOtherButtonClick(sheet, which);
							}
						}
					})
					.setNegativeButton(cancelTitle, null)
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface d) {
							if (listener != null) {
								listener.onDismiss(sheet, sheet.cancelled);
							}
						}
					}).create();
			dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
			dialog.show();
			return sheet;
		}
	}
}
