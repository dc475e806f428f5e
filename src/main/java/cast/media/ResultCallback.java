/*
 * Sends the start time fixed at construction and the status's k value to each listener on the
 * owner player's channel, but only when status.g() is false.
 */
package cast.media;

import com.google.android.gms.common.api.Status;

public final class ResultCallback implements api.ResultHandler {
  public final MessageSender owner;
  public final long startTime;

  public ResultCallback(MessageSender owner, long startTime) {
    this.owner = owner;
    this.startTime = startTime;
  }

  @Override
  public final void onResult(api.ApiResult result) {
    Status status = (Status) result;
    if (!status.g()) {
      for (channel.RequestListener listener : owner.player.channel.listeners) {
        listener.onRequestCompleted(startTime, null, status.k);
      }
    }
  }
}
