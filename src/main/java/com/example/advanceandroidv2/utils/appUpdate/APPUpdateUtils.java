/*
 * Checks a server for a newer app build and, when one exists, starts the update dialog and
 * download. autoUpdateAPP turns the installed version name into a three-digit integer, picks the
 * server by UI language and sends the request through HttpsUtils. On success the returned Firmware
 * is posted to a static Handler. The handler turns it into a download URL, a dotted version, size
 * text and a localized readme, then calls checkUpdate, which builds an AppUpdate and hands it to
 * SHUpdateManager. The static m_context and finalServerURL are written by autoUpdateAPP before the
 * request and read later by the handler.
 */
package com.example.advanceandroidv2.utils.appUpdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.entity.AppUpdate;
import com.example.advanceandroidv2.mode.other.Firmware;
import com.example.advanceandroidv2.utils.HttpsUtils;
import com.example.advanceandroidv2.utils.LanguageUtils;
import com.example.advanceandroidv2.utils.StringUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class APPUpdateUtils {

    private static final String TAG = "APPUpdateUtils";
    // Weak, so the screen that asked is not kept once it is gone.
    private static WeakReference<Context> m_context = new WeakReference<>(null);
    //是否支持APP升级
    private static boolean isSupportAPPUpdate = true;
    private static String finalServerURL;

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * the result of the network callback is moved onto that thread before any dialog is built.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            if (msg.obj == null) return;
            Firmware firmware = (Firmware) msg.obj;
            String fileName = StringUtils.getDownFileName(firmware.getFileURL());
            String newVersionURL = finalServerURL + "firmwareFile/upload/" + fileName;
            // The three-digit version is split back into parts: 123 gives major 1, minor 2 and
            // patch 3, shown as 1.2.3.
            int appVersion = (int) firmware.getVersion();

            //版本代码为3位数字，此处显示为3个版本位
            int major = appVersion / 100 ;
            int minor = appVersion /10 % 10;
            int patch = appVersion % 10;
            String newVersionCode = major+"." + minor + "." + patch;

            //apk文件大小
            String fileSize = String.valueOf(firmware.getFileSize() / 1000 / 1000) + "M";

            // Nothing is shown if the screen that asked has been collected or updates are switched
            // off.
            if (m_context.get() != null&&isSupportAPPUpdate){
                String readme;
                if (LanguageUtils.isZh()){
                    readme = firmware.getReadme();
                }else {
                    readme = firmware.getReadme_en();
                }
                checkUpdate(newVersionURL,newVersionCode,fileSize,readme);
            }

        }
    };

    public static void autoUpdateAPP(Context context) {
        if (!isSupportAPPUpdate) return;
        m_context = new WeakReference<>(context);
        String versionString = "";
        int version_int = 0;
        String versionname = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionname = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        // Dots are dropped to make an integer: 1.2.3 becomes 123, while 1.2.10 becomes 1210 and is
        // cut to 121 below, so it stays three digits like the server versions.
        versionString = versionname.replace(".","");
        Log.d(TAG, "versionString: " + versionString);
        try {
            version_int = Integer.parseInt(versionString);
        } catch (Exception error) {
            Log.d(TAG, "int -> string Error: " + error.getMessage());
        }

        // A parse failure leaves version_int at 0, which ends the check without sending a request.
        if (version_int == 0) return;
        if (version_int > 999){
            version_int = version_int/10;
        }
        Log.d(TAG, "autoUpdateAPP: version: "+version_int);

        String serverURL = HttpsUtils.serviceURL_en;
        if (LanguageUtils.isZh()){
            serverURL = HttpsUtils.serviceURL_zh;
        }
        // Kept for the handler, which builds the file URL from the same server that answered.
        finalServerURL = serverURL;

        HttpsUtils.getAPPNewVersion(5,version_int, serverURL, new HttpsUtils.getNewFirmwareCall() {
            @Override
            public void onSuccess(Firmware firmware) {
                Log.d(TAG, "onSuccess: "+firmware.getFileName()+" "+firmware.getReadme()+" "+firmware.getFileURL()+" "+firmware.getVersion());
                Message msg = Message.obtain();
                msg.obj = firmware;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(IOException e) {

            }
        });

    }

    private static void checkUpdate(String newVersionURL, String newVersionCode, String fileSize, String readme) {

        AppUpdate builder = new AppUpdate.Builder()
                .newVersionUrl(newVersionURL)
                .newVersionCode(newVersionCode)
                .updateResourceId(R.layout.dialog_update)
                .updateTitle(R.string.update_title)
                .updateContentTitle(R.string.update_content_lb)
                .updateInfo(readme)
                .fileSize(fileSize)
                .savePath("/download")
                .isSilentMode(true)
                .forceUpdate(0)
                .build();

        SHUpdateManager shUpdateManager = new SHUpdateManager();
        shUpdateManager.context = m_context.get();
        // The static flag is raised before startUpdate, and SHUpdateManager lowers it again only
        // on cancel.
        SHUpdateManager.isAppUpdate = true;
        shUpdateManager.startUpdate(shUpdateManager.context,builder);
    }



}
