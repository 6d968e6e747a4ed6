/*
 * Holds one order's fields, with plain getters and setters and no checks. PayTask reads every
 * field when its request runs in the background and sends each under its own name, after WT_AppID
 * and WT_ChannelID.
 */
package com.wt.sdk;

/**
 * One order, as the game fills it in for WTPay.pay.
 */
public class PayParams {
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	/**
	 * Both int fields go into PayTask's form as decimal text, so a level or amount that was never
	 * set is sent as 0.
	 */
	private int roleLevel;
	private int money;
	/**
	 * The text fields are sent unchanged, and URL-encoded, under these same names.
	 */
	private String productId;
	private String productName;
	private String productDesc;
	private String puId;
	private String extension;

	public String getServerId() { return serverId; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public int getRoleLevel() { return roleLevel; }
	public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
	public int getMoney() { return money; }
	public void setMoney(int money) { this.money = money; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getProductDesc() { return productDesc; }
	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
	public String getPuId() { return puId; }
	public void setPuId(String puId) { this.puId = puId; }
	public String getExtension() { return extension; }
	public void setExtension(String extension) { this.extension = extension; }
}
