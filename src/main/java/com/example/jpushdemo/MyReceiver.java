/*
 * Receives push broadcasts and logs each one with a dump of its extras. It then acts on a few
 * actions: a custom message is passed on to the app when MainActivity_ is running, and opening a
 * notification starts MainActivity_. onReceive builds the dump with buildExtrasString before it
 * checks the action, and hands custom messages to sendMessageBroadcast.
 */
package com.example.jpushdemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.b.f;

import com.renvodor.view.MainActivity_;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	/**
	 * Writes one "key:..., value:..." line per bundle entry: f.x is read as an int, f.k as a
	 * boolean, f.w is parsed as a JSON object, and every other key is read as a string. For f.w =
	 * {"a":"1","b":"2"} it adds two lines, one ending [a - 1] and one ending [b - 2].
	 */
	private static String buildExtrasString(final Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (final String key : bundle.keySet()) {
			if (key.equals(f.x)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(f.k)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(f.w)) {
				// An empty JSON string is logged and skipped, so it adds no line.
				if (bundle.getString(f.w).isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					final JSONObject json = new JSONObject(bundle
							.getString(f.w));

					final Iterator<String> it = json.keys();

					while (it.hasNext()) {
						final String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" + myKey
								+ " - " + json.optString(myKey) + "]");
					}
				} catch (final JSONException e) {
					// Malformed JSON adds no lines, but the loop goes on with the remaining keys.
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Rebroadcasts a custom message under MESSAGE_RECEIVED_ACTION, and does nothing while
	 * MainActivity_ is not running. The message text is always attached. The extras string is
	 * attached only if it parses as a JSON object with at least one key, so "{}" or malformed JSON
	 * sends the message alone.
	 */
	private void sendMessageBroadcast(final Context ctx, final Bundle bundle) {
		if (MainActivity_.isRunning == false)
			return;

		String msg = bundle.getString(f.t);
		String exjson = bundle.getString(f.w);

		Intent msgintent = new Intent(
				"com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");

		msgintent.putExtra("message", msg);

		if (!StringChecker.isEmpty(exjson)) {
			try {
				final JSONObject json = new JSONObject(exjson);
				if (json != null) {
					if (json.length() > 0) {
						msgintent.putExtra("extras", exjson);
					}
				}
			} catch (final JSONException e) {
			}
		}
		ctx.sendBroadcast(msgintent);
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final Bundle bundle = intent.getExtras();
		// The extras are dumped for every action, including those that end up in the unhandled
		// branch.
		Log.d(TAG,
				"[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
						+ buildExtrasString(bundle));

		// Actions are compared in order. Only the f.e branch forwards data and only the f.g branch
		// starts a screen; the rest only log.
		if (f.b_3.equals(intent.getAction())) {
			String regId = bundle.getString(f.l);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if (f.e.equals(intent.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 接收到推送下来的自定义消息: "
							+ bundle.getString(f.t));
			sendMessageBroadcast(context, bundle);

		} else if (f.f.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");

			int notifactionId = bundle.getInt(f.x);

			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: "
					+ notifactionId);

		} else if (f.g.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			Intent intent_ = new Intent(context, MainActivity_.class);
			intent_.putExtra("tuisong", true);
			// NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP reuses
			// an existing MainActivity_ by clearing the activities above it, and the tuisong extra
			// is passed as true.
			intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent_);

		} else if (f.E.equals(intent.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(f.w));

		} else if (f.a_3
				.equals(intent.getAction())) {
			// This value is read from the intent itself rather than from the bundle, and is false
			// when absent.
			boolean connected = intent.getBooleanExtra(
					f.k, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
	/**
	 * Log tag shared by every message in this receiver.
	 */
	private static final String TAG = "JPush";
}
