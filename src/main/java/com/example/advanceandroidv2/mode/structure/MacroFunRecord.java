/*
 * Groups a slot's macros: a flag, a count and one MacroKeyRecord per key, moved whole through
 * S_Pro2Advance's native getMacrofun and setMacrofun. Nothing in the code shown checks totalCnt
 * against the array length.
 */
package com.example.advanceandroidv2.mode.structure;

public class MacroFunRecord {
    /**
     * 关注
     */
    long flag;
    /**
     * 当前的宏的个数
     */
    int totalCnt;
    /**
     * 各按键宏的记录
     */
    MacroKeyRecord[] macroKeyRecords;

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }

    public MacroKeyRecord[] getMacroKeyRecords() {
        return macroKeyRecords;
    }

    public void setMacroKeyRecords(MacroKeyRecord[] macroKeyRecords) {
        this.macroKeyRecords = macroKeyRecords;
    }
}
