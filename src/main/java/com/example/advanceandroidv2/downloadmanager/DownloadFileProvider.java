/*
 * Subclasses FileProvider without adding any members, so it keeps all the inherited behaviour
 * unchanged.
 */
package com.example.advanceandroidv2.downloadmanager;

import androidx.core.content.FileProvider;

public class DownloadFileProvider extends FileProvider {
}
