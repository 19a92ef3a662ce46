/*
 * Holds one launchpad activity entry: a title and text, colours as strings, and a call to action
 * with its text, background colour, type, optional icon and optional MetaId. It also holds a cover
 * URI with a darken flag and an optional screen-seen key. Each setter's Encodable annotation marks
 * the field for encoding and says whether null is allowed, and each getter returns its field
 * unchanged.
 */
package com.dranero.fiz.api.launchpad;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;
import java.net.URI;

@EncodableClass
public class LaunchpadActivityBean implements Serializable {
	/**
	 * Same value as LaunchpadBean's serialVersionUID; Java serialization checks it per class, so
	 * the match links the two classes in no way.
	 */
	private static final long serialVersionUID = -176347323209732889L;

	private String title;
	private String text;
	private String color;
	private String actionText;
	private String actionBackgroundColor;
	private CallToActionTypeEnum action;
	private CallToActionIconEnum actionIcon;
	private URI cover;
	/**
	 * Primitive, so it reads false until setDarkenCover is called.
	 */
	private boolean darkenCover;
	private MetaId actionMetaId;
	private ScreenSeenKeyEnum screenSeenKeyEnum;

	public String getTitle() {
		return title;
	}

	/**
	 * Title, action text, action icon, action MetaId and screen key are the nullable fields; text,
	 * colour, action background colour, action type, cover and darkenCover are declared without
	 * isNullable.
	 */
	@Encodable(isNullable = true)
	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	@Encodable
	public void setText(String text) {
		this.text = text;
	}

	public String getColor() {
		return color;
	}

	@Encodable
	public void setColor(String color) {
		this.color = color;
	}

	public String getActionText() {
		return actionText;
	}

	@Encodable(isNullable = true)
	public void setActionText(String actionText) {
		this.actionText = actionText;
	}

	public String getActionBackgroundColor() {
		return actionBackgroundColor;
	}

	@Encodable
	public void setActionBackgroundColor(String actionBackgroundColor) {
		this.actionBackgroundColor = actionBackgroundColor;
	}

	public CallToActionTypeEnum getAction() {
		return action;
	}

	@Encodable
	public void setAction(CallToActionTypeEnum action) {
		this.action = action;
	}

	public CallToActionIconEnum getActionIcon() {
		return actionIcon;
	}

	@Encodable(isNullable = true)
	public void setActionIcon(CallToActionIconEnum actionIcon) {
		this.actionIcon = actionIcon;
	}

	public URI getCover() {
		return cover;
	}

	@Encodable
	public void setCover(URI cover) {
		this.cover = cover;
	}

	public boolean isDarkenCover() {
		return darkenCover;
	}

	@Encodable
	public void setDarkenCover(boolean darkenCover) {
		this.darkenCover = darkenCover;
	}

	public MetaId getActionMetaId() {
		return actionMetaId;
	}

	/**
	 * Optional MetaId that goes with the action type; it is nullable, while the type itself is
	 * not.
	 */
	@Encodable(isNullable = true)
	public void setActionMetaId(MetaId actionMetaId) {
		this.actionMetaId = actionMetaId;
	}

	public ScreenSeenKeyEnum getScreenSeenKeyEnum() {
		return screenSeenKeyEnum;
	}

	/**
	 * Uses the same ScreenSeenKeyEnum type that ILaunchpadApi.hasseen takes.
	 */
	@Encodable(isNullable = true)
	public void setScreenSeenKeyEnum(ScreenSeenKeyEnum screenSeenKeyEnum) {
		this.screenSeenKeyEnum = screenSeenKeyEnum;
	}

}
