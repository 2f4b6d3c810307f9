/*
 * Holds a game's catalogue text, with its achievement and leaderboard lists kept as arrays that
 * share an index, and records which achievements each user has done. The constructors turn null
 * text into empty strings. setAchieve and setLeader rebuild the arrays from reply lists, and
 * setAchieve also drops every user's done flags, because those flags are indexed against the old
 * list. So setUserAchieveDone must run after setAchieve, and it refreshes gainachieve through
 * getAchievePoints. As a Parcelable, the object writes and reads its fields in one fixed order.
 */
package com.gt.socialwe.table;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.List;

/**
 * A game as the screens and LbsRecord keep it, with its achievements and leaderboards.
 */
public class TableGame implements Parcelable {
	public String id;
	public String url;
	public String packagename;
	public String icon;
	public String vendor;
	public String name;
	public boolean ishot;
	public byte rating;
	public byte version;
	public String summary;
	public String detail;
	public String owner;
	public String monetary;
	public String price;
	public String picurl;
	public String info;

	/**
	 * Index i in achieveids, achievenames, achieveicons, achieveinfos and achievepoints describes
	 * the same achievement; setAchieve sizes achievepoints by achievenames.
	 */
	public String[] achieveids;
	public String[] achievenames;
	public String[] achieveicons;
	public String[] achieveinfos;
	public int[] achievepoints;

	public String[] leadernames;
	public String[] leadericons;
	public String[] leaderids;
	public byte[] leadersorts;

	/**
	 * gainachieve is the points done by the last positive user id given to setUserAchieveDone;
	 * maxachieve is the reply's totalPoints.
	 */
	public int gainachieve;
	public int maxachieve;

	/** Achievements done, per user id (Integer -> boolean[] over the achievement list). */
	private Hashtable userAchieveDone = new Hashtable();

	public TableGame(String id, String url, String packagename, String icon, String vendor, String name,
			boolean ishot, byte rating, byte version, String summary, String detail, String owner,
			String monetary, String price, String picurl, String info) {
		this(id, url, packagename, icon, vendor, name, ishot, rating, version, summary, detail, owner,
				monetary, price, picurl, info, null, null, null, null, null, null, null, null, 0, 0);
	}

	public TableGame(String id, String url, String packagename, String icon, String vendor, String name,
			boolean ishot, byte rating, byte version, String summary, String detail, String owner,
			String monetary, String price, String picurl, String info,
			String[] achievenames, String[] achieveicons, String[] achieveinfos, int[] achievepoints,
			String[] leadernames, String[] leadericons, String[] leaderids, byte[] leadersorts,
			int gainachieve, int maxachieve) {
		// the game file is written with writeUTF, which takes no null
		this.id = text(id);
		this.url = text(url);
		this.packagename = text(packagename);
		this.icon = text(icon);
		this.vendor = text(vendor);
		this.name = text(name);
		this.ishot = ishot;
		this.rating = rating;
		this.version = version;
		this.summary = text(summary);
		this.detail = text(detail);
		this.owner = text(owner);
		this.monetary = text(monetary);
		this.price = text(price);
		this.picurl = text(picurl);
		this.info = text(info);
		this.achievenames = achievenames;
		this.achieveicons = achieveicons;
		this.achieveinfos = achieveinfos;
		this.achievepoints = achievepoints;
		this.leadernames = leadernames;
		this.leadericons = leadericons;
		this.leaderids = leaderids;
		this.leadersorts = leadersorts;
		this.gainachieve = gainachieve;
		this.maxachieve = maxachieve;
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	private static String[] texts(List list) {
		// toArray into a String array throws ArrayStoreException if any element is not a String,
		// so reply lists must hold strings; an empty list gives a zero-length array.
		return (String[]) list.toArray(new String[list.size()]);
	}

	/** Sets the achievement list of one reply; totalPoints is the most a user can gain. */
	public final void setAchieve(List ids, List icons, List titles, List descriptions, List points,
			int totalPoints) {
		achieveids = texts(ids);
		achieveicons = texts(icons);
		achievenames = texts(titles);
		achieveinfos = texts(descriptions);
		// points needs at least as many Number entries as there are titles, or get or the cast
		// throws; any extra points are ignored.
		achievepoints = new int[achievenames.length];
		for (int i = 0; i < achievepoints.length; i++) {
			achievepoints[i] = ((Number) points.get(i)).intValue();
		}
		maxachieve = totalPoints;
		// The flags were indexed against the previous list, so every user's flags are dropped;
		// gainachieve keeps its old value until setUserAchieveDone runs again.
		userAchieveDone.clear();
	}

	/** Marks which achievements of the current list the user has done. */
	public final void setUserAchieveDone(int userId, List doneIds) {
		int len = achieveids == null ? 0 : achieveids.length;
		boolean[] done = new boolean[len];
		for (int i = 0; i < len; i++) {
			// Ids are compared as text, so a done id given as Integer 5 matches achievement id
			// "5". For example, achieveids {"a","b","c"} with doneIds ["c"] gives
			// {false,false,true}, and a null doneIds leaves every flag false.
			for (int j = 0; doneIds != null && j < doneIds.size(); j++) {
				if (achieveids[i].equals(String.valueOf(doneIds.get(j)))) {
					done[i] = true;
				}
			}
		}
		userAchieveDone.put(Integer.valueOf(userId), done);
		// Only a positive id updates gainachieve, so flags stored for id 0 or below leave the
		// total unchanged.
		if (userId > 0) {
			gainachieve = getAchievePoints(userId);
		}
	}

	/** @return the done flags over the achievement list, null when unknown for this user */
	public final boolean[] getUserAchieveDone(int userId) {
		return (boolean[]) userAchieveDone.get(Integer.valueOf(userId));
	}

	/** @return the points of the achievements the user has done */
	public final int getAchievePoints(int userId) {
		boolean[] done = getUserAchieveDone(userId);
		int sum = 0;
		// The loop stops at the shorter of the two arrays. For example, points {10,20,30} with
		// flags {true,false,true} sum to 40, and a user with no stored flags gives 0.
		for (int i = 0; done != null && i < done.length && i < achievepoints.length; i++) {
			if (done[i]) {
				sum += achievepoints[i];
			}
		}
		return sum;
	}

	/** Sets the leaderboard list of one reply. */
	public final void setLeader(List ids, List icons, List names, List sorts) {
		leaderids = texts(ids);
		leadericons = texts(icons);
		leadernames = texts(names);
		// The array is sized by names, and sorts needs that many Number entries; byteValue narrows
		// each one, so 300 becomes 44.
		leadersorts = new byte[leadernames.length];
		for (int i = 0; i < leadersorts.length; i++) {
			leadersorts[i] = ((Number) sorts.get(i)).byteValue();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order must match the read order in CREATOR exactly, so a new field has to be
		// added at the same place in both.
		dest.writeString(id);
		dest.writeString(url);
		dest.writeString(packagename);
		dest.writeString(icon);
		dest.writeString(vendor);
		dest.writeString(name);
		dest.writeByte((byte) (ishot ? 1 : 0));
		dest.writeByte(rating);
		dest.writeByte(version);
		dest.writeString(summary);
		dest.writeString(detail);
		dest.writeString(owner);
		dest.writeString(monetary);
		dest.writeString(price);
		dest.writeString(picurl);
		dest.writeString(info);
		dest.writeStringArray(achieveids);
		dest.writeStringArray(achievenames);
		dest.writeStringArray(achieveicons);
		dest.writeStringArray(achieveinfos);
		dest.writeIntArray(achievepoints);
		dest.writeStringArray(leadernames);
		dest.writeStringArray(leadericons);
		dest.writeStringArray(leaderids);
		dest.writeByteArray(leadersorts);
		dest.writeInt(gainachieve);
		dest.writeInt(maxachieve);
		// writeMap writes the Integer keys and boolean[] values as Parcel values, and readMap
		// below fills the map that a new object starts with.
		dest.writeMap(userAchieveDone);
	}

	public static final Parcelable.Creator<TableGame> CREATOR = new Parcelable.Creator<TableGame>() {
		@Override
		public TableGame createFromParcel(Parcel in) {
			// A null string that was set on a field after construction reads back as null, and the
			// constructor's text call turns it into an empty string.
			TableGame game = new TableGame(in.readString(), in.readString(), in.readString(), in.readString(),
					in.readString(), in.readString(), in.readByte() != 0, in.readByte(), in.readByte(),
					in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
					in.readString(), in.readString());
			game.achieveids = in.createStringArray();
			game.achievenames = in.createStringArray();
			game.achieveicons = in.createStringArray();
			game.achieveinfos = in.createStringArray();
			game.achievepoints = in.createIntArray();
			game.leadernames = in.createStringArray();
			game.leadericons = in.createStringArray();
			game.leaderids = in.createStringArray();
			game.leadersorts = in.createByteArray();
			game.gainachieve = in.readInt();
			game.maxachieve = in.readInt();
			in.readMap(game.userAchieveDone, TableGame.class.getClassLoader());
			return game;
		}

		@Override
		public TableGame[] newArray(int size) {
			return new TableGame[size];
		}
	};
}
