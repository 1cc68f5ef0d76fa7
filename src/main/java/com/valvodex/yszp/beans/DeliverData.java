/*
 * A serializable holder of four time strings, with package-private fields that code in the same
 * package can read and write directly, bypassing the setters.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class DeliverData implements Serializable {
	/**
	 * Fixed at 1 so stored instances stay compatible across compatible edits.
	 */
	static final long serialVersionUID = 1L;
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	String deliver_time;
	String check_time;
	String invite_time;
	String deny_time;
	public String getDeliver_time() {
		return deliver_time;
	}
	public void setDeliver_time(String deliver_time) {
		this.deliver_time = deliver_time;
	}
	public String getCheck_time() {
		return check_time;
	}
	public void setCheck_time(String check_time) {
		this.check_time = check_time;
	}
	public String getInvite_time() {
		return invite_time;
	}
	public void setInvite_time(String invite_time) {
		this.invite_time = invite_time;
	}
	public String getDeny_time() {
		return deny_time;
	}
	public void setDeny_time(String deny_time) {
		this.deny_time = deny_time;
	}
	
}
