/*
 * Registers as a broadcast receiver but acts on nothing it receives, because onReceive has an
 * empty body. Neither private helper reads its arguments.
 */
package com.renvodor.view.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    private MediaPlayer mMediaPlayer;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
