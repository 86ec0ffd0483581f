package com.example.advanceandroidv2.gamepad;

import com.example.advanceandroidv2.mode.macros.Macros;
import com.example.advanceandroidv2.mode.macros.S_Macros;
import com.example.advanceandroidv2.mode.macros.S_MacrosData;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.mode.mapping.S_KeyMappings;
import com.example.advanceandroidv2.mode.mapping.S_Mappings;
import com.example.advanceandroidv2.mode.sticks.S_Sticks;
import com.example.advanceandroidv2.mode.structure.JoyRecord;
import com.example.advanceandroidv2.mode.structure.JoyTriggerSpecialRecord;
import com.example.advanceandroidv2.mode.structure.MacroFunRecord;
import com.example.advanceandroidv2.mode.structure.MacroKeyRecord;
import com.example.advanceandroidv2.mode.structure.MapKeyRecord;
import com.example.advanceandroidv2.mode.structure.RumbleRecord;
import com.example.advanceandroidv2.mode.structure.TriggerRecord;
import com.example.advanceandroidv2.mode.triggers.S_Triggers;
import com.example.advanceandroidv2.mode.vibration.S_Vibration;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the screens' state (S_KeyMappings, S_Sticks, S_Triggers, S_Vibration, S_Macros) into the
 * configuration records and back. Every record it builds carries flag_enable.
 */
public class BasicAdvanceUI {
    /**
     * The flag of a slot that holds a configuration of this app.
     */
    public static long flag_enable = 0x55AA55AAL;
    public static float version;
    public static long beta;

    /**
     * The key table has one entry per key bit: key[n] is what the key 1 << n is mapped to.
     */
    private static final int KEY_COUNT = 32;

    /**
     * The keys that the mapping screen shows, front and back.
     */
    private static final int[] MAPPING_TYPES = {KeyMap.KeyMap_L3, KeyMap.KeyMap_Up, KeyMap.KeyMap_Right,
            KeyMap.KeyMap_Left, KeyMap.KeyMap_Down, KeyMap.KeyMap_Y, KeyMap.KeyMap_B, KeyMap.KeyMap_X,
            KeyMap.KeyMap_A, KeyMap.KeyMap_R3, KeyMap.KeyMap_Select, KeyMap.KeyMap_Start, KeyMap.KeyMap_R2,
            KeyMap.KeyMap_R1, KeyMap.KeyMap_L2, KeyMap.KeyMap_L1, KeyMap.KeyMap_P2, KeyMap.KeyMap_P1};

    /**
     * Special features, bit i of feature for item i.
     */
    private static boolean[] specialFeatures() {
        return new boolean[]{S_Sticks.is_Lx_Flip, S_Sticks.is_Ly_Flip, S_Sticks.is_Rx_Flip, S_Sticks.is_Ry_Flip,
                S_Sticks.isLR_Flip, S_Triggers.isLR_Flip, S_Sticks.isDpad_Flip, S_Sticks.isRS_Trigger_Flip,
                S_Vibration.isMotionSensitivity, S_Sticks.DeadZone, S_Sticks.Four, S_Vibration.isTrigger,
                S_Vibration.isVibration};
    }

    /**
     * The default table: every key mapped to itself.
     */
    public static long[] getMappings_temp() {
        long[] key = new long[KEY_COUNT];
        for (int n = 0; n < KEY_COUNT; n++) {
            key[n] = 1L << n;
        }
        return key;
    }

    public static long[] getMappings() {
        long[] key = getMappings_temp();
        for (S_Mappings s_mappings : S_KeyMappings.keyMappings) {
            key[Integer.numberOfTrailingZeros(s_mappings.type)] = s_mappings.mapping & 0xFFFFFFFFL;
        }
        return key;
    }

    public static List<S_Mappings> getS_Mappings(MapKeyRecord record) {
        long[] key = record.getMode().getKey();
        List<S_Mappings> list = new ArrayList<>();
        for (int type : MAPPING_TYPES) {
            list.add(new S_Mappings(type, (int) key[Integer.numberOfTrailingZeros(type)]));
        }
        return list;
    }

    public static JoyRecord getSticks() {
        JoyRecord joy = new JoyRecord();
        joy.setFlag(flag_enable);
        joy.setLeftStartValue(S_Sticks.l_start_value);
        joy.setLeftEndValue(S_Sticks.l_end_value);
        joy.setRightStartValue(S_Sticks.r_start_value);
        joy.setRightEndValue(S_Sticks.r_end_value);
        return joy;
    }

    public static int[] getS_Sticks(JoyRecord joy) {
        return new int[]{joy.getLeftStartValue(), joy.getLeftEndValue(), joy.getRightStartValue(), joy.getRightEndValue()};
    }

    public static TriggerRecord getTriggers() {
        TriggerRecord trigger = new TriggerRecord();
        trigger.setFlag(flag_enable);
        trigger.setLeftStartValue(S_Triggers.l_start_value);
        trigger.setLeftEndValue(S_Triggers.l_end_value);
        trigger.setRightStartValue(S_Triggers.r_start_value);
        trigger.setRightEndValue(S_Triggers.r_end_value);
        return trigger;
    }

    public static int[] getS_Triggers(TriggerRecord trigger) {
        return new int[]{trigger.getLeftStartValue(), trigger.getLeftEndValue(), trigger.getRightStartValue(), trigger.getRightEndValue()};
    }

    public static RumbleRecord getVibration() {
        RumbleRecord rumble = new RumbleRecord();
        rumble.setFlag(flag_enable);
        rumble.setZoomOut(new float[]{S_Vibration.l_value, S_Vibration.r_value});
        return rumble;
    }

    public static float[] getS_Vibration(RumbleRecord rumble) {
        return new float[]{rumble.getZoomOut()[0], rumble.getZoomOut()[1]};
    }

    public static JoyTriggerSpecialRecord getSpecialFeature() {
        boolean[] features = specialFeatures();
        long feature = 0;
        for (int i = 0; i < features.length; i++) {
            if (features[i]) {
                feature |= 1L << i;
            }
        }
        JoyTriggerSpecialRecord special = new JoyTriggerSpecialRecord();
        special.setFlag(flag_enable);
        special.setFeature(feature);
        return special;
    }

    public static boolean[] getS_SpecialFeature(JoyTriggerSpecialRecord special) {
        boolean[] features = new boolean[specialFeatures().length];
        for (int i = 0; i < features.length; i++) {
            features[i] = (special.getFeature() & (1L << i)) != 0;
        }
        return features;
    }

    /**
     * One key record a macro: its steps' keys (MacrosMapKey ordinals) and timer indexes.
     */
    public static MacroFunRecord getMacros() {
        MacroKeyRecord[] records = new MacroKeyRecord[S_Macros.macrosDatas.size()];
        for (int i = 0; i < records.length; i++) {
            S_MacrosData data = S_Macros.macrosDatas.get(i);
            int steps = data.macrosKeys.size();
            int[] keyindex = new int[steps];
            int[] intervaltimeindex = new int[steps];
            for (int j = 0; j < steps; j++) {
                keyindex[j] = data.macrosKeys.get(j).ordinal();
                intervaltimeindex[j] = data.macrosTimers.get(j);
            }
            records[i] = new MacroKeyRecord();
            records[i].setKeymap(data.macrosKey & 0xFFFFFFFFL);
            records[i].setKeyindex(keyindex);
            records[i].setIntervaltimeindex(intervaltimeindex);
            records[i].setDigitalJoy(new int[steps]);
            records[i].setMaxindex(steps);
        }
        MacroFunRecord macros = new MacroFunRecord();
        macros.setFlag(flag_enable);
        macros.setTotalCnt(records.length);
        macros.setMacroKeyRecords(records);
        return macros;
    }

    public static ArrayList<S_MacrosData> getS_Macros(MacroFunRecord macros) {
        ArrayList<S_MacrosData> list = new ArrayList<>();
        for (int i = 0; i < macros.getTotalCnt(); i++) {
            MacroKeyRecord record = macros.getMacroKeyRecords()[i];
            S_MacrosData data = new S_MacrosData();
            data.macrosKey = (int) record.getKeymap();
            for (int j = 0; j < record.getMaxindex(); j++) {
                data.macrosKeys.add(Macros.MacrosMapKey.values()[record.getKeyindex()[j]]);
                data.macrosTimers.add(record.getIntervaltimeindex()[j]);
            }
            list.add(data);
        }
        return list;
    }
}
