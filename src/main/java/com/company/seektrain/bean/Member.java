/*
 * Member data carried in both directions. Getters expose reply fields such as token, role and
 * audit states, while setter-only fields such as uname, verifyCode, type, openId and deviceId are
 * there to be sent. Every field is a String that stays null until set, so BeanUtils.diyParams and
 * diyRequestParams skip unset ones. Because those helpers look fields up by name, a field's name
 * is its parameter key, and renaming the field changes the request.
 */
package com.company.seektrain.bean;

/**
 * 会员：登录和个人信息的返回，及会员相关请求的参数
 */
public class Member extends BaseEntity {

	private String id;
	private String memberId;
	private String token;
	private String roleType;
	private String cellphone;
	private String nickName;
	private String sex;
	private String age;
	private String slogan;
	private String headImageUrl;
	private String invCode;
	private String trainerAudit;
	private String mentorAudit;
	private String uname;
	private String verifyCode;
	private String invitateCode;
	private String type;
	private String openId;
	private String deviceId;

	public String getId() {
		return id;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getToken() {
		return token;
	}

	public String getRoleType() {
		return roleType;
	}

	public String getCellphone() {
		return cellphone;
	}

	public String getNickName() {
		return nickName;
	}

	public String getSex() {
		return sex;
	}

	public String getAge() {
		return age;
	}

	public String getSlogan() {
		return slogan;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public String getInvCode() {
		return invCode;
	}

	public void setInvCode(String invCode) {
		this.invCode = invCode;
	}

	public String getTrainerAudit() {
		return trainerAudit;
	}

	public String getMentorAudit() {
		return mentorAudit;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setInvitateCode(String invitateCode) {
		this.invitateCode = invitateCode;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
