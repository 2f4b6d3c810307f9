/*
 * Holds one set of login details: account, password, token, an int type and a remember flag. Each
 * value is read and changed through a final getter or setter.
 */
package com.gt.socialwe.table;

public class TableLogin {

	private String account;
	private String password;
	private String token;
	private int type;
	private boolean remember;
	
	public TableLogin(String acc, String ps, String tk, int ty, boolean re) {
		account = acc; password = ps;
		// A null token becomes "N/A" only here; setToken stores whatever it is given, null
		// included.
		token = (tk == null) ? "N/A" : tk;
		type = ty; remember = re;
	}
	
	public final void setAccount(String acc)
	{
		account = acc;
	}
	
	public final void setRemember(boolean re)
	{
		remember = re;
	}
	
	public final boolean isRemember()
	{
		return remember;
	}
	
	public final int getType()
	{
		return type;
	}
	
	public final void setPassword(String ps)
	{
		password = ps;
	}
	
	public final String getAccount()
	{
		return account;
	}
	
	public final void setToken(String tk)
	{
		token = tk;
	}
	
	public final String getPassword()
	{
		return password;
	}
	
	public final String getToken()
	{
		return token;
	}
}
