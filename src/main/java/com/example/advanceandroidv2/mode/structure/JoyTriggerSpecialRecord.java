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
    long featrue;
    public long getFlag() {
        return flag;
    }
    public void setFlag(long flag) {
        this.flag = flag;
    }

    /**
     * Keep the spelling featrue, because S_Pro2Advance reads this field by that exact name.
     */
    public long getFeatrue() {
        return featrue;
    }

    public void setFeatrue(long featrue) {
        this.featrue = featrue;
    }
}
