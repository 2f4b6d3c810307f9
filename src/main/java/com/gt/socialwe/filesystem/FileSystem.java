/*
 * Static helpers on java.io.File that the File stores use to test, create, size and delete files
 * and folders, plus a check of external storage state and a download of a URL into a local folder.
 * Most take a prefix and a file name joined by plain string concatenation, so the prefix needs a
 * trailing separator. Most failures come back as false or -1 and are printed rather than thrown.
 */
package com.gt.socialwe.filesystem;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileSystem {
    // Checks to see if the storage is "mounted" or not
    public static boolean isStorageMounted()
    {
        // Any state other than mounted, read-only included, gives false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED) == true)
        {
            return true;
        }

        return false;
    }

    // Creates a folder if it does not exist yet
    public static boolean createFolder(String p_path)
    {
        File folder = new File(p_path);
        System.out.println("folderCreate: "+folder.getAbsolutePath());

        // Returns false when the folder already exists, which is why the savers try fileExists on
        // the folder first; mkdir makes only the last path level.
        if (folder.exists() == false)
        {
            try
            {
                boolean created = folder.mkdir();
                System.out.println("folderCreate: "+created);
                return created;
            }
            catch (Exception e)
            {
                System.out.println("folderCreate: "+e.toString());
            }
        }

        return false;
    }

    // Deletes a file on external storage
    public static boolean deleteFile(String p_prefix, String p_filename)
    {
        boolean success;

        try
        {
            File file = new File(p_prefix+p_filename);
            // A file that is already absent counts as success, so callers can use this to make
            // sure the file is gone.
            if (file.exists() == true)
            {
                success = file.delete();
            }
            else
            {
                success = true;
            }
        }
        catch (Exception e)
        {
            System.out.println("fileDelete: "+e.toString());
            success = false;
        }

        return success;
    }

    // Checks to see if a file exists or not on external storage
    public static boolean fileExists(String p_prefix, String p_filename)
    {
        // With an empty file name this tests the prefix itself, which is how the savers check for
        // their folder.
        File file = new File(p_prefix+p_filename);
        return file.exists();
    }

    // Gets the file size on external storage
    public static int getFileSize(String p_prefix, String p_filename)
    {
        File file = new File(p_prefix+p_filename);
        boolean exists = file.exists();

        if (exists == true)
        {
            // The long length is narrowed to int, so the size is meaningful only for files under 2
            // GiB; -1 means the file does not exist.
            return (int)file.length();
        }

        return -1;
    }

    // Purges files that match a prefix
    public static boolean deleteFilesWithPrefix(String rootFolder, String prefix)
    {
        File folder = new File(rootFolder);

        if (folder.exists() == false)
        {
            return false;
        }

        if (folder.isDirectory() == false)
        {
            return false;
        }

        File[] files = folder.listFiles();
        if (files != null)
        {
            for (int i = 0; i < files.length; i++)
            {
                // A null prefix deletes every entry; otherwise only names starting with the prefix
                // are deleted. The result of each delete is ignored, and true is returned as long
                // as the folder is a directory.
                if (prefix == null || (prefix != null && files[i].getName().indexOf(prefix) == 0))
                {
                    files[i].delete();
                }
            }
        }

        return true;
    }

    // Creates a file on external storage
    public static boolean createFile(String p_prefix, String p_filename)
    {
        boolean created;

        try
        {
            File file = new File(p_prefix+p_filename);
            // createNewFile returns false for an existing file, so an existing one is deleted
            // first; on success the file exists and is empty.
            if (file.exists() == true)
            {
                file.delete();
            }
            created = file.createNewFile();
        }
        catch (Exception e)
        {
            System.out.println("fileCreate: "+e.toString());
            created = false;
        }

        return created;
    }

    // Downloads a file from a URL
    public static boolean downloadFile(String p_remoteUrl, String p_localFolder)
    {
        if (p_remoteUrl == null)
        {
            return false;
        }

        // The local name is the last path segment: "a/b/c.dat" gives "c.dat", and because split
        // drops trailing empty parts, "a/b/" gives "b"; a URL with no slash is refused.
        String[] tokens = p_remoteUrl.split("/");
        if (tokens == null || (tokens != null && tokens.length < 2))
        {
            return false;
        }

        String fileName = tokens[tokens.length-1];
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // The body is copied in 5 KB chunks until read returns -1.
        byte[] buffer = new byte[5*1024];

        try
        {
            URL url = new URL(p_remoteUrl);
            URLConnection connection = url.openConnection();
            connection.connect();
            inputStream = connection.getInputStream();

            // A file already present is replaced with an empty one; if that replacement fails,
            // nothing is written and false is returned.
            if (fileExists(p_localFolder, fileName) == false ||
                (fileExists(p_localFolder, fileName) == true && FileSystem.createFile(p_localFolder, fileName) == true))
            {
                outputStream = new FileOutputStream(new File(p_localFolder+fileName));

                while (true)
                {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead == -1)
                    {
                        break;
                    }
                    outputStream.write(buffer, 0, bytesRead);
                    outputStream.flush();
                }

                inputStream.close();
                outputStream.close();

                return true;
            }
        }
        catch (Exception e)
        {
            System.out.println("downloadFile: "+e.toString());
        }
        finally
        {
            // Closes whichever streams were opened when an exception or the failed-replacement
            // path skipped the closes above, ignoring any error from closing.
            try
            {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            }
            catch (Exception e)
            {
            }
        }

        return false;
    }
}
