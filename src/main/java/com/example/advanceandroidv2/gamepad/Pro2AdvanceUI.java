package com.example.advanceandroidv2.gamepad;

import android.util.Log;

import com.example.advanceandroidv2.mode.file.S_Files;
import com.example.advanceandroidv2.mode.macros.S_Macros;
import com.example.advanceandroidv2.mode.mapping.S_KeyMappings;
import com.example.advanceandroidv2.mode.mapping.S_Mappings;
import com.example.advanceandroidv2.mode.sticks.S_Sticks;
import com.example.advanceandroidv2.mode.structure.JoyRecord;
import com.example.advanceandroidv2.mode.structure.JoyTriggerSpecialRecord;
import com.example.advanceandroidv2.mode.structure.MacroFunRecord;
import com.example.advanceandroidv2.mode.structure.MapKeyRecord;
import com.example.advanceandroidv2.mode.structure.MapKeyT;
import com.example.advanceandroidv2.mode.structure.Pro2Data;
import com.example.advanceandroidv2.mode.structure.RumbleRecord;
import com.example.advanceandroidv2.mode.structure.S_Pro2Advance;
import com.example.advanceandroidv2.mode.structure.TriggerRecord;
import com.example.advanceandroidv2.mode.triggers.S_Triggers;
import com.example.advanceandroidv2.mode.vibration.S_Vibration;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.DataSP;
import com.example.advanceandroidv2.utils.HIDChannel;
import com.example.advanceandroidv2.utils.PIDVID;

import java.util.List;

public class Pro2AdvanceUI extends BasicAdvanceUI {

    private static final String TAG = "Pro2AdvanceUI";

    /**
     * The stored gamepad mode is an int turned into a constant by position (0 Switch, 1
     * GAMEPAD_J_M, 2 MAC_M, 3 XINPUT_M, 4 EXTEND_M, 5 NONE), so reordering or inserting constants
     * changes how every stored mode value is read.
     */
    public enum GAMEPAD_MODE_SWIFT {
        GAMEPAD_MODE_SWIFT_Switch,
        GAMEPAD_MODE_SWIFT_GAMEPAD_J_M,
        GAMEPAD_MODE_SWIFT_MAC_M,
        GAMEPAD_MODE_SWIFT_XINPUT_M,
        GAMEPAD_MODE_SWIFT_EXTEND_M,
        GAMEPAD_MODE_SWIFT_GAMEPAD_NONE
    }

    /**
     * Slot values map by position too: 0, 1 and 2 are the three usable slots, 3 is MAX and 4 is
     * NONE; several checks below compare ordinals against CONFIG_SLOT_SWIFT_3 and rely on this
     * order.
     */
    public enum CONFIG_SLOT_STATE_SWIFT {
        CONFIG_SLOT_SWIFT_1,
        CONFIG_SLOT_SWIFT_2,
        CONFIG_SLOT_SWIFT_3,
        CONFIG_SLOT_SWIFT_MAX,
        CONFIG_SLOT_SWIFT_NONE
    }



    /**
     * Indexes values() with the raw int from S_Pro2Advance, so a stored 2 yields MAC_M, and a
     * value below 0 or above 5 throws ArrayIndexOutOfBoundsException instead of falling back to
     * NONE.
     */
    public static GAMEPAD_MODE_SWIFT getCurrentMode() {


        return GAMEPAD_MODE_SWIFT.values()[S_Pro2Advance.getGamepadMode()];
    }

    /**
     * Same lookup for the current slot; a stored slot above 4 throws rather than mapping to
     * CONFIG_SLOT_SWIFT_NONE.
     */
    public static CONFIG_SLOT_STATE_SWIFT getCurrentProfile() {

        return CONFIG_SLOT_STATE_SWIFT.values()[S_Pro2Advance.getCurslot()];
    }

    /**
     * True only for Switch, GAMEPAD_J_M and XINPUT_M; MAC_M, EXTEND_M and NONE make the refresh
     * and write paths below return early without touching any record.
     */
    public static boolean isSupportMODE() {
        return getCurrentMode() != GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_MAC_M
                &&getCurrentMode() != GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_EXTEND_M
                &&getCurrentMode() != GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_GAMEPAD_NONE;
    }


    /**
     * Loads each stored entry into the temp structure in turn and stops at the first whose slot-0
     * name equals Const.file_now, so that entry is left in temp; with no match the last entry
     * stays loaded, and an empty list leaves temp untouched.
     */
    public static void getTempFile() {
        List<Pro2Data> list = S_Pro2Advance.getList();
        int i;
        for ( i= 0; i < list.size(); i++) {
            S_Pro2Advance.setPro2Structure_temp(list.get(i).data);
            if (S_Files.unicode2String(S_Pro2Advance.getFileName_temp(0)).equals(Const.file_now)) {
                break;
            }
        }
    }

    /**
     * The scan has no break, so flag ends on the last entry with the matching name and only that
     * one is removed, even if duplicates exist; the temp structure is left holding the last list
     * entry.
     */
    public static void deleteFile() {
        int flag=-1;
        List<Pro2Data> list = S_Pro2Advance.getList();

        for (int i= 0; i < list.size(); i++) {
            S_Pro2Advance.setPro2Structure_temp(list.get(i).data);
            if (S_Files.unicode2String(S_Pro2Advance.getFileName_temp(0)).equals(Const.file_now)) {
                flag=i;
            }
        }
        if (flag!=-1){
            list.remove(flag);
        }
        // The list is saved even when nothing matched, so DataSP always holds the list as it
        // stands after the scan.
        DataSP.saveObject(list);
        S_Pro2Advance.compareName();
    }

    /**
     * With flag 0 the stored entry named Const.file_now is removed first; any other flag skips
     * that and only resets the live slot-0 records below.
     */
    public static void deleteFileName(int flag){
        MacroFunRecord macro;//宏设置
        MapKeyRecord mapKey;//映射设置
        RumbleRecord vibration;//震动设置
        JoyRecord joy;//摇杆调教设置
        TriggerRecord trigger;//扳机设置
        JoyTriggerSpecialRecord special;//调教总设置

        if (flag==0){
            int f=-1;
            List<Pro2Data> list = S_Pro2Advance.getList();

            for (int i= 0; i < list.size(); i++) {
                S_Pro2Advance.setPro2Structure_temp(list.get(i).data);
                if (S_Files.unicode2String(S_Pro2Advance.getFileName_temp(0)).equals(Const.file_now)) {
                    f=i;
                }
            }
            if (f!=-1){
                list.remove(f);
            }
            DataSP.saveObject(list);
        }


        /**重置设置**/
        S_Pro2Advance.setFlag(0,0L);
        // The mode is reset to GAMEPAD_J_M and the slot to the first one, and slot 0's name
        // becomes 32 zero ints, so the active profile no longer carries a file name.
        S_Pro2Advance.setGamepadMode(GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_GAMEPAD_J_M.ordinal());
        S_Pro2Advance.setCurslot(CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_1.ordinal());
        S_Pro2Advance.setFileName(0,new int[32]);
        //宏设置
        macro = new MacroFunRecord();
        macro.setFlag(0);
        macro.setTotalCnt(0);
        S_Pro2Advance.setMacrofun(0,macro);
        //映射
        mapKey = new MapKeyRecord();
        mapKey.setFlag(0);
        mapKey.setMode(new MapKeyT());
        // The key list comes from getMappings_temp(), the same source createfile uses for a new
        // file's mappings.
        long[] newKey = getMappings_temp();
        mapKey.getMode().setKey(newKey);
        S_Pro2Advance.setMapKey(0,mapKey);
        //震动
        vibration = getVibration();
        // getCurslot() was set to CONFIG_SLOT_SWIFT_1 just above, so this writes index 0 like the
        // other records in this reset.
        S_Pro2Advance.setRumble(S_Pro2Advance.getCurslot(),vibration);
        //摇杆
        joy = new JoyRecord();
        joy.setFlag(0);
        joy.setLeftStartValue(0);
        // Stick end values default to 128, the same ceiling readSticks clamps to; triggers below
        // use 0 to 255 instead.
        joy.setLeftEndValue(128);
        joy.setRightStartValue(0);
        joy.setRightEndValue(128);
        S_Pro2Advance.setJoy(0,joy);
        //扳机
        trigger = new TriggerRecord();
        trigger.setFlag(0);
        trigger.setLeftStartValue(0);
        trigger.setLeftEndValue(255);
        trigger.setRightStartValue(0);
        trigger.setRightEndValue(255);
        S_Pro2Advance.setTrigger(0,trigger);
        //调教设置
        special = new JoyTriggerSpecialRecord();
        special.setFlag(0);
        special.setFeature(0);
        S_Pro2Advance.setSpecialRecord(0,special);
        // Called only after every record has been reset, so the custom config it sends reflects
        // the full set of defaults; compareName runs last on the new state.
        HIDChannel.writeCustomConfig();
        S_Pro2Advance.compareName();
    }



    /**
     * Copies the entry named Const.file_now under the new name s: the scan leaves that entry in
     * the temp structure, its slot-0 name is replaced, and a new Pro2Data built from temp is
     * appended; with no match the last entry is what gets copied.
     */
    public static void copyPlatFile(String s) {
        List<Pro2Data> list = S_Pro2Advance.getList();
        Log.d(TAG, "copyFilesize:" + list.size());
        int i;
        for (i = 0; i < list.size(); i++) {
            S_Pro2Advance.setPro2Structure_temp(list.get(i).data);

            if (S_Files.unicode2String(S_Pro2Advance.getFileName_temp(0)).equals(Const.file_now)) {
                break;
            }
        }
        S_Pro2Advance.setFileName_temp(0, S_Files.string2int(s));

        Pro2Data pro2Data = new Pro2Data();
        // Takes whatever CRC the temp structure currently holds; setCRC_temp() is not called here
        // after the rename.
        pro2Data.crc = S_Pro2Advance.getCRC_temp();
        pro2Data.data = S_Pro2Advance.getPro2Structure_temp();
        pro2Data.version = 1;

        list.add(pro2Data);
        DataSP.saveObject(list);
        // The new name goes straight into the side list of names, so the UI list shows it without
        // a call to PrepareRefreshName.
        Const.filename_temp.add(s);

    }

    /**
     * Renames the stored entry whose name equals Const.file_now, and if that file is also the
     * active profile, renames the live slot-0 name too.
     */
    public static void renamePlatFile(String filename) {
        List<Pro2Data> list = S_Pro2Advance.getList();
        Log.d(TAG, "copyFilesize:" + list.size());
        int i;
        for (i = 0; i < list.size(); i++) {
            S_Pro2Advance.setPro2Structure_temp(list.get(i).data);

            int[] fileName_temp = S_Pro2Advance.getFileName_temp(0);

            Log.d(TAG, "copyFilesize:" + S_Files.unicode2String(fileName_temp)+"---Const.file_now:"+Const.file_now);

            if (S_Files.unicode2String(fileName_temp).equals(Const.file_now)) {
                break;
            }
        }
        //有可能删除已找不到
        if (i >= list.size()) {
            i = -1;
        }
        if (i != -1) {
            // Only slot 0's name is replaced; setCRC_temp() then recomputes the checksum so the
            // saved CRC matches the renamed data.
            S_Pro2Advance.setFileName_temp(0, S_Files.string2int(filename));
            S_Pro2Advance.setCRC_temp();
            list.get(i).crc = S_Pro2Advance.getCRC_temp();
            list.get(i).data = S_Pro2Advance.getPro2Structure_temp();
            // The entry is updated in place, keeping its position in the stored list.
            list.get(i).version = 1;

            DataSP.saveObject(list);
        }

        // This branch runs even when no stored entry was found, so the live name can change while
        // the stored list does not.
        if (Const.filename.equals(Const.file_now)) {
            S_Pro2Advance.setFileName(0, S_Files.string2int(filename));
            HIDChannel.writeCustomConfig();
            Const.filename=filename;
        }else{
            // Only a found entry updates the name list. The list leaves out the active name, so
            // the entry is found there by its old name, not by its index in the stored list.
            if (i!=-1){
                Const.filename_temp.set(Const.filename_temp.indexOf(Const.file_now),filename);
            }
        }
    }

    /**
     * The scan only positions the temp structure on the entry named Const.file_now (or the last
     * entry if none matches); the native copy_temp() then works on that temp state.
     */
    public static void copyFile() {
        List<Pro2Data> list = S_Pro2Advance.getList();
        Log.d(TAG, "copyFilesize:" + list.size());
        int i;
        for (i = 0; i < list.size(); i++) {
            S_Pro2Advance.setPro2Structure_temp(list.get(i).data);

            int[] fileName_temp = S_Pro2Advance.getFileName_temp(0);

            Log.d(TAG, "i:"+i+ "---Const.file_now:"+Const.file_now);
            if (S_Files.unicode2String(fileName_temp).equals(Const.file_now)) {
                break;
            }
        }

        copy_temp();
        // Order matters: the UI is refreshed from stored records after copy_temp(), then the
        // config is sent, and the names are rebuilt from the list read before the copy.
        PrepareRefreshUI();
        HIDChannel.writeCustomConfig();
        PrepareRefreshName(list);
    }



    /**
     * Rebuilds Const.filename and Const.filename_temp: the active name is taken from slot 0 only
     * when its flag equals flag_enable, otherwise it stays "", and every stored name that differs
     * from it is added, duplicates included.
     */
    public static void PrepareRefreshName(List<Pro2Data> list) {
        Const.filename_temp.clear();
        Const.filename = "";
        if (S_Pro2Advance.getFlag(0) ==flag_enable) {
            Const.filename = S_Files.unicode2String(S_Pro2Advance.getFileName(0));
            Log.d(TAG, "hasfilename:" + Const.filename);
        }

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Each entry is loaded into the temp structure to read its name, so after this
                // loop temp holds the last list entry, not the one that was there before.
                S_Pro2Advance.setPro2Structure_temp(list.get(i).data);
                String name_temp = S_Files.unicode2String(S_Pro2Advance.getFileName_temp( 0));
                Log.d(TAG, "name_temp:"+name_temp);
                // With no active name, Const.filename is "", so only a stored entry whose name
                // decodes to "" is left out.
                if (!Const.filename.equals(name_temp)) {
                    Const.filename_temp.add(name_temp);
                }

            }
        }
    }

    /**
     * Ordinals above CONFIG_SLOT_SWIFT_3 are MAX and NONE, e.g. slot 3 or 4, which have no record
     * to read, so the refresh stops there.
     */
    public static void PrepareRefreshUI() {
        if (getCurrentProfile().ordinal() > CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_3.ordinal()) {
            Log.d(TAG, "下标不支持 不可以取值 " + getCurrentProfile().ordinal());
            return;
        }
        if (!isSupportMODE()) {
            Log.d(TAG, "下标不支持 不可以取值1 ");
            return;
        }
        // Argument 0 makes every reader take the stored record of the current slot rather than its
        // temp copy.
        readMappings(0);
        readSticks(0);
        readTriggers(0);
        readVibration(0);
        readSpecialFeature(0);
        readMacros(0);
    }

    //取临时参数
    public static void PrepareRefreshUItemp() {
        if (getCurrentProfile().ordinal() > CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_3.ordinal()) {
            Log.d(TAG, "下标不支持 不可以取值 " + getCurrentProfile().ordinal());
            return;
        }
        if (!isSupportMODE()) {
            Log.d(TAG, "下标不支持 不可以取值1 ");
            return;
        }
        readMappings(1);
        readSticks(1);
        readTriggers(1);
        readVibration(1);
        readSpecialFeature(1);
        readMacros(1);
    }


    /**
     * flag 0-实际 1-临时
     **/
    private static void readMappings(int flag) {
        // The stored record is always fetched, even when flag 1 replaces it with the temp record
        // in the next call.
        MapKeyRecord mapKey = S_Pro2Advance.getMapKey(S_Pro2Advance.getCurslot());
        List<S_Mappings> s_Mappings = getS_Mappings(flag == 1 ? S_Pro2Advance.getMapKey_temp(S_Pro2Advance.getCurslot()) : mapKey);
        for (int i = 0; i < s_Mappings.size(); i++) {
            Log.d("readMapping", "type:" + s_Mappings.get(i).type + "---mapping:" + s_Mappings.get(i).mapping);
        }
        // Replaces the whole mapping list the UI reads, so nothing from the previous slot stays
        // behind.
        S_KeyMappings.keyMappings = s_Mappings;
    }

    /**
     * Expects at least four values in the order left start, left end, right start, right end.
     */
    private static void readSticks(int flag) {
        JoyRecord joy = S_Pro2Advance.getJoy(S_Pro2Advance.getCurslot());
        int[] s_Sticks = getS_Sticks(flag == 1 ? S_Pro2Advance.getJoy_temp(S_Pro2Advance.getCurslot()) : joy);
        int l_start_value = s_Sticks[0];
        // Each value is capped at 128, e.g. 200 becomes 128 while 90 is kept; values below 0 are
        // not raised.
        if (l_start_value > 128) {
            S_Sticks.l_start_value = 128;
        } else {
            S_Sticks.l_start_value = l_start_value;
        }
        int l_end_value = s_Sticks[1];
        if (l_end_value > 128) {
            S_Sticks.l_end_value = 128;
        } else {
            S_Sticks.l_end_value = l_end_value;
        }
        int r_start_value = s_Sticks[2];
        if (r_start_value > 128) {
            S_Sticks.r_start_value = 128;
        } else {
            S_Sticks.r_start_value = r_start_value;
        }

        int r_end_value = s_Sticks[3];
        if (r_end_value > 128) {
            S_Sticks.r_end_value = 128;
        } else {
            S_Sticks.r_end_value = r_end_value;
        }
    }

    private static void readTriggers(int flag) {
        TriggerRecord trigger = S_Pro2Advance.getTrigger(S_Pro2Advance.getCurslot());
        int[] s_Triggers = getS_Triggers(flag == 1 ? S_Pro2Advance.getTrigger_temp(S_Pro2Advance.getCurslot()) : trigger);
        // Trigger values are copied without a cap, unlike the stick values above.
        S_Triggers.l_start_value = s_Triggers[0];
        S_Triggers.l_end_value = s_Triggers[1];
        S_Triggers.r_start_value = s_Triggers[2];
        S_Triggers.r_end_value = s_Triggers[3];
    }

    private static void readVibration(int flag) {
        RumbleRecord rumble = S_Pro2Advance.getRumble(S_Pro2Advance.getCurslot());
        // Index 0 feeds the left value and index 1 the right value.
        float[] s_Vibration = getS_Vibration(flag == 1 ? S_Pro2Advance.getRumble_temp(S_Pro2Advance.getCurslot()) : rumble);
        S_Vibration.l_value = s_Vibration[0];
        S_Vibration.r_value = s_Vibration[1];
    }

    private static void readSpecialFeature(int flag) {
        JoyTriggerSpecialRecord record = S_Pro2Advance.getSpecialRecord(S_Pro2Advance.getCurslot());
        // Expects at least 13 booleans; the index order fixed below must match the order
        // getS_SpecialFeature produces.
        boolean[] s_SpecialFeature = getS_SpecialFeature(flag == 1 ? S_Pro2Advance.getSpecialRecord_temp(S_Pro2Advance.getCurslot()) : record);
        S_Sticks.is_Lx_Flip = s_SpecialFeature[0];
        S_Sticks.is_Ly_Flip = s_SpecialFeature[1];
        S_Sticks.is_Rx_Flip = s_SpecialFeature[2];
        S_Sticks.is_Ry_Flip = s_SpecialFeature[3];
        S_Sticks.isLR_Flip = s_SpecialFeature[4];
        S_Triggers.isLR_Flip = s_SpecialFeature[5];
        S_Sticks.isDpad_Flip = s_SpecialFeature[6];
        S_Sticks.isRS_Trigger_Flip = s_SpecialFeature[7];
        S_Vibration.isMotionSensitivity = s_SpecialFeature[8];
        S_Sticks.DeadZone = s_SpecialFeature[9];
        S_Sticks.Four = s_SpecialFeature[10];
        S_Vibration.isTrigger = s_SpecialFeature[11];
        S_Vibration.isVibration = s_SpecialFeature[12];
    }

    private static void readMacros(int flag) {
        MacroFunRecord macrofun = S_Pro2Advance.getMacrofun(S_Pro2Advance.getCurslot());
        // Replaces the UI macro list wholesale with the list built from the chosen record.
        S_Macros.macrosDatas = getS_Macros(flag == 1 ? S_Pro2Advance.getMacrofun_temp(S_Pro2Advance.getCurslot()) : macrofun);
    }


    //写入到  结构体
    public static void PrepareWrite(int flag) {

        // Only NONE is rejected here; a MAX slot passes this check and its index is used by each
        // writer below.
        if (getCurrentProfile() == CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_NONE) {
            Log.d(TAG, "上一次是空值 不能保存 ");
            return;
        }
        if (!isSupportMODE()) {
            Log.d(TAG, "不支持的模式");
            return;
        }
        // Argument 0 writes into the stored records of the current slot and 1 into the temp
        // copies; all six writers use the same slot from getCurslot().
        writeMappings(flag);
        writeSticks(flag);
        writeTriggers(flag);
        writeVibration(flag);
        writeSpecialFeature(flag);
        writeMacros(flag);
    }

    //0-实际 1-临时
    public static void writeMappings(int flag) {
        Log.d(TAG, "S_Pro2Advance.getCurslot():" + S_Pro2Advance.getCurslot());
        // The record is always fetched from the stored slot and changed there, even when flag 1
        // sends it to the temp setter.
        MapKeyRecord mapKey = S_Pro2Advance.getMapKey(S_Pro2Advance.getCurslot());
        // Marks the record enabled on every write, whatever the flag it had before.
        mapKey.setFlag(flag_enable);
        long[] newKey = getMappings();
        mapKey.getMode().setKey(newKey);
        if (flag == 0) {
            S_Pro2Advance.setMapKey(S_Pro2Advance.getCurslot(), mapKey);
        } else {
            S_Pro2Advance.setMapKey_temp(S_Pro2Advance.getCurslot(), mapKey);
        }
    }

    private static void writeSticks(int flag) {
        // getSticks() builds the record from the current UI values; the same shape is used by the
        // trigger, vibration, special and macro writers.
        JoyRecord sticks = getSticks();

        if (flag == 0) {
            S_Pro2Advance.setJoy(S_Pro2Advance.getCurslot(), sticks);
        } else {
            S_Pro2Advance.setJoy_temp(S_Pro2Advance.getCurslot(), sticks);
        }

    }

    private static void writeTriggers(int flag) {
        TriggerRecord triggers = getTriggers();
        if (flag == 0) {
            S_Pro2Advance.setTrigger(S_Pro2Advance.getCurslot(), triggers);
        } else {
            S_Pro2Advance.setTrigger_temp(S_Pro2Advance.getCurslot(), triggers);
        }

    }
    //0-实际 1-临时
    private static void writeVibration(int flag) {
        RumbleRecord vibration = getVibration();
        if (flag == 0) {
            S_Pro2Advance.setRumble(S_Pro2Advance.getCurslot(), vibration);
        } else {
            S_Pro2Advance.setRumble_temp(S_Pro2Advance.getCurslot(), vibration);
        }

    }

    private static void writeSpecialFeature(int flag) {
        JoyTriggerSpecialRecord specialFeature = getSpecialFeature();
        if (flag == 0) {
            S_Pro2Advance.setSpecialRecord(S_Pro2Advance.getCurslot(), specialFeature);
        } else {
            S_Pro2Advance.setSpecialRecord_temp(S_Pro2Advance.getCurslot(), specialFeature);
        }
    }

    private static void writeMacros(int flag) {
        MacroFunRecord macros = getMacros();
        if (flag == 0) {
            S_Pro2Advance.setMacrofun(S_Pro2Advance.getCurslot(), macros);
        } else {
            S_Pro2Advance.setMacrofun_temp(S_Pro2Advance.getCurslot(), macros);
        }

    }

    /**
     * 判断当前是否为 Switch 模式
     **/
    public static boolean isSwitchMode() {
        // Needs both PIDVID.islashen() and the Switch mode, so Switch mode alone returns false.
        return PIDVID.islashen() && getCurrentMode() == GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_Switch;
    }


    /**
     * Native method; the library that implements it must be loaded before the first call, or an
     * UnsatisfiedLinkError is thrown.
     */
    public static native boolean isSync();

    public static native void setReset(int index);

    public static native boolean isReset(int index);

    /**
     * Builds a new file in the temp structure with all three slots set to the same defaults and
     * name s, then saves it and rebuilds the name lists.
     */
    public static void createfile(String s) {
        Log.d(TAG,"当前映射的按键");

        List<Pro2Data> list = S_Pro2Advance.getList();

        int[] ints = S_Files.string2int(s);
        // Slots 0 to 2 are filled one by one; the mode and slot match the reset in deleteFileName,
        // but flags here are flag_enable instead of 0.
        S_Pro2Advance.setFlag_temp(0, flag_enable);
        S_Pro2Advance.setFlag_temp(1, flag_enable);
        S_Pro2Advance.setFlag_temp(2, flag_enable);
        S_Pro2Advance.setGamepadMode_temp(GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_GAMEPAD_J_M.ordinal());
        S_Pro2Advance.setCurslot_temp(CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_1.ordinal());
        S_Pro2Advance.setFileName_temp(0, ints);
        S_Pro2Advance.setFileName_temp(1, ints);
        S_Pro2Advance.setFileName_temp(2, ints);


        //宏记录
        MacroFunRecord macro = new MacroFunRecord();
        macro.setFlag(flag_enable);
        macro.setTotalCnt(0);
        S_Pro2Advance.setMacrofun_temp(0, macro);
        S_Pro2Advance.setMacrofun_temp(1, macro);
        S_Pro2Advance.setMacrofun_temp(2, macro);
        //设置映射
        MapKeyRecord mapKey = new MapKeyRecord();
        mapKey.setFlag(flag_enable);
        mapKey.setMode(new MapKeyT());
        long[] newKey = getMappings_temp();
        mapKey.getMode().setKey(newKey);
        S_Pro2Advance.setMapKey_temp(0, mapKey);
        S_Pro2Advance.setMapKey_temp(1, mapKey);
        S_Pro2Advance.setMapKey_temp(2, mapKey);
        /**震动**/
        RumbleRecord vibration = getVibration();
        S_Pro2Advance.setRumble_temp(0, vibration);
        S_Pro2Advance.setRumble_temp(1, vibration);
        S_Pro2Advance.setRumble_temp(2, vibration);
        /**摇杆调教**/
        JoyRecord joy = new JoyRecord();
        joy.setFlag(flag_enable);
        joy.setLeftStartValue(0);
        joy.setLeftEndValue(128);
        joy.setRightStartValue(0);
        joy.setRightEndValue(128);
        S_Pro2Advance.setJoy_temp(0, joy);
        S_Pro2Advance.setJoy_temp(1, joy);
        S_Pro2Advance.setJoy_temp(2, joy);

        //设置扳机
        TriggerRecord trigger = new TriggerRecord();
        trigger.setFlag(flag_enable);
        trigger.setLeftStartValue(0);
        trigger.setLeftEndValue(255);
        trigger.setRightStartValue(0);
        trigger.setRightEndValue(255);
        S_Pro2Advance.setTrigger_temp(0, trigger);
        S_Pro2Advance.setTrigger_temp(1, trigger);
        S_Pro2Advance.setTrigger_temp(2, trigger);
        //设置调教
        JoyTriggerSpecialRecord special = new JoyTriggerSpecialRecord();
        special.setFlag(flag_enable);
        special.setFeature(0);
        S_Pro2Advance.setSpecialRecord_temp(0, special);
        S_Pro2Advance.setSpecialRecord_temp(1, special);
        S_Pro2Advance.setSpecialRecord_temp(2, special);

        //计算crc
        S_Pro2Advance.setCRC_temp();
        S_Pro2Advance.savePro2Datas_temp(list);

        // Run after the save so the new name, which differs from the active one, appears in
        // Const.filename_temp.
        PrepareRefreshName(list);
    }
    /**
     * Native method used by copyFile; it runs on whatever entry the temp structure holds when it
     * is called.
     */
    public static native void copy_temp();
}
