package com.fensazo.ypbjq.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FilePathUtils {
    /** The app's own folder, where it writes audio (listed as 录音文件), ending in "/". */
    public static String getRecordUrl(Context context) {
        // The mkdirs result is ignored, so a path is returned even if the folder could not be
        // made.
        File dir = new File(Environment.getExternalStorageDirectory(), "com.sx.hdyf.vedioedit");
        dir.mkdirs();
        return dir.getPath() + "/";
    }
}
