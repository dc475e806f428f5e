// Stand-in for the AdMob mediation adapter; only its class name keys the network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
