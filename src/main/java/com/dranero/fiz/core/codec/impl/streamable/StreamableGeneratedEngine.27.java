package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.auth.ApiAccessRightRulesetEnum;
import com.dranero.fiz.api.auth.ApiKeyBean;
import com.dranero.fiz.api.auth.ApiKeyClientType;
import com.dranero.fiz.api.auth.IApiKey;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.event.TimetableSyncBean;
import com.dranero.fiz.api.launchpad.CallToActionIconEnum;
import com.dranero.fiz.api.launchpad.CallToActionTypeEnum;
import com.dranero.fiz.api.launchpad.LaunchpadActivityBean;
import com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum;
import com.dranero.fiz.api.mealplanner.MealSettingsBean;
import com.dranero.fiz.api.mealplanner.MealSettingsColumnBean;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean;
import com.dranero.fiz.api.sprint.SprintPremiumInfo;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.movistar.MovistarLoginHubBean;
import com.dranero.movistar.MovistarWebLoginHubBean;
import com.dranero.orange.OrangeIntegrationStatusBean;
import com.dranero.orange.OrangeOptionsEnum;

import java.io.IOException;
import java.net.URI;
import java.util.List;

/**
 * Each overload writes one bean type's properties as start/encode/end triples, in ASCII order of
 * the property names. Uppercase sorts before lowercase, so "ISE2" comes before "changed" and
 * "dralaDexAuthToken" before "draladexAccountId". New properties should keep that order. A
 * required reference property that is null throws FizApiCodecException. A null optional property
 * is left out entirely rather than written as null. Primitive booleans are always written.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

    /**
     * ISE2 and draladexAccountId are required. changed, dralaDexAuthToken and option are
     * written only when non-null.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, OrangeIntegrationStatusBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // The null check comes before startObjectProperty, so a throw never leaves a property
        // opened without its endObjectProperty.
        if (bean.getISE2() == null) {
            throw new FizApiCodecException("property ISE2 is null");
        }
        handler.startObjectProperty("ISE2");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getISE2(), handler, false, false, -1);
        handler.endObjectProperty();
        // changed is a boxed Boolean, so null means it is left out, unlike the primitive flags in
        // other overloads.
        if (bean.getChanged() != null) {
            handler.startObjectProperty("changed");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getChanged(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getDralaDexAuthToken() != null) {
            handler.startObjectProperty("dralaDexAuthToken");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getDralaDexAuthToken(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        // The required check runs after ISE2, changed and dralaDexAuthToken have already gone to
        // the handler, so those properties stay written when this throws.
        if (bean.getDraladexAccountId() == null) {
            throw new FizApiCodecException("property draladexAccountId is null");
        }
        handler.startObjectProperty("draladexAccountId");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getDraladexAccountId(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getOption() != null) {
            handler.startObjectProperty("option");
            encodeOneParam(GenerifiedClass.get(OrangeOptionsEnum.class), bean.getOption(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Both properties are optional. A bean with og and recipe both null produces an object with no
     * properties.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, RecipePuByUrlResultBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getOg() != null) {
            handler.startObjectProperty("og");
            encodeOneParam(GenerifiedClass.get(OpenGraphDataBean.class), bean.getOg(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getRecipe() != null) {
            handler.startObjectProperty("recipe");
            encodeOneParam(GenerifiedClass.get(RecipeBean.class), bean.getRecipe(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * refreshTokenHub is the only required reference. existingEmail and dralaDexAccessToken are
     * skipped when null. The two boolean flags are always written.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, MovistarLoginHubBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getExistingEmail() != null) {
            handler.startObjectProperty("existingEmail");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getExistingEmail(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getDralaDexAccessToken() != null) {
            handler.startObjectProperty("dralaDexAccessToken");
            encodeOneParam(GenerifiedClass.get(AccessTokenBean.class), bean.getDralaDexAccessToken(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        // needFamilyCreation is written even when false, so a reader always finds it.
        handler.startObjectProperty("needFamilyCreation");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isNeedFamilyCreation(), handler, false, false, -1);
        handler.endObjectProperty();
        // existingEmail, dralaDexAccessToken and needFamilyCreation are already written when
        // this throws.
        if (bean.getRefreshTokenHub() == null) {
            throw new FizApiCodecException("property refreshTokenHub is null");
        }
        handler.startObjectProperty("refreshTokenHub");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getRefreshTokenHub(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("subscriptionOk");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isSubscriptionOk(), handler, false, false, -1);
        handler.endObjectProperty();
    }

    /**
     * On the client, canClear is never emitted even when it is set. The other five properties are
     * optional and skipped when null.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, MealSettingsBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // canClear is only sent by the server side
        if (codecConfiguration.isServer() && bean.getCanClear() != null) {
            handler.startObjectProperty("canClear");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getCanClear(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getColumns() != null) {
            handler.startObjectProperty("columns");
            // The list type is built with MealSettingsColumnBean bound to List's type variable
            // "E", so each element is encoded as that bean rather than as an untyped object.
            encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MealSettingsColumnBean.class, "E", null, null)}), bean.getColumns(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getDefaultAddMealToListId() != null) {
            handler.startObjectProperty("defaultAddMealToListId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getDefaultAddMealToListId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getFamilyId() != null) {
            handler.startObjectProperty("familyId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        // showWeekEnd and viewCalendar come from is-getters returning boxed Boolean, so they
        // follow the null-skip rule rather than the always-write rule for primitives.
        if (bean.isShowWeekEnd() != null) {
            handler.startObjectProperty("showWeekEnd");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isShowWeekEnd(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.isViewCalendar() != null) {
            handler.startObjectProperty("viewCalendar");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isViewCalendar(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * accessRightRuleset, apiKeyClientType, clientId and clientSecret are required. forcedPartner,
     * name and webRedirectUrlPrefix are optional. The two boolean flags are always written.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, ApiKeyBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getAccessRightRuleset() == null) {
            throw new FizApiCodecException("property accessRightRuleset is null");
        }
        handler.startObjectProperty("accessRightRuleset");
        encodeOneParam(GenerifiedClass.get(ApiAccessRightRulesetEnum.class), bean.getAccessRightRuleset(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getApiKeyClientType() == null) {
            throw new FizApiCodecException("property apiKeyClientType is null");
        }
        handler.startObjectProperty("apiKeyClientType");
        encodeOneParam(GenerifiedClass.get(ApiKeyClientType.class), bean.getApiKeyClientType(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getClientId() == null) {
            throw new FizApiCodecException("property clientId is null");
        }
        handler.startObjectProperty("clientId");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getClientId(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getClientSecret() == null) {
            throw new FizApiCodecException("property clientSecret is null");
        }
        handler.startObjectProperty("clientSecret");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getClientSecret(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getForcedPartner() != null) {
            handler.startObjectProperty("forcedPartner");
            encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), bean.getForcedPartner(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getName() != null) {
            handler.startObjectProperty("name");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        // Primitive flags have no null state, so false is written explicitly rather than omitted.
        handler.startObjectProperty("oAuth2PasswordBasedAuthorized");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isOAuth2PasswordBasedAuthorized(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("webAnonymousAuthorized");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isWebAnonymousAuthorized(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getWebRedirectUrlPrefix() != null) {
            handler.startObjectProperty("webRedirectUrlPrefix");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getWebRedirectUrlPrefix(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * This writes the same properties, in the same order and with the same required set, as the
     * ApiKeyBean overload. A change to one should be mirrored in the other so both encodings stay
     * alike.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, IApiKey bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getAccessRightRuleset() == null) {
            throw new FizApiCodecException("property accessRightRuleset is null");
        }
        handler.startObjectProperty("accessRightRuleset");
        encodeOneParam(GenerifiedClass.get(ApiAccessRightRulesetEnum.class), bean.getAccessRightRuleset(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getApiKeyClientType() == null) {
            throw new FizApiCodecException("property apiKeyClientType is null");
        }
        handler.startObjectProperty("apiKeyClientType");
        encodeOneParam(GenerifiedClass.get(ApiKeyClientType.class), bean.getApiKeyClientType(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getClientId() == null) {
            throw new FizApiCodecException("property clientId is null");
        }
        handler.startObjectProperty("clientId");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getClientId(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getClientSecret() == null) {
            throw new FizApiCodecException("property clientSecret is null");
        }
        handler.startObjectProperty("clientSecret");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getClientSecret(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getForcedPartner() != null) {
            handler.startObjectProperty("forcedPartner");
            encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), bean.getForcedPartner(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getName() != null) {
            handler.startObjectProperty("name");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        handler.startObjectProperty("oAuth2PasswordBasedAuthorized");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isOAuth2PasswordBasedAuthorized(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("webAnonymousAuthorized");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isWebAnonymousAuthorized(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getWebRedirectUrlPrefix() != null) {
            handler.startObjectProperty("webRedirectUrlPrefix");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getWebRedirectUrlPrefix(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * deletedIds, syncToken and updatedCreated are required. isSync is a primitive and always
     * written.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, TimetableSyncBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // Only null is rejected, so an empty list is accepted and encoded as an empty list.
        if (bean.getDeletedIds() == null) {
            throw new FizApiCodecException("property deletedIds is null");
        }
        handler.startObjectProperty("deletedIds");
        // Elements are typed as MetaId through the "E" binding on List.
        encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), bean.getDeletedIds(), handler, false, false, -1);
        handler.endObjectProperty();
        // The getter returns a value encoded as primitive boolean, so no null check applies here.
        handler.startObjectProperty("isSync");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsSync(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getSyncToken() == null) {
            throw new FizApiCodecException("property syncToken is null");
        }
        handler.startObjectProperty("syncToken");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getUpdatedCreated() == null) {
            throw new FizApiCodecException("property updatedCreated is null");
        }
        handler.startObjectProperty("updatedCreated");
        // Elements are typed as TimetableBean through the "E" binding on List.
        encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(TimetableBean.class, "E", null, null)}), bean.getUpdatedCreated(), handler, false, false, -1);
        handler.endObjectProperty();
    }

    /**
     * Nothing here can throw for null input. With existingEmail and logInfo both null, the output
     * holds only the two boolean flags.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, MovistarWebLoginHubBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getExistingEmail() != null) {
            handler.startObjectProperty("existingEmail");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getExistingEmail(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getLogInfo() != null) {
            handler.startObjectProperty("logInfo");
            encodeOneParam(GenerifiedClass.get(AccountLoginInfo.class), bean.getLogInfo(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        handler.startObjectProperty("needFamilyCreation");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isNeedFamilyCreation(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("subscriptionOk");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isSubscriptionOk(), handler, false, false, -1);
        handler.endObjectProperty();
    }

    /**
     * action, actionBackgroundColor, color, cover and text are required. The other reference
     * properties are optional. darkenCover is always written.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, LaunchpadActivityBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getAction() == null) {
            throw new FizApiCodecException("property action is null");
        }
        handler.startObjectProperty("action");
        encodeOneParam(GenerifiedClass.get(CallToActionTypeEnum.class), bean.getAction(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getActionBackgroundColor() == null) {
            throw new FizApiCodecException("property actionBackgroundColor is null");
        }
        handler.startObjectProperty("actionBackgroundColor");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getActionBackgroundColor(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getActionIcon() != null) {
            handler.startObjectProperty("actionIcon");
            encodeOneParam(GenerifiedClass.get(CallToActionIconEnum.class), bean.getActionIcon(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getActionMetaId() != null) {
            handler.startObjectProperty("actionMetaId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getActionMetaId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getActionText() != null) {
            handler.startObjectProperty("actionText");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getActionText(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        // Up to five properties, action through actionText, are already written when this throws.
        if (bean.getColor() == null) {
            throw new FizApiCodecException("property color is null");
        }
        handler.startObjectProperty("color");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getColor(), handler, false, false, -1);
        handler.endObjectProperty();
        // cover is typed as URI, so the URI form of the value is what gets encoded.
        if (bean.getCover() == null) {
            throw new FizApiCodecException("property cover is null");
        }
        handler.startObjectProperty("cover");
        encodeOneParam(GenerifiedClass.get(URI.class), bean.getCover(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("darkenCover");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isDarkenCover(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getScreenSeenKeyEnum() != null) {
            handler.startObjectProperty("screenSeenKeyEnum");
            encodeOneParam(GenerifiedClass.get(ScreenSeenKeyEnum.class), bean.getScreenSeenKeyEnum(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        // text is checked only after cover, darkenCover and possibly screenSeenKeyEnum have been
        // written.
        if (bean.getText() == null) {
            throw new FizApiCodecException("property text is null");
        }
        handler.startObjectProperty("text");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getText(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getTitle() != null) {
            handler.startObjectProperty("title");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getTitle(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * price is a required String. The two possibility flags are primitives and always written, so
     * a bean with price set produces exactly three properties.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, SprintPremiumInfo bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getPrice() == null) {
            throw new FizApiCodecException("property price is null");
        }
        handler.startObjectProperty("price");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getPrice(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("purchasePossible");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.getPurchasePossible(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("trialPossible");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.getTrialPossible(), handler, false, false, -1);
        handler.endObjectProperty();
    }

}
