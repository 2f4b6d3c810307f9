/*
 * Keeps a static list of login records, each with email, password, uid, numeric id and auto-join
 * flag, found by id or by list position, and stores it as a binary file under folder.
 * addOrUpdateLogin puts each added or updated record at the end of the list, so the list runs from
 * least to most recently saved and getLastLogin returns its tail. Several lookups match a login's
 * id against TableUser.id and return its email, password or auto-join flag. folder must be set
 * before saveLogins or loadLogins is called, since every path is built from it.
 */
package com.gt.socialwe.filesystem;

import com.gt.socialwe.table.TableLogin;
import com.gt.socialwe.table.TableUser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class FileLogin {
    /**
     * Raw list of TableLogin, ordered by when addOrUpdateLogin last touched each record;
     * loadLogins restores the saved order.
     */
    private static ArrayList logins = new ArrayList();
    // The app's own files folder (set by BaseActivity): the logins hold passwords, so they stay out of
    // the shared card
    public static String folder;

    // Gets the count of logins in memory
    public static int getLoginCount()
    {
        return logins.size();
    }

    // Returns the user entry with the given ID
    public static TableLogin getLoginById(int p_id)
    {
        // Returns the first record with the given id, or null when the list is empty or none
        // matches.
        int userLoginCount = logins.size();
        if (userLoginCount > 0)
        {
            for (int c = 0; c < userLoginCount; c++)
            {
                TableLogin userLoginEntry = (TableLogin)(logins.get(c));
                if (userLoginEntry.getId() == p_id)
                {
                    return userLoginEntry;
                }
            }

            return null;
        }

        return null;
    }

    // Returns the user name for a user
	public static String getUserName(TableUser p_user)
	{
		// Returns the email of the record whose id equals the user's id, or null when none does;
		// p_user must not be null.
		int userLoginCount = logins.size();
		for (int c = 0; c < userLoginCount; c++)
		{
			if (((TableLogin)logins.get(c)).getId() == p_user.id)
			{
				return ((TableLogin)logins.get(c)).getEmail();
			}
		}

        return null;
	}

    // Adds or updates user details in memory
	public static boolean addOrUpdateLogin(String p_email, String p_password, String p_uid, int p_id, boolean p_autojoin)
	{
        int userLoginCount = logins.size();
        // Records are matched by id only, so this method never leaves two records with the same
        // id.
        for (int c = 0; c < userLoginCount; c++)
        {
            TableLogin userLoginEntry = (TableLogin)logins.get(c);
            if (p_id == userLoginEntry.getId())
            {
            	userLoginEntry.setEmail(p_email);
            	userLoginEntry.setPassword(p_password);
            	userLoginEntry.setUid(p_uid);
            	userLoginEntry.setAutoJoin(p_autojoin);
            	// Removing and re-adding moves the updated record to the end, where getLastLogin
            	// finds it; the return right after keeps the removal from disturbing the loop.
            	logins.remove(c);
            	logins.add(userLoginEntry);
            	return true;
            }
        }

        TableLogin userLoginEntry = new TableLogin(p_email,p_password,p_uid,p_id,p_autojoin);
        logins.add(userLoginEntry);
        // A new record is appended at the end, and true is returned on both paths.
        return true;
	}

    // Returns the last user login from memory
    public static TableLogin getLastLogin()
    {
        int userLoginCount = logins.size();

        if (userLoginCount <= 0)
        {
            return null;
        }

        // The tail is the record most recently added or updated.
        return (TableLogin)(logins.get(userLoginCount-1));
    }

    // Gets the user login key for a given user login entry
    public static String getLoginKeyAt(int p_index)
    {
        int userLoginCount = logins.size();
        // Returns the email at that position, or null when the index is out of range.
        if (userLoginCount >= 0 && p_index >= 0 && p_index < userLoginCount)
        {
            return ((TableLogin)(logins.get(p_index))).getEmail();
        }

        return null;
    }

    // Returns whether a given user is a auto login or not
    public static boolean isAutoLoginForUser(TableUser p_user)
    {
        // A user with no matching record gets false, the same answer as a record with auto-join
        // off.
        int userLoginCount = logins.size();
        for (int c = 0; c < userLoginCount; c++)
        {
            if (((TableLogin)logins.get(c)).getId() == p_user.id)
            {
                return ((TableLogin)logins.get(c)).isAutoJoin();
            }
        }

        return false;
    }

    // Returns the user token for a given user
    public static String getUserToken(TableUser p_user)
    {
        // Returns the stored password field of the record matching the user's id, or null when
        // none matches.
        int userLoginCount = logins.size();
        for (int c = 0; c < userLoginCount; c++)
        {
            if (((TableLogin)logins.get(c)).getId() == p_user.id)
            {
                return ((TableLogin)logins.get(c)).getPassword();
            }
        }

        return null;
    }

    // Saves the logins to storage
    public static boolean saveLogins()
    {
        boolean success;

        if (FileSystem.fileExists(folder, "") == true ||
            FileSystem.createFolder(folder) == true)
        {
            // createFile replaces any earlier file with an empty one before the write.
            if (FileSystem.createFile(folder, "login.db") == true)
            {
                int userLoginCount = logins.size();
                if (userLoginCount > 0)
                {
                    try (FileOutputStream fops = new FileOutputStream(new File(folder, "login.db"));
                            DataOutputStream dops = new DataOutputStream(fops))
                    {
                        // Layout is int count, then for each record UTF email, UTF password, UTF
                        // uid, int id and boolean auto-join; loadLogins reads exactly this
                        // sequence.
                        dops.writeInt(userLoginCount);
                        for (int c = 0; c < userLoginCount; c++)
                        {
                            TableLogin userLoginEntry = (TableLogin)(logins.get(c));
                            dops.writeUTF(userLoginEntry.getEmail());
                            dops.writeUTF(userLoginEntry.getPassword());
                            dops.writeUTF(userLoginEntry.getUid());
                            dops.writeInt(userLoginEntry.getId());
                            dops.writeBoolean(userLoginEntry.isAutoJoin());
                        }
                        success = true;
                    }
                    catch (Exception e)
                    {
                        System.out.println("FileLogin writeFile: "+e.toString());
                        success = false;
                    }
                }
                else
                {
                    // With no records the file is deleted, so loadLogins later finds nothing.
                    success = FileSystem.deleteFile(folder, "login.db");
                }
            }
            else
            {
                success = false;
            }
        }
        else
        {
            success = false;
        }

        return success;
    }

    // Returns whether autojoin is active or not
    public static boolean isAutoLoginAt(int p_index)
    {
        // Returns false for an out-of-range index.
        int userLoginCount = logins.size();
        if (userLoginCount >= 0 && p_index >= 0 && p_index < userLoginCount)
        {
            return ((TableLogin)(logins.get(p_index))).isAutoJoin();
        }

        return false;
    }

    // Retrieves the first login token
    public static String getFirstLoginToken(int p_index)
    {
        // Returns the password of the record at position 0, the least recently added or updated
        // one, or null when the list is empty.
        int userLoginCount = logins.size();
        if (userLoginCount >= 0)
        {
            if (userLoginCount > 0)
            {
                return ((TableLogin)(logins.get(0))).getPassword();
            }
        }

        return null;
    }

    // Loads the logins from storage
    public static boolean loadLogins()
    {
        boolean success;

        // Clearing first means a missing file leaves no records; if reading fails partway, the
        // records read so far remain.
        logins.clear();

        if (FileSystem.fileExists(folder, "login.db") == true)
        {
            try (FileInputStream fips = new FileInputStream(new File(folder, "login.db"));
                    DataInputStream dips = new DataInputStream(fips))
            {
                String email;
                String password;
                String uid;
                int id;
                boolean autoJoin;

                int fileCount = dips.readInt();
                for (int c = 0; c < fileCount; c++)
                {
                    email = dips.readUTF();
                    password = dips.readUTF();
                    uid = dips.readUTF();
                    id = dips.readInt();
                    autoJoin = dips.readBoolean();

                    TableLogin userLoginEntry = new TableLogin(email, password, uid, id, autoJoin);
                    logins.add(userLoginEntry);
                }
                // True only when at least one record was read.
                success = logins.size() > 0;
            }
            catch (Exception e)
            {
                System.out.println("FileLogin readFile: "+e.toString());
                success = false;
            }
        }
        else
        {
            success = false;
        }

        return success;
    }

    // Retrieves the login ID for a given login entry
    public static int getLoginIdAt(int p_index)
    {
        // Returns 0 for an out-of-range index, so a real id of 0 cannot be told apart from a miss.
        int userLoginCount = logins.size();
        if (userLoginCount >= 0 && p_index >= 0 && p_index < userLoginCount)
        {
            return ((TableLogin)(logins.get(p_index))).getId();
        }

        return 0;
    }
}
