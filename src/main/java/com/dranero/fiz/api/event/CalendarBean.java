/*
 * Describes one calendar: its identity, display fields, activation, sharing and rights, and
 * optionally a nested list of calendars. equals and hashCode use only metaId and the exact class.
 * compareTo puts calendar-type ids first, then other types by descending type order, then orders
 * by metaId within a type. CalendarGroupBean.getActivated relies on this ordering when it merges
 * calendars into a TreeSet.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.ISharableByMember;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

@EncodableClass(id = 3100)
public class CalendarBean implements Comparable<CalendarBean>, ISharableByMember, Serializable {

	private static final long	serialVersionUID	= -8653874153433403551L;
	private MetaId				metaId;
	private String				name;
	private String				color;
	private String				subtitle;
	/**
	 * A primitive, so it is false unless set.
	 */
	private boolean				activated			= false;
	private String				location;
	private Boolean				sharedToAll;
	private Set<Long>			sharedMembersId;
	private FizRightBean		rights;
	private MetaId				familyId;
	private Long				sharedByAccountId;
	// pour une liste de calendrier
	private List<CalendarBean> 	calendars;
	/**
	 * Starts true, and setMine ignores null, so isMine never returns null.
	 */
	private boolean mine = true;

	public MetaId getMetaId() {
		return metaId;
	}

	@Encodable
	public void setMetaId(MetaId metaId) {
		this.metaId = metaId;
	}

	public String getName() {
		return name;
	}

	@Encodable(isNullable = true)
	public void setName(String name) {
		this.name = name;
	}

	public String getSubtitle() {
		return subtitle;
	}

	@Encodable(isNullable = true)
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getLocation() {
		return location;
	}

	@Encodable(isNullable = true)
	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isActivated() {
		return activated;
	}

	@Encodable
	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	public String getColor() {
		return color;
	}

	@Encodable(isNullable = true)
	public void setColor(String color) {
		// A null color is ignored, so a color once set cannot be cleared through this setter.
		if (color != null) {
			this.color = color;
		}
	}

	/**
	 * Reads the same field as isSharedToAll.
	 */
	@Deprecated
	public Boolean getShared() {
		return sharedToAll;
	}

	/**
	 * Deprecated : Use {@link #setSharedToAll(Boolean)}
	 */
	@Encodable(isNullable = true)
	@Deprecated
	public void setShared(Boolean sharedToAll) {
		this.sharedToAll = sharedToAll;
	}

	/**
	 * Indique que l'objet est partage avec tous les contacts de l'utilisateur
	 */
	@Override
	public Boolean isSharedToAll() {
		return sharedToAll;
	}

	/** {@inheritDoc} */
	@Override
	@Encodable(isNullable = true)
	public void setSharedToAll(Boolean sharedToAll) {
		this.sharedToAll = sharedToAll;
	}

	/**
	 * Ensemble de membres avec qui l'objet est partage
	 */
	@Override
	public Set<Long> getSharedMemberIds() {
		return sharedMembersId;
	}

	/** {@inheritDoc} */
	@Override
	@Encodable(isNullable = true)
	public void setSharedMemberIds(Set<Long> sharedMembersId) {
		this.sharedMembersId = sharedMembersId;
	}

	public FizRightBean getRights() {
		return rights;
	}

	@Encodable(isNullable = true)
	public void setRights(FizRightBean rights) {
		this.rights = rights;
	}

	public MetaId getFamilyId() {
		return familyId;
	}

	@Encodable(isNullable = true)
	public void setFamilyId(MetaId familyId) {
		this.familyId = familyId;
	}

	public Long getSharedByAccountId() {
		return sharedByAccountId;
	}

	@Encodable(isNullable = true)
	public void setSharedByAccountId(Long sharedByAccountId) {
		this.sharedByAccountId = sharedByAccountId;
	}

	public Boolean isMine() {
		return mine;
	}

	@Encodable(isNullable = true)
	public void setMine(Boolean mine) {
		// For example, setMine(null) on a new bean leaves it true.
		if (mine != null) {
			this.mine = mine;
		}
	}

	public List<CalendarBean> getCalendars() {
		return calendars;
	}

	@Encodable(isNullable = true, serverinput = false)
	public void setCalendars(List<CalendarBean> calendars) {
		this.calendars = calendars;
	}

	@Override
	public int compareTo(CalendarBean o) {
		// Both metaIds must be non-null, or this throws NullPointerException.
		if (metaId.getType() != o.metaId.getType()) {
			if (metaId.getType() == MetaIdTypeEnum.calendar) {
				return -1; // forcer calendar en premier
			} else if (o.metaId.getType() == MetaIdTypeEnum.calendar) {
				return 1;
			} else {
				// Enum compareTo follows ordinals, so negating it puts the type with the higher
				// ordinal first. For example, with types of ordinal 2 and 5, the type-5 bean sorts
				// first.
				return -metaId.getType().compareTo(o.metaId.getType());
			}
		} else {
			// Same type, so the order falls to MetaId's own comparison.
			return metaId.compareTo(o.metaId);
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only metaId, to stay consistent with equals.
		result = prime * result + ( (metaId == null) ? 0 : metaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// A CalendarTimetableBean never equals a plain CalendarBean, yet compareTo ignores class,
		// and a TreeSet keeps only one of any two beans that compare as 0.
		if (getClass() != obj.getClass()) return false;
		CalendarBean other = (CalendarBean) obj;
		if (metaId == null) {
			if (other.metaId != null) return false;
		} else if (!metaId.equals(other.metaId)) return false;
		return true;
	}

	@Override
	public String toString() {
		// Leaves out sharedMembersId, sharedByAccountId, calendars and mine.
		return "CalendarBean [metaId=" + metaId + ", name=" + name + ", subtitle="
				+ subtitle + ", location=" + location + ", activated=" + activated
				+ ", color=" + color + ", shared=" + sharedToAll + ", rights=" + rights
				+ ", familyId=" + familyId + "]";
	}

}
