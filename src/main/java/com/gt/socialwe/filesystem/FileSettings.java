/*
 * Saves and restores settings kept in Const's static fields: the server URL list, an int settings
 * value, the device id and its type, in a fixed binary file on the shared card. loadSettings first
 * seeds defaults if no URL is held yet, one server chosen by DEBUG_MODE plus a device id, and then
 * replaces them with the file's contents when the file exists. saveSettings writes the same fields
 * in the order loadSettings reads them.
 */
package com.gt.socialwe.filesystem;

import android.content.Context;
import android.util.Log;

import com.gt.socialwe.Const;
import com.gt.socialwe.Utility;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileSettings {
    // Saves the settings to storage
    public static boolean saveSettings()
    {
        boolean success;

        if (FileSystem.fileExists("/sdcard/gamewe/", "") == true ||
            FileSystem.createFolder("/sdcard/gamewe/") == true)
        {
            if (FileSystem.createFile("/sdcard/gamewe/", "settings.db") == true)
            {
                // Layout is int URL count, each URL as UTF, then int settings value, UTF device id
                // and byte device id type; unlike the other stores, the file is written even when
                // the URL list is empty.
                try (FileOutputStream fops = new FileOutputStream(new File("/sdcard/gamewe/settings.db"));
                        DataOutputStream dops = new DataOutputStream(fops))
                {
                    int urlCount = Const.serverUrls.size();
                    dops.writeInt(urlCount);
                    for (int c = 0; c < urlCount; c++)
                    {
                        dops.writeUTF((String)Const.serverUrls.get(c));
                    }
                    dops.writeInt(Const.settingsValue);
                    dops.writeUTF(Const.deviceId);
                    dops.writeByte(Const.deviceIdType);
                    success = true;
                }
                catch (Exception e)
                {
                    System.out.println("FileSettings writeFile: "+e.toString());
                    success = false;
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

    // Loads the settings from storage
    public static boolean loadSettings(Context context)
    {
        boolean success;

        // Defaults are seeded only while no URL is held, so repeated calls do not add the server
        // again.
        if (Const.serverUrls.size() <= 0)
        {
            if (Const.DEBUG_MODE==true) {
                Log.i("netlog", "select URl=server.example:8067");
                Const.serverUrls.add("server.example:8067");
            }
            else
            {
                Log.i("netlog", "select URl=server.example:8068");
                Const.serverUrls.add("server.example:8068");
            }

            Const.deviceId = Utility.getDeviceId(context);
            // Type 1 marks an id taken from Utility.getDeviceId; ids shorter than two characters
            // are replaced below.
            Const.deviceIdType = 1;
            // Fall back to the current time when no usable device id is available
            if (Const.deviceId == null || Const.deviceId.length() < 2)
            {
                Const.deviceId = ""+System.currentTimeMillis();
                // Type 2 marks the id as the millisecond time in text form.
                Const.deviceIdType = 2;
            }
        }

        if (FileSystem.fileExists("/sdcard/gamewe/", "settings.db") == true)
        {
            try (FileInputStream fips = new FileInputStream(new File("/sdcard/gamewe/settings.db"));
                    DataInputStream dips = new DataInputStream(fips))
            {
                int urlCount = dips.readInt();
                // A zero count keeps the URLs seeded above; a positive count replaces the list
                // with the file's URLs.
                if (urlCount > 0) {
                    Const.serverUrls.clear();

                    for (int c = 0; c < urlCount; c++)
                    {
                        Const.serverUrls.add(dips.readUTF());
                    }
                }
                // These three values always come from the file and overwrite the defaults; if
                // reading fails partway, whatever was read before the failure stays in Const.
                Const.settingsValue = dips.readInt();
                Const.deviceId = dips.readUTF();
                Const.deviceIdType = dips.readByte();
                success = true;
            }
            catch (Exception e)
            {
                System.out.println("FileSettings readFile: "+e.toString());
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
