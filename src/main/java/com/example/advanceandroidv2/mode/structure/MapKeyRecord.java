/*
 * Pairs a slot's flag with a MapKeyT. The S_Pro2Advance test methods read and rewrite every entry
 * of its key array.
 */
package com.example.advanceandroidv2.mode.structure;

public class MapKeyRecord {
    /**
     * 关注
     */
    long flag;
    MapKeyT mode;

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public MapKeyT getMode() {
        return mode;
    }

    public void setMode(MapKeyT mode) {
        this.mode = mode;
    }
}
