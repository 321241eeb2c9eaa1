// Stand-in for the ad service's SDK (not rebuilt here).
package com.google.ads;

/**
 * Declares no methods in this stub, unlike the SDK's Ad interface, which declares isReady, loadAd,
 * setAdListener and stopLoading.
 */
public interface Ad {
}
