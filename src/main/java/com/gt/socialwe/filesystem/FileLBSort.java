/*
 * Keeps a static in-memory list of leader board sort entries, each identified by the triple of id,
 * key and uid, and stores it in a fixed binary file on the shared card. addSort inserts or updates
 * by that triple, the lookups scan the list in order and return the first match, and getSortFlag
 * reduces a lookup to its flag. saveSorts writes a count and then each entry's fields; loadSorts
 * clears the list and reads them back in the same order, so the two field orders must change
 * together. The list is static state shared by every caller, including FileLeaderboards when it
 * reads a sort's point threshold.
 */
package com.gt.socialwe.filesystem;

import com.gt.socialwe.table.TableLBSort;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class FileLBSort {
    /**
     * Raw list whose elements are cast to TableLBSort on every read, so only TableLBSort objects
     * may go in; insertion order is kept, and the index addSort returns is a position in it.
     */
    private static ArrayList sorts = new ArrayList();

    // Adds a leader board sort to memory
    public static int addSort(int p_id, String p_key, String p_uid,
                             String p_title, String p_description, int p_pointPasses, byte p_flag)
    {
        System.out.println("addSort: "+p_id+" : "+p_key+" : " + p_uid + " : " + p_flag+" : "+p_pointPasses);
        int sortCount = sorts.size();
        TableLBSort sortEntry;
        int c;
        // An entry matches only when id, key and uid all agree; equals is called on the stored key
        // and uid, so stored entries must hold non-null strings.
        for (c = 0; c < sortCount; c++)
        {
            sortEntry = (TableLBSort)sorts.get(c);

            if (sortEntry.getId() == p_id &&
                sortEntry.getKey().equals(p_key) == true &&
                sortEntry.getUid().equals(p_uid) == true)
            {
                sortEntry.setTitle(p_title);
                sortEntry.setDescription(p_description);
                sortEntry.setFlag(p_flag);
                sortEntry.setPointPasses(p_pointPasses);
                // The existing entry is changed in place and its position returned, so the list
                // size stays the same.
                return c;
            }
        }
        sortEntry = new TableLBSort(p_id, p_key, p_uid, p_title, p_description, p_pointPasses, p_flag);
        sorts.add(sortEntry);
        // The new entry is appended, so its index is the size before the add: with 3 entries
        // stored, it lands at index 3.
        return sortCount;
    }

    // Returns a leader board sort from memory
    public static TableLBSort getSortById(int p_id, String p_key, String p_uid)
    {
        // Returns the first entry matching all three parts, or null when the list is empty or
        // nothing matches.
        int sortCount = sorts.size();
        if (sortCount > 0)
        {
            for (int c = 0; c < sortCount; c++)
            {
                TableLBSort sortEntry = (TableLBSort)sorts.get(c);

                if (sortEntry.getId() == p_id &&
                    sortEntry.getKey().equals(p_key) == true &&
                    sortEntry.getUid().equals(p_uid) == true)
                {
                    return sortEntry;
                }
            }
            return null;
        }
        return null;
    }

    // Returns a leader board sort from memory
    public static TableLBSort getSortByKeys(String p_key, String p_uid)
    {
        // The id is not compared, so when several ids share a key and uid, the one earliest in the
        // list wins.
        int sortCount = sorts.size();
        if (sortCount > 0)
        {
            for (int c = 0; c < sortCount; c++)
            {
                TableLBSort sortEntry = (TableLBSort)sorts.get(c);

                if (sortEntry.getKey().equals(p_key) == true &&
                    sortEntry.getUid().equals(p_uid) == true)
                {
                    return sortEntry;
                }
            }
            return null;
        }
        return null;
    }

    // Saves a list of leader board sorts to storage
    public static boolean saveSorts()
    {
        boolean success;

        if (FileSystem.fileExists("/sdcard/gamewe/", "") == true ||
            FileSystem.createFolder("/sdcard/gamewe/") == true)
        {
            // createFile deletes any earlier file and makes a new empty one, so the write below
            // always starts from an empty file.
            if (FileSystem.createFile("/sdcard/gamewe/", "lbsort.db") == true)
            {
                int sortCount = sorts.size();

                if (sortCount > 0)
                {
                    try (FileOutputStream fops = new FileOutputStream(new File("/sdcard/gamewe/lbsort.db"));
                            DataOutputStream dops = new DataOutputStream(fops))
                    {
                        // Layout is int count, then for each entry int id, UTF key, UTF uid, UTF
                        // title, UTF description, int point passes and byte flag; loadSorts reads
                        // exactly this sequence.
                        dops.writeInt(sortCount);
                        TableLBSort sortEntry;
                        for (int c = 0; c < sortCount; c++)
                        {
                            sortEntry = (TableLBSort)sorts.get(c);

                            dops.writeInt(sortEntry.getId());
                            dops.writeUTF(sortEntry.getKey());
                            dops.writeUTF(sortEntry.getUid());
                            dops.writeUTF(sortEntry.getTitle());
                            dops.writeUTF(sortEntry.getDescription());
                            dops.writeInt(sortEntry.getPointPasses());
                            dops.writeByte(sortEntry.getFlag());
                        }
                        success = true;
                    }
                    catch (Exception e)
                    {
                        System.out.println("FileLBSort writeFile: "+e.toString());
                        success = false;
                    }
                }
                else
                {
                    // With no entries the file is deleted instead of written with a zero count, so
                    // a later loadSorts finds no file and returns false.
                    success = FileSystem.deleteFile("/sdcard/gamewe/", "lbsort.db");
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

    // Returns the type of sort from memory
    public static byte getSortFlag(int p_id, String p_key, String p_uid)
    {
        // Returns -1 when the list is empty or no entry matches, so a stored flag of -1 cannot be
        // told apart from a missing entry.
        int sortCount = sorts.size();
        if (sortCount > 0)
        {
            for (int c = 0; c < sortCount; c++)
            {
                TableLBSort sortEntry = (TableLBSort)sorts.get(c);

                if (sortEntry.getId() == p_id &&
                    sortEntry.getKey().equals(p_key) == true &&
                    sortEntry.getUid().equals(p_uid) == true)
                {
                    return sortEntry.getFlag();
                }
            }
            return -1;
        }
        return -1;
    }

    // Loads a list of sorts from storage
    public static boolean loadSorts()
    {
        boolean success;

        // Clearing first means a missing file leaves the list empty; if reading fails partway, the
        // entries read before the failure stay in the list while false is returned.
        sorts.clear();

        if (FileSystem.fileExists("/sdcard/gamewe/", "lbsort.db") == true)
        {
            try (FileInputStream fips = new FileInputStream(new File("/sdcard/gamewe/lbsort.db"));
                    DataInputStream dips = new DataInputStream(fips))
            {
                int id;
                String key;
                String title;
                String description;
                byte flag;
                String uid;
                int pointPasses;

                int fileCount = dips.readInt();
                for (int c = 0; c < fileCount; c++)
                {
                    id = dips.readInt();
                    key = dips.readUTF();
                    uid = dips.readUTF();
                    title = dips.readUTF();
                    description = dips.readUTF();
                    pointPasses = dips.readInt();
                    flag = dips.readByte();

                    TableLBSort sortEntry = new TableLBSort(id, key, uid, title, description, pointPasses, flag);
                    sorts.add(sortEntry);
                }
                // True only when at least one entry was read, so a file holding a zero count still
                // gives false.
                success = sorts.size() > 0;
            }
            catch (Exception e)
            {
                System.out.println("FileLBSort readFile: "+e.toString());
                success = false;
            }
        }
        else
        {
            success = false;
        }

        return success;
    }
}
