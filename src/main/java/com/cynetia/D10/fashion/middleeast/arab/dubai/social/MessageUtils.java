/*
 * Shows the app's dialogs and toasts, passing each string through ICU Arabic letter shaping before
 * display and falling back to the raw resource text when shaping throws. showExitDialog decides
 * what happens when the user leaves: a one-time first prompt, a direct finish, or a prompt asking
 * the user to rate or like the app. It chooses among these from stored flags and two random draws.
 * The click listeners it attaches finish the Activity, so the Context passed in must be an
 * Activity.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MyTextView;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

public class MessageUtils {

	/**
	 * 显示加载框
	 */
	public static AlertDialog showProgressDialog(Context context, int stringIndex) {
		// show comes before setContentView so the custom layout replaces the dialog's built-in
		// one, and findViewById only finds views after that. The caller owns the returned dialog
		// and must dismiss it.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setContentView(R.layout.message_progress);
		TextView textView = (TextView) dialog.findViewById(R.id.dialog_progress_text);
		String text = context.getString(stringIndex);
		// If ArabicShapingException is thrown, the resource text is shown unchanged.
		try {
			text = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		textView.setText(text);
		return dialog;
	}

	/**
	 * 显示退出提示
	 * 
	 * @param context
	 *            上下文
	 */
	public static void showExitDialog(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("preferenceExit", Context.MODE_PRIVATE);
		
		boolean isFirstExitAlert = preferences.getBoolean("preferenceExitFirstAlert", false);
		
		// ExitConfirmListener sets this flag, so the first prompt keeps appearing until the user
		// confirms it once.
		if (!isFirstExitAlert) {
			showFirstExitDialog(context);
		} else {
			boolean rated = preferences.getBoolean("preferenceGooglePlayScore", false);
			boolean liked = preferences.getBoolean("preferenceFacebookLike", false);
			if (rated && liked) {
				((Activity) context).finish();
			} else {
				// Gives a value from 1 to 100; above 40, which is about 60 percent of the time,
				// the app just closes.
				int random = (int) (Math.random() * 100 + 1);
				if (random > 40) {
					((Activity) context).finish();
				} else {
					int random2 = (int) (Math.random() * 100 + 1);
					boolean isFacebook = false;
					boolean canShow = true;
					// The second draw picks the rating prompt at 50 or below and the like prompt
					// above 50, but closes instead if that action was already done. Example: draws
					// of 30 then 70 with liked false show the like message.
					if (random2 <= 50) {
						if (rated) {
							((Activity) context).finish();
							return;
						} else {
							isFacebook = false;
							canShow = true;
						}
					} else {
						if (liked) {
							((Activity) context).finish();
							return;
						} else {
							isFacebook = true;
							canShow = false;
						}
					}

					final AlertDialog dialog = new AlertDialog.Builder(context).create();
					dialog.setInverseBackgroundForced(true);
					dialog.show();
					dialog.setContentView(R.layout.menu_exit);

					TextView exitMessageTextView = (TextView) dialog.findViewById(R.id.txtExitMsg);
					Button btnExitGo = (Button) dialog.findViewById(R.id.btnExitGo);
					Button btnExitNext = (Button) dialog.findViewById(R.id.btnExitNext);

					String googleMessage = context.getString(R.string.msg_google_score);
					String facebookMessage = context.getString(R.string.msg_facebook_like);

					// Both strings are shaped in one try, so if the first throws, the second stays
					// unshaped.
					try {
						googleMessage = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(googleMessage);
						facebookMessage = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(facebookMessage);
					} catch (ArabicShapingException e) {
						e.printStackTrace();
					}

					if (canShow) {
						exitMessageTextView.setText(googleMessage);
					} else {
						if (isFacebook) {
							exitMessageTextView.setText(facebookMessage);
						}
					}
					// canShow tells the go-button listener which prompt is showing; the other
					// button only dismisses and finishes.
					btnExitGo.setOnClickListener(new ExitGoListener(canShow, context, dialog));
					btnExitNext.setOnClickListener(new DismissListener(dialog, context));
				}
			}
		}
	}

	private static void showFirstExitDialog(Context context) {
		// Uses the same show-then-setContentView order as the progress dialog, so the custom
		// layout takes effect.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setInverseBackgroundForced(true);
		dialog.show();
		dialog.setContentView(R.layout.menu_exit_0);

		Button btnOKay = (Button) dialog.findViewById(R.id.btnExitOK);
		btnOKay.setOnClickListener(new ExitConfirmListener(context, dialog));
	}

	public static void showToast(Context context, int stringIndex, int toastSpec) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the view becomes the toast's whole content.
		MyTextView textView = (MyTextView) inflater.inflate(R.layout.message_text, null);

		String text = context.getString(stringIndex);
		try {
			text = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		textView.setText(text);

		Toast toast = new Toast(context);
		toast.setView(textView);
		toast.setDuration(toastSpec);
		toast.show();
	}
	
	public static void showFormattedToast(Context context, int stringIndex1, int stringIndex2, int toastSpec) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView textView = (TextView) inflater.inflate(R.layout.message_text, null);

		String text = context.getString(stringIndex1);
		
		// Every occurrence of "{param1}" is replaced with this second resource string.
		String arg1 = context.getString(stringIndex2);
		// The placeholder is filled before the text is shaped, so that step gets the finished
		// text.
		text = text.replace("{param1}", arg1);
		try {
			text = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		textView.setText(text);

		Toast toast = new Toast(context);
		toast.setView(textView);
		toast.setDuration(toastSpec);
		toast.show();
	}
}
