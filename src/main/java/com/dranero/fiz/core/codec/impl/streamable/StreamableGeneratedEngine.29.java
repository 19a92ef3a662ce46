package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.account.AccountIdentifierInfo;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.category.ICategory;
import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.api.cloud.CloudSettingsFamily;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.google.GoogleLinkableCalendarBean;
import com.dranero.fiz.api.im.SyncRequest;
import com.dranero.fiz.api.mealplanner.ShoppingIngredientInputBean;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaFilterFrontImage;
import com.dranero.fiz.api.media.MediaFilterTypeEnum;
import com.dranero.fiz.api.media.MediaQuota;
import com.dranero.fiz.api.outlook.OutlookLinkableCalendarBean;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.verizon.VerizonMedia;
import com.dranero.fiz.api.wall.AccountActivityBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.orange.OrangeOptionsEnum;
import com.dranero.orange.OrangeStateBean;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Writes the properties of several bean types to a streamable handler.
 * Required properties that are null make the encoding fail.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

	/**
	 * Writes only the properties. Opening and closing the enclosing object is not done here.
	 * Optional properties that are null are left out of the output. id, name and uri are required,
	 * so a null in any of them throws FizApiCodecException. Properties go out in alphabetical
	 * order of name, which is the order of the blocks below.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, VerizonMedia bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.albumUid
		if (bean.getAlbumUid()!=null) {
			handler.startObjectProperty("albumUid");
			// Each property is a start, encode and end triple. Every startObjectProperty is
			// matched by an endObjectProperty, so new properties should keep the same shape.
			encodeOneParam(GenerifiedClass.get(String.class), bean.getAlbumUid(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.dataSize
		if (bean.getDataSize()!=null) {
			handler.startObjectProperty("dataSize");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getDataSize(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.id
		if (bean.getId()== null ) {
			// When this throws, albumUid and dataSize may already have been written to the
			// handler. Nothing here takes them back.
			throw new FizApiCodecException("property id is null");
		} else {
			handler.startObjectProperty("id");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.mimeType
		if (bean.getMimeType()!=null) {
			handler.startObjectProperty("mimeType");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getMimeType(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.name
		if (bean.getName()== null ) {
			throw new FizApiCodecException("property name is null");
		} else {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.pictureUri
		if (bean.getPictureUri()!=null) {
			handler.startObjectProperty("pictureUri");
			encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureUri(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.resolutionX
		if (bean.getResolutionX()!=null) {
			handler.startObjectProperty("resolutionX");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getResolutionX(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.resolutionY
		if (bean.getResolutionY()!=null) {
			handler.startObjectProperty("resolutionY");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getResolutionY(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.timelineDate
		if (bean.getTimelineDate()!=null) {
			handler.startObjectProperty("timelineDate");
			encodeOneParam(GenerifiedClass.get(Date.class), bean.getTimelineDate(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.uri
		if (bean.getUri()== null ) {
			throw new FizApiCodecException("property uri is null");
		} else {
			handler.startObjectProperty("uri");
			encodeOneParam(GenerifiedClass.get(URI.class), bean.getUri(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * accountId, editable and familyId are boxed and are dropped when null. The primitive flags
	 * forContact, forEvent, forTask and system are written on every call, so false is sent rather
	 * than omitted.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, ICategory bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.accountId
		if (bean.getAccountId()!=null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.editable
		if (bean.getEditable()!=null) {
			handler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getEditable(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.familyId
		if (bean.getFamilyId()!=null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.forContact
		{
			handler.startObjectProperty("forContact");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getForContact(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.forEvent
		{
			handler.startObjectProperty("forEvent");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getForEvent(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.forTask
		{
			handler.startObjectProperty("forTask");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getForTask(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.name
		if (bean.getName()== null ) {
			throw new FizApiCodecException("property name is null");
		} else {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.system
		{
			handler.startObjectProperty("system");
			// The getter is isSystem rather than getSystem, but the property name written is still
			// "system".
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.isSystem(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * All three properties are optional, so a bean with every field null produces no properties at
	 * all.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, OrangeStateBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.euid
		if (bean.getEuid()!=null) {
			handler.startObjectProperty("euid");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getEuid(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.ISE2
		if (bean.getISE2()!=null) {
			// The key written is "iSE2", with a lowercase first letter, although the getter is
			// getISE2. Changing this string changes the name readers must look for.
			handler.startObjectProperty("iSE2");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getISE2(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.option
		if (bean.getOption()!=null) {
			handler.startObjectProperty("option");
			encodeOneParam(GenerifiedClass.get(OrangeOptionsEnum.class), bean.getOption(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * Every property here is optional. The event, wall message and location are passed with their
	 * interface types as the descriptor, not their runtime classes.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, AccountActivityBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.accountId
		if (bean.getAccountId()!=null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.displayName
		if (bean.getDisplayName()!=null) {
			handler.startObjectProperty("displayName");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getDisplayName(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.familyId
		if (bean.getFamilyId()!=null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.lastModifiedEvent
		if (bean.getLastModifiedEvent()!=null) {
			handler.startObjectProperty("lastModifiedEvent");
			encodeOneParam(GenerifiedClass.get(IEvent.class), bean.getLastModifiedEvent(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.lastStatus
		if (bean.getLastStatus()!=null) {
			handler.startObjectProperty("lastStatus");
			encodeOneParam(GenerifiedClass.get(IWallMessage.class), bean.getLastStatus(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.location
		if (bean.getLocation()!=null) {
			handler.startObjectProperty("location");
			encodeOneParam(GenerifiedClass.get(ILocation.class), bean.getLocation(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.pictureUrl
		if (bean.getPictureUrl()!=null) {
			handler.startObjectProperty("pictureUrl");
			encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureUrl(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * familyId, metaId and type are required. The three counts are int and always written, so a
	 * count of zero appears as 0 rather than being left out.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, MediaFilterFrontImage bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.accountId
		if (bean.getAccountId()!=null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.familyId
		if (bean.getFamilyId()== null ) {
			throw new FizApiCodecException("property familyId is null");
		} else {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.frontMedia
		if (bean.getFrontMedia()!=null) {
			handler.startObjectProperty("frontMedia");
			encodeOneParam(GenerifiedClass.get(IMedia.class), bean.getFrontMedia(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.metaId
		if (bean.getMetaId()== null ) {
			throw new FizApiCodecException("property metaId is null");
		} else {
			handler.startObjectProperty("metaId");
			// metaId is encoded with a String descriptor, unlike familyId just above, which uses
			// MetaId.
			encodeOneParam(GenerifiedClass.get(String.class), bean.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.number
		{
			handler.startObjectProperty("number");
			encodeOneParam(GenerifiedClass.get(int.class), bean.getNumber(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.numberPictures
		{
			handler.startObjectProperty("numberPictures");
			encodeOneParam(GenerifiedClass.get(int.class), bean.getNumberPictures(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.numberVideos
		{
			handler.startObjectProperty("numberVideos");
			encodeOneParam(GenerifiedClass.get(int.class), bean.getNumberVideos(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.pictureUrl
		if (bean.getPictureUrl()!=null) {
			handler.startObjectProperty("pictureUrl");
			encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureUrl(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.type
		if (bean.getType()== null ) {
			throw new FizApiCodecException("property type is null");
		} else {
			handler.startObjectProperty("type");
			encodeOneParam(GenerifiedClass.get(MediaFilterTypeEnum.class), bean.getType(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * accountId is the only required property. termsHtcChecked is a Boolean and is omitted when
	 * null. hasFamily and the other terms flags are primitive and always written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, AccountLoginInfo bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.accountId
		if (bean.getAccountId()== null ) {
			throw new FizApiCodecException("property accountId is null");
		} else {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.genericAutologinToken
		if (bean.getGenericAutologinToken()!=null) {
			handler.startObjectProperty("genericAutologinToken");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getGenericAutologinToken(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.hasFamily
		{
			handler.startObjectProperty("hasFamily");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getHasFamily(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.termsChecked
		{
			handler.startObjectProperty("termsChecked");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getTermsChecked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.termsHtcChecked
		if (bean.getTermsHtcChecked()!=null) {
			handler.startObjectProperty("termsHtcChecked");
			encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getTermsHtcChecked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.termsOrangeFamilyPlaceChecked
		{
			handler.startObjectProperty("termsOrangeFamilyPlaceChecked");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getTermsOrangeFamilyPlaceChecked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.termsProximusFamilyChecked
		{
			handler.startObjectProperty("termsProximusFamilyChecked");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getTermsProximusFamilyChecked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.termsSprintChecked
		{
			handler.startObjectProperty("termsSprintChecked");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getTermsSprintChecked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * autoUpload is optional and autoUploadFamilies is required.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, CloudSettings bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.autoUpload
		if (bean.getAutoUpload()!=null) {
			handler.startObjectProperty("autoUpload");
			encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getAutoUpload(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.autoUploadFamilies
		if (bean.getAutoUploadFamilies()== null ) {
			throw new FizApiCodecException("property autoUploadFamilies is null");
		} else {
			// The null check rejects only null. An empty list passes and is written as an empty
			// list.
			handler.startObjectProperty("autoUploadFamilies");
			// The descriptor spells out List<CloudSettingsFamily>. The element type is attached
			// under "E", the name of List's type variable, which carries it past erasure.
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CloudSettingsFamily.class,"E",null,null)}), bean.getAutoUploadFamilies(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * Only type is required. countryCode, originalValue and value are left out when null.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, AccountIdentifierInfo bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.countryCode
		if (bean.getCountryCode()!=null) {
			handler.startObjectProperty("countryCode");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getCountryCode(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.originalValue
		if (bean.getOriginalValue()!=null) {
			handler.startObjectProperty("originalValue");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getOriginalValue(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.type
		if (bean.getType()== null ) {
			throw new FizApiCodecException("property type is null");
		} else {
			handler.startObjectProperty("type");
			encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), bean.getType(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.value
		if (bean.getValue()!=null) {
			handler.startObjectProperty("value");
			// Only this call passes 250 as the last argument. Every other property in this class
			// passes -1, and changing one does not change the others.
			encodeOneParam(GenerifiedClass.get(String.class), bean.getValue(), handler, false, false, 250);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * The three long totals are always written, so 0 is sent rather than omitted. No relation
	 * between them is checked here. For example, quota 100, remain 30 and used 50 would be written
	 * exactly as given.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, MediaQuota bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.familyQuota
		{
			handler.startObjectProperty("familyQuota");
			encodeOneParam(GenerifiedClass.get(long.class), bean.getFamilyQuota(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.familyRemain
		{
			handler.startObjectProperty("familyRemain");
			encodeOneParam(GenerifiedClass.get(long.class), bean.getFamilyRemain(), handler, false, false,-1);
			handler.endObjectProperty();
		} 
		
		// bean.familyUsed
		{
			handler.startObjectProperty("familyUsed");
			encodeOneParam(GenerifiedClass.get(long.class), bean.getFamilyUsed(), handler, false, false,-1);
			handler.endObjectProperty();
		} 
		
		// bean.usedByOwner
		if (bean.getUsedByOwner()== null ) {
			throw new FizApiCodecException("property usedByOwner is null");
		} else {
			handler.startObjectProperty("usedByOwner");
			// The descriptor spells out Map<Long, Long>, with the key type under "K" and the value
			// type under "V", matching Map's type variables. An empty map passes the null check
			// and is written.
			encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class,"K",null,null),	GenerifiedClass.get(Long.class,"V",null,null)}), bean.getUsedByOwner(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * itemId is required. date and syncToken are optional and left out when null.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, SyncRequest bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.date
		if (bean.getDate()!=null) {
			handler.startObjectProperty("date");
			encodeOneParam(GenerifiedClass.get(Date.class), bean.getDate(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.itemId
		if (bean.getItemId()== null ) {
			throw new FizApiCodecException("property itemId is null");
		} else {
			handler.startObjectProperty("itemId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getItemId(), handler, false, false,-1);
			handler.endObjectProperty();
		} 
		
		// bean.syncToken
		if (bean.getSyncToken()!=null) {
			handler.startObjectProperty("syncToken");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * color, googleId and name are required, so a null in any of them throws. linked is a
	 * primitive and is always written, false included.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, GoogleLinkableCalendarBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.color
		if (bean.getColor()== null ) {
			throw new FizApiCodecException("property color is null");
		} else {
			handler.startObjectProperty("color");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getColor(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.googleId
		if (bean.getGoogleId()== null ) {
			throw new FizApiCodecException("property googleId is null");
		} else {
			handler.startObjectProperty("googleId");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getGoogleId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.linked
		{
			handler.startObjectProperty("linked");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.isLinked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.name
		if (bean.getName()== null ) {
			throw new FizApiCodecException("property name is null");
		} else {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * Same shape as the Google calendar bean, with outlookId in place of googleId. Alphabetical
	 * order still holds, so outlookId is written last here.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, OutlookLinkableCalendarBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.color
		if (bean.getColor()== null ) {
			throw new FizApiCodecException("property color is null");
		} else {
			handler.startObjectProperty("color");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getColor(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.linked
		{
			handler.startObjectProperty("linked");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.isLinked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.name
		if (bean.getName()== null ) {
			throw new FizApiCodecException("property name is null");
		} else {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.outlookId
		if (bean.getOutlookId()== null ) {
			throw new FizApiCodecException("property outlookId is null");
		} else {
			handler.startObjectProperty("outlookId");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getOutlookId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * dishMetaId is required. ingredientList is optional: null leaves the key out, while an empty
	 * list is still written, so null and empty produce different output.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, ShoppingIngredientInputBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.dishMetaId
		if (bean.getDishMetaId()== null ) {
			throw new FizApiCodecException("property dishMetaId is null");
		} else {
			handler.startObjectProperty("dishMetaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getDishMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.ingredientList
		if (bean.getIngredientList()!=null) {
			handler.startObjectProperty("ingredientList");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class,"E",null,null)}), bean.getIngredientList(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
}
