/*
 * Carries two lists of account ids, administrators and others, each with an @Encodable setter
 * using default settings.
 */
package com.dranero.fiz.api.admin;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.util.List;

@EncodableClass
public class AdminRightBean
{
	List<Long> administrators;
	List<Long> others;
	
	/**
	 * Returns the stored list itself, so changes the caller makes to it show in the bean.
	 */
	public List<Long> getAdministrators() {
		return administrators;
	}
	
	@Encodable()
	public void setAdministrators(List<Long> administrators) {
		this.administrators = administrators;
	}
	
	public List<Long> getOthers() {
		return others;
	}
	
	@Encodable()
	public void setOthers(List<Long> others) {
		this.others = others;
	}
}
