/*
 * Enum with the two constants Normal and UnConnectInternet.
 */
package com.galvebex.addis.aliplayer.view.tipsview;

public enum ErrorInfo {
    Normal, UnConnectInternet
}
