package com.brivilor.living.jm.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * description 文件工具类
 */
public class FileUtil {

    /**
     * @param oldFile 原文件
     * @param newFile 目标文件
     * @return 是否复制成功
     * @description copy本地文件
     */
    public static boolean copy(File oldFile, File newFile) {
        FileInputStream fi = null;
        FileOutputStream fo = null;

        try {
            fi = new FileInputStream(oldFile);
            fo = new FileOutputStream(newFile);

            byte[] bt = new byte[1024];

            int len;
            // The file is copied in 1024-byte chunks. read returns -1 at end of stream, which ends
            // the loop.
            while ((len = fi.read(bt)) > 0) {
                fo.write(bt, 0, len);
            }
            return true;

        } catch (Exception e) {
            // Failures are printed and reported to the caller as false; newFile may be left partly
            // written.
            e.printStackTrace();
            return false;

        } finally {
            try {
                if (fi != null) {
                    fi.close();
                }
                if (fo != null) {
                    fo.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param str
     * @return void
     * @description 根据字符串新建文件夹
     */
    public static void createDirDirectory(String str) {

        File file = new File(str);

        if (!file.exists()) {

            // mkdirs also creates missing parent folders. Its boolean result is not checked.
            file.mkdirs();
        }
    }

}
