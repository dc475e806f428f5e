/*
 * Static wrappers over Android framework calls: creating and looking up a low-importance
 * notification channel under the fixed id "offline_notification_channel", turning off a channel's
 * badge, setting battery and storage constraints on a JobInfo.Builder, and registering broadcast
 * receivers. The channel id in createOfflineChannel and getOfflineChannel must stay identical, or
 * the lookup will not find the channel that was created.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import app.listener.TimeChangeListener;
import app.wrapper.WrapperReceiver;

public abstract class ApiCompat {
	public static NotificationChannel createOfflineChannel() {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getOfflineChannel(NotificationManager nm) {
        return nm.getNotificationChannel("offline_notification_channel");
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

	public static void requireBatteryNotLow(JobInfo.Builder builder, boolean value) {
		builder.setRequiresBatteryNotLow(value);
	}

	public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // All three register methods pass RECEIVER_NOT_EXPORTED, so the registered receiver does
        // not get broadcasts sent by other apps.
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerWrapperReceiver(Context context, WrapperReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerTimeChangeReceiver(Context context, TimeChangeListener receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

	public static void requireStorageNotLow(JobInfo.Builder builder, boolean value) {
		builder.setRequiresStorageNotLow(value);
	}
}
