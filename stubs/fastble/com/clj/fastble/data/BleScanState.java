/*
 * Stand-in for the FastBle library, which no registry here serves: a small replacement written
 * from this app's calls, over Android's own android.bluetooth API.
 */
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE, STATE_SCANNING
}
