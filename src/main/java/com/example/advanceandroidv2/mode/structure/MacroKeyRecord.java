/*
 * Holds one key's macro: a key mapping value, per-step arrays of interval-time indexes, key values
 * and digital-stick values, and a maximum index. The test code in S_Pro2Advance reads and writes
 * keyindex and intervaltimeindex at indexes 0 to 17, so those arrays need at least 18 entries. It
 * leaves digitalJoy as it was read.
 */
package com.example.advanceandroidv2.mode.structure;

public class MacroKeyRecord {
    /**
     * 宏按键映射
     */
    long keymap;
    /**
     * 宏各步的间隔时间索引
     */
    int[] intervaltimeindex;
    /**
     * 按键键值
     */
    int[] keyindex;
    /**
     * 数字摇杆值
     */
    int[] digitalJoy;
    /**
     * 宏最大次数
     */
    int maxindex;

    public long getKeymap() {
        return keymap;
    }

    public void setKeymap(long keymap) {
        this.keymap = keymap;
    }

    public int[] getIntervaltimeindex() {
        return intervaltimeindex;
    }

    public void setIntervaltimeindex(int[] intervaltimeindex) {
        this.intervaltimeindex = intervaltimeindex;
    }

    public int[] getKeyindex() {
        return keyindex;
    }

    public void setKeyindex(int[] keyindex) {
        this.keyindex = keyindex;
    }

    public int getMaxindex() {
        return maxindex;
    }

    public void setMaxindex(int maxindex) {
        this.maxindex = maxindex;
    }

    public int[] getDigitalJoy() {
        return digitalJoy;
    }

    public void setDigitalJoy(int[] digitalJoy) {
        this.digitalJoy = digitalJoy;
    }
}
