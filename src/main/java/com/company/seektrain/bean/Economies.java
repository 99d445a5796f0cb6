/*
 * Serves as both a list query and a reply row. pageNo is boxed, so an unset page stays null and
 * BeanUtils omits it.
 */
package com.company.seektrain.bean;

/**
 * 经济圈：查询条件和列表中的一行（昵称、金额）
 */
public class Economies extends BaseEntity {

	private Integer pageNo;
	private String tmType;
	private String nickName;
	/**
	 * A primitive, so BeanUtils always sends it, as 0.0 when unset.
	 */
	private double amount;

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setTmType(String tmType) {
		this.tmType = tmType;
	}

	public String getNickName() {
		return nickName;
	}

	public double getAmount() {
		return amount;
	}
}
