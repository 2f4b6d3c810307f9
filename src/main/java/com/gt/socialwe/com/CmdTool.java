/*
 * Converts between app objects and the binary message format of requests and replies.
 * DataOutputStream and DataInputStream field order is the only framing. Each encoder writes its
 * leading fields into a scratch stream, gets an HmacMD5 signature for them from signRequest, then
 * writes the same fields again to the real output. It appends the signature as a UTF string,
 * followed by any unsigned trailing fields such as page and rows. Each decoder reads a reply in
 * fixed order, mostly an int result where a negative value means an error string follows, and
 * fills one data holder. Calls share no state.
 */
package com.gt.socialwe.com;

import android.util.Log;

import com.gt.socialwe.code.DesCrypt;
import com.gt.socialwe.com.data.DataAchieve;
import com.gt.socialwe.com.data.DataAddDelFriend;
import com.gt.socialwe.com.data.DataAvator;
import com.gt.socialwe.com.data.DataForgot;
import com.gt.socialwe.com.data.DataGame;
import com.gt.socialwe.com.data.DataGameInfo;
import com.gt.socialwe.com.data.DataGameType;
import com.gt.socialwe.com.data.DataGetAchieve;
import com.gt.socialwe.com.data.DataGetUA;
import com.gt.socialwe.com.data.DataHotspots;
import com.gt.socialwe.com.data.DataHotspotsList;
import com.gt.socialwe.com.data.DataLBSort;
import com.gt.socialwe.com.data.DataLeaderItems;
import com.gt.socialwe.com.data.DataLogin;
import com.gt.socialwe.com.data.DataMyGame;
import com.gt.socialwe.com.data.DataPassword;
import com.gt.socialwe.com.data.DataProfile;
import com.gt.socialwe.com.data.DataRegister;
import com.gt.socialwe.com.data.DataSWUser;
import com.gt.socialwe.com.data.DataScore;
import com.gt.socialwe.com.data.DataTopPlayers;
import com.gt.socialwe.com.data.DataUrl;
import com.gt.socialwe.com.data.DataUser;
import com.gt.socialwe.com.data.DataVisitGame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

/**
 * Holds only static codec methods and no fields, so calls may be made in any order and from any
 * thread.
 */
public class CmdTool {

	/**
	 * Reads an int result and a message string. Only when result is above zero does it read the
	 * profile: user id, user name, nick name, avatar, gender and status bytes, then level, score,
	 * rank and experience ints. A result of 0 or less leaves every profile field at its default.
	 */
	public static final DataLogin decodeLogin(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataLogin resp = new DataLogin();
		try {
			// readInt takes four big-endian bytes and readUTF a two-byte length followed by that
			// many modified UTF-8 bytes, so each field starts exactly where the previous one
			// ended.
			resp.result = in.readInt();
			resp.message = in.readUTF();
			if(resp.result > 0)
			{
				resp.userId = in.readInt();
				resp.userName = in.readUTF();
				resp.nickName = in.readUTF();
				resp.avatar = in.readUTF();
				resp.gender = in.readByte();
				resp.status = in.readByte();
				resp.level = in.readInt();
				resp.score = in.readInt();
				resp.rank = in.readInt();
				resp.experience = in.readInt();
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeLogin", e.toString());
		}
		return resp;
	}

	//HmacMD5 signature of the request fields, keyed with the base64-decoded signing key
	private static String signRequest(ByteArrayOutputStream baos) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
		// The bytes signed are exactly what the caller has written so far into its scratch stream,
		// so every signed field must be written before this call.
		byte[] outDigest = baos.toByteArray();
		BASE64Decoder b64decoder = new BASE64Decoder();
		// The key text is copied one char per byte with the deprecated String.getBytes(int, int,
		// byte[], int), which keeps only the low eight bits of each char; the array is sized to
		// the text's char count.
		byte[] b = new byte["SIGNING_KEY_PLACEHOLDER".length()];
		"SIGNING_KEY_PLACEHOLDER".getBytes(0, "SIGNING_KEY_PLACEHOLDER".length(), b, 0);
		ByteArrayInputStream bais = new ByteArrayInputStream(b);
		ByteArrayOutputStream oStream = new ByteArrayOutputStream();
		// The key text is base64-decoded into raw bytes, and those bytes, not the text, become the
		// HmacMD5 secret.
		b64decoder.decodeBuffer(bais, oStream);
        b = oStream.toByteArray();
		SecretKey key = new SecretKeySpec(b, "HmacMD5");
		// A new Mac is created and initialised on every call, so concurrent encoders never share a
		// Mac instance.
		Mac mac = Mac.getInstance(key.getAlgorithm());
		mac.init(key);
		// doFinal runs over the whole scratch buffer and yields a 16-byte HmacMD5 digest.
		byte[] digest = mac.doFinal(outDigest);
		BASE64Encoder b64 = new BASE64Encoder();
		// The digest goes to the encoder's b method and that string is returned, for the caller to
		// append with writeUTF after the repeated fields.
		String delta = b64.b(digest);
		return delta;
	}

	public static final byte[] encodeRegister(int id, byte gender, byte keep, String pwd, String email) {
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			// The password is replaced by the DesCrypt.encrypt result with mode argument 2 before
			// anything is written, so the signature and the sent bytes both cover the encrypted
			// text.
			String pswd = DesCrypt.getInstance().encrypt(null, pwd, 2);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			// Signed part: id, gender, keep, encrypted password, email. For id 7, gender 1, keep
			// 0, a two-char password result and a one-char email, the signed buffer is 4+1+1+4+3 =
			// 13 bytes.
			outOStream.writeInt(id);
			outOStream.writeByte(gender);
			outOStream.writeByte(keep);
			outOStream.writeUTF(pswd);
			outOStream.writeUTF(email);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			// The output repeats the signed fields identically and in the same order, then adds
			// the signature, so a field change must be made in both places.
			out.writeInt(id);
			out.writeByte(gender);
			out.writeByte(keep);
			out.writeUTF(pswd);
			out.writeUTF(email);
			out.writeUTF(sikey);
			// DataOutputStream passes every write straight to baos, so taking the array before
			// close already includes all fields.
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeUploadAvator", e.toString());
		}
		return data;
	}
	
	//get game type
	public static final byte[] encodeGameType(int id, int site, int group) {
		// Only id is signed. site and group follow the signature as ints and are not covered by
		// it. Layout: id, signature, site, group.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeUTF(sikey);
			out.writeInt(site);
			out.writeInt(group);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeGameType", e.toString());
		}
		return data;
	}	

	//leaderboard sort
	public static final byte[] encodeLBSort(int id, int page, String name) {
		// id, page and name are all signed, so here the page number is covered by the signature.
		// Layout: id, page, name, signature.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeInt(page);
			outOStream.writeUTF(name);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeInt(page);
			out.writeUTF(name);
			out.writeUTF(sikey);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeLBSort", e.toString());
		}
		return data;
	}	

	//add friend del friend
	public static final byte[] encodeAddDelFriend(int id, int sid, String name, byte addDel) {
		// All four fields are signed, including the addDel byte, and the signature comes last. For
		// id 1, sid 2, name "ab" and addDel 1, the signed buffer is 4+4+4+1 = 13 bytes.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeInt(sid);
			outOStream.writeUTF(name);
			outOStream.writeByte(addDel);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeInt(sid);
			out.writeUTF(name);
			out.writeByte(addDel);
			out.writeUTF(sikey);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeAddDelFriend", e.toString());
		}
		return data;
	}		
	
	//get user
	public static final byte[] encodeUser(int id, int sid, String key, byte friends, int page, int rows) {
		// id, sid, key and the friends byte are signed. page and rows follow the signature
		// unsigned, so requesting another page with the same other fields yields the same
		// signature.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeInt(sid);
			outOStream.writeUTF(key);
			outOStream.writeByte(friends);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeInt(sid);
			out.writeUTF(key);
			out.writeByte(friends);
			out.writeUTF(sikey);
			out.writeInt(page);
			out.writeInt(rows);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeUser", e.toString());
		}
		return data;
	}	

	//get players
	public static final byte[] encodeTopPlayers(int id, int sid, String key, byte friends, String gameName, byte site, int page, int rows) {
		// Signs id, sid, key, friends, gameName and site, then sends page and rows unsigned after
		// the signature. site is a byte here, while encodeGameType and encodeGameList write it as
		// a four-byte int.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeInt(sid);
			outOStream.writeUTF(key);
			outOStream.writeByte(friends);
			outOStream.writeUTF(gameName);
			outOStream.writeByte(site);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeInt(sid);
			out.writeUTF(key);
			out.writeByte(friends);
			out.writeUTF(gameName);
			out.writeByte(site);
			out.writeUTF(sikey);
			out.writeInt(page);
			out.writeInt(rows);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeTopPlayers", e.toString());
		}
		return data;
	}		

	//get achieve
	public static final byte[] encodeGetAchieve(int id, int sid, String name, int paid, int page, int rows) {
		// paid is written as a four-byte int and signed together with id, sid and name. page and
		// rows trail the signature.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeInt(sid);
			outOStream.writeUTF(name);
			outOStream.writeInt(paid);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeInt(sid);
			out.writeUTF(name);
			out.writeInt(paid);
			out.writeUTF(sikey);
			out.writeInt(page);
			out.writeInt(rows);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeGetAchieve", e.toString());
		}
		return data;
	}	
	
	//get game list
	public static final byte[] encodeGameList(int id, int sid, String key, int group, int site, int page, int rows) {
		// A constant byte 1 follows site in both streams, so it is part of the signed data. page
		// and rows come after the signature.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeInt(sid);
			outOStream.writeUTF(key);
			outOStream.writeInt(group);
			outOStream.writeInt(site);
			outOStream.writeByte(1);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeInt(sid);
			out.writeUTF(key);
			out.writeInt(group);
			out.writeInt(site);
			out.writeByte(1);
			out.writeUTF(sikey);
			out.writeInt(page);
			out.writeInt(rows);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeGameList", e.toString());
		}
		return data;
	}
	
	//upload my game
	public static final byte[] encodeUploadMyGame(int id, String name) {
		// Signs id, name and a constant byte 1, and appends nothing after the signature.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeUTF(name);
			outOStream.writeByte(1);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeUTF(name);
			out.writeByte(1);
			out.writeUTF(sikey);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeUploadMyGame", e.toString());
		}
		return data;
	}

	//get hotspot
	public static final byte[] encodeHotspots(int id, String key, int page) {
		// page is written before the signature and is therefore signed, unlike in
		// encodeHotspotsList. Layout: id, key, byte 1, page, signature.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeUTF(key);
			outOStream.writeByte(1);
			outOStream.writeInt(page);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeUTF(key);
			out.writeByte(1);
			out.writeInt(page);
			out.writeUTF(sikey);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeHotspots", e.toString());
		}
		return data;
	}

	//search swuser
	public static final byte[] encodeSearchSWUser(int id, String key, int page, int rows) {
		// The search key is replaced by its DesCrypt.encrypt result with mode 2 before signing.
		// page and rows trail the signature.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			String skey = DesCrypt.getInstance().encrypt(null, key, 2);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeUTF(skey);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeUTF(skey);
			out.writeUTF(sikey);
			out.writeInt(page);
			out.writeInt(rows);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeSearchSWUser", e.toString());
		}
		return data;
	}	
	
	//upload achive
	public static final byte[] encodeUploadAchieve(int id, String key, String achive) {
		// key and achive are written as given, without encryption. The signature covers id, key
		// and achive.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeUTF(key);
			outOStream.writeUTF(achive);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeUTF(key);
			out.writeUTF(achive);
			out.writeUTF(sikey);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeUploadAchieve", e.toString());
		}
		return data;
	}	
	
	//upload score
	public static final byte[] encodeUploadScore(int id, String key, String achive, int score, String diff) {
		// score is an int placed between the strings, and diff is a string. For id 1, key "g",
		// achive "a", score 500 and diff "e", the signed buffer is 4+3+3+4+3 = 17 bytes.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeUTF(key);
			outOStream.writeUTF(achive);
			outOStream.writeInt(score);
			outOStream.writeUTF(diff);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeUTF(key);
			out.writeUTF(achive);
			out.writeInt(score);
			out.writeUTF(diff);
			out.writeUTF(sikey);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeUploadScore", e.toString());
		}
		return data;
	}	
	
	/**
	 * Only id and name are signed. The avatar bytes come after the signature behind a two-byte
	 * length. length is written as given and is not compared with data.length, while write(data)
	 * sends the whole array. The result is named send because data is taken by the parameter.
	 */
	public static final byte[] encodeUploadAvatorData(int id, String name, short length, byte[] data) {
		byte[] send = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeUTF(name);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeUTF(name);
			out.writeUTF(sikey);
			out.writeShort(length);
			out.write(data);
			send = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeUploadAvator", e.toString());
		}
		return send;
	}
	
	/**
	 * Writes only name behind its two-byte length, with no signature. For "abc" the result is five
	 * bytes: 0, 3 and the three characters.
	 */
	public static final byte[] encodeString(String name) {
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeUTF(name);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (IOException e) {
			Log.e("encodeGameList", e.toString());
		}
		return data;
	}
	
	/**
	 * Carries no id. key, the search byte, name and page are all signed, and the signature is the
	 * last field.
	 */
	public static final byte[] encodeLBSortQuery(String key, byte search, String name, int page) {
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeUTF(key);
			outOStream.writeByte(search);
			outOStream.writeUTF(name);
			outOStream.writeInt(page);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeUTF(key);
			out.writeByte(search);
			out.writeUTF(name);
			out.writeInt(page);
			out.writeUTF(sikey);
			
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeLBSort", e.toString());
		}
		return data;
	}	
	
	//login
	public static final byte[] encodeLogin(String name, String pwd) {
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			// The account name and password are encrypted with mode arguments 3 and 4 before
			// signing. The message is these two strings plus the signature.
			String account = DesCrypt.getInstance().encrypt(null, name, 3);
			String pswd = DesCrypt.getInstance().encrypt(null, pwd, 4);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeUTF(account);
			outOStream.writeUTF(pswd);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeUTF(account);
			out.writeUTF(pswd);
			out.writeUTF(sikey);
			
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeLogin", e.toString());
		}
		return data;
	}

	//login
	public static final byte[] encodeLoginWithAccount(String name, String pwd, String email) {
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			// The email takes the first slot with mode 3 and the password uses mode 4, as in
			// encodeLogin. The name comes third with mode 2, so the first two fields match
			// encodeLogin's layout.
			String account = DesCrypt.getInstance().encrypt(null, email, 3);
			String pswd = DesCrypt.getInstance().encrypt(null, pwd, 4);
			String acctname = DesCrypt.getInstance().encrypt(null, name, 2);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeUTF(account);
			outOStream.writeUTF(pswd);
			outOStream.writeUTF(acctname);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeUTF(account);
			out.writeUTF(pswd);
			out.writeUTF(acctname);
			out.writeUTF(sikey);
			
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeLogin", e.toString());
		}
		return data;
	}
	
	/**
	 * Reads the same field order as decodeLogin: result, message, then the full profile only when
	 * result is above zero.
	 */
	public static final DataRegister decodeRegister(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataRegister resp = new DataRegister();
		try {
			resp.result = in.readInt();
			resp.message = in.readUTF();
			if(resp.result > 0)
			{
				resp.userId = in.readInt();
				resp.userName = in.readUTF();
				resp.nickName = in.readUTF();
				resp.avatar = in.readUTF();
				resp.gender = in.readByte();
				resp.status = in.readByte();
				resp.level = in.readInt();
				resp.score = in.readInt();
				resp.rank = in.readInt();
				resp.experience = in.readInt();
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeLogin", e.toString());
		}
		return resp;
	}
	
	//get leader items
	public static final byte[] encodeGetLeaderItems(int id, int sid, String key, int pid, int page, int rows) {
		// pid is signed as an int after key, and page and rows trail the signature. For id 2, sid
		// 5, key "x" and pid 9, the signed buffer is 4+4+3+4 = 15 bytes.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeInt(sid);
			outOStream.writeUTF(key);
			outOStream.writeInt(pid);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeInt(sid);
			out.writeUTF(key);
			out.writeInt(pid);
			out.writeUTF(sikey);
			out.writeInt(page);
			out.writeInt(rows);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeGetLeaderItems", e.toString());
		}
		return data;
	}	
	
	//visit game
	public static final byte[] encodeVisitGame(int id, String key) {
		// Same layout as encodeUploadMyGame: int, string and a constant byte 1, all signed, then
		// the signature.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeUTF(key);
			outOStream.writeByte(1);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeUTF(key);
			out.writeByte(1);
			out.writeUTF(sikey);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeVisitGame", e.toString());
		}
		return data;
	}	

	//get hotspots list
	public static final byte[] encodeHotspotsList(int id, String key, int page, int rows) {
		// page and rows follow the signature unsigned here, whereas encodeHotspots signs its page
		// and has no rows.
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeUTF(key);
			outOStream.writeByte(1);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeUTF(key);
			out.writeByte(1);
			out.writeUTF(sikey);
			out.writeInt(page);
			out.writeInt(rows);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeHotspotsList", e.toString());
		}
		return data;
	}
	
	//modify password
	public static final byte[] encodePassword(int id, String pwd, String spwd) {
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);	
			// The old and new passwords are each encrypted with mode 4, the same mode encodeLogin
			// uses for the password, and both results are signed with id.
			String old = DesCrypt.getInstance().encrypt(null, pwd, 4);
			String snew = DesCrypt.getInstance().encrypt(null, spwd, 4);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			outOStream.writeInt(id);
			outOStream.writeUTF(old);
			outOStream.writeUTF(snew);
			
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			out.writeInt(id);
			out.writeUTF(old);
			out.writeUTF(snew);
			out.writeUTF(sikey);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodePassword", e.toString());
		}
		return data;
	}

	//get game info
	public static final byte[] encodeGameInfo(String name, String key) {
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			DataOutputStream outOStream = new DataOutputStream(oStream);
			// The signature covers only a single byte 1 and is computed before any encryption.
			// Since the input and key never change, the signature string is the same on every
			// call, and name and key are not part of the signed bytes.
			outOStream.writeByte(1);
			String sikey = signRequest(oStream);
			oStream.close();
			outOStream.close();
			// name is encrypted with key as the first argument and mode 0, and key itself with
			// mode 1. Output order: encrypted name, encrypted key, byte 1, signature.
			String encname = DesCrypt.getInstance().encrypt(key, name, 0);
			String enckey = DesCrypt.getInstance().encrypt(null, key, 1);
			out.writeUTF(encname);
			out.writeUTF(enckey);
			out.writeByte(1);
			out.writeUTF(sikey);
			data = baos.toByteArray();
			baos.close();
			out.close();
		} catch (Exception e) {
			Log.e("encodeGameInfo", e.toString());
		}
		return data;
	}	
	
	/**
	 * The reply holds a single UTF string and no result code. An empty buffer leaves ua unset
	 * after logging.
	 */
	public static final DataGetUA decodeGetUA(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataGetUA resp = new DataGetUA();
		try {
			resp.ua = in.readUTF();
			in.close();
		} catch (IOException e) {
			Log.e("decodeLogin", e.toString());
		}
		return resp;
	}

	//get user
	public static final DataUser decodeUser(byte[] data) {
		// A negative result is followed by an error string. Otherwise count is read, then count
		// records of: id, avatar, level, name, email, one dropped string, gender, state, score,
		// rank, experience. Every value must be read in this order, used or not, because the next
		// record starts right after it.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataUser resp = new DataUser();
		try {
			resp.result = in.readInt();
			if(resp.result<0)
			{
				resp.error = in.readUTF();
			}
			else {
				resp.error = null;
				resp.count = in.readInt();
				// A negative count makes this loop run zero times, leaving every list empty.
				for(int i=0; i<resp.count; i++)
				{
					resp.ids.add(in.readInt());
					String avator = in.readUTF();
					resp.levels.add(in.readInt());
					resp.names.add(in.readUTF());
					resp.emails.add(in.readUTF());
					// This string has no destination but must be consumed to keep the following
					// fields aligned.
					in.readUTF();
					byte ugender = in.readByte();
					resp.states.add(in.readByte());	
					resp.scores.add(in.readInt());
					resp.ranks.add(in.readInt());
					resp.experiences.add(in.readInt());	
					
					// Gender 0 or below is changed to 1 before the avatar choice and before it is
					// stored.
					if(ugender <= 0) ugender = 1;
					// An empty avatar gets a default chosen by gender: 1 gives "swuhm.png" and any
					// other value "swuhf.png". A stored gender of -1 becomes 1 and gets the first
					// name; gender 2 gets the second.
					if(avator == null || avator.length() <= 0)
					{
						switch(ugender)
						{
						case 1:
							avator = "swuhm.png";
							break;
						default:
							avator = "swuhf.png";
						}
					}
					// Avatar and gender are added last in each record. If a read fails mid-record,
					// the lists filled earlier in that record end up one entry longer than these
					// two.
					resp.avatars.add(avator);
					resp.genders.add(ugender);
				}
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeUserList", e.toString());
		}
		return resp;
	}
	
	//get game list
	public static final DataGame decodeGame(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataGame resp = new DataGame();
		try {
			// On error, count is forced to 0 along with the stored message. Each game record has
			// 17 fields: four strings, the visits int, category, the type byte, download URL,
			// orientation and status bytes, then seven strings.
			resp.result = in.readInt();
			if(resp.result<0)
			{
				resp.error = in.readUTF();
				resp.count = 0;
			}
			else {
				resp.error = null;
				resp.count = in.readInt();
				for(int i=0; i<resp.count; i++)
				{
					resp.names.add(in.readUTF());
					resp.titles.add(in.readUTF());
					resp.icons.add(in.readUTF());
					resp.descriptions.add(in.readUTF());
					resp.visits.add(in.readInt());
					resp.categories.add(in.readUTF());
					resp.types.add(in.readByte());	
					resp.downloadUrls.add(in.readUTF());
					resp.orientations.add(in.readByte());
					resp.statuses.add(in.readByte());
					//leader items
					resp.leaderItems.add(in.readUTF());
					//my game
					resp.myGames.add(in.readUTF());
					//support community 
					resp.communities.add(in.readUTF());
					//my achieve
					resp.achieves.add(in.readUTF());		
					//my score
					resp.scores.add(in.readUTF());
					//game info
					resp.gameInfos.add(in.readUTF());	
					//game info
					resp.gameDetails.add(in.readUTF());						
				}
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeGameList", e.toString());
		}
		return resp;
	}	
	
	//forgot password
	public static final DataForgot decodeForgot(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataForgot resp = new DataForgot();
		try {
			// The reply is a single message string with no result code.
			resp.message = in.readUTF();
			in.close();
		} catch (IOException e) {
			Log.e("decodeFotgot", e.toString());
		}
		return resp;
	}

	//score
	public static final DataScore decodeScore(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataScore resp = new DataScore();
		try {
			// Reads result and message and stops there whatever the result. The message is also
			// printed to standard output.
			resp.result = in.readInt();
			resp.message = in.readUTF();
			System.out.println("decodeUploadScore: " + resp.message);
			in.close();
		} catch (IOException e) {
			Log.e("decodeUploadScore", e.toString());
		}
		return resp;
	}	

	//achieve
	public static final DataAchieve decodeAchieve(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataAchieve resp = new DataAchieve();
		try {
			// On error, the message string is read and dropped, so only result is kept. On
			// success, one int is read and skipped, then points, totalPoints and completedCount
			// follow.
			resp.result = in.readInt();
			if(resp.result<0)
			{
				in.readUTF();
			}
			else {
				in.readInt();
				resp.points = in.readInt();
				resp.totalPoints = in.readInt();
				resp.completedCount = in.readInt();	
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeUploadAchieve", e.toString());
		}
		return resp;
	}	
	
	//get achieve
	public static final DataGetAchieve decodeGetAchieve(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataGetAchieve resp = new DataGetAchieve();
		try {
			// Success layout: totalPoints, earnedPoints and count, then count records of name,
			// description, points, icon, achieve id and an unlocked byte.
			resp.result = in.readInt();
			if(resp.result<0)
			{
				resp.error = in.readUTF();
			}
			else {
				resp.totalPoints = in.readInt();
				resp.earnedPoints = in.readInt();
				resp.count = in.readInt();
				for(int i=0; i<resp.count; i++)
				{
					resp.names.add(in.readUTF());
					resp.descriptions.add(in.readUTF());
					resp.points.add(in.readInt());
					resp.icons.add(in.readUTF());
					resp.achieveIds.add(in.readInt());
					resp.unlocked.add(in.readByte());
				}
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeGetAchieve", e.toString());
		}
		return resp;
	}	
	
	//my game
	public static final DataMyGame decodeMyGame(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataMyGame resp = new DataMyGame();
		try {
			// Only a result, plus an error string when it is negative; a result of zero or more
			// carries nothing further.
			resp.result = in.readInt();
			if(resp.result<0)
			{
				resp.error = in.readUTF();
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeUploadMyGame", e.toString());
		}
		return resp;
	}	

	//get leader items
	public static final DataLeaderItems decodeLeaderItems(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataLeaderItems resp = new DataLeaderItems();
		try {
			// Each record is name, description, id, icon and a type byte.
			resp.result = in.readInt();
			if(resp.result<0)
			{
				resp.error = in.readUTF();
			}
			else {
				resp.count = in.readInt();
				for(int i=0; i<resp.count; i++)
				{					
					resp.names.add(in.readUTF());
					resp.descriptions.add(in.readUTF());
					resp.ids.add(in.readInt());
					resp.icons.add(in.readUTF());
					resp.types.add(in.readByte());
				}
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeGetLeaderItems", e.toString());
		}
		return resp;
	}	
	
	//get play list
	public static final DataTopPlayers decodeTopPlayers(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataTopPlayers resp = new DataTopPlayers();
		try {
			// Records follow the decodeUser layout, including the dropped string, and add a game
			// score, score date and friend-flag byte after experience. The same gender and avatar
			// defaults then apply.
			resp.result = in.readInt();
			if(resp.result<0)
			{
				resp.error = in.readUTF();
			}
			else {
				resp.count = in.readInt();
				for(int i=0; i<resp.count; i++)
				{
					resp.ids.add(in.readInt());
					String avator = in.readUTF();
					resp.levels.add(in.readInt());
					resp.names.add(in.readUTF());
					resp.emails.add(in.readUTF());
					// Read and dropped only to keep the following fields aligned.
					in.readUTF();
					byte ugender = in.readByte();
					resp.states.add(in.readByte());
					resp.scores.add(in.readInt());
					resp.ranks.add(in.readInt());
					resp.experiences.add(in.readInt());
					resp.gameScores.add(in.readInt());
					resp.scoreDates.add(in.readUTF());
					resp.friendFlags.add(in.readByte());
					
					// Same default rule as decodeUser: gender 0 or below becomes 1, and an empty
					// avatar is chosen from the corrected gender.
					if(ugender <= 0) ugender = 1;
					if(avator == null || avator.length() <= 0)
					{
						switch(ugender)
						{
						case 1:
							avator = "swuhm.png";
							break;
						default:
							avator = "swuhf.png";
						}
					}
					resp.avatars.add(avator);
					resp.genders.add(ugender);
				}
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeTopPlayers", e.toString());
		}
		return resp;
	}	
	
	//add friend del friend
	public static final DataAddDelFriend decodeAddDelFriend(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataAddDelFriend resp = new DataAddDelFriend();
		try {
			// A result, plus an error string only when it is negative; no other data follows
			// either way.
			resp.result = in.readInt();
			if(resp.result<0)
			{
				resp.error = in.readUTF();
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeAddDelFriend", e.toString());
		}
		return resp;
	}	
	
	//visit game
	public static final DataVisitGame decodeVisitGame(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataVisitGame resp = new DataVisitGame();
		try {
			// Same shape as decodeAddDelFriend and decodeMyGame: a result and an optional error
			// string.
			resp.result = in.readInt();
			if(resp.result<0)
			{
				resp.error = in.readUTF();
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeVisitGame", e.toString());
		}
		return resp;
	}	
	
	//get game type
	public static final DataGameType decodeGameType(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataGameType resp = new DataGameType();
		try {
			// Each record is name, id, icon and a game count.
			resp.result = in.readInt();
			if(resp.result<0)
			{
				resp.error = in.readUTF();
			}
			else {
				resp.count = in.readInt();
				for(int i=0; i<resp.count; i++)
				{
					resp.names.add(in.readUTF());
					resp.ids.add(in.readInt());
					resp.icons.add(in.readUTF());
					resp.gameCounts.add(in.readInt());
				}
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeGameType", e.toString());
		}
		return resp;
	}	

	public static final DataAvator decodeAvator(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataAvator resp = new DataAvator();
		try {
			// A single message string with no result code.
			resp.message = in.readUTF();
			in.close();
		} catch (IOException e) {
			Log.e("decodeUploadAvator", e.toString());
		}
		return resp;
	}
	
	public static final DataPassword decodePassword(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataPassword resp = new DataPassword();
		try {
			// When result is above zero, a user id is read and dropped, then the profile is read
			// up to rank. There is no experience field here, unlike decodeLogin. Gender 0 or below
			// is stored as 1.
			resp.result = in.readInt();
			resp.message = in.readUTF();
			if(resp.result > 0)
			{
				in.readInt();
				resp.userName = in.readUTF();
				resp.nickName = in.readUTF();
				resp.avatar = in.readUTF();
				resp.gender = in.readByte();
				resp.status = in.readByte();
				resp.level = in.readInt();
				resp.score = in.readInt();
				resp.rank = in.readInt();
				if(resp.gender <= 0) resp.gender = 1;
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeUploadAvator", e.toString());
		}
		return resp;
	}
	
	/**
	 * Like decodePassword, but the avatar string is also dropped and experience is read after
	 * rank. Gender at or below 0 is stored as 1.
	 */
	public static final DataProfile decodeProfile(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataProfile resp = new DataProfile();
		try {
			resp.result = in.readInt();
			resp.message = in.readUTF();
			if(resp.result > 0)
			{
				in.readInt();
				resp.userName = in.readUTF();
				resp.nickName = in.readUTF();
				in.readUTF();
				resp.gender = in.readByte();
				resp.status = in.readByte();
				resp.level = in.readInt();
				resp.score = in.readInt();
				resp.rank = in.readInt();
				resp.experience = in.readInt();
				if(resp.gender <= 0) resp.gender = 1;
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeUploadAvator", e.toString());
		}
		return resp;
	}
	
	//search swuser
	public static final DataSWUser decodeSearchSWUser(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataSWUser resp = new DataSWUser();
		try {
			// Records follow the decodeUser layout with an added friend-flag byte after
			// experience. The same dropped string and gender and avatar defaults apply.
			resp.result = in.readInt();
			if(resp.result<0)
			{
				resp.error = in.readUTF();
			}
			else {
				resp.count = in.readInt();
				for(int i=0; i<resp.count; i++)
				{
					resp.ids.add(in.readInt());
					String avator = in.readUTF();
					resp.levels.add(in.readInt());
					resp.names.add(in.readUTF());
					resp.emails.add(in.readUTF());
					in.readUTF();
					byte ugender = in.readByte();
					resp.states.add(in.readByte());
					resp.scores.add(in.readInt());
					resp.ranks.add(in.readInt());	
					resp.experiences.add(in.readInt());
					resp.friendFlags.add(in.readByte());	
					
					if(ugender <= 0) ugender = 1;
					if(avator == null || avator.length() <= 0)
					{
						switch(ugender)
						{
						case 1:
							avator = "swuhm.png";
							break;
						default:
							avator = "swuhf.png";
						}
					}
					resp.avatars.add(avator);
					resp.genders.add(ugender);
				}
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeSearchSWUser", e.toString());
		}
		return resp;
	}
	
	//get game info
	public static final DataGameInfo decodeGameInfo(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataGameInfo resp = new DataGameInfo();
		try {
			// A single-game form of the decodeGame record. The visit count int is read and
			// dropped, and reading stops after score, so there is no equivalent of the gameDetails
			// string.
			resp.result = in.readInt();
			if(resp.result<0)
			{
				resp.error = in.readUTF();
			}
			else {
				resp.name = in.readUTF();
				resp.title = in.readUTF();
				resp.icon = in.readUTF();
				resp.description = in.readUTF();
				in.readInt();
				resp.category = in.readUTF();
				resp.type = in.readByte();
				resp.downloadUrl = in.readUTF();
				resp.orientation = in.readByte();
				resp.status = in.readByte();
				resp.leaderItems = in.readUTF();
				resp.myGame = in.readUTF();
				resp.community = in.readUTF();
				resp.achieve = in.readUTF();
				resp.score = in.readUTF();
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeSearchSWUser", e.toString());
		}
		return resp;
	}
	
	public static final DataLBSort decodeLBSort(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataLBSort resp = new DataLBSort();
		try {
			// There is no separate result field: the first int is the count. A negative count
			// means an error string follows, which is read and dropped, and the negative count
			// stays in the holder. Each record is name, title, icon, id and a type byte.
			resp.count = in.readInt();
			if(resp.count <0)
			{
				in.readUTF();
			}
			else {
				for(int i=0; i<resp.count; i++)
				{
					resp.names.add(in.readUTF());
					resp.titles.add(in.readUTF());
					resp.icons.add(in.readUTF());
					resp.ids.add(in.readInt());
					resp.types.add(in.readByte());
				}
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeLBSort", e.toString());
		}
		return resp;
	}	
	
	public static final DataUrl decodeUrl(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataUrl resp = new DataUrl();
		try {
			// The message string is read before the result check. A negative result is then
			// followed by a second, error string. Records are name, URL, type byte and flag byte.
			resp.result = in.readInt();
			resp.message = in.readUTF();
			
			if(resp.result <0)
			{
				resp.error = in.readUTF();
			}
			else {
				resp.count = in.readInt();
				for(int i=0; i<resp.count; i++)
				{
					resp.names.add(in.readUTF());
					resp.urls.add(in.readUTF());
					resp.types.add(in.readByte());
					resp.flags.add(in.readByte());					
				}
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeLBSort", e.toString());
		}
		return resp;
	}	
	
	//get hotspots list
	public static final DataHotspotsList decodeHotspotsList(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataHotspotsList resp = new DataHotspotsList();
		try {
			// Error text is read and dropped, so only result is kept. Each record is id, title and
			// URL.
			resp.result = in.readInt();
			if(resp.result<0)
			{
				in.readUTF();
			}
			else {
				resp.count = in.readInt();
				for(int i=0; i<resp.count; i++)
				{
					resp.ids.add(in.readInt());
					resp.titles.add(in.readUTF());
					resp.urls.add(in.readUTF());
				}
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeHotspotsList", e.toString());
		}
		return resp;
	}	
	
	//get hotspot
	public static final DataHotspots decodeHotspots(byte[] data) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		DataHotspots resp = new DataHotspots();
		try {
			// A success reply holds title and content, then five image and link URL pairs, then
			// summary, address, contact, website and notice strings.
			resp.result = in.readInt();
			if(resp.result<0)
			{
				in.readUTF();
			}
			else {
				resp.title = in.readUTF();
				resp.content = in.readUTF();
				// Pairs are interleaved image first, stored by index 0 to 4. Both arrays must have
				// at least five slots, since an ArrayIndexOutOfBoundsException is not caught here.
				for(int i=0; i<5; i++)
				{
					resp.imageUrls[i] = in.readUTF();
					resp.linkUrls[i] = in.readUTF();
				}
				resp.summary = in.readUTF();
				resp.address = in.readUTF();
				resp.contact = in.readUTF();
				resp.website = in.readUTF();
				resp.notice = in.readUTF();
			}
			in.close();
		} catch (IOException e) {
			Log.e("decodeHotspots", e.toString());
		}
		return resp;
	}
	
}
