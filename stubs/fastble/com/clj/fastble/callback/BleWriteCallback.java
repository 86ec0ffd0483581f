/*
 * Stand-in for the FastBle library, which no registry here serves: a small replacement written
 * from this app's calls, over Android's own android.bluetooth API.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
