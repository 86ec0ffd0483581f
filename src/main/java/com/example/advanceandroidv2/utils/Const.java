/*
 * Process-wide mutable state shared across screens: flags and counters, references to specific
 * activities, scanned BLE devices and a list of open activities. addStack and removeStack maintain
 * that list, and finishAll closes every listed activity and empties it. getMD5 hashes a string and
 * passes the digest to bytesToHex to get an upper-case hex string.
 */
package com.example.advanceandroidv2.utils;

import android.app.Activity;
import android.util.Log;

import com.clj.fastble.data.BleDevice;
import com.example.advanceandroidv2.activity.AppSettingActivity;
import com.example.advanceandroidv2.activity.ControllerActivity;
import com.example.advanceandroidv2.activity.PlatFormActivity;
import com.example.advanceandroidv2.activity.PlatReNameActivity;
import com.example.advanceandroidv2.activity.SettingActivity;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class Const {
    //通用常量储存
    public static List<Activity> activityStack = new ArrayList<Activity>();
    public static int Ultimate = 0;

    public static int m_searchactivity = 0;
    public static int m_xboxsactivity = 0;
    public static int m_xboxs = 0;
    public static int m_usb = 0;
//二次进入pro2界面再次进行初始化，标志位
    public static int check = -1;
//是否绑定了pofile ,如果绑定了 onstart中的刷新移除，如果没绑定就不处理
public static boolean isBeinSelectedProfileView = false;
    public static String filename = "";
    public static List<String> filename_temp = new ArrayList<>();
    public static String file_now = "";
    public static String Language = "系统默认";
    public static String version = "1.0.0";

    public static long TouchInHighlightTimer = 1;     //长按高亮保持时间
    public static int controllerfile = 0;
    public static int rename = 0;
    public static int editname = 0;
    public static boolean isFirstAutoActivatiPlan1  = false;

    public static int background = 0;
    public static int m_run = 0;//0第一次 1后台 2退出蓝牙升级刚后台出来
    public static boolean b = false;//同hid中的确认启动写表
    public static int hotkey = 0;//0左右切换 1上下切换
    public static int platformindex = -1;
    public static int NumberClick = 0;
    public static int changelanguage = 0;

    public static AppSettingActivity appSettingActivity;
    public static PlatFormActivity platFormActivity;
    public static ControllerActivity controllerActivity;
    public static SettingActivity settingActivity;
    public static PlatReNameActivity platReNameActivity;

    public static long lastExecuteTime = 0;
//搜索到的设备
public static List<BleDevice> bleDevices = new ArrayList<>();

    /**
     * Finishes each tracked activity in list order and then clears the list; if any call throws,
     * the loop stops, the list is left as it was and the exception is swallowed.
     */
    public static void finishAll() {
        try {
            Log.d("activityfinish", "执行了清空activity");

            for (Activity activity : activityStack) {
                Log.d("activityfinish", activity.getPackageName() + "-----" + activity.getClass());
                activity.finish();
            }
            activityStack.clear();
        } catch (Exception e) {
        }
    }


    public static void addStack(Activity c) {
        // The contains check keeps each activity at most once, so repeated calls from the same
        // screen add no duplicates.
        if (!activityStack.contains(c)) {
            activityStack.add(c);
        }
    }

    public static void removeStack(Activity c) {
        if (activityStack.contains(c)) {
            activityStack.remove(c);
        }
    }


    /**
     * Returns the 32-character upper-case hex MD5 of the UTF-8 bytes of message, or an empty
     * string if hashing fails.
     */
    public static String getMD5(String message) {
        String md5str = "";
        try {
            // 1 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");

            // 2 将消息变成byte数组
            byte[] bytes = message.getBytes("UTF-8");

            // 3 计算后获得字节数组,这就是那128位了
            byte[] bs = md.digest(bytes);

            // 4 把数组每一字节（一个字节占八位）换成16进制连成md5字符串
            md5str = bytesToHex(bs);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5str;

    }

    private static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; e.g. byte -1 becomes
            // 255, printed as "ff".
            if (digital < 0) {
                digital += 256;
            }
            // Values below 16 would print as a single hex digit, so the leading zero keeps every
            // byte at two characters; e.g. 10 becomes "0a".
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        // Upper-casing turns e.g. "0aff" into "0AFF".
        return md5str.toString().toUpperCase();
    }
}
