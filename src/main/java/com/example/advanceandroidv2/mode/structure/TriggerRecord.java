/*
 * Holds one slot's trigger settings: a flag plus a start value and an end value for each of the
 * left and right triggers. S_Pro2Advance moves whole records through its native getTrigger and
 * setTrigger calls. setTriggerTest writes flag 4 and bounds 5, 6, 7, 8 into the fields directly
 * before writing the record back.
 */
package com.example.advanceandroidv2.mode.structure;

public class TriggerRecord {
    /**
     * 关注
     */
    long flag;
    /**
     * 左扳机起点
     */
    int leftStartValue;
    /**
     * 左扳机终点
     */
    int leftEndValue;
    /**
     * 右扳机起点
     */
    int rightStartValue;
    /**
     * 右扳机终点
     */
    int rightEndValue;

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public int getLeftStartValue() {
        return leftStartValue;
    }

    public void setLeftStartValue(int leftStartValue) {
        this.leftStartValue = leftStartValue;
    }

    public int getLeftEndValue() {
        return leftEndValue;
    }

    public void setLeftEndValue(int leftEndValue) {
        this.leftEndValue = leftEndValue;
    }

    public int getRightStartValue() {
        return rightStartValue;
    }

    public void setRightStartValue(int rightStartValue) {
        this.rightStartValue = rightStartValue;
    }

    public int getRightEndValue() {
        return rightEndValue;
    }

    public void setRightEndValue(int rightEndValue) {
        this.rightEndValue = rightEndValue;
    }
}
