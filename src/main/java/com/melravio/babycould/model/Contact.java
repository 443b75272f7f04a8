/*
 * Plain holder for one address-book entry's name, phone and sortKey with no logic of its own;
 * setters store values unchecked, and any field may be null.
 */
package com.melravio.babycould.model;

/**
 * 通讯录联系人. A contact with a null phone is a section header whose name is its letter.
 */
public class Contact {
	private String name;
	private String phone;
	private String sortKey;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
}
