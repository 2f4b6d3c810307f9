/*
 * Static helpers that wrap java.io.File calls for a layout where each file is named by a folder
 * string plus a name string. Paths are joined by plain string concatenation, so the folder
 * argument must end with a separator. Failures come back as false or -1 rather than as exceptions.
 * downloadFile uses fileExists and createFile to empty an existing target, then streams the URL
 * body into it.
 */
package com.gt.socialwe.storage;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class FileUtils {

  public static boolean isExternalStorageMounted() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

  /**
   * Returns true only when this call creates the directory, so a directory that already exists
   * gives false. mkdir creates only the last path level and fails if a parent is missing.
   */
  public static boolean makeDir(String strDir) {
    boolean ret = false;
    File file = new File(strDir);
    if (!file.exists()) {
      try {
        ret = file.mkdir();
      } catch (Exception err) {
        ret = false;
      }
    }
    return ret;
  }

  /**
   * A file that is already absent counts as success, so true means the file is gone afterwards.
   */
  public static boolean deleteFile(String strPath, String strName) {
    boolean ret = false;
    try {
      File file = new File(strPath + strName);
      if (file.exists())
        ret = file.delete();
      else {
        ret = true;
      }
    } catch (Exception err) {
      ret = false;
    }
    return ret;
  }

  public static boolean fileExists(String strPath, String strName) {
    boolean ret = false;
    File file = new File(strPath + strName);
    ret = file.exists();
    return ret;
  }

  /**
   * Returns -1 for a missing file. The long length is narrowed to int, so sizes beyond
   * Integer.MAX_VALUE wrap.
   */
  public static int getFileSize(String strPath, String strName) {
    int ret = -1;
    File file = new File(strPath + strName);
    if (file.exists()) {
      ret = (int) file.length();
    }
    return ret;
  }

  /**
   * Any existing file is deleted first so that createNewFile can return true. The result is an
   * empty file, and the delete result is not checked.
   */
  public static boolean createFile(String strPath, String strName) {
    boolean ret = false;
    try {
      File file = new File(strPath + strName);
      if (file.exists()) {
        file.delete();
      }
      ret = file.createNewFile();
    } catch (Exception err) {
      ret = false;
    }
    return ret;
  }

  public static boolean downloadFile(String strUrl, String strPath) {
    boolean ret = false;
    if (strUrl == null) {
      return false;
    }
    String[] sArray = strUrl.split("/");
    if ((sArray == null) || (sArray.length < 2)) {
      return false;
    }
    String strFileName = sArray[(sArray.length - 1)];
    InputStream is = null;
    FileOutputStream FOut = null;
    try {
      URL myURL = new URL(strUrl);
      URLConnection conn = myURL.openConnection();

      conn.connect();

      is = conn.getInputStream();

      // An existing target is emptied before writing. If that fails, the early return still runs
      // the finally block, which closes the open input stream.
      if ((fileExists(strPath, strFileName)) && (!createFile(strPath, strFileName))) {
        return false;
      }

      FOut = new FileOutputStream(new File(strPath + strFileName));

      byte[] buffer = new byte[5120];
      int iReadLen = 0;
      // Data is copied in chunks of up to 5120 bytes, and each chunk is flushed as soon as it is
      // written.
      while ((iReadLen = is.read(buffer)) != -1) {
        FOut.write(buffer, 0, iReadLen);
        FOut.flush();
      }
      is.close();
      FOut.close();
      ret = true;
    } catch (Exception err) {
      ret = false;
    } finally {
      try {
        if (is != null) is.close();
        if (FOut != null) FOut.close();
      } catch (Exception err) {
      }
    }
    return ret;
  }
}
