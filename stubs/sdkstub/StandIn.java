package sdkstub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Stand-in helpers shared by the SDK stand-ins in stubs/: one log line per call, and the plain
 * exit question that the billing SDKs ask the player.
 */
public class StandIn {
	public static void log(String tag, String call, Object... args) {
		StringBuilder line = new StringBuilder(call).append('(');
		for (int i = 0; i < args.length; i++) {
			line.append(i == 0 ? "" : ", ").append(args[i]);
		}
		Log.i(tag, line.append(')').toString());
	}

	public static void askExit(final Activity activity, final Runnable confirmed, final Runnable cancelled) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setMessage("退出游戏？")
						.setPositiveButton("退出", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								confirmed.run();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								cancelled.run();
							}
						}).setCancelable(false).show();
			}
		});
	}
}
