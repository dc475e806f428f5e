// Stand-in for Google Sign-In's hub activity, the target of the type 29 RpcDispatcher.
package com.google.android.gms.auth.api.signin.internal;

public class SignInHubActivity extends android.app.Activity {
}
