/*
 * Stand-in for the FastBle library, which no registry here serves: a small replacement written
 * from this app's calls, over Android's own android.bluetooth API.
 */
package com.clj.fastble.exception;

public class BleException {
    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
