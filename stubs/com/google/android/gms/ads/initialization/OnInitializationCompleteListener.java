// Stand-in for the ad service's initialization listener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(Object status);
}
