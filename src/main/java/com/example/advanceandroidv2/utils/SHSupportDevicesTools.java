/*
 * Holds the Bluetooth service and characteristic UUIDs the app recognises and classifies a
 * characteristic as an app-mode or boot-mode channel. Each list is built lazily on first request
 * from the public string fields and cached, so changing those strings later has no effect on a
 * list already built. getSupportCharacteristics_UUIDS combines the app and boot lists.
 * isAPPCharacteristics(UUID) records its last answer in a static flag that the no-argument
 * overload returns. The index lookups map a characteristic string to its position in the app or
 * boot list.
 */
package com.example.advanceandroidv2.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class SHSupportDevicesTools {
    private static List<UUID> SupportCharacteristics_UUIDS = null;
    private static List<UUID> SupportService_UUIDS = null;
    private static List<UUID> CharacteristicsUUIDS_String_APPS = null;
    private static List<UUID> CharacteristicsUUIDS_String_BOOTS = null;
    public static boolean m_isAPPCharacteristics = false;
    /**
     * The FFxx values follow the 0000xxxx-0000-1000-8000-00805F9B34FB form, a 16-bit UUID on the
     * Bluetooth base UUID.
     */
    public static String UUIDString_Services_SN30Pro_2 = "0000FF10-0000-1000-8000-00805F9B34FB";
    public static String UUIDString_Characteristics_SN30Pro_2 = "0000FF11-0000-1000-8000-00805F9B34FB";
    public static String UUIDString_Services_SN30Pro_2_BOOT = "0000FF20-0000-1000-8000-00805F9B34FB";
    public static String UUIDString_Characteristics_SN30Pro_2_Boot = "0000FF21-0000-1000-8000-00805F9B34FB";
    public static String UUIDString_Characteristics_SN30Pro_2_CY = "0000FF13-0000-1000-8000-00805F9B34FB";
    public static String UUIDString_Characteristics_SN30Pro_2_CY_Boot = "0000FF23-0000-1000-8000-00805F9B34FB";
    public static String UUIDString_Services_XBoxWired = "00010203-0405-0607-0809-0A0B0C0D1910";
    public static String UUIDString_Characteristics_XBoxWired = "00010203-0405-0607-0809-0A0B0C0D2B11";

    public static List<UUID> getSupportService_UUIDS() {
        if (SupportService_UUIDS != null) {
            return SupportService_UUIDS;
        }
        SupportService_UUIDS = new ArrayList<>();
        SupportService_UUIDS.add(UUID.fromString(UUIDString_Services_SN30Pro_2));
        SupportService_UUIDS.add(UUID.fromString(UUIDString_Services_SN30Pro_2_BOOT));
        SupportService_UUIDS.add(UUID.fromString(UUIDString_Services_XBoxWired));
        return SupportService_UUIDS;
    }

    public static List<UUID> getCharacteristicsUUIDS_String_APPS() {
        if (CharacteristicsUUIDS_String_APPS != null) {
            return CharacteristicsUUIDS_String_APPS;
        }
        CharacteristicsUUIDS_String_APPS = new ArrayList<>();
        CharacteristicsUUIDS_String_APPS.add(UUID.fromString(UUIDString_Characteristics_SN30Pro_2));
        CharacteristicsUUIDS_String_APPS.add(UUID.fromString(UUIDString_Characteristics_SN30Pro_2_CY));
        CharacteristicsUUIDS_String_APPS.add(UUID.fromString(UUIDString_Characteristics_XBoxWired));
        return CharacteristicsUUIDS_String_APPS;
    }

    public static List<UUID> getCharacteristicsUUIDS_String_BOOTS() {
        if (CharacteristicsUUIDS_String_BOOTS != null) {
            return CharacteristicsUUIDS_String_BOOTS;
        }
        CharacteristicsUUIDS_String_BOOTS = new ArrayList<>();
        CharacteristicsUUIDS_String_BOOTS.add(UUID.fromString(UUIDString_Characteristics_SN30Pro_2_Boot));
        CharacteristicsUUIDS_String_BOOTS.add(UUID.fromString(UUIDString_Characteristics_SN30Pro_2_CY_Boot));
        return CharacteristicsUUIDS_String_BOOTS;
    }

    public static List<UUID> getSupportCharacteristics_UUIDS() {
        if (SupportCharacteristics_UUIDS != null) {
            return SupportCharacteristics_UUIDS;
        }
        SupportCharacteristics_UUIDS = new ArrayList<>();
        // The order is the three app entries then the two boot entries, five UUIDs in total.
        SupportCharacteristics_UUIDS.addAll(getCharacteristicsUUIDS_String_APPS());
        SupportCharacteristics_UUIDS.addAll(getCharacteristicsUUIDS_String_BOOTS());
        return SupportCharacteristics_UUIDS;
    }

    public static boolean isAPPCharacteristics(UUID compareUUID) {
        // Its only effect is to throw NullPointerException on a null argument before the search.
        compareUUID.toString();
        boolean bFlag = false;
        Iterator<UUID> it = getCharacteristicsUUIDS_String_APPS().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            UUID uuid = it.next();
            if (uuid.equals(compareUUID)) {
                bFlag = true;
                break;
            }
        }
        // The static flag is overwritten on every call, so the no-argument overload reflects only
        // the most recent check.
        m_isAPPCharacteristics = bFlag;
        return bFlag;
    }

    public static boolean isAPPCharacteristics() {
        return m_isAPPCharacteristics;
    }

    /**
     * Returns the index in the boot list: the FF21 string gives 0 and FF23 gives 1. An unmatched
     * string also returns 0, so it cannot be told apart from the first entry.
     */
    public static int getGamepadBootType(String strCharacteristics) {
        List<UUID> bootList = getCharacteristicsUUIDS_String_BOOTS();
        int iRet = 0;
        int icount = 0;
        while (true) {
            if (icount >= bootList.size()) {
                break;
            }
            UUID uuid = bootList.get(icount);
            // UUID.toString() is lowercase, so uppercasing it matches only uppercase input such as
            // these constants; a lowercase argument always falls through to 0.
            if (uuid.toString().toUpperCase().equals(strCharacteristics)) {
                iRet = icount;
                break;
            }
            icount++;
        }
        return iRet;
    }

    /**
     * Same lookup over the app list: FF11 gives 0, FF13 gives 1 and the XBoxWired characteristic
     * gives 2, and no match gives 0.
     */
    public static int getGamepadAppType(String strCharacteristics) {
        List<UUID> appList = getCharacteristicsUUIDS_String_APPS();
        int iRet = 0;
        int icount = 0;
        while (true) {
            if (icount >= appList.size()) {
                break;
            }
            UUID uuid = appList.get(icount);
            if (uuid.toString().toUpperCase().equals(strCharacteristics)) {
                iRet = icount;
                break;
            }
            icount++;
        }
        return iRet;
    }
}
