/*
 * Declares the interface tagged verizon2. It repeats the album, upload, list and settings calls of
 * IVerizonMediaApi, takes a login argument tagged code, and adds webviewurl and savetoken. It has
 * no logout, sosbutton or getid call. Here list may also throw CloudAuthentificationError, and
 * login may also throw FizCloudApiException.
 */
package com.dranero.fiz.api.verizon;

import com.dranero.fiz.api.FizApiPremiumRequiredException;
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

import java.util.Date;
import java.util.List;

@ApiInterface(name = "verizon2")
public interface IVerizonMediaApi2 {

	@ApiMethod(name = "albumlist")
	public List<VerizonAlbum> listAlbum( //
			@Encodable(isNullable = true, value = "filter") String filter //
	) throws CloudAuthentificationError;

	@ApiMethod(name = "bulkupload")
	public boolean bulkupload( //
			@AcceptMimeType({"image/", "video/"}) @Encodable("file") FizFile[] fizFiles, @Encodable(value = "uid", isNullable = true) String message) //
			throws FizMediaQuotaExceededException, FizCloudApiException, FizApiPremiumRequiredException;

	@ApiMethod(name = "list")
	public PaginatedCollection<VerizonMedia> list(@Encodable(isNullable = true, value = "filter") String filter, @Encodable(value = "uid", isNullable = true) String message, @Encodable(value = "pg", isNullable = true) SimplePaginationRequest pagination) //
			throws FizCloudApiException, CloudAuthentificationError;

	/**
	 * The Java parameter is named privateCode but is tagged code, and the annotation records only
	 * the tag.
	 */
	@ApiMethod(name = "login")
	public Boolean login(@Encodable("code") String privateCode) throws FizCloudApiException, CloudAuthentificationError;

	@ApiMethod(name = "settingsget")
	public CloudSettings getSettings();

	@ApiMethod(name = "settingsset")
	public CloudSettings setSettings(@Encodable(isInlined = true) CloudSettings settings);

	/**
	 * Single-file upload returns the VerizonMedia record, whereas bulkupload returns only a
	 * boolean.
	 */
	@ApiMethod(name = "upload")
	public VerizonMedia upload(@AcceptMimeType({"image/", "video/"}) @Encodable("file") FizFile fizFile, @Encodable(value = "uid", isNullable = true) String message) //
			throws FizMediaQuotaExceededException, CloudAuthentificationError, FizApiPremiumRequiredException;

	@ApiMethod(name = "webviewurl")
	String webviewurl() throws CloudAuthentificationError;

	/**
	 * None of the five arguments is tagged isNullable, including the Date tagged expires. The Java
	 * parameter name expire differs from that tag.
	 */
	@ApiMethod(name = "savetoken")
	boolean saveToken(@Encodable("scope") String scope, @Encodable("type") String type, @Encodable("expires") Date expire, @Encodable("refreshToken") String refreshToken,
			@Encodable("accessToken") String accessToken);
}
