/*
 * Holds the credential and timestamp shared by request beans; BeanUtils reaches these private
 * fields by walking up from the subclass.
 */
package com.company.seektrain.bean;

/**
 * 请求和列表的实体共有的属性
 */
public class BaseEntity {

	private String credential;
	private String timeStamp;

	public String getCredential() {
		return credential;
	}

	public void setCredential(String credential) {
		this.credential = credential;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
}
