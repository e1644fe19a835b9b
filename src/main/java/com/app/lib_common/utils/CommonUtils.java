/*
 * Turns a byte count into a short text using 1024-based units, picking the largest unit the size
 * reaches.
 */
package com.app.lib_common.utils;

import java.text.DecimalFormat;

public class CommonUtils {
    public static String getNetFileSizeDescription(long size) {
        StringBuffer bytesString = new StringBuffer();
        // One decimal digit is always shown, so 1536 bytes gives "1.5KB" and 1048576 gives
        // "1.0MB".
        DecimalFormat format = new DecimalFormat("###.0");
        if (size >= 1073741824) {
            bytesString.append(format.format(size / 1.073741824E9));
            bytesString.append("GB");
        } else if (size >= 1048576) {
            bytesString.append(format.format(size / 1048576.0));
            bytesString.append("MB");
        } else if (size >= 1024) {
            bytesString.append(format.format(size / 1024.0));
            bytesString.append("KB");
        } else if (size < 1024) {
            // Zero and negative sizes both give "0B"; sizes from 1 to 1023 are printed as whole
            // bytes.
            if (size <= 0) {
                bytesString.append("0B");
            } else {
                bytesString.append((int) size);
                bytesString.append("B");
            }
        }
        return bytesString.toString();
    }
}
