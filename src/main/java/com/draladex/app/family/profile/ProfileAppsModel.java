package com.draladex.app.family.profile;

import android.graphics.drawable.Drawable;

/**
 * One app of the circle profile's apps tab (from the apps array resource), and whether it is
 * installed on this device.
 */
public class ProfileAppsModel {

	private String name;
	private String type;
	private String packageName;
	private Drawable icon;
	private boolean installed;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public boolean isInstalled() {
		return installed;
	}

	public void setInstalled(boolean installed) {
		this.installed = installed;
	}
}
