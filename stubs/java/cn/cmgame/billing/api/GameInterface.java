/*
 * Stand-in for China Mobile's GameInterface billing SDK, which no registry serves. It bills
 * nothing and answers unpaid; only a test's own call to setPaid or setMusicEnabled changes that.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static boolean paid = false;
	private static boolean musicEnabled = true;
	private static final Set<String> activated = new HashSet<String>();

	/** For tests only. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/** For tests only. */
	public static void setMusicEnabled(boolean value) {
		musicEnabled = value;
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	/** True for an item bought once and for all (not repeated). */
	public static boolean getActivateFlag(String billingIndex) {
		return activated.contains(billingIndex);
	}

	/** Answers 1 (paid) when a test has set it paid, else 2 (failed). */
	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		if (!paid) {
			callback.onResult(2, billingIndex, "unpaid");
			return;
		}
		if (!repeated) activated.add(billingIndex);
		callback.onResult(1, billingIndex, "paid");
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).setCancelable(false).show();
	}

	public static void viewMoreGames(Context context) {
		Toast.makeText(context, "More games", Toast.LENGTH_SHORT).show();
	}
}
