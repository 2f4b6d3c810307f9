/*
 * Caches TableUser profiles on the card in two kinds of files. The index user.db holds a count
 * followed by user ids as ints. Each profile is kept in its own file, user<id>.db, under
 * /sdcard/gamewe/user/. saveUser and saveUsers read the index, append the id if it is new, and
 * only then write the profile; loadUser reads a profile directly without using the index.
 * readUserFile and writeUserFile must keep the same field order.
 */
package com.gt.socialwe.storage;

import com.gt.socialwe.table.TableUser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;

public final class UserStore {

  /**
   * Returns null when the profile file is missing or cannot be fully read.
   */
  public static TableUser loadUser(int id) {
    return readUserFile(id);
  }

  /**
   * Returns null when user.db is missing or its stored count is 0 or less.
   */
  private static ArrayList loadUserIds() {
    ArrayList ret = null;
    int knownCount = 0;

    if (!FileUtils.fileExists("/sdcard/gamewe/", "user.db")) {
      return null;
    }
    try (FileInputStream in = new FileInputStream(new File("/sdcard/gamewe/", "user.db"));
            DataInputStream DataIn = new DataInputStream(in)) {
      knownCount = DataIn.readInt();
      if (knownCount > 0) {
        ret = new ArrayList();
        for (int i = 0; i < knownCount; i++) {
          int id = DataIn.readInt();
          ret.add(Integer.valueOf(id));
        }
      }
    } catch (Exception err) {
      // keeps the ids read before the error, so the next save does not drop them from the index
    }
    return ret;
  }

  /**
   * The profile is written only after the id is in the index, so an index failure returns false
   * and leaves the profile unwritten.
   */
  public static boolean saveUser(TableUser user) {
    boolean ret = false;
    if (user == null) {
      return false;
    }
    ArrayList allIds = loadUserIds();
    ret = addUserId(allIds, user.id);
    if (ret) {
      ret = writeUserFile(user);
    }
    return ret;
  }

  /**
   * Re-reads the index for every user so each addUserId sees ids added in earlier iterations. Null
   * entries are skipped without counting as failures. An empty list returns true and a null list
   * returns false. For example, with [u1, null, u2] where u2 fails, the result is false but u1
   * stays saved.
   */
  public static boolean saveUsers(ArrayList userList) {
    boolean ret = false;
    if (userList != null) {
      boolean failed = false;
      int listCount = userList.size();
      for (int i = 0; i < listCount; i++) {
        ArrayList allIds = loadUserIds();
        TableUser user = (TableUser) userList.get(i);
        if (user != null) {
          ret = addUserId(allIds, user.id);
          if (ret) {
            ret = writeUserFile(user);
          }
          failed |= !ret;
        }
      }
      ret = !failed;
    }
    return ret;
  }

  /**
   * A known id returns true without writing anything. Otherwise the whole index is rewritten with
   * the id appended: for the ids [3, 8] and id 5, the file becomes the count 3 followed by 3, 8,
   * 5. The /sdcard/gamewe/ folder must already exist for createFile to succeed.
   */
  private static boolean addUserId(ArrayList userIds, int id) {
    boolean ret = false;
    int listCount = 0;
    if (userIds != null)
      listCount = userIds.size();
    for (int i = 0; i < listCount; i++) {
      if (((Integer) userIds.get(i)).intValue() == id) {
        return true;
      }
    }
    ret = FileUtils.createFile("/sdcard/gamewe/", "user.db");
    if (!ret) {
      return false;
    }
    if (userIds == null) {
      userIds = new ArrayList();
    }
    userIds.add(Integer.valueOf(id));
    listCount = userIds.size();

    try (FileOutputStream out = new FileOutputStream(new File("/sdcard/gamewe/", "user.db"));
            DataOutputStream DataOut = new DataOutputStream(out)) {
      DataOut.writeInt(listCount);
      for (int i = 0; i < listCount; i++) {
        DataOut.writeInt(((Integer) userIds.get(i)).intValue());
      }
      ret = true;
    } catch (Exception err) {
      ret = false;
    }
    return ret;
  }

  /**
   * Any read error, including a file that ends early, returns null rather than a partly filled
   * user.
   */
  private static TableUser readUserFile(int id) {
    TableUser user = null;
    String fileName = "user" + id + ".db";
    if (!FileUtils.fileExists("/sdcard/gamewe/user/", fileName)) {
      return null;
    }
    try (FileInputStream in = new FileInputStream(new File("/sdcard/gamewe/user/" + fileName));
            DataInputStream DataIn = new DataInputStream(in)) {
      int user_id = DataIn.readInt();
      String user_icon = DataIn.readUTF();
      String user_name = DataIn.readUTF();
      String user_email = DataIn.readUTF();
      String user_sign = DataIn.readUTF();
      byte user_type = DataIn.readByte();
      int user_level = DataIn.readInt();
      int user_exp = DataIn.readInt();
      int user_expmax = DataIn.readInt();
      byte user_sex = DataIn.readByte();
      byte user_age = DataIn.readByte();
      int user_swa = DataIn.readInt();
      int user_swg = DataIn.readInt();
      user =
          new TableUser(user_id, user_icon, user_name, user_email, user_sign, user_type,
              user_level, user_exp, user_expmax, user_sex, user_age, user_swa, user_swg);
      int htcount = DataIn.readInt();
      // Cleared before filling so that the result holds only the stored entries.
      user.htLeaderboardinfo.clear();
      for (int i = 0; i < htcount; i++) {
        String strKey = DataIn.readUTF();
        String strValue = DataIn.readUTF();
        user.htLeaderboardinfo.put(strKey, strValue);
      }

      int len = DataIn.readInt();
      user.mygameid.clear();
      for (int i = 0; i < len; i++) {
        String game = DataIn.readUTF();
        user.mygameid.add(game);
      }
    } catch (Exception err) {
      user = null;
    }
    return user;
  }

  /**
   * createFile fails, returning false, unless /sdcard/gamewe/user/ already exists. A null string
   * field makes writeUTF throw, which also returns false. The type, sex and age values are each
   * stored as one byte.
   */
  private static boolean writeUserFile(TableUser user) {
    boolean ret = false;
    String fileName = "user" + user.id + ".db";
    ret = FileUtils.createFile("/sdcard/gamewe/user/", fileName);
    if (!ret) {
      return false;
    }
    try (FileOutputStream out = new FileOutputStream(new File("/sdcard/gamewe/user/" + fileName));
            DataOutputStream DataOut = new DataOutputStream(out)) {
      DataOut.writeInt(user.id);
      DataOut.writeUTF(user.icon);
      DataOut.writeUTF(user.name);
      DataOut.writeUTF(user.email);
      DataOut.writeUTF(user.sign);
      DataOut.writeByte(user.type);
      DataOut.writeInt(user.level);
      DataOut.writeInt(user.exp);
      DataOut.writeInt(user.expmax);
      DataOut.writeByte(user.sex);
      DataOut.writeByte(user.age);
      DataOut.writeInt(user.swachieve);
      DataOut.writeInt(user.swgold);

      int htcount = user.htLeaderboardinfo.size();
      DataOut.writeInt(htcount);
      if (htcount > 0) {
        // Pairs are written in the enumeration order. readUserFile puts each pair back by key, so
        // that order does not need to match.
        Enumeration en = user.htLeaderboardinfo.keys();
        while (en.hasMoreElements()) {
          String strKey = (String) en.nextElement();
          String strValue = (String) user.htLeaderboardinfo.get(strKey);
          DataOut.writeUTF(strKey);
          DataOut.writeUTF(strValue);
        }
      }

      int len = user.mygameid.size();
      DataOut.writeInt(len);
      for (int i = 0; i < len; i++) {
        String game = (String) user.mygameid.get(i);
        DataOut.writeUTF(game);
      }

      ret = true;
    } catch (Exception err) {
      ret = false;
    }
    return ret;
  }
}
