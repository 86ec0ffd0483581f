/*
 * Callback that receives a progress value together with its maximum.
 */
package com.example.advanceandroidv2.listener;

public interface OnProgressBarListener {
    /**
     * 进度变化
     */
    void onProgressChange(int max, int progress);
}
