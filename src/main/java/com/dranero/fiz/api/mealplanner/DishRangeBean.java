/*
 * Carries the dishes for a date span, as returned by list and notConnectedList, with the span's
 * from and to date strings.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.util.List;

@EncodableClass(id = 1533985075)
public class DishRangeBean implements Serializable {
	private static final long serialVersionUID = -1813473592223072819L;
	/**
	 * Fields are package-private, so code in this package may set them without the setters.
	 */
	String from;
	String to;
	/**
	 * Null until setList is called; the no-argument constructor does not create a list.
	 */
	List<DishBean> list;

	public DishRangeBean() {
	}

	public String getFrom() {
		return from;
	}

	@Encodable
	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	@Encodable
	public void setTo(String to) {
		this.to = to;
	}

	public List<DishBean> getList() {
		return list;
	}

	@Encodable
	public void setList(List<DishBean> list) {
		this.list = list;
	}

}
