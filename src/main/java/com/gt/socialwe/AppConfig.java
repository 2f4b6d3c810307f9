package com.gt.socialwe;

import android.graphics.Bitmap;

import com.gt.socialwe.table.TableGame;
import com.gt.socialwe.table.TableUser;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Settings and state of the SDK shared by its screens: server, stored request parameters,
 * current user and game, language and the texts indexed by it, sizes and colours.
 */
public final class AppConfig {

	// Server
	/** Host of the SDK server, or a full address when it starts with "http://". */
	public static String serverHost = "";
	public static Vector serverList = new Vector();
	/** Entries kept in settings.db. */
	public static Vector entries = new Vector();
	public static String defaultEntry = "";

	// Requests: the parameters of each request sent, keyed by request number and command id
	public static Hashtable requests = new Hashtable();

	public static void putRequestParams(int reqNo, int cmd, String[] params) {
		if (params != null) {
			requests.put(reqNo + "_" + cmd, params);
		}
	}

	/** @return the parameters stored for the request, null when none were stored */
	public static String[] getRequestParams(int reqNo, int cmd) {
		return (String[]) requests.get(reqNo + "_" + cmd);
	}

	// Application and user
	public static int userId = 0;
	public static String gameId = null;
	public static String appKey = null;
	public static String appSecret = null;
	public static int appVersion = 110504;
	public static String channel = "";
	public static boolean enableAchieve = false;
	public static boolean enableLeaderboard = false;
	public static boolean sessionValid = false;
	public static Vector sessionItems = new Vector();
	private static TableUser user = null;
	private static TableGame game = null;

	public static void setUser(TableUser u) {
		user = u;
	}

	public static TableUser getUser() {
		return user;
	}

	public static void setGame(TableGame g) {
		game = g;
	}

	public static TableGame getGame() {
		return game;
	}

	// Device
	/** Device id kept in settings.db; keySource 1 = from the device, 2 = made from the time. */
	public static String deviceKey = "";
	public static byte keySource = 0;
	public static int level = 0;

	// Ads
	public static Vector adUrls = new Vector();
	/** Per ad network, by the id the URL reply gives it. */
	public static boolean[] adEnabled = new boolean[2];
	public static int urlVersion = -1;

	/** Enables the ad networks whose index is in the list. */
	public static void setAdIds(List ids) {
		for (int i = 0; i < adEnabled.length; i++) {
			adEnabled[i] = false;
		}
		for (int i = 0; ids != null && i < ids.size(); i++) {
			int id = ((Number) ids.get(i)).intValue();
			if (id >= 0 && id < adEnabled.length) {
				adEnabled[id] = true;
			}
		}
	}

	/** Clears what one run of the SDK left behind. */
	public static void reset() {
		userId = 0;
		user = null;
		game = null;
		sessionValid = false;
		sessionItems.clear();
		adUrls.clear();
		setAdIds(null);
		exitRequested = false;
		clearSession();
	}

	// Images loaded once and shared by the screens
	private static Hashtable images = new Hashtable();
	public static final String[] preloadImages = { "swactd.png", "swactu.png", "swad.png", "swbackd.png",
			"swbacku.png", "swbfd.png", "swbfu.png", "swbgtitle.png", "swbgtop.png", "swbtnd.png", "swbtnu.png",
			"swdld.png", "swdlu.png", "swexitd.png", "swexitu.png", "swia.png", "swica.png", "swich.png", "swil.png",
			"swkl.png", "swksd.png", "swksu.png", "swline.png", "swlogo.png", "swtabd.png", "swtabu.png",
			"swuhf.png", "swuhm.png" };

	public static void putImage(String name, Bitmap bitmap) {
		images.put(name, bitmap);
	}

	public static Bitmap getBitmap(String name) {
		return name == null ? null : (Bitmap) images.get(name);
	}

	public static void clearSession() {
		images.clear();
	}

	private static float scaleX = 1.0F;
	private static float scaleY = 1.0F;

	/** Scales the images, drawn for 480x800, to this screen from now on. */
	public static void scaleToScreen() {
		scaleX = (float) Math.min(screenWidth, screenHeight) / 480.0F;
		scaleY = (float) Math.max(screenWidth, screenHeight) / 800.0F;
	}

	/** Scales the bitmap to the screen and keeps it under the name. */
	public static Bitmap scaleBitmap(String name, Bitmap bitmap) {
		if (scaleX != 1.0F || scaleY != 1.0F) {
			bitmap = DeviceId.scaleBitmap(bitmap, scaleX, scaleY);
		}
		putImage(name, bitmap);
		return bitmap;
	}

	// Screen
	public static boolean exitRequested = false;
	public static boolean landscape = false;
	public static boolean fullScreen = false;
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	public static int contentWidth = 480;
	public static byte padding = 12;
	public static int margin = 8;
	public static byte textSize = 12;
	public static int titleColor = 0xff1a3a6b;
	public static int textColor = 0xff333333;
	public static int valueColor = 0xff666666;
	public static int backgroundColor = 0xffffffff;

	// Language: the index of the texts below; English is the only one
	public static int language = 0;
	public static String languageCode = "en";

	public static final String[] TEXT_ABOUT = { "About" };
	public static final String[] TEXT_ACCOUNT = { "Account" };
	public static final String[] TEXT_ACHIEVEMENTS = { "Achievements" };
	public static final String[] TEXT_AGE_HINT = { "Age" };
	public static final String[] TEXT_CANCEL = { "Cancel" };
	public static final String[] TEXT_CHOOSE_LINK = { "Open link" };
	public static final String[] TEXT_CONFIRM_PASSWORD = { "Confirm password" };
	public static final String[] TEXT_DOWNLOAD = { "Download" };
	public static final String[] TEXT_EMAIL = { "Email" };
	public static final String[] TEXT_EMAIL_HINT = { "Your email address" };
	public static final String[] TEXT_EXIT = { "Exit" };
	public static final String[] TEXT_EXIT_CONFIRM = { "Leave GAMEwe?" };
	public static final String[] TEXT_FORGOT_PASSWORD = { "Forgot password" };
	public static final String[] TEXT_FORGOT_PASSWORD_HINT = { "Enter your email and we will send your password." };
	public static final String[] TEXT_FRIENDS = { "Friends" };
	public static final String[] TEXT_HELP = { "Help" };
	public static final String[] TEXT_LICENSE = { "License" };
	public static final String[] TEXT_LOGIN = { "Log in" };
	public static final String[] TEXT_LOGOUT = { "Log out" };
	public static final String[] TEXT_LOGOUT_CONFIRM = { "Log out of GAMEwe?" };
	public static final String[] TEXT_NAME_HINT = { "Nickname" };
	public static final String[] TEXT_OK = { "OK" };
	public static final String[] TEXT_PASSWORD = { "Password" };
	public static final String[] TEXT_PASSWORD_HINT = { "Password" };
	public static final String[] TEXT_REGISTER = { "Register" };
	public static final String[] TEXT_UPLOAD_ACHIEVE_DONE = { "Achievement uploaded" };
	public static final String[] TEXT_UPLOAD_AVATAR = { "Avatar" };
	public static final String[] TEXT_USERNAME = { "Nickname" };
	public static final String[] TEXT_USERNAME_HINT = { "Nickname" };
	public static final String[] TEXT_USER_RULES = { "Terms of service" };
	public static final String[] TEXT_VERSION_FORMAT = { "Version%s" };
	public static final String[] TEXT_WELCOME_FORMAT = { "Welcome, %s!" };

	public static final String[] okTexts = { "OK" };
	public static final String[] cancelTexts = { "Cancel" };
	public static final String[] closeTexts = { "Terms of use" };
	public static final String[] regTips = { "Register with your email to keep your scores." };
	public static final String[] regTitles = { "Register" };
	public static final String[] regMessages = { "By registering you accept the terms of use." };
	public static final String[] regSuccessTexts = { "Registered" };
	public static final String[] emailHints = { "Email" };
	public static final String[] achieveTexts = { "Achievement unlocked!" };
	public static final String[] welcomeFormats = { "Welcome, %s!" };
	public static final String[] invalidEmailText = { "Please enter a valid email address." };
	public static final String[] registeringText = { "Registering..." };
	public static final String[] nicknameLengthText = { "The nickname must be 1 to 6 characters." };
	public static final String[] passwordLengthText = { "The password must be 6 to 10 characters." };
	public static final String[] passwordMismatchText = { "The passwords do not match." };
	public static final String[] logoText = { "GAMEwe" };

	public static final String[] txtAchievePoints = { "Points:" };
	public static final String[] txtAchieved = { "Unlocked" };
	public static final String[] txtNotAchieved = { "Locked" };
	public static final String[] txtAchievements = { "Achievements" };
	public static final String[] txtHeader = { "Back" };
	public static final String[] txtRegisterOk = { "Registered" };
	public static final String[] txtWelcome = { "Welcome, %s!" };

	public static final String[] backTexts = { "Back" };
	public static final String[] nextPageTexts = { "Next page" };
	public static final String[] prevPageTexts = { "Previous page" };
	public static final String[] loadingTexts = { "Loading..." };
	public static final String[] topButtonLabel = { "Previous page" };
	public static final String[] bottomButtonLabel = { "Next page" };
	public static final String[] confirmText = { "Confirm" };
	public static final String[] confirmLabel = { "Save" };
	public static final String[] modifyText = { "Change" };
	public static final String[] editLabel = { "Edit" };

	public static final String[] homeTitle = { "My home" };
	public static final String[] friendHomeTitle = { "Friend's home" };
	public static final String[] profileTitle = { "Profile" };
	public static final String[] editProfileTitle = { "Edit profile" };
	public static final String[] gameCenterTitles = { "Game center" };
	public static final String[] gameInfoTitles = { "Game info" };
	public static final String[] leaderboardTitles = { "Leaderboards" };
	public static final String[] hotspotsTitle = { "Hot news" };
	public static final String[] searchFriendsTitle = { "Find friends" };
	public static final String[] addFriendTitle = { "Add friends" };
	public static final String[] lbsGamesTitle = { "Games with leaderboards" };
	public static final String[] playedGamesTitle = { "Played games" };
	public static final String[] lookedGamesTitle = { "Games viewed" };
	public static final String[] hotTabTitles = { "Hot" };
	public static final String[] typeTabTitles = { "Types" };
	public static final String[] newTabTitles = { "New" };

	public static final String[] addFriendText = { "Add friend" };
	public static final String[] officialText = { "Remove friend" };
	public static final String[] friendFriendsText = { "Friends" };
	public static final String[] friendGamesText = { "Games" };
	public static final String[] gameKindsText = { "My games" };
	public static final String[][] gameKinds = { { "Games with leaderboards", "Played games" } };
	public static final String[] levelText = { "Level" };
	public static final String[] playersTexts = { "Players" };
	public static final String[] localPlayerName = { "Me" };
	public static final String[] ascendingText = { "Lowest first" };
	public static final String[] descendingText = { "Highest first" };

	public static final String[] myFriendsLabel = { "My friends" };
	public static final String[] friendRequestsLabel = { "Friend requests" };
	public static final String[] noFriendRequestsMessage = { "No friend requests." };
	public static final String[] frequentsLabel = { "Shortcuts" };
	public static final String[][] frequentItems = { { "Friends", "Games" } };
	public static final String[][] friendTypeNames = { { "Search players" } };
	public static final String[] searchHint = { "Nickname or email" };
	public static final String[] myGamesLabel = { "My games" };

	public static final String[] basicInfoText = { "Basic information" };
	public static final String[] nameLabel = { "Nickname" };
	public static final String[] sexLabel = { "Sex" };
	public static final String[] maleLabel = { "Male" };
	public static final String[] femaleLabel = { "Female" };
	public static final String[] ageLabel = { "Age" };
	public static final String[] signatureLabel = { "Signature" };
	public static final String[] signHint = { "Write something about yourself" };
	public static final String[] securityLabel = { "Password" };
	public static final String[] changeAvatarText = { "Change avatar" };
	public static final String[] avatarDialogTitle = { "Choose a picture" };
	public static final String[] cameraLabel = { "Camera" };
	public static final String[] galleryLabel = { "Gallery" };
	public static final String[] oldPasswordText = { "Old password" };
	public static final String[] newPasswordText = { "New password" };
	public static final String[] confirmPasswordText = { "Confirm password" };
	public static final String[] signatureTitles = { "Signature" };
}
