/*
 * Bridges Java to the native advancelib library, which holds the controller configuration as
 * per-slot records, global mode and slot values, a CRC and a whole-structure byte array, each with
 * a parallel _temp set. Java keeps a cached list of Pro2Data snapshots (crc, bytes, version 1)
 * that is persisted through DataSP. compareName reloads that list, replaces the entry whose slot-0
 * file name matches the live one, and hands the list to the UI. savePro2Datas appends snapshots,
 * readPro2Datas restores one by crc, and setSave rewrites the entry named Const.file_now. Stored
 * entries are decoded by loading their bytes through the _temp setters and reading fields back
 * through the _temp getters.
 */
package com.example.advanceandroidv2.mode.structure;

import android.util.Log;

import com.example.advanceandroidv2.gamepad.Pro2AdvanceUI;
import com.example.advanceandroidv2.mode.file.S_Files;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.DataSP;

import java.util.ArrayList;
import java.util.List;

public class S_Pro2Advance {
    private static final String TAG = "S_Pro2Advance";
    /**
     * Cached list of saved snapshots. It is null until compareName or savePro2Datas fills it, and
     * getList hands out this same reference, so any change made through it alters the cache.
     */
    static List<Pro2Data> pro2DataList;

    static {
        // Runs when the class is initialized, so the library is loaded before any native method
        // below can be called. If the library cannot be found, initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("advancelib");
    }

    public static native long getVersion();

    public static native void copyConfig(int source,int target);
    public static native void emptySLOT();
    public static native boolean isLoad_ALL_SLOT();
    public static native boolean getisLoad_SLOT_1_Done();
    public static native boolean getisLoad_SLOT_2_Done();
    public static native boolean getisLoad_SLOT_3_Done();
    public static native int get_Read_cur_Slot();
    public static native void setSLOTOK();
    //关注
    public static native long getFlag(int slot);
    public static native void setFlag(int slot, long flag);
    public static native void setFlag_temp(int slot, long flag);

    //手柄模式
    public static native int getGamepadMode();
    public static native void setGamepadMode(int flag);
    public static native void setGamepadMode_temp(int flag);

    //当前编号
    public static native int getCurslot();
    public static native void setCurslot(int slot);
    public static native void setCurslot_temp(int slot);

    //删除编号
    public static native void deleteCurslot(int slot);
    //文件名
    public static native int[] getFileName(int slot);
    public static native void setFileName(int slot, int[] macrofun);
    public static native int[] getFileName_temp(int slot);
    public static native void setFileName_temp(int slot, int[] macrofun);
    //宏
    public static native MacroFunRecord getMacrofun(int slot);
    public static native void setMacrofun(int slot, MacroFunRecord macrofun);
    public static native MacroFunRecord getMacrofun_temp(int slot);
    public static native void setMacrofun_temp(int slot, MacroFunRecord macrofun);

    //    映射
    public static native MapKeyRecord getMapKey(int slot);
    public static native void setMapKey(int slot, MapKeyRecord macrofun);
    public static native MapKeyRecord getMapKey_temp(int slot);
    public static native void setMapKey_temp(int slot, MapKeyRecord macrofun);

    //震动
    public static native RumbleRecord getRumble(int slot);
    public static native void setRumble(int slot, RumbleRecord macrofun);
    public static native RumbleRecord getRumble_temp(int slot);
    public static native void setRumble_temp(int slot, RumbleRecord macrofun);

    //摇杆
    public static native JoyRecord getJoy(int slot);
    public static native void setJoy(int slot, JoyRecord macrofun);
    public static native JoyRecord getJoy_temp(int slot);
    public static native void setJoy_temp(int slot, JoyRecord macrofun);

    //扳机
    public static native TriggerRecord getTrigger(int slot);
    public static native void setTrigger(int slot, TriggerRecord macrofun);
    public static native TriggerRecord getTrigger_temp(int slot);
    public static native void setTrigger_temp(int slot, TriggerRecord macrofun);

    //摇杆扳机特殊模式
    public static native JoyTriggerSpecialRecord getSpecialRecord(int slot);
    public static native void setSpecialRecord(int slot, JoyTriggerSpecialRecord macrofun);
    public static native JoyTriggerSpecialRecord getSpecialRecord_temp(int slot);
    public static native void setSpecialRecord_temp(int slot, JoyTriggerSpecialRecord macrofun);
    //总体CRC校验
    public static native int getCRC();
    public static native int getCRC_temp();
    public static native void setCRC_temp();

    //总体数据结构
    public static native byte[] getPro2Structure();
    public static native byte[] getPro2Structure_temp();
    public static native void setPro2Structure(byte[] macrofun);
    public static native void setPro2Structure_temp(byte[] macrofun);
    /**
     * 保存当前配置到本地列表
     */
    public static void savePro2Datas(){
        List<Pro2Data> pro2DataList = getList();
        // Before compareName has loaded the cache, the stored list is loaded here, so the new
        // entry is added to it and does not replace it.
        if (pro2DataList == null){
            pro2DataList = DataSP.getObject() == null ? new ArrayList<>() : DataSP.getObject();
            S_Pro2Advance.pro2DataList = pro2DataList;
        }
        // Snapshot of the live structure: the crc from getCRC, the bytes from getPro2Structure,
        // and version 1, the only version readPro2Datas accepts.
        Pro2Data pro2Data = new Pro2Data();
        pro2Data.crc = getCRC();
        pro2Data.data = getPro2Structure();
        pro2Data.version = 1;
        //存储数据
        pro2DataList.add(pro2Data);
        DataSP.saveObject(pro2DataList);
        Log.d(TAG, "pro2DataList: " + pro2DataList.size());

    }
    /**
     * Like savePro2Datas, but it snapshots the _temp structure and adds it to the caller's list,
     * which is the list that gets persisted. pro2DataList is left unchanged. A null argument
     * starts a new one-entry list.
     */
    public static void savePro2Datas_temp(List<Pro2Data> pro2DataList){
        if (pro2DataList == null){
            pro2DataList = new ArrayList<>();
        }
        Pro2Data pro2Data = new Pro2Data();
        pro2Data.crc = getCRC_temp();
        pro2Data.data = getPro2Structure_temp();
        pro2Data.version = 1;
        //存储数据
        pro2DataList.add(pro2Data);
        DataSP.saveObject(pro2DataList);
        Log.d(TAG, "pro2DataList: " + pro2DataList.size());

    }

    /**
     * Loads into the live structure the first cached entry whose crc equals mCrc and whose version
     * is 1. Example: entries with crc 5, 7, 7 and mCrc 7 load the entry at index 1 and return
     * true. It returns false when no cache is loaded or nothing matches.
     */
    public static boolean readPro2Datas(int mCrc){
        List<Pro2Data> pro2DataList = getList();
        if (pro2DataList == null){
            return false;
        }
        Log.d(TAG, "当前本地化配置有: " + pro2DataList.size());
        for (int i = 0; i < pro2DataList.size(); i++) {
            Pro2Data pro2Data = pro2DataList.get(i);
            if (pro2Data.crc == mCrc && pro2Data.version == 1){
                setPro2Structure(pro2Data.data);
                return  true;
            }
        }
        return false;
    }


    public static List<Pro2Data> getList() {
        return pro2DataList;
    }


    /**
     * Finds the first cached entry whose slot-0 file name, decoded through the _temp structure,
     * equals Const.file_now. It then calls PrepareWrite(1) and, only on a match, stores the
     * rewritten _temp bytes and crc over that entry. It reads the cache directly, so compareName
     * or savePro2Datas must have loaded it first.
     */
    public static void setSave(){
        List<Pro2Data> h_pro2DataList = getList();
        int index = -1;
        for (int i = 0; i < h_pro2DataList.size(); i++) {
            Pro2Data pro2Data = h_pro2DataList.get(i);
            // Entries are loaded into the _temp structure one after another. After the loop it
            // holds the matched entry, or the last entry when none matched, and PrepareWrite runs
            // in both cases.
            setPro2Structure_temp(pro2Data.data);

            String h_file_name = S_Files.unicode2String(getFileName_temp(0));
            if (h_file_name.equals(Const.file_now)) {
                Log.d("Pro2AdvanceUI", "setSave");
                index = i;
                break;
            }
        }
        Pro2AdvanceUI.PrepareWrite(1);

        //更新已保存的同名配置
        if (index != -1) {
            // The bytes are replaced, and the stored crc is computed again over them.
            setCRC_temp();
            h_pro2DataList.get(index).crc = getCRC_temp();
            h_pro2DataList.get(index).data = getPro2Structure_temp();
            DataSP.saveObject(h_pro2DataList);
        }

    }

    /**
     * Reloads the cache from DataSP. Only when slot 0's flag equals Pro2AdvanceUI.flag_enable does
     * it replace the stored entry named like the live slot-0 config with a fresh snapshot of the
     * live structure. PrepareRefreshName receives the list whether or not the flag matched.
     */
    public static void compareName() {
        pro2DataList = DataSP.getObject();
        if (pro2DataList == null){
            pro2DataList = new ArrayList<>();
        }

        boolean isSame = false;
        int index = -1;
        Log.d("Pro2AdvanceUI", "getFlag(0):" + getFlag(0));
        if (pro2DataList!= null){
            if (getFlag(0)== Pro2AdvanceUI.flag_enable){
                //本地获取配置，查找与当前文件名相同的配置
                for (int i = 0; i < pro2DataList.size(); i++) {
                    Pro2Data pro2Data = pro2DataList.get(i);
                    setPro2Structure_temp(pro2Data.data);
                    // The live name is compared with each stored name as decoded in _temp. The
                    // comparison covers the first 32 ints, so both arrays must hold at least that
                    // many.
                    int[] fileNameSrc = getFileName(0);
                    int[] fileNameTemp = getFileName_temp(0);

                    boolean equal = true;
                    for (int j = 0; j < 32; j++) {
                        if (fileNameSrc[j]!=fileNameTemp[j]){
                            equal = false;
                        }
                    }
                    // The loop has no break, so index ends at the last matching entry. Example:
                    // stored names A, B, A with live name A give index 2.
                    if (equal){
                        isSame = true;
                        index = i;
                    }
                }
            }

        }

        if (getFlag(0)==Pro2AdvanceUI.flag_enable){

            if (isSame){
                //先删除同名配置
                pro2DataList.remove(index);
                DataSP.saveObject(pro2DataList);

            }
            // The new snapshot goes at the end of the list. With stored names A, B, A and live
            // name A, the removal leaves A, B, and this append gives A, B, A with the live bytes;
            // the first A is untouched.
            Pro2Data pro2Data = new Pro2Data();
            pro2Data.crc = getCRC();
            pro2Data.data = getPro2Structure();
            pro2Data.version = 1;
            if (pro2DataList == null){
                pro2DataList = new ArrayList<>();
            }
            //存储数据
            pro2DataList.add(pro2Data);
            DataSP.saveObject(pro2DataList);
        }
       Pro2AdvanceUI.PrepareRefreshName(pro2DataList);
    }



    /**
     * Logs each int of the slot-0 file name, then the string that S_Files.unicode2String decodes
     * from them.
     */
    public static void getFileNameTest(){
        int[] fileName = getFileName(0);
        for (int i = 0; i < fileName.length; i++) {
            Log.d(TAG, "getFileNameTest: " + fileName[i]);
        }
        Log.d(TAG, "Name: " + S_Files.unicode2String(fileName));

    }
    /**
     * Logs the global values and each macro key record of slot 0. For every record it reads
     * keyindex and intervaltimeindex at indexes 0 to 17, so those arrays need at least 18 entries;
     * digitalJoy is not logged.
     */
    public static void getMacrofunTest(){
        MacroFunRecord macroFunRecord = getMacrofun(0);
        Log.d(TAG, "getFlag: " + getFlag(0));
        Log.d(TAG, "getGamepadMode: " + getGamepadMode());
        Log.d(TAG, "getCurslot: " + getCurslot());
        Log.d(TAG, "macroFunRecord.getFlag: " + macroFunRecord.getFlag());
        Log.d(TAG, "macroFunRecord.getTotalCnt: " + macroFunRecord.getTotalCnt());
        for (int i = 0; i < macroFunRecord.macroKeyRecords.length; i++) {
            Log.d(TAG, "i: " + i);
            Log.d(TAG, "keymap: " + macroFunRecord.macroKeyRecords[i].keymap);
            Log.d(TAG, "maxindex: " + macroFunRecord.macroKeyRecords[i].maxindex);

            for (int j = 0; j < 18; j++) {
                Log.d(TAG, "keyindex: " + macroFunRecord.macroKeyRecords[i].keyindex[j]);
            }
            for (int j = 0; j < 18; j++) {
                Log.d(TAG, "intervaltimeindex: " + macroFunRecord.macroKeyRecords[i].intervaltimeindex[j]);
            }

        }
    }

    public static void getMapKeyTest(){
        MapKeyRecord mapKeyRecord = getMapKey(0);
        Log.d(TAG, "mapKeyRecord.flag: " + mapKeyRecord.flag);
        MapKeyT mapKeyT = mapKeyRecord.mode;
        for (int i = 0; i < mapKeyT.key.length; i++) {
            Log.d(TAG, "Key: " + mapKeyT.key[i]);
        }

    }

    /**
     * Reads zoomOut[0] and zoomOut[1], so the array must have at least two entries.
     */
    public static void getRumbleTest(){
        RumbleRecord rumbleRecord = getRumble(0);
        Log.d(TAG, "rumbleRecord.flag: " + rumbleRecord.flag);
        Log.d(TAG, "rumbleRecord.zoomOut: " + rumbleRecord.zoomOut[0]+" "+rumbleRecord.zoomOut[1]);
    }

    public static void getJoyTest(){
        JoyRecord joyRecord = getJoy(0);
        Log.d(TAG, "joyRecord.flag: " + joyRecord.flag);
        Log.d(TAG, "joyRecord.leftStartValue: " + joyRecord.leftStartValue);
        Log.d(TAG, "joyRecord.leftEndValue: " + joyRecord.leftEndValue);

        Log.d(TAG, "joyRecord.rightStartValue: " + joyRecord.rightStartValue);
        Log.d(TAG, "joyRecord.rightEndValue: " + joyRecord.rightEndValue);
    }

    public static void getTriggerTest(){
        TriggerRecord triggerRecord = getTrigger(0);
        Log.d(TAG, "triggerRecord.flag: " + triggerRecord.flag);
        Log.d(TAG, "triggerRecord.leftStartValue: " + triggerRecord.leftStartValue);
        Log.d(TAG, "triggerRecord.leftEndValue: " + triggerRecord.leftEndValue);

        Log.d(TAG, "triggerRecord.rightStartValue: " + triggerRecord.rightStartValue);
        Log.d(TAG, "triggerRecord.rightEndValue: " + triggerRecord.rightEndValue);
    }
    /**
     * 摇杆和扳机的特殊模式
     */
    public static void getSpecialRecordTest(){
        JoyTriggerSpecialRecord joyTriggerSpecialRecord = getSpecialRecord(0);
        Log.d(TAG, "joyTriggerSpecialRecord.flag: " + joyTriggerSpecialRecord.flag);
        Log.d(TAG, "joyTriggerSpecialRecord.feature: " + joyTriggerSpecialRecord.feature);
    }
    /**
     * Runs every set*Test in turn, each writing fixed values into the native state. The matching
     * get*Test methods log the same fields, so running them afterwards shows what the native side
     * kept.
     */
    public static void setTest(){
        setFlagTest();
        setGamepadModeTest();
        setCurslotTest();

        setFileNameTest();
        setMacrofunTest();
        setMapKeyTest();
        setRumbleTest();
        setJoyTest();
        setTriggerTest();
        setSpecialRecordTest();
    }

    public static void setFlagTest(){
        setFlag(0,300);
    }

    public static void setGamepadModeTest(){
        setGamepadMode(100);
    }
    public static void setCurslotTest(){
        setCurslot(200);
    }

    public static void setFileNameTest(){
        String configName = "这是个配置";
        setFileName(0,S_Files.string2int(configName));
    }
    /**
     * Reads slot 0's macros, changes only the flag and the first key record, and writes the whole
     * record back. totalCnt, maxindex, digitalJoy and all other key records keep the values just
     * read.
     */
    public static void setMacrofunTest(){
        MacroFunRecord macroFunRecord = getMacrofun(0);
        macroFunRecord.flag = 250;
        macroFunRecord.macroKeyRecords[0].keymap = 250;
        // Writes intervaltimeindex[i] = i and keyindex[i] = 2i for i from 0 to 17, so for example
        // keyindex[17] becomes 34.
        for (int i = 0; i < 18; i++) {
            macroFunRecord.macroKeyRecords[0].intervaltimeindex[i] = i;
        }
        for (int i = 0; i < 18; i++) {
            macroFunRecord.macroKeyRecords[0].keyindex[i] = i*2;
        }
        setMacrofun(0,macroFunRecord);
    }
    /**
     * Reads slot 0's key map, sets key[i] to i * 100 across the whole array (so key[3] is 300),
     * then writes the record back.
     */
    public static void setMapKeyTest(){
        MapKeyRecord mapKeyRecord = getMapKey(0);
        mapKeyRecord.flag = 1;

        for (int i = 0; i < mapKeyRecord.mode.key.length; i++) {
            mapKeyRecord.mode.key[i] = i * 100;
        }
        setMapKey(0,mapKeyRecord);
    }
    public static void setRumbleTest(){
        RumbleRecord rumbleRecord = getRumble(0);
        rumbleRecord.flag = 2;
        rumbleRecord.zoomOut[0] = 3;
        rumbleRecord.zoomOut[1] = 4;
        setRumble(0,rumbleRecord);
    }
    public static void setJoyTest(){
        JoyRecord joyRecord = getJoy(0);
        joyRecord.flag = 3;
        joyRecord.leftStartValue = 1;
        joyRecord.leftEndValue = 2;
        joyRecord.rightStartValue = 3;
        joyRecord.rightEndValue = 4;
        setJoy(0,joyRecord);
    }
    public static void setTriggerTest(){
        TriggerRecord triggerRecord = getTrigger(0);
        triggerRecord.flag = 4;
        triggerRecord.leftStartValue = 5;
        triggerRecord.leftEndValue = 6;
        triggerRecord.rightStartValue = 7;
        triggerRecord.rightEndValue = 8;
        setTrigger(0,triggerRecord);
    }
    public static void setSpecialRecordTest(){
        JoyTriggerSpecialRecord joyTriggerSpecialRecord = getSpecialRecord(0);
        joyTriggerSpecialRecord.flag = 5;
        joyTriggerSpecialRecord.feature = 11111;
        setSpecialRecord(0,joyTriggerSpecialRecord);
    }
}
