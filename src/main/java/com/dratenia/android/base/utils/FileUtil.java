/*
 * Holds the path of a folder named dratenia at the root of external storage, computed once when
 * the class loads.
 */
package com.dratenia.android.base.utils;

import android.os.Environment;

public class FileUtil {
    /**
     * 应用文件目录（压缩视频等）
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dratenia";
}
