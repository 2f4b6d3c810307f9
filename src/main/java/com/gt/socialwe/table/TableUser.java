/*
 * Holds one user's profile numbers and text, plus leaderboard values stored under a combined key
 * and a list of the game ids the user has added. The Parcelable form writes the scalar fields in a
 * fixed order, then writes each collection as a count followed by its entries. CREATOR must read
 * everything back in that same order.
 */
package com.gt.socialwe.table;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A user as the screens and UserStore keep it.
 */
public class TableUser implements Parcelable {
	public int id;
	public String icon;
	public String name;
	public String email;
	public String sign;
	public byte type;
	public int level;
	public int exp;
	public int expmax;
	public byte sex;
	public byte age;
	public int swachieve;
	public int swgold;
	/** Leaderboard values keyed by owner (game id) and item id. */
	public Hashtable htLeaderboardinfo = new Hashtable();
	/** Ids of the games this user has added. */
	public ArrayList mygameid = new ArrayList();

	public TableUser(int id, String icon, String name, String email, String sign, byte type,
			int level, int exp, int expmax, byte sex, byte age, int swachieve, int swgold) {
		this.id = id;
		this.name = name;
		this.email = email;
		this.sign = sign;
		this.type = type;
		this.level = level;
		this.exp = exp;
		this.expmax = expmax;
		this.sex = sex;
		this.age = age;
		this.swachieve = swachieve;
		this.swgold = swgold;
		// This must come after sex is set, because formatIconName reads sex; if it ran earlier,
		// sex would still be 0 and every empty icon would get the non-2 default.
		this.icon = formatIconName(icon);
	}

	/** An empty icon becomes the default head for the user's sex (2 = female). */
	public final String formatIconName(String iconName) {
		if (iconName == null || iconName.length() == 0) {
			return sex == 2 ? "swuhf.png" : "swuhm.png";
		}
		return iconName;
	}

	/** Whether the game is already among the user's games. */
	public final boolean getUploaded(String gameId) {
		return mygameid.contains(gameId);
	}

	public final void addMyGameID(String gameId) {
		// Null ids and duplicates are skipped, so mygameid holds each game id at most once.
		if (gameId != null && !mygameid.contains(gameId)) {
			mygameid.add(gameId);
		}
	}

	public final void setLeaderboardInfo(String ownerId, String itemId, String value) {
		if (value != null) {
			// The key is ownerId + "_" + itemId, so owner "g1" and item "7" give "g1_7"; a null
			// value is never stored, since Hashtable rejects null values.
			htLeaderboardinfo.put(ownerId + "_" + itemId, value);
		}
	}

	public final String getLeaderboardInfo(String ownerId, String itemId) {
		return (String) htLeaderboardinfo.get(ownerId + "_" + itemId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(icon);
		dest.writeString(name);
		dest.writeString(email);
		dest.writeString(sign);
		dest.writeByte(type);
		dest.writeInt(level);
		dest.writeInt(exp);
		dest.writeInt(expmax);
		dest.writeByte(sex);
		dest.writeByte(age);
		dest.writeInt(swachieve);
		dest.writeInt(swgold);
		// The count goes first so that CREATOR knows how many key and value pairs to read.
		dest.writeInt(htLeaderboardinfo.size());
		Enumeration en = htLeaderboardinfo.keys();
		while (en.hasMoreElements()) {
			String key = (String) en.nextElement();
			dest.writeString(key);
			dest.writeString((String) htLeaderboardinfo.get(key));
		}
		dest.writeInt(mygameid.size());
		for (int i = 0; i < mygameid.size(); i++) {
			dest.writeString((String) mygameid.get(i));
		}
	}

	public static final Parcelable.Creator<TableUser> CREATOR = new Parcelable.Creator<TableUser>() {
		@Override
		public TableUser createFromParcel(Parcel in) {
			// An icon that was stored empty or null passes through formatIconName again and comes
			// back as a default head.
			TableUser user = new TableUser(in.readInt(), in.readString(), in.readString(), in.readString(),
					in.readString(), in.readByte(), in.readInt(), in.readInt(), in.readInt(), in.readByte(),
					in.readByte(), in.readInt(), in.readInt());
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				String key = in.readString();
				user.htLeaderboardinfo.put(key, in.readString());
			}
			count = in.readInt();
			for (int i = 0; i < count; i++) {
				user.mygameid.add(in.readString());
			}
			return user;
		}

		@Override
		public TableUser[] newArray(int size) {
			return new TableUser[size];
		}
	};
}
