/*
 * Keeps a static in-memory list of leaderboard entries grouped by the triple of tid, key and uid,
 * where each entry carries an int value, a text and a sort byte, and stores it in a fixed binary
 * file on the shared card. addLeaderboard first compares a new value against the point-pass
 * threshold of the group's FileLBSort sort: reaching it clears the whole group and saves at once.
 * Otherwise pruneLeaderboards decides, removing displaced entries from the list as it goes,
 * whether the value is appended. saveLeaderboards and loadLeaderboards write and read the same
 * field order, and the matching sort must already be in FileLBSort's list before addLeaderboard is
 * called with a sort of 0 or more.
 */
package com.gt.socialwe.filesystem;

import com.gt.socialwe.table.TableLBSort;
import com.gt.socialwe.table.TableLeaderboards;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class FileLeaderboards {
    /**
     * Raw list of TableLeaderboards; positions returned by addLeaderboard and used by
     * getLeaderboard and removeLeaderboardAt move down whenever an earlier entry is removed.
     */
    private static ArrayList leaderboards = new ArrayList();

    // Returns the count of leaderboards in memory
    public static int getLeaderboardCount()
    {
        return leaderboards.size();
    }

    // Adds a leaderboard to memory
    public static int addLeaderboard(int p_tid, String p_key, String p_uid, int p_intValue, String p_text, byte p_sort)
    {
    	System.out.println("addLeaderboards sort: "+p_sort);
        // Sort 0 treats values at or above the threshold as reaching it, sort 1 values at or below
        // it; for example, with 100 point passes and sort 0, a value of 120 clears the group and
        // returns -1, while 80 goes on to pruning.
        if (p_sort >= 0)
        {
            // The result is used without a null check, so a sort matching tid, key and uid must
            // exist whenever p_sort is 0 or more.
            TableLBSort sort = FileLBSort.getSortById(p_tid, p_key, p_uid);
            System.out.println("addLeaderboards intvalue: "+p_intValue+" : "+sort.getPointPasses());
            if (p_sort == 0 && p_intValue >= sort.getPointPasses() ||
                p_sort == 1 && p_intValue <= sort.getPointPasses())
            {
                if (removeLeaderboards(p_tid, p_key, p_uid) == true)
                {
                    // The file is rewritten only when something was actually removed; the append
                    // path below leaves saving to the caller.
                    FileLeaderboards.saveLeaderboards();
                }
                return -1;
            }
        }

        // pruneLeaderboards may already have removed entries from the list before it returns,
        // whatever its result.
        if (pruneLeaderboards(p_tid, p_key, p_uid, p_intValue, p_sort) == true)
        {
            TableLeaderboards leaderboardEntry = new TableLeaderboards(p_tid, p_key, p_uid, p_intValue, p_text, p_sort);
            leaderboards.add(leaderboardEntry);
            // Position of the appended entry; -1 is returned when nothing was added.
            return leaderboards.size()-1;
        }

        return -1;
    }

    // Returns the leaderboard at a specific index
    public static TableLeaderboards getLeaderboard(int p_index)
    {
        // Returns null for a negative or out-of-range index; once the index is 0 or more, the
        // index-below-size test already implies the list is not empty.
        if (p_index >= 0)
        {
            int leaderboardCount = leaderboards.size();
            if (leaderboardCount > 0 &&
                p_index < leaderboardCount)
            {
                return (TableLeaderboards)leaderboards.get(p_index);
            }
            return null;
        }
        return null;
    }

    // Prunes the entries for a set of leaderboards
    private static boolean removeLeaderboards(int p_tid, String p_key, String p_uid)
    {
        // Walks backwards so removing at c leaves the positions still to be visited unchanged;
        // returns true when at least one entry of the group was removed.
        boolean success = false;
        int leaderboardCount = leaderboards.size();
        if (leaderboardCount > 0)
        {
            TableLeaderboards leaderboardEntry;
            for (int c = leaderboardCount-1; c >= 0; c--)
            {
                leaderboardEntry = (TableLeaderboards)leaderboards.get(c);
                if (leaderboardEntry.getTid() == p_tid &&
                    leaderboardEntry.getKey().equals(p_key) == true &&
                    leaderboardEntry.getUid().equals(p_uid) == true)
                {
                    leaderboards.remove(c);
                    success = true;
                }
            }
        }

        return success;
    }

    // Removes the entries of a leaderboard that hold the given value
    private static boolean removeLeaderboard(int p_tid, String p_key, String p_uid, int p_intValue)
    {
        // Removes every entry of the group holding the value, so two entries with equal values
        // always go together.
        boolean success = false;
        int leaderboardCount = leaderboards.size();
        if (leaderboardCount > 0)
        {
            TableLeaderboards leaderboardEntry;
            for (int c = leaderboardCount-1; c >= 0; c--)
            {
                leaderboardEntry = (TableLeaderboards)leaderboards.get(c);
                if (leaderboardEntry.getTid() == p_tid &&
                    leaderboardEntry.getKey().equals(p_key) == true &&
                    leaderboardEntry.getUid().equals(p_uid) == true &&
                    leaderboardEntry.getIntValue() == p_intValue)
                {
                    leaderboards.remove(c);
                    success = true;
                }
            }
        }
        return success;
    }

    // Prunes the entries for a set of leaderboards; returns whether the new value should be added
    private static boolean pruneLeaderboards(int p_tid, String p_key, String p_uid, int p_intValue, byte p_sort)
    {
            boolean success = true;
            int removedCount;
            int leaderboardCount = FileLeaderboards.leaderboards.size();
            TableLeaderboards leaderboardEntry;
            // The group's entries are copied into a separate list first, so removals from the main
            // list below cannot upset this scan.
            ArrayList entries = new ArrayList();
            for (int c = 0; c < leaderboardCount; c++)
            {
                leaderboardEntry = (TableLeaderboards)FileLeaderboards.leaderboards.get(c);
                if (leaderboardEntry.getTid() == p_tid &&
                    leaderboardEntry.getKey().equals(p_key) == true &&
                    leaderboardEntry.getUid().equals(p_uid) == true)
                {
                    entries.add(leaderboardEntry);
                }
            }

            leaderboardCount = entries.size();

            // Sort -1 keeps at most the lowest and highest value of a group: with 10 and 50
            // stored, 5 removes 10 and is accepted, 60 removes 50 and is accepted, and any value
            // from 10 to 50 inclusive is rejected.
            if (p_sort == -1)
            {
                TableLeaderboards firstEntry;
                TableLeaderboards secondEntry;
                if (leaderboardCount == 2)
                {
                    firstEntry = (TableLeaderboards)entries.get(0);
                    secondEntry = (TableLeaderboards)entries.get(1);
                    int firstMin = Math.min(firstEntry.getIntValue(), secondEntry.getIntValue());
                    int secondMax = Math.max(firstEntry.getIntValue(), secondEntry.getIntValue());
                    if (p_intValue < firstMin)
                    {
                        // If both stored values are equal, say 10 and 10, this call removes both,
                        // and the new value then becomes the group's only entry.
                        removeLeaderboard(p_tid, p_key, p_uid, firstMin);
                        success = true;
                    }
                    else if (p_intValue > secondMax)
                    {
                        removeLeaderboard(p_tid, p_key, p_uid, secondMax);
                        success = true;
                    }
                    else
                    {
                        success = false;
                    }
                }
                else if (leaderboardCount == 1)
                {
                    firstEntry = (TableLeaderboards)entries.get(0);
                    // With one stored entry, any different value is accepted, giving the group two
                    // entries; an equal value is rejected.
                    if (firstEntry.getIntValue() != p_intValue)
                    {
                        success = true;
                    }
                    else
                    {
                        success = false;
                    }
                }
                else
                {
                    // A group with no entries accepts the value, as does one already holding more
                    // than two.
                    success = true;
                }
            }
            else
            {
                // For sort 1 each entry at or below the new value is removed, and for sort 0 each
                // entry at or above it; any other sort byte removes nothing.
                leaderboardCount = entries.size();
                removedCount = 0;
                for (int c = 0; c < leaderboardCount; c++)
                {
                    leaderboardEntry = (TableLeaderboards)entries.get(c);

                    switch (p_sort)
                    {
                        case 1:
                            if (leaderboardEntry.getIntValue() <= p_intValue)
                            {
                                removeLeaderboard(leaderboardEntry.getTid(), leaderboardEntry.getKey(), leaderboardEntry.getUid(), leaderboardEntry.getIntValue());
                                removedCount++;
                            }
                            break;
                        case 0:
                            if (leaderboardEntry.getIntValue() >= p_intValue)
                            {
                                removeLeaderboard(leaderboardEntry.getTid(), leaderboardEntry.getKey(), leaderboardEntry.getUid(), leaderboardEntry.getIntValue());
                                removedCount++;
                            }
                            break;
                    }
                }

                // The value is added only if every entry of the group was removed: with sort 1 and
                // 40 and 70 stored, 80 removes both and is added, 30 removes none and is rejected,
                // and an empty group always accepts.
                if (removedCount >= leaderboardCount)
                {
                    success = true;
                }
                else
                {
                    success = false;
                }
            }
        return success;
    }

    // Saves the leaderboards to storage
    public static boolean saveLeaderboards()
    {
        boolean success;

        if (FileSystem.fileExists("/sdcard/gamewe/", "") == true ||
            FileSystem.createFolder("/sdcard/gamewe/") == true)
        {
            // createFile replaces any earlier file with an empty one before the write.
            if (FileSystem.createFile("/sdcard/gamewe/", "lbs.db") == true)
            {
                int leaderboardCount = leaderboards.size();
                if (leaderboardCount > 0)
                {
                    try (FileOutputStream fops = new FileOutputStream(new File("/sdcard/gamewe/lbs.db"));
                            DataOutputStream dops = new DataOutputStream(fops))
                    {
                        // Layout is int count, then for each entry int tid, UTF key, UTF uid, int
                        // value, UTF text and byte sort; loadLeaderboards reads exactly this
                        // sequence.
                        dops.writeInt(leaderboardCount);
                        TableLeaderboards leaderboardEntry;
                        for (int c = 0; c < leaderboardCount; c++)
                        {
                            leaderboardEntry = (TableLeaderboards)leaderboards.get(c);
                            dops.writeInt(leaderboardEntry.getTid());
                            dops.writeUTF(leaderboardEntry.getKey());
                            dops.writeUTF(leaderboardEntry.getUid());
                            dops.writeInt(leaderboardEntry.getIntValue());
                            dops.writeUTF(leaderboardEntry.getText());
                            dops.writeByte(leaderboardEntry.getSort());
                        }
                        success = true;
                    }
                    catch (Exception e)
                    {
                        System.out.println("FileLeaderboards writeFile: "+e.toString());
                        success = false;
                    }
                }
                else
                {
                    // With no entries the file is deleted, so a later load reports false.
                    success = FileSystem.deleteFile("/sdcard/gamewe/", "lbs.db");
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

    // Removes a leaderboard from memory
    public static boolean removeLeaderboardAt(int p_index)
    {
        // Removing shifts every later entry down by one; the change stays in memory until
        // saveLeaderboards runs.
        if (p_index >= 0)
        {
            int leaderboardCount = leaderboards.size();
            if (leaderboardCount > 0 &&
                p_index < leaderboardCount)
            {
                leaderboards.remove(p_index);
                return true;
            }
            return false;
        }
        return false;
    }

    // Loads the leaderboards from storage
    public static boolean loadLeaderboards()
    {
        boolean success;

        // Clearing first means a missing or unreadable file never leaves stale entries; if reading
        // fails partway, the entries read so far remain.
        leaderboards.clear();

        if (FileSystem.fileExists("/sdcard/gamewe/", "lbs.db") == true)
        {
            try (FileInputStream fips = new FileInputStream(new File("/sdcard/gamewe/lbs.db"));
                    DataInputStream dips = new DataInputStream(fips))
            {
                int tid;
                String key;
                int intValue;
                String text;
                byte sort;
                String uid;

                int leaderboardCount = dips.readInt();
                for (int c = 0; c < leaderboardCount; c++)
                {
                    tid = dips.readInt();
                    key = dips.readUTF();
                    uid = dips.readUTF();
                    intValue = dips.readInt();
                    text = dips.readUTF();
                    sort = dips.readByte();

                    TableLeaderboards leaderboardEntry = new TableLeaderboards(tid, key, uid, intValue, text, sort);
                    leaderboards.add(leaderboardEntry);
                }
                // True only when at least one entry was read.
                success = leaderboards.size() > 0;
            }
            catch (Exception e)
            {
                System.out.println("FileLeaderboards readFile: "+e.toString());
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
