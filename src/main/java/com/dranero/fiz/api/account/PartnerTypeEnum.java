/*
 * Each constant carries a download URL letter, an iPhone scheme name (null for ORANGE and
 * SOMETHING_ELSE) and a hex color. Three static lookups find a constant by letter, by name
 * ignoring case, or by ordinal.
 */
package com.dranero.fiz.api.account;

public enum PartnerTypeEnum
{
	Family("l", "draladex", "#2c95d8"),
	ORANGE("O", null, "#ff7900"),
	orange_familyplace("o", "familyplace", "#ff7900"),
	sprint_framilywall("s", "framily", "#FFCE08"),
	movistar_familylife("m", "localizadorfamiliar", "#005C85"),
	@Deprecated
	movistar_mifamily("i", "mifamily", "#005C85"),
	@Deprecated
	telekom_albania("t", "telekomalbania", "#e20074"),
	@Deprecated
	vivo_familia("v", "Familiaonline", "#660099"),
	telekom_austria("u", "telekomaustria", "#e20074"),
	proximus_family("p", "Familylife", "#5c2d91"),
	SOMETHING_ELSE("*", null, "#616161");

	private String downloadURILetter;
	private String iphoneSchemeUrl;
	private String color;
	
	private PartnerTypeEnum(String schemeLetter, String iphoneSchemeUrl, String color)
	{
		this.downloadURILetter = schemeLetter;
		this.iphoneSchemeUrl = iphoneSchemeUrl;
		this.color = color;
	}

	// Letter used in Download URL
	public String getDownloadURILetter()
	{
		return downloadURILetter;
	}

	public String getIPhoneSchemeUrl()
	{
		return iphoneSchemeUrl;
	}
	
	// Specific color used in app
	public String getColor()
	{
		return color;
	}

	public static PartnerTypeEnum fromDownloadURILetter(String letter)
	{
		for (PartnerTypeEnum partnerTypeEnum : PartnerTypeEnum.values())
		{
			// The match is case-sensitive: "o" gives orange_familyplace and "O" gives ORANGE.
			// Unmatched input falls back to valueOf, so a constant name such as "Family" also
			// works; anything else throws IllegalArgumentException, and null throws
			// NullPointerException.
			if (partnerTypeEnum.getDownloadURILetter().equals(letter))
			{
				return partnerTypeEnum;
			}
		}

		// By default
		return PartnerTypeEnum.valueOf(letter);
	}

	public static PartnerTypeEnum valueOfIgnoreCase(String partnerName)
	{
		for (PartnerTypeEnum partnerTypeEnum : PartnerTypeEnum.values())
		{
			if (partnerTypeEnum.toString().equalsIgnoreCase(partnerName))
			{
				return partnerTypeEnum;
			}
		}
		// By default
		return PartnerTypeEnum.valueOf(partnerName);
	}

	public static PartnerTypeEnum fromOrdinal(int ordinal)
	{
		// The valid range is 0 to 10 for the eleven constants. Deprecated constants keep their
		// slots, so removing or reordering any constant shifts the ordinals after it.
		if ((ordinal >= 0) && (ordinal < PartnerTypeEnum.values().length))
		{
			return PartnerTypeEnum.values()[ordinal];
		}
		else
		{
			throw new IndexOutOfBoundsException("Invalid ordinal");
		}
	}

}
