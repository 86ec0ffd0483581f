/*
 * Holds a slot's flag and a long feature value, which S_Pro2Advance moves whole through its native
 * getSpecialRecord and setSpecialRecord calls.
 */
package com.example.advanceandroidv2.mode.structure;

/**
 * 摇杆和触发器特殊模式
 */
public class JoyTriggerSpecialRecord {
    /**
     * 关注
     */
    long flag;
    /**
     * 摇杆和触发器特殊模式的标志位
     */
    long feature;
    public long getFlag() {
        return flag;
    }
    public void setFlag(long flag) {
        this.flag = flag;
    }

    public long getFeature() {
        return feature;
    }

    public void setFeature(long feature) {
        this.feature = feature;
    }
}
