/*
 * Declares the calls of the interface tagged verizon. @ApiMethod ties each call to a name that can
 * differ from its Java name, and @Encodable gives each parameter a name and says whether it may be
 * null. @AcceptMimeType limits file parameters to the image/ and video/ prefixes. The throws
 * clauses list the checked failures a caller must handle, such as quota, premium and
 * authentication errors.
 */
package com.dranero.fiz.api.verizon;

import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.cloud.CloudAuthentificationError;
import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.api.cloud.FizCloudApiException;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.media.AcceptMimeType;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.place.GeocodedAddress;

import java.util.List;

@ApiInterface(name = "verizon")
public interface IVerizonMediaApi {

	@ApiMethod(name = "albumlist")
	public List<VerizonAlbum> listAlbum( //
			@Encodable(isNullable = true, value = "filter") String filter //
	) throws CloudAuthentificationError;

	/**
	 * The array form of upload. As in list and upload, the String parameter named message is
	 * tagged uid.
	 */
	@ApiMethod(name = "bulkupload")
	public boolean bulkupload( //
			@AcceptMimeType({"image/", "video/"}) @Encodable("file") FizFile[] fizFiles, @Encodable(value = "uid", isNullable = true) String message) //
			throws FizMediaQuotaExceededException, FizCloudApiException, FizApiPremiumRequiredException;

	/**
	 * All three arguments are tagged nullable, so the declaration allows a call with none of them
	 * set.
	 */
	@ApiMethod(name = "list")
	public PaginatedCollection<VerizonMedia> list(@Encodable(isNullable = true, value = "filter") String filter, @Encodable(value = "uid", isNullable = true) String message, @Encodable(value = "pg", isNullable = true) SimplePaginationRequest pagination) //
			throws FizCloudApiException;

	@ApiMethod(name = "login")
	public Boolean login(@Encodable("Verizon-Authentification") String verizonAuthentification) throws CloudAuthentificationError;

	@ApiMethod(name = "logout")
	public Boolean logout();

	@ApiMethod(name = "settingsget")
	public CloudSettings getSettings();

	/**
	 * The settings object is tagged isInlined and, unlike every other parameter here, carries no
	 * name.
	 */
	@ApiMethod(name = "settingsset")
	public CloudSettings setSettings(@Encodable(isInlined = true) CloudSettings settings);

	/**
	 * mdn, name and targetMdns are tagged non-nullable, while loc and cancel may be null.
	 */
	@ApiMethod(name = "sosbutton")
	public Boolean sosButton( //
			@Encodable(isNullable = false, value = "mdn") String mdn, //
			@Encodable(isNullable = false, value = "name") String name, //
			@Encodable(isNullable = false, value = "targetmdns") String[] targetMdns, //
			@Encodable(isNullable = true, value = "loc") GeocodedAddress loc, //
			@Encodable(isNullable = true, value = "cancel") Boolean cancel //
	) throws FizAccountNotFoundException, FizApiMsisdnInvalidException;

	@ApiMethod(name = "upload")
	public VerizonMedia upload(@AcceptMimeType({"image/", "video/"}) @Encodable("file") FizFile fizFile, @Encodable(value = "uid", isNullable = true) String message) //
			throws FizMediaQuotaExceededException, CloudAuthentificationError, FizApiPremiumRequiredException;

	/**
	 * Tagged getid rather than with its Java name.
	 */
	@ApiMethod(name ="getid")
    public String getVerizonId() throws CloudAuthentificationError;
}
