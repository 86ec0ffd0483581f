/*
 * Watches one DownloadManager entry and turns each change notification into a Handler message
 * carrying its status. The constructor builds a query filtered to the download id. Every onChange
 * re-runs that query, reads the status and byte counts from the first row, and posts a message
 * whose what field is the status code. The isEnd flag makes the success or failure message go out
 * at most once per observer.
 */
package com.example.advanceandroidv2.downloadmanager;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class DownloadObserver extends ContentObserver {
    private final String TAG = getClass().getCanonicalName();
    /**
     * Set after the first SUCCESSFUL or FAILED row and never cleared, so later notifications in
     * either terminal state send nothing more.
     */
    private boolean isEnd = false;
    private final Handler handler;
    private final DownloadManager downloadManager;
    /**
     * Built once in the constructor and reused on every change; it matches only the row with the
     * given download id.
     */
    private final DownloadManager.Query query;

    public DownloadObserver(Handler handler, DownloadManager downloadManager, long downloadId) {
        // Passing the handler to the superclass makes onChange run on that handler's thread, the
        // same handler that receives the status messages.
        super(handler);
        this.handler = handler;
        this.downloadManager = downloadManager;
        query = new DownloadManager.Query().setFilterById(downloadId);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // The selfChange flag is not used; each notification re-reads the current row instead of
        // relying on what changed.
        queryDownloadStatus();
    }

    private void queryDownloadStatus() {
        try {
            Cursor cursor = downloadManager.query(query);
            if (cursor != null) {
                try {
                    // Only the first row is read; if no row matches, for example after the
                    // download is removed, nothing is sent.
                    if (cursor.moveToNext()) {
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        long currentBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int progress;
                        // A total size of zero, or -1 while the server has not sent it, gives
                        // progress 0. For example, 512 of 2048 bytes gives 25.
                        if (totalSize > 0) {
                            progress = (int) ((currentBytes * 100) / totalSize);
                        } else {
                            progress = 0;
                        }
                        Log.d(TAG, String.valueOf(progress));
                        // Status codes other than these five send no message.
                        switch (status) {
                            case DownloadManager.STATUS_PAUSED:
                                handler.sendEmptyMessage(DownloadManager.STATUS_PAUSED);
                                Log.d(TAG, "STATUS_PAUSED");
                                break;
                            case DownloadManager.STATUS_PENDING:
                                handler.sendEmptyMessage(DownloadManager.STATUS_PENDING);
                                Log.d(TAG, "STATUS_PENDING");
                                break;
                            case DownloadManager.STATUS_RUNNING:
                                // Only the running state carries data: arg1 holds the 0 to 100
                                // percentage computed above.
                                Message msg = Message.obtain();
                                msg.what = DownloadManager.STATUS_RUNNING;
                                msg.arg1 = progress;
                                handler.sendMessage(msg);
                                Log.d(TAG, "STATUS_RUNNING");
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                // 下载完成
                                if (!isEnd) {
                                    handler.sendEmptyMessage(DownloadManager.STATUS_SUCCESSFUL);
                                    Log.d(TAG, "STATUS_SUCCESSFUL");
                                }
                                isEnd = true;
                                break;
                            case DownloadManager.STATUS_FAILED:
                                if (!isEnd) {
                                    handler.sendEmptyMessage(DownloadManager.STATUS_FAILED);
                                    Log.d(TAG, "STATUS_FAILED");
                                }
                                isEnd = true;
                                break;
                        }
                    }
                } catch (Throwable e) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                    }
                    throw e;
                }
            }
            // Reached only when reading succeeded, so the cursor is closed exactly once on either
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
