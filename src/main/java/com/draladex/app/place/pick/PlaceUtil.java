/*
 * Maps place types to drawable icons and display names, and gives a fixed ordering of places.
 * Three sizes of plain icon (_56, _32, _24) and two sizes of "add" icon (_56, _32) each come from
 * a switch over PlaceTypeEnum. The plain-icon methods come in pairs: the IPlace version reads the
 * place's type and hands it to the PlaceTypeEnum version. Names come from a string-array resource
 * indexed by enum ordinal. The adapters and pickers that show a list of types call these helpers
 * for each row.
 */
package com.draladex.app.place.pick;

import android.content.res.Resources;

import com.draladex.R;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceTypeEnum;

import java.util.Comparator;

public class PlaceUtil {
	
	// Returns a large icon for the given PlaceTypeEnum ID
	public static int getIconLarge(IPlace iPlace) {
		// A null place gets the unknown icon and its type is never read.
		if (iPlace == null) {
			return R.drawable.place_unknown_56;
		}
		// Delegating to the enum overload means a place whose type is null also ends up with the
		// unknown icon.
		return getIconLarge(iPlace.getPlaceType());
	}
	/**
	 * Each listed type maps to its own _56 drawable. SOMETHING_ELSE, UNKNOWN and null all get
	 * place_unknown_56.
	 */
	public static int getIconLarge(PlaceTypeEnum placeTypeId) {
		if (placeTypeId == null) {
			return R.drawable.place_unknown_56;
		}
		switch(placeTypeId) {
			case BANK: return R.drawable.place_bank_56;
			case DOCTOR: return R.drawable.place_doctor_56;
			case HOME: return R.drawable.place_home_56;
			case HOSPITAL: return R.drawable.place_hospital_56;
			case MARKET: return R.drawable.place_market_56;
			case MUSIC: return R.drawable.place_music_56;
			case PARK: return R.drawable.place_park_56;
			case POLICE: return R.drawable.place_police_56;
			case RESTAURANT: return R.drawable.place_restaurant_56;
			case SCHOOL: return R.drawable.place_school_56;
			case SHOPPING: return R.drawable.place_shopping_56;
			case SPORT: return R.drawable.place_sport_56;
			case TRAVEL: return R.drawable.place_travel_56;
			case UNIVERSITY: return R.drawable.place_university_56;
			case WORK: return R.drawable.place_work_56;
			case SOMETHING_ELSE: return R.drawable.place_unknown_56;
			case UNKNOWN: return R.drawable.place_unknown_56;
			// Any enum constant without its own case lands here, so the method always returns a
			// valid drawable id for a non-null type.
			default: return R.drawable.place_unknown_56;
		}
	}

	// Returns a medium icon for the given PlaceTypeEnum ID
	public static int getIconMedium(IPlace iPlace) {
		if (iPlace == null) {
			return R.drawable.place_unknown_32;
		}
		return getIconMedium(iPlace.getPlaceType());
	}
	/**
	 * Same mapping and null handling as the large version, using the _32 drawables.
	 */
	public static int getIconMedium(PlaceTypeEnum placeTypeId) {
		if (placeTypeId == null) {
			return R.drawable.place_unknown_32;
		}
		switch(placeTypeId) {
			case BANK: return R.drawable.place_bank_32;
			case DOCTOR: return R.drawable.place_doctor_32;
			case HOME: return R.drawable.place_home_32;
			case HOSPITAL: return R.drawable.place_hospital_32;
			case MARKET: return R.drawable.place_market_32;
			case MUSIC: return R.drawable.place_music_32;
			case PARK: return R.drawable.place_park_32;
			case POLICE: return R.drawable.place_police_32;
			case RESTAURANT: return R.drawable.place_restaurant_32;
			case SCHOOL: return R.drawable.place_school_32;
			case SHOPPING: return R.drawable.place_shopping_32;
			case SPORT: return R.drawable.place_sport_32;
			case TRAVEL: return R.drawable.place_travel_32;
			case UNIVERSITY: return R.drawable.place_university_32;
			case WORK: return R.drawable.place_work_32;
			case SOMETHING_ELSE: return R.drawable.place_unknown_32;
			case UNKNOWN: return R.drawable.place_unknown_32;
			default: return R.drawable.place_unknown_32;
		}
	}

	// Returns a small icon for the given PlaceTypeEnum ID
	public static int getIconSmall(IPlace iPlace) {
		if (iPlace == null) {
			return R.drawable.place_unknown_24;
		}
		return getIconSmall(iPlace.getPlaceType());
	}
	/**
	 * Same mapping and null handling again, this time with the _24 drawables.
	 */
	public static int getIconSmall(PlaceTypeEnum placeTypeId) {
		if (placeTypeId == null) {
			return R.drawable.place_unknown_24;
		}
		switch(placeTypeId) {
			case BANK: return R.drawable.place_bank_24;
			case DOCTOR: return R.drawable.place_doctor_24;
			case HOME: return R.drawable.place_home_24;
			case HOSPITAL: return R.drawable.place_hospital_24;
			case MARKET: return R.drawable.place_market_24;
			case MUSIC: return R.drawable.place_music_24;
			case PARK: return R.drawable.place_park_24;
			case POLICE: return R.drawable.place_police_24;
			case RESTAURANT: return R.drawable.place_restaurant_24;
			case SCHOOL: return R.drawable.place_school_24;
			case SHOPPING: return R.drawable.place_shopping_24;
			case SPORT: return R.drawable.place_sport_24;
			case TRAVEL: return R.drawable.place_travel_24;
			case UNIVERSITY: return R.drawable.place_university_24;
			case WORK: return R.drawable.place_work_24;
			case SOMETHING_ELSE: return R.drawable.place_unknown_24;
			case UNKNOWN: return R.drawable.place_unknown_24;
			default: return R.drawable.place_unknown_24;
		}
	}

	// Returns a large add icon for the given PlaceTypeEnum ID
	public static int getIconLargeAdd(PlaceTypeEnum placeTypeId) {
		// There is no null guard and no IPlace overload. A switch on a null enum throws
		// NullPointerException, so callers must pass a real type.
		switch(placeTypeId) {
			case BANK: return R.drawable.place_bank_add_56;
			case DOCTOR: return R.drawable.place_doctor_add_56;
			case HOME: return R.drawable.place_home_add_56;
			case HOSPITAL: return R.drawable.place_hospital_add_56;
			case MARKET: return R.drawable.place_market_add_56;
			case MUSIC: return R.drawable.place_music_add_56;
			case PARK: return R.drawable.place_park_add_56;
			case POLICE: return R.drawable.place_police_add_56;
			case RESTAURANT: return R.drawable.place_restaurant_add_56;
			case SCHOOL: return R.drawable.place_school_add_56;
			case SHOPPING: return R.drawable.place_shopping_add_56;
			case SPORT: return R.drawable.place_sport_add_56;
			case TRAVEL: return R.drawable.place_travel_add_56;
			case UNIVERSITY: return R.drawable.place_university_add_56;
			case WORK: return R.drawable.place_work_add_56;
			case SOMETHING_ELSE: return R.drawable.place_unknown_add_56;
			case UNKNOWN: return R.drawable.place_unknown_add_56;
			// Unlisted constants, like SOMETHING_ELSE and UNKNOWN, get the unknown add icon.
			default: return R.drawable.place_unknown_add_56;
		}
	}

	// Returns a medium add icon for the given PlaceTypeEnum ID
	public static int getIconMediumAdd(PlaceTypeEnum placeTypeId) {
		// Mirrors getIconLargeAdd with the _add_32 drawables. It also needs a non-null type,
		// because the switch dereferences it.
		switch(placeTypeId) {
			case BANK: return R.drawable.place_bank_add_32;
			case DOCTOR: return R.drawable.place_doctor_add_32;
			case HOME: return R.drawable.place_home_add_32;
			case HOSPITAL: return R.drawable.place_hospital_add_32;
			case MARKET: return R.drawable.place_market_add_32;
			case MUSIC: return R.drawable.place_music_add_32;
			case PARK: return R.drawable.place_park_add_32;
			case POLICE: return R.drawable.place_police_add_32;
			case RESTAURANT: return R.drawable.place_restaurant_add_32;
			case SCHOOL: return R.drawable.place_school_add_32;
			case SHOPPING: return R.drawable.place_shopping_add_32;
			case SPORT: return R.drawable.place_sport_add_32;
			case TRAVEL: return R.drawable.place_travel_add_32;
			case UNIVERSITY: return R.drawable.place_university_add_32;
			case WORK: return R.drawable.place_work_add_32;
			case SOMETHING_ELSE: return R.drawable.place_unknown_add_32;
			case UNKNOWN: return R.drawable.place_unknown_add_32;
			default: return R.drawable.place_unknown_add_32;
		}
		}

	// Returns the type name for the given type identifier
	public static String getTypeName(Resources res, PlaceTypeEnum placeTypeId) {
		
		// The string array must list names in enum declaration order, because the lookup is by
		// ordinal(). placeTypeId must be non-null for ordinal() to be called.
		String[] types = res.getStringArray(R.array.placeTypes);
		// For example, with 16 names, ordinal 5 returns types[5], while ordinal 16 or higher falls
		// back to types[0].
		if (placeTypeId.ordinal() < types.length) {
			return types[placeTypeId.ordinal()];
		} else {
			return types[0];
		}
	}

	// List of place types
	public static PlaceTypeEnum SORTED_PLACE_TYPES[] = {
			PlaceTypeEnum.HOME,
			PlaceTypeEnum.WORK,
			PlaceTypeEnum.SCHOOL,
			PlaceTypeEnum.UNIVERSITY,
			PlaceTypeEnum.MARKET,
			PlaceTypeEnum.PARK,
			PlaceTypeEnum.RESTAURANT,
			PlaceTypeEnum.BANK,
			PlaceTypeEnum.SHOPPING,
			PlaceTypeEnum.SPORT,
			PlaceTypeEnum.TRAVEL,
			PlaceTypeEnum.DOCTOR,
			PlaceTypeEnum.HOSPITAL,
			PlaceTypeEnum.POLICE,
			PlaceTypeEnum.MUSIC,
			PlaceTypeEnum.UNKNOWN
	};
	

	/**
	 * Orders places by the natural compareTo order of their place id's object id. Neither place,
	 * nor its id, may be null.
	 */
	public static final Comparator<IPlace> COMPARATOR = new Comparator<IPlace>() {
		public int compare(IPlace lhs, IPlace rhs) {
			// Two places with equal object ids compare as 0, so a sort keeps their relative order
			// only if the sort is stable.
			return lhs.getPlaceId().getObjectId().compareTo(rhs.getPlaceId().getObjectId());
		};
	};	
}
