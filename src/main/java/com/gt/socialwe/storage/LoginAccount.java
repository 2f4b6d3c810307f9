/*
 * LoginAccount is a data holder for one saved login: account, password, token, user id and
 * remember flag. LoginStore creates these objects and serializes their fields. The class also has
 * two static methods that keep AppConfig values in settings.db on the card. loadSettings seeds
 * defaults when entries is empty and then overwrites them from the file. saveSettings writes the
 * values back in the same order: entry count, each entry, level, device key and key-source byte.
 */
package com.gt.socialwe.storage;

import android.content.Context;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.DeviceId;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class LoginAccount {

  private String account;
  private String password;
  private String token;
  private int userId;
  private boolean remembered;

  public LoginAccount() {}

  /**
   * The token goes through setToken, so the null rule there also applies to constructed objects.
   */
  public LoginAccount(String account, String password, String token, int id, boolean remember) {
    this.account = account;
    this.password = password;
    setToken(token);
    userId = id;
    remembered = remember;
  }

  /**
   * Creates the folder if it is missing, then empties settings.db before writing. If a write fails
   * partway, a partial file is left behind and false is returned.
   */
  public static boolean saveSettings() {
    boolean ret = false;
    if ((!FileUtils.fileExists("/sdcard/gamewe/", ""))
        && (!FileUtils.makeDir("/sdcard/gamewe/"))) {
      return false;
    }
    if (!FileUtils.createFile("/sdcard/gamewe/", "settings.db")) {
      return false;
    }
    try (FileOutputStream out = new FileOutputStream(new File("/sdcard/gamewe/settings.db"));
            DataOutputStream DataOut = new DataOutputStream(out)) {
      int arrCount = AppConfig.entries.size();
      DataOut.writeInt(arrCount);
      for (int i = 0; i < arrCount; i++) {
        // writeUTF throws on a null entry or on a string longer than 65535 encoded bytes; the
        // catch turns either case into false.
        DataOut.writeUTF((String) AppConfig.entries.get(i));
      }
      DataOut.writeInt(AppConfig.level);
      DataOut.writeUTF(AppConfig.deviceKey);
      // Only the low 8 bits are written, and loadSettings reads them back with readByte. The
      // values 1 and 2 used by loadSettings fit in that byte.
      DataOut.writeByte(AppConfig.keySource);

      ret = true;
    } catch (Exception err) {
      ret = false;
    }
    return ret;
  }

  /**
   * Defaults are set only when entries is empty. If the device id is null or shorter than 2
   * characters, the current time in milliseconds becomes the key and keySource 2 marks that case;
   * a real device id uses keySource 1. A missing file returns false but keeps these defaults.
   */
  public static boolean loadSettings(Context context) {
    boolean ret = false;
    if (AppConfig.entries.size() <= 0) {
      AppConfig.entries.add(AppConfig.defaultEntry);
      AppConfig.deviceKey = DeviceId.getDeviceId(context);
      AppConfig.keySource = 1;
      if ((AppConfig.deviceKey == null) || (AppConfig.deviceKey.length() < 2)) {
        AppConfig.deviceKey = (System.currentTimeMillis() + "");
        AppConfig.keySource = 2;
      }
    }
    if (!FileUtils.fileExists("/sdcard/gamewe/", "settings.db")) {
      return false;
    }
    try (FileInputStream in = new FileInputStream(new File("/sdcard/gamewe/settings.db"));
            DataInputStream DataIn = new DataInputStream(in)) {
      int arrCount = DataIn.readInt();
      // A stored count of 0 leaves the current entries in place, for example the seeded default
      // entry, instead of clearing them.
      if (arrCount > 0) {
        AppConfig.entries.clear();
        for (int i = 0; i < arrCount; i++) {
          AppConfig.entries.add(DataIn.readUTF());
        }
      }
      // If a read throws here, the values already assigned keep their new contents and the method
      // returns false.
      AppConfig.level = DataIn.readInt();
      AppConfig.deviceKey = DataIn.readUTF();
      AppConfig.keySource = DataIn.readByte();
      ret = true;
    } catch (Exception err) {
      ret = false;
    }
    return ret;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public void setRemembered(boolean remembered) {
    this.remembered = remembered;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public boolean isRemembered() {
    return remembered;
  }

  public int getUserId() {
    return userId;
  }

  public void setToken(String token) {
    // a null token is kept as "N/A": the file cannot hold a null
    this.token = token == null ? "N/A" : token;
  }

  public String getAccount() {
    return account;
  }

  public String getPassword() {
    return password;
  }

  public String getToken() {
    return token;
  }
}
