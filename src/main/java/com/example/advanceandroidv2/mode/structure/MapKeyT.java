package com.example.advanceandroidv2.mode.structure;

/**
 * Key mapping table: for each key, the key it is mapped to.
 */
public class MapKeyT {
    long[] key;

    public long[] getKey() {
        return key;
    }

    public void setKey(long[] key) {
        this.key = key;
    }
}
