/*
 * Holds the saved logins in one static list, with lookups by user id or by list position, and
 * mirrors that list to login.db inside folder. saveAccount moves an updated or new account to the
 * end of the list, so getLast returns the most recently saved login. loadFromFile replaces the
 * list with the file's contents, and saveToFile writes it back. The file holds a count followed by
 * one record per account: account, password and token as UTF strings, then the id as an int and
 * the remember flag as a boolean.
 */
package com.gt.socialwe.storage;

import com.gt.socialwe.table.TableUser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class LoginStore {

  /**
   * Contains LoginAccount objects. saveAccount keeps user ids unique, so every id lookup can stop
   * at the first match.
   */
  private static ArrayList accounts = new ArrayList();

  // The app's own files folder (set by GWSDK.init): the logins hold passwords, so they stay out of
  // the shared card.
  public static String folder;

  public static int getCount() {
    return accounts.size();
  }

  /**
   * Searches the list in order and returns null when no entry has this id.
   */
  public static LoginAccount findById(int id) {
    int arrSize = accounts.size();
    if (arrSize <= 0) {
      return null;
    }
    for (int i = 0; i < arrSize; i++) {
      LoginAccount acc = (LoginAccount) accounts.get(i);
      if (acc.getUserId() == id) {
        return acc;
      }
    }
    return null;
  }

  /**
   * user must not be null, because its id is read directly. Returns null when no saved account has
   * that id.
   */
  public static String getAccountOf(TableUser user) {
    int arrSize = accounts.size();
    for (int i = 0; i < arrSize; i++) {
      if (((LoginAccount) accounts.get(i)).getUserId() == user.id) {
        return ((LoginAccount) accounts.get(i)).getAccount();
      }
    }
    return null;
  }

  /**
   * Always returns true. For example, with the list [A(id 5), B(id 7)], saving id 5 updates A in
   * place and moves it to the end, giving [B, A]. An unknown id is appended as a new entry.
   */
  public static boolean saveAccount(String account, String password, String token, int id,
      boolean remember) {
    int arrSize = accounts.size();
    for (int i = 0; i < arrSize; i++) {
      LoginAccount acc = (LoginAccount) accounts.get(i);
      if (id == acc.getUserId()) {
        acc.setAccount(account);
        acc.setPassword(password);
        acc.setToken(token);
        acc.setRemembered(remember);
        // The method returns right after re-adding, so the index shift caused by the removal does
        // not affect the loop.
        accounts.remove(i);
        accounts.add(acc);
        return true;
      }
    }
    accounts.add(new LoginAccount(account, password, token, id, remember));
    return true;
  }

  public static LoginAccount getLast() {
    int arrSize = accounts.size();
    if (arrSize <= 0) {
      return null;
    }
    return (LoginAccount) accounts.get(arrSize - 1);
  }

  /**
   * Returns null for an index outside 0 to size-1.
   */
  public static String getAccountAt(int index) {
    int arrSize = accounts.size();
    if ((arrSize < 0) || (index < 0) || (index >= arrSize)) {
      return null;
    }
    return ((LoginAccount) accounts.get(index)).getAccount();
  }

  public static boolean isRememberedFor(TableUser user) {
    int arrSize = accounts.size();
    for (int i = 0; i < arrSize; i++) {
      if (((LoginAccount) accounts.get(i)).getUserId() == user.id) {
        return ((LoginAccount) accounts.get(i)).isRemembered();
      }
    }
    return false;
  }

  public static String getTokenAt(int index) {
    int arrSize = accounts.size();
    if ((arrSize < 0) || (index < 0) || (index >= arrSize)) {
      return null;
    }
    return ((LoginAccount) accounts.get(index)).getToken();
  }

  public static String getPasswordOf(TableUser user) {
    int arrSize = accounts.size();
    for (int i = 0; i < arrSize; i++) {
      if (((LoginAccount) accounts.get(i)).getUserId() == user.id) {
        return ((LoginAccount) accounts.get(i)).getPassword();
      }
    }
    return null;
  }

  /**
   * folder must end with a separator. FileUtils joins strings, while new File(folder, name)
   * inserts a separator, and both forms have to name the same login.db. An empty list deletes the
   * file instead, so a later loadFromFile returns false.
   */
  public static boolean saveToFile() {
    boolean ret = false;
    if ((!FileUtils.fileExists(folder, ""))
        && (!FileUtils.makeDir(folder))) {
      return false;
    }
    if (!FileUtils.createFile(folder, "login.db")) {
      return false;
    }
    int arrSize = accounts.size();
    if (arrSize <= 0) {
      ret = FileUtils.deleteFile(folder, "login.db");
    } else {
      try (FileOutputStream out = new FileOutputStream(new File(folder, "login.db"));
              DataOutputStream DataOut = new DataOutputStream(out)) {
        DataOut.writeInt(arrSize);
        for (int i = 0; i < arrSize; i++) {
          LoginAccount acc = (LoginAccount) accounts.get(i);
          DataOut.writeUTF(acc.getAccount());
          DataOut.writeUTF(acc.getPassword());
          // The token can never be null here because setToken replaces null with "N/A". A null
          // account or password makes writeUTF throw, and the method then returns false.
          DataOut.writeUTF(acc.getToken());
          DataOut.writeInt(acc.getUserId());
          DataOut.writeBoolean(acc.isRemembered());
        }
        ret = true;
      } catch (Exception err) {
        ret = false;
      }
    }
    return ret;
  }

  /**
   * The list is cleared first, so a missing file leaves it empty. A read error partway keeps the
   * accounts read before the error. Returns true only when at least one account was read.
   */
  public static boolean loadFromFile() {
    boolean ret = false;
    accounts.clear();
    if (!FileUtils.fileExists(folder, "login.db")) {
      return false;
    }
    try (FileInputStream in = new FileInputStream(new File(folder, "login.db"));
            DataInputStream DataIn = new DataInputStream(in)) {
      int arrCount = DataIn.readInt();
      for (int i = 0; i < arrCount; i++) {
        String account = DataIn.readUTF();
        String pwd = DataIn.readUTF();
        String token = DataIn.readUTF();
        int id = DataIn.readInt();
        boolean remembered = DataIn.readBoolean();
        LoginAccount acc = new LoginAccount(account, pwd, token, id, remembered);
        accounts.add(acc);
      }
      int readCount = accounts.size();
      if (readCount > 0) {
        ret = true;
      }
    } catch (Exception err) {
      ret = false;
    }
    return ret;
  }

  /**
   * Returns false for an index outside the list.
   */
  public static boolean isRememberedAt(int index) {
    int arrSize = accounts.size();
    if ((arrSize < 0) || (index < 0) || (index >= arrSize)) {
      return false;
    }
    return ((LoginAccount) accounts.get(index)).isRemembered();
  }

  /**
   * Returns the password at position 0, which is the entry that has gone longest without being
   * saved again, or null when the list is empty.
   */
  public static String getFirstPassword(int def) {
    int arrSize = accounts.size();
    if ((arrSize < 0) || (arrSize <= 0)) {
      return null;
    }
    return ((LoginAccount) accounts.get(0)).getPassword();
  }

  /**
   * Returns 0 for an index outside the list.
   */
  public static int getIdAt(int index) {
    int arrSize = accounts.size();
    if ((arrSize < 0) || (index < 0) || (index >= arrSize)) {
      return 0;
    }
    return ((LoginAccount) accounts.get(index)).getUserId();
  }

  /**
   * Changes only the in-memory list; saveToFile must be called to persist the removal. A
   * non-negative id that matches nothing returns false.
   */
  public static boolean removeById(int id) {
    if (id >= 0) {
      int arrSize = accounts.size();
      for (int i = 0; i < arrSize; i++) {
        LoginAccount acc = (LoginAccount) accounts.get(i);
        if (acc.getUserId() == id) {
          accounts.remove(i);
          return true;
        }
      }
    } else {
      // a negative id clears all stored accounts
      accounts.clear();
      return true;
    }
    return false;
  }
}
