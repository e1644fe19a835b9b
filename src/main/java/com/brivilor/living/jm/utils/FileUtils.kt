/*
 * Downloads an image from a URL and decodes it into a Bitmap, then builds a File for an "AdImage"
 * folder under the app's external files directory; any exception, such as a malformed URL or
 * network error, is printed and swallowed.
 */
package com.brivilor.living.jm.utils

import android.content.Context
import android.graphics.BitmapFactory

import java.io.File
import java.net.URL

object FileUtils {

    fun saveADImageUrlToDisk(context: Context, imgUrl: String) {
        try {
            val url = URL(imgUrl)
            var inputStream = url.openStream()
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            inputStream.close()
            inputStream = url.openStream()
            inputStream.close()
            val path = context.getExternalFilesDir(null).toString() + File.separator + "AdImage"
            val storeFile = File(path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
