/*
 * Holds one slot's stick settings: a flag plus a start value and an end value for each of the left
 * and right sticks. S_Pro2Advance moves whole records through its native getJoy and setJoy calls.
 * Its test methods read and write the package-private fields directly, without the getters and
 * setters here.
 */
package com.example.advanceandroidv2.mode.structure;

public class JoyRecord {
    /**
     * 关注
     */
    long flag;
    /**
     * 左摇杆起始值
     */
    int leftStartValue;
    /**
     * 左摇杆终止值
     */
    int leftEndValue;
    /**
     * 右摇杆起始值
     */
    int rightStartValue;
    /**
     * 右摇杆终止值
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
