/*
 * Declares one callback per reply type, each taking reqNo and a response object that carries the
 * reply's data in public fields. Every method returns a boolean, and the interface gives that
 * value no fixed meaning, so callers and implementations must agree on it. Some reply types share
 * a layout through inheritance, so one handling routine can serve several callbacks.
 */
package com.gt.socialwe.protocol;

import com.gt.socialwe.protocol.response.AddDelFriendResponse;
import com.gt.socialwe.protocol.response.AutoRegResponse;
import com.gt.socialwe.protocol.response.DownRecResponse;
import com.gt.socialwe.protocol.response.ForgotResponse;
import com.gt.socialwe.protocol.response.GameInfoResponse;
import com.gt.socialwe.protocol.response.GameListResponse;
import com.gt.socialwe.protocol.response.GameTypeResponse;
import com.gt.socialwe.protocol.response.GetAchieveResponse;
import com.gt.socialwe.protocol.response.GetLeaderItemsResponse;
import com.gt.socialwe.protocol.response.GetServerResponse;
import com.gt.socialwe.protocol.response.GetUAResponse;
import com.gt.socialwe.protocol.response.HotspotsListResponse;
import com.gt.socialwe.protocol.response.HotspotsResponse;
import com.gt.socialwe.protocol.response.LBSortResponse;
import com.gt.socialwe.protocol.response.LoginResponse;
import com.gt.socialwe.protocol.response.PasswordResponse;
import com.gt.socialwe.protocol.response.ProfileResponse;
import com.gt.socialwe.protocol.response.RegisterResponse;
import com.gt.socialwe.protocol.response.SearchSWUserResponse;
import com.gt.socialwe.protocol.response.TopPlayersResponse;
import com.gt.socialwe.protocol.response.UploadAchieveResponse;
import com.gt.socialwe.protocol.response.UploadAvatorResponse;
import com.gt.socialwe.protocol.response.UploadMyGameResponse;
import com.gt.socialwe.protocol.response.UploadScoreResponse;
import com.gt.socialwe.protocol.response.UploadVisitGameResponse;
import com.gt.socialwe.protocol.response.UrlResponse;
import com.gt.socialwe.protocol.response.UserListResponse;

/**
 * Receives the replies that NetClient reads from the server, one method per command.
 */
public interface ResponseListener {
	boolean comLogin(int reqNo, LoginResponse response);
	/**
	 * RegisterResponse adds nothing to LoginResponse, so this callback gets the same fields as
	 * comLogin.
	 */
	boolean comRegister(int reqNo, RegisterResponse response);
	/**
	 * GetUAResponse holds one String, which its class comment says is a number when done and a
	 * message otherwise, so an implementation has to tell the two apart itself.
	 */
	boolean comGetUA(int reqNo, GetUAResponse response);
	boolean comUploadAvator(int reqNo, UploadAvatorResponse response);
	boolean comProfile(int reqNo, ProfileResponse response);
	boolean comGameList(int reqNo, GameListResponse response);
	boolean comGetAchieve(int reqNo, GetAchieveResponse response);
	boolean comGetLeaderItems(int reqNo, GetLeaderItemsResponse response);
	boolean comUserList(int reqNo, UserListResponse response);
	/**
	 * TopPlayersResponse, and SearchSWUserResponse below, extend UserListResponse with no new
	 * fields, so one routine can serve these and comUserList.
	 */
	boolean comTopPlayers(int reqNo, TopPlayersResponse response);
	boolean comForgot(int reqNo, ForgotResponse response);
	boolean comUploadScore(int reqNo, UploadScoreResponse response);
	boolean comUploadAchieve(int reqNo, UploadAchieveResponse response);
	boolean comAddDelFriend(int reqNo, AddDelFriendResponse response);
	boolean comPassword(int reqNo, PasswordResponse response);
	boolean comUploadVisitGame(int reqNo, UploadVisitGameResponse response);
	/**
	 * UploadMyGameResponse and DownRecResponse declare no fields, so these callbacks carry no
	 * reply data beyond reqNo.
	 */
	boolean comUploadMyGame(int reqNo, UploadMyGameResponse response);
	boolean comGameType(int reqNo, GameTypeResponse response);
	boolean comSearchSWUser(int reqNo, SearchSWUserResponse response);
	boolean comGameInfo(int reqNo, GameInfoResponse response);
	boolean comLBSort(int reqNo, LBSortResponse response);
	boolean comUrl(int reqNo, UrlResponse response);
	boolean comHotspotsList(int reqNo, HotspotsListResponse response);
	boolean comHotspots(int reqNo, HotspotsResponse response);
	boolean comAutoReg(int reqNo, AutoRegResponse response);
	boolean comDownRec(int reqNo, DownRecResponse response);
	boolean comGetServer(int reqNo, GetServerResponse response);
}
