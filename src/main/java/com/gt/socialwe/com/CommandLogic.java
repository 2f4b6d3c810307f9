/*
 * Converts between Cmd lists and the byte packets exchanged with the server. parseCommands reads a
 * reply made of a signed count byte, then for each command a short id, a short length and that
 * many body bytes. buildPacket writes a request made of three header bytes, two DesCrypt strings,
 * a count byte and each Cmd's toBytes output. SocialWeManager.onData consumes what parseCommands
 * returns.
 */
package com.gt.socialwe.com;

import android.util.Log;

import com.gt.socialwe.Const;
import com.gt.socialwe.code.DesCrypt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class CommandLogic {
	////============================
	////解析，组包
	public synchronized static Vector parseCommands(byte[] data) 
	{
		Vector commands = new Vector();
		// Empty input returns null rather than an empty Vector.
		if(data == null || data.length <= 0)
			return null;

		short cmdId;
		DataInputStream dataIn = null;
		// Records how far parsing got, so the error log shows which read failed.
		int ret = 0;
		try
		{
			dataIn = new DataInputStream(new ByteArrayInputStream(data));
			// The count is a signed byte, so 0 or any value from 128 to 255 (read as negative)
			// yields an empty Vector, not null.
			byte cmdCnt = dataIn.readByte();
			if(cmdCnt > 0)
			{
				ret = 1;
				int len = 0;
				byte[] body;
				for(int i = 0; i < cmdCnt; i++)
				{
					Cmd cmd = new Cmd();
					cmdId = dataIn.readShort();
					ret = 2;
					cmd.setId(cmdId);
					// A length of 0 or less leaves the body null; a value above 32767 reads as
					// negative and is treated the same way.
					len = dataIn.readShort();
					ret = 3;
					body = null;
					if(len > 0)
					{
						body = new byte[len]; 
						// Throws EOFException if fewer than len bytes remain. The catch then
						// returns null, dropping commands already parsed.
						dataIn.readFully(body);
					}
					ret = 4;
					cmd.setData(body);
					commands.add(cmd);
					ret = 4;
				}
			}
		}
		catch (IOException e) 
		{
			Log.e("mylog", " receiveCom err:" + ret);
			commands = null;
		}
		finally
		{
			if(dataIn != null)
			{
				try
				{
					dataIn.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return commands;
	}
	public static byte[] buildPacket(Vector commands)
	{
		byte[] ret = null;
		// A null or empty list returns null.
		if(commands == null || commands.size() <= 0)
			return ret;
		
		ByteArrayOutputStream packetData = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(packetData);
		
		Cmd cmd;
		// The size is cast to a byte, so 200 commands become -56; the loop then writes no
		// commands.
		byte cmdCnt = (byte)commands.size();
		try 
		{
			// These three header bytes precede the credential strings.
			dataOut.writeByte(4);
			dataOut.writeByte(Const.clientType);
			dataOut.writeByte(1);
			
			DesCrypt des = DesCrypt.getInstance();
			// The first string comes from the user id and password in mode 0, the second from the
			// user id alone in mode 1. writeUTF prefixes each with a two-byte length.
			String cused = des.crypt(Const.userId,Const.userPassword,0);
			des = DesCrypt.getInstance();
			String sused = des.crypt(null,Const.userId,1);
			
			dataOut.writeUTF(cused);
			dataOut.writeUTF(sused);
			
			
			dataOut.writeByte(cmdCnt);
			for(int i = 0; i < cmdCnt; i++)
			{
				cmd = (Cmd)commands.elementAt(i);
				dataOut.write(cmd.toBytes());
			}
			ret = packetData.toByteArray();
		}
		catch (IOException e)
		{
		}
		finally
		{
			if(packetData != null)
			{
				try
				{
					packetData.close();
					dataOut.close();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
}
