/*
 * Holds the connection settings typed at login (server ip and port, user, password, remember and
 * autologin flags) and the account values the server's login answer fills in. The app object hands
 * the same instance to the password screen, which builds its request from getUrl and writes a
 * changed password back into it.
 */
package com.lanrivo.camera.bean;

/**
 * Login settings and the account data the HYT server returns on login.
 */
public class LoginInfo {
	private String ip;
	private int port;
	private String user;
	private String password;
	/**
	 * When true, the password screen also writes a changed password to the shared preferences.
	 */
	private boolean remember;
	private boolean autologin;
	private String ysuserid;
	private String phone;
	private String appkey;
	private String secretkey;
	private String accessToken;
	private String CompanyID;

	/** http://ip:port of the HYT camera server. */
	public String getUrl() {
		return "http://" + ip + ":" + port;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isRemember() {
		return remember;
	}

	public void setRemember(boolean remember) {
		this.remember = remember;
	}

	public boolean isAutologin() {
		return autologin;
	}

	public void setAutologin(boolean autologin) {
		this.autologin = autologin;
	}

	public void setYsuserid(String ysuserid) {
		this.ysuserid = ysuserid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setSecretkey(String secretkey) {
		this.secretkey = secretkey;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setCompanyID(String companyID) {
		this.CompanyID = companyID;
	}
}
