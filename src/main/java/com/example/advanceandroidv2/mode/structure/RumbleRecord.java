/*
 * Holds a slot's flag and its float rumble scaling values. The S_Pro2Advance tests use zoomOut[0]
 * and zoomOut[1], so the array needs at least two entries.
 */
package com.example.advanceandroidv2.mode.structure;

public class RumbleRecord {
    /**
     * 关注
     */
    long flag;
    /**
     * 震动强度缩放
     */
    float[] zoomOut;

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public float[] getZoomOut() {
        return zoomOut;
    }

    public void setZoomOut(float[] zoomOut) {
        this.zoomOut = zoomOut;
    }
}
