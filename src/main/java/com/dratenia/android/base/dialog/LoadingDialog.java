/*
 * A progress dialog that cannot be cancelled: the constructor inflates the progress layout, keeps
 * its message view and the context, and blocks dismissal by back press or outside touch.
 * showDialog shows it only while the owning activity is not finishing.
 */
package com.dratenia.android.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dratenia.android.R;

public class LoadingDialog extends Dialog {
	private TextView tvMessage;
	private Context mContext;
	OnDialogDismiss onDialogDismiss;
	
	public LoadingDialog(Context context) {
		super(context, R.style.SelectDialog);
		this.setCanceledOnTouchOutside(false);

		mContext = context;
		View view = getLayoutInflater().inflate(R.layout.base_dialog_progress, null);
		tvMessage = (TextView) view.findViewById(R.id.tv_message);
		setContentView(view);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}

	public void setMessage(String msg) {
		// A non-null message also makes the text view visible; null clears the text and leaves
		// visibility as it was.
		if (msg != null) {
			tvMessage.setVisibility(View.VISIBLE);
		}
		tvMessage.setText(msg);
	}

	public OnDialogDismiss getOnDialogDismiss() {
		return onDialogDismiss;
	}

	public void setOnDialogDismiss(OnDialogDismiss onDialogDismiss) {
		this.onDialogDismiss = onDialogDismiss;
	}

	public void showDialog() {
		// The context given to the constructor must be an Activity, otherwise this cast throws
		// ClassCastException.
		if (!((Activity) mContext).isFinishing()) {
			this.show();
		}
	}
	
	public interface OnDialogDismiss {
		void onDismiss();
	}
}
