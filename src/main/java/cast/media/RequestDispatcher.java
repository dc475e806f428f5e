/*
 * One class serves several callback roles, and `kind` picks the branch while `target` is cast to
 * the type that branch needs. Request completions and replacements turn a status code into a
 * result set on a pending call. Connection events are forwarded to a handler. `accept` makes a
 * Binder call to the app set service. `encryptTokens` builds session tokens whose secrets are
 * RSA-encrypted for a caller-supplied key.
 */
package cast.media;

import analytics.AnalyticsLog;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.widget.y3_2;

import appset.AppSetCallback;
import appset.AppSetClient;
import appset.AppSetServiceProxy;
import appset.ParcelUtils;

import castclient.MediaClientPendingResult;
import castclient.MediaClientResult;
import castclient.RequestStatusResult;

import castrequest.RequestCallback;
import castrequest.RequestPayload;
import castrequest.SessionStorage;

import remote.RemoteCall;
import remote.RemoteClient;
import remote.ServiceClient;

import com.google.android.gms.common.api.Status;

import connection.ConnectionHandler;
import connection.ConnectionListener;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import javax.crypto.Cipher;

import reporting.ErrorReporter;

import sequence.SequenceCounter;

import tasks.SuccessListener;
import tasks.CompletionSource;

import tokens.SessionToken;

import util.NullChecks;

public final class RequestDispatcher implements RequestCallback, SuccessListener, RemoteCall, ConnectionListener {
    /**
     * A `target` that does not match the type its branch expects fails with ClassCastException at
     * the cast.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onSuccess(Object obj) {
        // Kind 4 expects a Bundle result. Every other kind expects a TaskPayload, with `target`
        // being the cast client.
        switch (kind) {
            case 4:
                NullChecks.checkNotNull(target);
                BaseBundle bundleExtra = (Bundle) obj;
                y3_2 analyticsLogger = AnalyticsLog.logger;
                // Bundle.getBoolean returns false for a missing key, so an absent flag counts as
                // disabled.
                boolean sessionAnalytics = bundleExtra.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED");
                boolean featureAnalytics = bundleExtra.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED");
                if (sessionAnalytics || featureAnalytics) {
                    throw null;
                }
                return;
            default:
                com.google.android.gms.internal.cast.a_2 castClient = (com.google.android.gms.internal.cast.a_2) target;
                TaskPayload payload = (TaskPayload) obj;
                // A null payload returns early without touching the client.
                if (payload == null) {
                    y3_2 castLogger = com.google.android.gms.internal.cast.a_2.a;
                    return;
                }
                castClient.getClass();
                castClient.getClass();
                return;
        }
    }

    /**
     * Connection events are forwarded whatever `kind` is.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        ((ConnectionHandler) target).onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        ((ConnectionHandler) target).onConnectionSuspended(cause);
    }

    @Override
    public final void onRequestCompleted(long requestId, RequestPayload payload, int statusCode) {
        // Kind 3 completes a media client result, kind 5 a session store, and any other kind a
        // player call, each from the raw status code.
        switch (kind) {
            case 3:
                try {
                    ((MediaClientPendingResult) target).setResult(new RequestStatusResult(new Status(statusCode, null, null)));
                    return;
                } catch (IllegalStateException e) {
                    Log.e("RemoteMediaClient", "Result already set when calling onRequestCompleted", e);
                    return;
                }
            case 5:
                // For kind 5, only status 0 returns normally.
                if (statusCode != 0) {
                    ((SessionStorage) target).getClass();
                    new IOException("storing session is timeout");
                    throw null;
                }
                return;
            default:
                try {
                    ((CastApiCall) target).setResult(new StatusResult(new Status(statusCode, null, null)));
                    return;
                } catch (IllegalStateException e) {
                    Log.e("RemoteMediaPlayer", "Result already set when calling onRequestCompleted", e);
                    return;
                }
        }
    }

    @Override
    public final void onRequestReplaced(long requestId) {
        // A replaced request completes with the fixed status code 2103 instead of a
        // caller-supplied one.
        switch (kind) {
            case 3:
                try {
                    ((MediaClientPendingResult) target).setResult(new MediaClientResult(new Status(2103, null, null), 1));
                    return;
                } catch (IllegalStateException e) {
                    Log.e("RemoteMediaClient", "Result already set when calling onRequestReplaced", e);
                    return;
                }
            case 5:
                ((SessionStorage) target).getClass();
                throw null;
            default:
                try {
                    ((CastApiCall) target).setResult(new StatusResult(new Status(2103, null, null)));
                    return;
                } catch (IllegalStateException e) {
                    Log.e("RemoteMediaPlayer", "Result already set when calling onRequestReplaced", e);
                    return;
                }
        }
    }

    public RequestDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Used for token generation: `encryptTokens` casts `target` back to this SequenceCounter and
     * draws key ids from its `next` field.
     */
    public RequestDispatcher() {
        this.kind = 14;
        this.target = new SequenceCounter(2);
    }

    @Override
    public final void accept(RemoteClient clientHandle, Object source) {
        try {
            ServiceClient client = (AppSetClient) clientHandle;
            AppSetServiceProxy service = (AppSetServiceProxy) client.getService();
            AppSetCallback callback = new AppSetCallback((CompletionSource) source);
            Parcel parcelObtain = Parcel.obtain();
            parcelObtain.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int parcelFlag = ParcelUtils.initFlag;
            parcelObtain.writeInt(1);
            com.bumptech.glide.d_2.C0(parcelObtain, com.bumptech.glide.d_2.m0(parcelObtain, 20293));
            parcelObtain.writeStrongBinder(callback);
            Parcel parcelObtain2 = Parcel.obtain();
            try {
                // Transaction code 1 selects the service method. readException rethrows any
                // exception the remote side wrote into the reply.
                service.remote.transact(1, parcelObtain, parcelObtain2, 0);
                parcelObtain2.readException();
            } finally {
                // Both parcels go back to the pool even when the transaction throws.
                parcelObtain.recycle();
                parcelObtain2.recycle();
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unwrapped. Writing `throw` before the call
            // lets the compiler treat this path as ending.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns two tokens, or an empty list if the key is null, not Base64, or not a valid X.509
     * RSA key. A failure on one token field is reported and leaves that field null, but the token
     * is still added.
     */
    public final ArrayList encryptTokens(String encodedKey) {
        SequenceCounter counter = (SequenceCounter) this.target;
        try {
            PublicKey publicKey = null;
            // A null key skips decoding and falls through to the "Invalid public Key" path below.
            if (encodedKey != null) {
                try {
                    byte[] keyBytes = Base64.decode(encodedKey, Base64.DEFAULT);
                    X509EncodedKeySpec keySpec = keyBytes != null ? new X509EncodedKeySpec(keyBytes) : null;
                    if (keySpec != null) {
                        publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
                    }
                    if (publicKey == null) {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    publicKey = null;
                }
            }
            if (publicKey == null) {
                throw new Exception("Invalid public Key");
            }
            ArrayList arrayList = new ArrayList();
            arrayList.clear();
            for (int i = 0; i < 2; i++) {
                SessionToken token = new SessionToken();
                // The counter is post-incremented and cast to one byte. If `next` is 2, the tokens
                // get ids 2 and 3 and `next` ends at 4. A value of 256 wraps to id 0.
                token.keyId = new byte[]{(byte) counter.next++};
                byte[] secret = new byte[30];
                try {
                    // getInstanceStrong throws NoSuchAlgorithmException when no strong algorithm
                    // is configured.
                    SecureRandom.getInstanceStrong().nextBytes(secret);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    // Fall back to the default secure generator when no strong one is available
                    new SecureRandom().nextBytes(secret);
                }
                // Zero bytes are not allowed in the secret
                for (int j = 0; j < 30; j++) {
                    // For example, a secret starting with bytes 0, 5 becomes 99, 5. All 30 bytes
                    // are checked.
                    if (secret[j] == 0) {
                        secret[j] = 99;
                    }
                }
                token.secret = secret;
                byte[] keyId = token.keyId;
                String encodedKeyId;
                try {
                    if (keyId == null) {
                        throw new Exception("Invalid data");
                    }
                    // With Base64.DEFAULT the output ends in a line break, so one id byte of 2
                    // encodes as "Ag==" plus a newline.
                    encodedKeyId = Base64.encodeToString(keyId, Base64.DEFAULT);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    encodedKeyId = null;
                }
                token.encodedKeyId = encodedKeyId;
                byte[] tokenSecret = token.secret;
                String encryptedSecret = null;
                try {
                    if (tokenSecret == null) {
                        throw new Exception("Invalid data");
                    }
                    // OAEP with SHA-1 accepts at most the key length minus 42 bytes of plaintext,
                    // such as 214 bytes for a 2048-bit key. The 30-byte secret fits well within
                    // that.
                    Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                    encryptedSecret = Base64.encodeToString(cipher.doFinal(tokenSecret), Base64.DEFAULT);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    encryptedSecret = null;
                }
                token.encryptedSecret = encryptedSecret;
                arrayList.add(token);
            }
            return arrayList;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return new ArrayList();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
