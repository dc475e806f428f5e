/*
 * Static one-line wrappers around platform builder and service calls, covering audio playback
 * capture configuration, notification action and bubble settings, audio capture policy, and
 * starting a foreground service with a type. Keeping each call in its own method lets callers
 * reach these APIs through plain static calls.
 */
package app.audio;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;

import com.connectsdk.service.webos.lgcast.screenmirroring.service.MirroringService;

public abstract class AudioCaptureCompat {
    /**
     * Only playback tagged USAGE_MEDIA is matched for capture; other usages are excluded unless
     * added separately.
     */
    public static AudioPlaybackCaptureConfiguration.Builder allowMediaUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
    }

    /**
     * The projection given here is what grants the right to capture other apps' playback.
     */
    public static AudioPlaybackCaptureConfiguration.Builder createConfigBuilder(MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }

    public static void noop() {
    }

    public static void setActionContextual(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null removes any bubble metadata set earlier on the builder.
        builder.setBubbleMetadata(null);
    }

    public static void setContextualActionsAllowed(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    public static void startForegroundCompat(MirroringService mirroringService, Notification notification) {
        // 4096 is the notification id. The type flag declares the service as a media-projection
        // foreground service.
        mirroringService.startForeground(4096, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }
}
