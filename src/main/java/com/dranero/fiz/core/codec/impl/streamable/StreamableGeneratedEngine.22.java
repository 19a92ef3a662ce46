package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IToken;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.account.TokenBean;
import com.dranero.fiz.api.account.TokenTypeEnum;
import com.dranero.fiz.api.addressbook.ContactSyncBean;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.auth.IApiKey;
import com.dranero.fiz.api.billing.IPromoCode;
import com.dranero.fiz.api.billing.SubscriptionTicketBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.CalendarTimetableBean;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.mealplanner.MealBean;
import com.dranero.fiz.api.mealplanner.MealSyncBean;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Writes the properties of paginated collections, pagination requests, tokens, calendar groups
 * and meal and contact sync beans to the stream handler.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine{
  /**
   * Encodes a PaginatedCollection as an object whose properties follow case-sensitive name order.
   * count, nextPageId and remain are optional. datas, size and start are required.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, PaginatedCollection paginatedCollection, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    // A null count writes no property at all, so the output has no count entry rather than a null
    // value.
    if(paginatedCollection.getCount() != null){
      // Each startObjectProperty is closed by endObjectProperty before the next property starts,
      // so only one property is ever open on the handler.
      handler.startObjectProperty("count");
      encodeOneParam(GenerifiedClass.get(Integer.class), paginatedCollection.getCount(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // Required values are checked before startObjectProperty, so a failure never leaves a property
    // open. Properties written earlier in this call, such as count, are already on the handler
    // when the exception is thrown.
    if (paginatedCollection.getDatas() == null) {
      throw new FizApiCodecException("property datas is null");
    }
    handler.startObjectProperty("datas");
    // The element type is built with the type variable names E and T and passed through
    // replaceFromParent(gc). It is resolved against the generic arguments of the collection being
    // encoded rather than staying at the declared IApiKey.
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IApiKey.class, "E", "T", null)}).replaceFromParent(gc), paginatedCollection.getDatas(), handler, false, false, -1);
    handler.endObjectProperty();
    if(paginatedCollection.getNextPageId() != null){
      handler.startObjectProperty("nextPageId");
      encodeOneParam(GenerifiedClass.get(String.class), paginatedCollection.getNextPageId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(paginatedCollection.getRemain() != null){
      handler.startObjectProperty("remain");
      encodeOneParam(GenerifiedClass.get(Integer.class), paginatedCollection.getRemain(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // Unlike count and remain, size and start must be present; a null here aborts encoding with
    // FizApiCodecException.
    if (paginatedCollection.getSize() == null) {
      throw new FizApiCodecException("property size is null");
    }
    handler.startObjectProperty("size");
    encodeOneParam(GenerifiedClass.get(Integer.class), paginatedCollection.getSize(), handler, false, false, -1);
    handler.endObjectProperty();
    if (paginatedCollection.getStart() == null) {
      throw new FizApiCodecException("property start is null");
    }
    handler.startObjectProperty("start");
    encodeOneParam(GenerifiedClass.get(Integer.class), paginatedCollection.getStart(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * Same property set as the PaginatedCollection method minus remain, but only datas is required
   * here. count, nextPageId, size and start are each left out when null.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, SimplePaginatedCollection simplePaginatedCollection, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if(simplePaginatedCollection.getCount() != null){
      handler.startObjectProperty("count");
      encodeOneParam(GenerifiedClass.get(Integer.class), simplePaginatedCollection.getCount(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (simplePaginatedCollection.getDatas() == null) {
      throw new FizApiCodecException("property datas is null");
    }
    handler.startObjectProperty("datas");
    // As for PaginatedCollection, the element type is declared with IPromoCode and the names E and
    // T, then resolved from gc through replaceFromParent.
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IPromoCode.class, "E", "T", null)}).replaceFromParent(gc), simplePaginatedCollection.getDatas(), handler, false, false, -1);
    handler.endObjectProperty();
    if(simplePaginatedCollection.getNextPageId() != null){
      handler.startObjectProperty("nextPageId");
      encodeOneParam(GenerifiedClass.get(String.class), simplePaginatedCollection.getNextPageId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // size and start are optional for this type, so a null value here is skipped instead of
    // failing as it does for PaginatedCollection.
    if(simplePaginatedCollection.getSize() != null){
      handler.startObjectProperty("size");
      encodeOneParam(GenerifiedClass.get(Integer.class), simplePaginatedCollection.getSize(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(simplePaginatedCollection.getStart() != null){
      handler.startObjectProperty("start");
      encodeOneParam(GenerifiedClass.get(Integer.class), simplePaginatedCollection.getStart(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * accountState is required and is checked before anything is written. receiptValid is encoded as
   * a primitive boolean and is written on every call.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, SubscriptionTicketBean subscriptionTicketBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if (subscriptionTicketBean.getAccountState() == null) {
      throw new FizApiCodecException("property accountState is null");
    }
    handler.startObjectProperty("accountState");
    encodeOneParam(GenerifiedClass.get(AccountStateBean.class), subscriptionTicketBean.getAccountState(), handler, false, false, -1);
    handler.endObjectProperty();
    handler.startObjectProperty("receiptValid");
    encodeOneParam(GenerifiedClass.get(boolean.class), subscriptionTicketBean.isReceiptValid(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * Encodes a contact sync result in name order. date, deletedIds, syncToken and updatedCreated
   * are required. An empty list passes the null check, since only null is rejected.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, ContactSyncBean contactSyncBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if (contactSyncBean.getDate() == null) {
      throw new FizApiCodecException("property date is null");
    }
    handler.startObjectProperty("date");
    encodeOneParam(GenerifiedClass.get(Date.class), contactSyncBean.getDate(), handler, false, false, -1);
    handler.endObjectProperty();
    if (contactSyncBean.getDeletedIds() == null) {
      throw new FizApiCodecException("property deletedIds is null");
    }
    handler.startObjectProperty("deletedIds");
    // These list element types carry only the type variable name E and are not passed through
    // replaceFromParent. MetaId stays the element type whatever gc holds.
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), contactSyncBean.getDeletedIds(), handler, false, false, -1);
    handler.endObjectProperty();
    // isSync has no null check and is encoded as boolean.class, so it is written on every call.
    handler.startObjectProperty("isSync");
    encodeOneParam(GenerifiedClass.get(boolean.class), contactSyncBean.getIsSync(), handler, false, false, -1);
    handler.endObjectProperty();
    if (contactSyncBean.getSyncToken() == null) {
      throw new FizApiCodecException("property syncToken is null");
    }
    handler.startObjectProperty("syncToken");
    encodeOneParam(GenerifiedClass.get(String.class), contactSyncBean.getSyncToken(), handler, false, false, -1);
    handler.endObjectProperty();
    if (contactSyncBean.getUpdatedCreated() == null) {
      throw new FizApiCodecException("property updatedCreated is null");
    }
    handler.startObjectProperty("updatedCreated");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IContact.class, "E", null, null)}), contactSyncBean.getUpdatedCreated(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * Both properties are optional. A request with neither count nor itemId produces an object with
   * no properties.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, PaginationRequest paginationRequest, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if(paginationRequest.getCount() != null){
      handler.startObjectProperty("count");
      encodeOneParam(GenerifiedClass.get(Integer.class), paginationRequest.getCount(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(paginationRequest.getItemId() != null){
      handler.startObjectProperty("itemId");
      encodeOneParam(GenerifiedClass.get(MetaId.class), paginationRequest.getItemId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * The six collections (families, googles, mine, outlooks, suggested, timetables) are required,
   * and a null one aborts encoding. An empty one passes the check. The single google and outlook
   * calendars are optional and left out when null.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, CalendarGroupBean calendarGroupBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if (calendarGroupBean.getFamilies() == null) {
      throw new FizApiCodecException("property families is null");
    }
    handler.startObjectProperty("families");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), calendarGroupBean.getFamilies(), handler, false, false, -1);
    handler.endObjectProperty();
    // google sits between families and googles to keep the name order used throughout; new
    // properties belong at their sorted position.
    if(calendarGroupBean.getGoogle() != null){
      handler.startObjectProperty("google");
      encodeOneParam(GenerifiedClass.get(CalendarBean.class), calendarGroupBean.getGoogle(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (calendarGroupBean.getGoogles() == null) {
      throw new FizApiCodecException("property googles is null");
    }
    handler.startObjectProperty("googles");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(GoogleCredentialBean.class, "E", null, null)}), calendarGroupBean.getGoogles(), handler, false, false, -1);
    handler.endObjectProperty();
    if (calendarGroupBean.getMine() == null) {
      throw new FizApiCodecException("property mine is null");
    }
    handler.startObjectProperty("mine");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), calendarGroupBean.getMine(), handler, false, false, -1);
    handler.endObjectProperty();
    if(calendarGroupBean.getOutlook() != null){
      handler.startObjectProperty("outlook");
      encodeOneParam(GenerifiedClass.get(CalendarBean.class), calendarGroupBean.getOutlook(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (calendarGroupBean.getOutlooks() == null) {
      throw new FizApiCodecException("property outlooks is null");
    }
    handler.startObjectProperty("outlooks");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OutlookCredentialBean.class, "E", null, null)}), calendarGroupBean.getOutlooks(), handler, false, false, -1);
    handler.endObjectProperty();
    if (calendarGroupBean.getSuggested() == null) {
      throw new FizApiCodecException("property suggested is null");
    }
    handler.startObjectProperty("suggested");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), calendarGroupBean.getSuggested(), handler, false, false, -1);
    handler.endObjectProperty();
    if (calendarGroupBean.getTimetables() == null) {
      throw new FizApiCodecException("property timetables is null");
    }
    handler.startObjectProperty("timetables");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarTimetableBean.class, "E", null, null)}), calendarGroupBean.getTimetables(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * Same rules as the contact sync method without date: deletedIds, syncToken and updatedCreated
   * are required, isSync is always written, and updatedCreated holds MealBean elements.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, MealSyncBean mealSyncBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if (mealSyncBean.getDeletedIds() == null) {
      throw new FizApiCodecException("property deletedIds is null");
    }
    handler.startObjectProperty("deletedIds");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), mealSyncBean.getDeletedIds(), handler, false, false, -1);
    handler.endObjectProperty();
    handler.startObjectProperty("isSync");
    encodeOneParam(GenerifiedClass.get(boolean.class), mealSyncBean.getIsSync(), handler, false, false, -1);
    handler.endObjectProperty();
    if (mealSyncBean.getSyncToken() == null) {
      throw new FizApiCodecException("property syncToken is null");
    }
    handler.startObjectProperty("syncToken");
    encodeOneParam(GenerifiedClass.get(String.class), mealSyncBean.getSyncToken(), handler, false, false, -1);
    handler.endObjectProperty();
    if (mealSyncBean.getUpdatedCreated() == null) {
      throw new FizApiCodecException("property updatedCreated is null");
    }
    handler.startObjectProperty("updatedCreated");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MealBean.class, "E", null, null)}), mealSyncBean.getUpdatedCreated(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * Encodes a TokenBean in case-sensitive name order. Only creationDate and type are required.
   * clickcount and tokenId are primitives and always written. Every other property is left out
   * when null.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, TokenBean tokenBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if(tokenBean.getAccountId() != null){
      handler.startObjectProperty("accountId");
      encodeOneParam(GenerifiedClass.get(Long.class), tokenBean.getAccountId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(tokenBean.getAccountIdentifierId() != null){
      handler.startObjectProperty("accountIdentifierId");
      encodeOneParam(GenerifiedClass.get(Long.class), tokenBean.getAccountIdentifierId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(tokenBean.getClickMaxCount() != null){
      handler.startObjectProperty("clickMaxCount");
      encodeOneParam(GenerifiedClass.get(Integer.class), tokenBean.getClickMaxCount(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // clickcount comes after clickMaxCount because uppercase letters sort before lowercase ones in
    // this ordering.
    handler.startObjectProperty("clickcount");
    encodeOneParam(GenerifiedClass.get(int.class), tokenBean.getClickcount(), handler, false, false, -1);
    handler.endObjectProperty();
    if(tokenBean.getClientPartnerType() != null){
      handler.startObjectProperty("clientPartnerType");
      encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), tokenBean.getClientPartnerType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (tokenBean.getCreationDate() == null) {
      throw new FizApiCodecException("property creationDate is null");
    }
    handler.startObjectProperty("creationDate");
    encodeOneParam(GenerifiedClass.get(Date.class), tokenBean.getCreationDate(), handler, false, false, -1);
    handler.endObjectProperty();
    if(tokenBean.getEmail() != null){
      handler.startObjectProperty("email");
      encodeOneParam(GenerifiedClass.get(String.class), tokenBean.getEmail(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(tokenBean.getExpirationDate() != null){
      handler.startObjectProperty("expirationDate");
      encodeOneParam(GenerifiedClass.get(Date.class), tokenBean.getExpirationDate(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(tokenBean.getFamilyId() != null){
      handler.startObjectProperty("familyId");
      encodeOneParam(GenerifiedClass.get(Long.class), tokenBean.getFamilyId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(tokenBean.getPersistentNameRef() != null){
      handler.startObjectProperty("persistentNameRef");
      encodeOneParam(GenerifiedClass.get(String.class), tokenBean.getPersistentNameRef(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(tokenBean.getSms() != null){
      handler.startObjectProperty("sms");
      encodeOneParam(GenerifiedClass.get(String.class), tokenBean.getSms(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // isSmsInternational is null-checked and encoded as Boolean.class, so unlike the primitive
    // properties it can be absent from the output.
    if(tokenBean.isSmsInternational() != null){
      handler.startObjectProperty("smsInternational");
      encodeOneParam(GenerifiedClass.get(Boolean.class), tokenBean.isSmsInternational(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // tokenId is encoded as long.class with no null check, so it is written for every token.
    handler.startObjectProperty("tokenId");
    encodeOneParam(GenerifiedClass.get(long.class), tokenBean.getTokenId(), handler, false, false, -1);
    handler.endObjectProperty();
    if(tokenBean.getTokenRefMetaId() != null){
      handler.startObjectProperty("tokenRefMetaId");
      encodeOneParam(GenerifiedClass.get(MetaId.class), tokenBean.getTokenRefMetaId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // type is checked last. A null type fails only after every earlier property, including
    // tokenId, has already been written to the handler.
    if (tokenBean.getType() == null) {
      throw new FizApiCodecException("property type is null");
    }
    handler.startObjectProperty("type");
    encodeOneParam(GenerifiedClass.get(TokenTypeEnum.class), tokenBean.getType(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * Writes the same properties in the same order, with the same required and optional rules, as
   * the TokenBean method. A change to one must be mirrored in the other for both to encode a token
   * identically.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, IToken token, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if(token.getAccountId() != null){
      handler.startObjectProperty("accountId");
      encodeOneParam(GenerifiedClass.get(Long.class), token.getAccountId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.getAccountIdentifierId() != null){
      handler.startObjectProperty("accountIdentifierId");
      encodeOneParam(GenerifiedClass.get(Long.class), token.getAccountIdentifierId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.getClickMaxCount() != null){
      handler.startObjectProperty("clickMaxCount");
      encodeOneParam(GenerifiedClass.get(Integer.class), token.getClickMaxCount(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    handler.startObjectProperty("clickcount");
    encodeOneParam(GenerifiedClass.get(int.class), token.getClickcount(), handler, false, false, -1);
    handler.endObjectProperty();
    if(token.getClientPartnerType() != null){
      handler.startObjectProperty("clientPartnerType");
      encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), token.getClientPartnerType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (token.getCreationDate() == null) {
      throw new FizApiCodecException("property creationDate is null");
    }
    handler.startObjectProperty("creationDate");
    encodeOneParam(GenerifiedClass.get(Date.class), token.getCreationDate(), handler, false, false, -1);
    handler.endObjectProperty();
    if(token.getEmail() != null){
      handler.startObjectProperty("email");
      encodeOneParam(GenerifiedClass.get(String.class), token.getEmail(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.getExpirationDate() != null){
      handler.startObjectProperty("expirationDate");
      encodeOneParam(GenerifiedClass.get(Date.class), token.getExpirationDate(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.getFamilyId() != null){
      handler.startObjectProperty("familyId");
      encodeOneParam(GenerifiedClass.get(Long.class), token.getFamilyId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.getPersistentNameRef() != null){
      handler.startObjectProperty("persistentNameRef");
      encodeOneParam(GenerifiedClass.get(String.class), token.getPersistentNameRef(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.getSms() != null){
      handler.startObjectProperty("sms");
      encodeOneParam(GenerifiedClass.get(String.class), token.getSms(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.isSmsInternational() != null){
      handler.startObjectProperty("smsInternational");
      encodeOneParam(GenerifiedClass.get(Boolean.class), token.isSmsInternational(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    handler.startObjectProperty("tokenId");
    encodeOneParam(GenerifiedClass.get(long.class), token.getTokenId(), handler, false, false, -1);
    handler.endObjectProperty();
    if(token.getTokenRefMetaId() != null){
      handler.startObjectProperty("tokenRefMetaId");
      encodeOneParam(GenerifiedClass.get(MetaId.class), token.getTokenRefMetaId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (token.getType() == null) {
      throw new FizApiCodecException("property type is null");
    }
    handler.startObjectProperty("type");
    encodeOneParam(GenerifiedClass.get(TokenTypeEnum.class), token.getType(), handler, false, false, -1);
    handler.endObjectProperty();
  }

}
