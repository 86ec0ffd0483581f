/*
 * Callbacks an update dialog uses to report which action the user chose, one method per action.
 */
package com.example.advanceandroidv2.listener;

public interface UpdateDialogListener {
    void forceExit();
    void cancelUpdate();
    void updateRetry();
    void updateDownLoad();
    void downFromBrowser();
    void installApkAgain();//重新安装
}
