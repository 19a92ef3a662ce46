/*
 * Stored color returned by the color API. It extends the input bean with a system color kind,
 * owning account id, rights and a sort index. It overrides the metaId and cc accessors only to
 * re-annotate their setters with isExtends and isNullable false, so those two are required here
 * while the parent leaves them optional. ColorSystemEnum.newColorBean builds instances for the
 * built-in palette.
 */
package com.dranero.fiz.color;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;

@EncodableClass(id=35)
public class ColorBean extends ColorInputBean{

	private static final long serialVersionUID = 7369306964486354471L;

	private ColorSystemEnum colorSystem;
	private Long accountId;
	/**
	 * The rights setter is marked serverinput=false and tied to a named Generator class.
	 */
	private FizRightBean rights;
	/**
	 * Primitive long, so it is 0 when never set. System colors receive multiples of one million
	 * from ColorSystemEnum.
	 */
	private long sortingIndex;
	
	@Override
	public MetaId getMetaId() {
		return super.getMetaId();
	}

	@Override
	@Encodable(isExtends=true,isNullable = false)
	public void setMetaId(MetaId metaId) {
		super.setMetaId(metaId);
	}

	@Override
	public String getCc() {
		return super.getCc();
	}

	@Override
	@Encodable(isExtends=true,isNullable = false)
	public void setCc(String cc) {
		super.setCc(cc);
	}

	public ColorSystemEnum getColorSystem() {
		return colorSystem;
	}

	@Encodable(isNullable=true)
	public void setColorSystem(ColorSystemEnum colorSystem) {
		this.colorSystem = colorSystem;
	}

	public Long getAccountId() {
		return accountId;
	}

	@Encodable(isNullable=true)
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public FizRightBean getRights() {
		return rights;
	}

	@Encodable(isNullable=true,serverinput=false)
	@Generator("com.dranero.fiz.apiimpl.common.FizRightGenerator")
	public void setRights(FizRightBean rights) {
		this.rights = rights;
	}

	public long getSortingIndex() {
		return sortingIndex;
	}

	@Encodable
	public void setSortingIndex(long sortingIndex) {
		this.sortingIndex = sortingIndex;
	}

	/**
	 * metaId, name and sortingIndex do not appear in this text.
	 */
	@Override
	public String toString() {
		return "ColorBean [colorSystem=" + colorSystem + "cc=" + getCc() + ", accountId=" + accountId + ", rights=" + rights + "]";
	}

}
