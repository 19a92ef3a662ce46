/*
 * Builds a PremiumRightBean from a stream of decode events. startObject creates the bean.
 * startObjectProperty records each recognised key and returns the class its value should be
 * decoded as. endObjectProperty then casts the decoded currentValue and passes it to the matching
 * setter. The creditIds list is handled differently: a child handler is pushed on the shared
 * decoder stack, writes currentValue back into this handler and pops itself. The inherited
 * currentKey and currentValue carry each property from its start call to its end call, so the
 * calls come in start/end pairs, and endObject finally passes the bean to the result consumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.auth.MovistarMemberStatusEnum;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.orange.OrangeOptionsEnum;

import java.io.IOException;
import java.util.List;

class PremiumRightBeanDecodeParamHandler extends BaseDecodeParamHandler
{
    PremiumRightBean baseBean;

    /**
     * All arguments go unchanged to the base class, which provides the decoder stack, result
     * consumer, isDynamic and stop flag used below.
     */
    PremiumRightBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine,
        StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isFirstDimensionDynamicArray,
        boolean isLastDimensionDynamicArray, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete)
    {
        super(engine, decoderStack, gc, isFirstDimensionDynamicArray, isLastDimensionDynamicArray, resultConsumer,
            shallStopParsingWhenComplete);
    }

    @Override
    public void startObject(Integer classHash) throws IOException, FizApiCodecException
    {
        // When isDynamic is set, object start is left wholly to the base class and no
        // PremiumRightBean is created here. Otherwise each call replaces baseBean with a fresh
        // empty bean, so values set on an earlier bean are not carried over.
        if (this.isDynamic)
        {
            super.startObject(classHash);
        }
        else
        {
            // endObjectProperty dereferences baseBean, so this branch must run before the first
            // property ends.
            this.baseBean = new PremiumRightBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
    {
        // Each recognised key stores itself in currentKey and returns its value class. That class
        // must match the cast applied to currentValue for the same key in endObjectProperty, or a
        // ClassCastException is thrown there. For example, "familyQuota" returns Long.class and is
        // later cast to Long for setFamilyQuota.
        if ("accountIdOfPremiumProvider".equals(key))
        {
            this.currentKey = key;
            return Long.class;
        }
        if ("audio".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("canAcceptInvitation".equals(key))
        {
            this.currentKey = key;
            // All the flag-style keys share PremiumRightFlagEnum as their value class, and their
            // setters below cast to that same enum.
            return PremiumRightFlagEnum.class;
        }
        if ("canActivatePanicButton".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("canCreatePlace".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("canFoundFamily".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("canInvite".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("canLinkExternalCalendar".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("canLinkGoogleCalendar".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("canLinkOutlookCalendar".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("canLinkiOSCalendar".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        // Unlike the scalar keys, creditIds is decoded by a child handler described as a List of
        // MetaId. The method pushes that handler and returns null instead of a value class.
        if ("creditIds".equals(key))
        {
            this.currentKey = key;
            IConsumer<Object> consumer = new IConsumer<Object>()
                {
                    @Override
                    public void accept(Object value)
                    {
                        // Runs when the child delivers the decoded list. The value lands in this
                        // handler's currentValue, where endObjectProperty reads it under the
                        // creditIds key set above, and the pop takes the child off the decoder
                        // stack.
                        PremiumRightBeanDecodeParamHandler.this.currentValue = value;
                        PremiumRightBeanDecodeParamHandler.this.decoderStack.pop();
                    }
                };
            // Both dynamic-array flags are false and the child is built not to stop parsing when
            // complete. Its element description is MetaId, matching the List of MetaId cast
            // applied in endObjectProperty.
            BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(
                    List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}),
                    false, false, consumer, false);
            this.decoderStack.push(handler);
            return null;
        }
        if ("fWPremiumMemberSubscriber".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("fWPremiumPopup".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("familyQuota".equals(key))
        {
            this.currentKey = key;
            return Long.class;
        }
        if ("geoFencingActivated".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("geoFencingAvailable".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("geoLocAutotrackActivated".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("geoLocAvailable".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("glympse".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("isDTelecom".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("isDTelecomPremium".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("itemTrackerAvailable".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("launchpadOrderedTiles".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("mealPlannerFlag".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("movistarCreditState".equals(key))
        {
            this.currentKey = key;
            // Both credit-state keys decode to CreditTypeEnum and movistarMemberStatus to
            // MovistarMemberStatusEnum; the setters below cast to those same types.
            return CreditTypeEnum.class;
        }
        if ("movistarFounderCreditState".equals(key))
        {
            this.currentKey = key;
            return CreditTypeEnum.class;
        }
        if ("movistarMemberStatus".equals(key))
        {
            this.currentKey = key;
            return MovistarMemberStatusEnum.class;
        }
        if ("nameOfPremiumProvider".equals(key))
        {
            this.currentKey = key;
            return String.class;
        }
        if ("orangePremiumPopup".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("orangePremiumPopupType".equals(key))
        {
            this.currentKey = key;
            return OrangeOptionsEnum.class;
        }
        if ("photoHD".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("recipeBoxFlag".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("recipeCustomCategoriesFlag".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("recipeExportToShoppingListFlag".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("recipePlanInMealPlanner".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("recurringTask".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("tasksAvailable".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        // The key is matched exactly as spelled here, and the same spelling selects
        // setTechnicalLimiFamilies in endObjectProperty.
        if ("technicalLimiFamilies".equals(key))
        {
            this.currentKey = key;
            return Integer.class;
        }
        if ("technicalLimitMembers".equals(key))
        {
            this.currentKey = key;
            return Integer.class;
        }
        if ("timetable".equals(key))
        {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        if ("videoAvailable".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("vivoPremium".equals(key))
        {
            this.currentKey = key;
            return Boolean.class;
        }
        // yourCreditId is a single MetaId returned as a plain class, whereas creditIds above needs
        // a child handler for its list.
        if ("yourCreditId".equals(key))
        {
            this.currentKey = key;
            return MetaId.class;
        }
        // Keys not listed above leave currentKey unchanged and are passed to skipProperty, whose
        // result is returned to the caller.
        return skipProperty();
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException
    {
        // Dispatches on the key recorded by the matching startObjectProperty call and casts
        // currentValue to the class returned there. A null currentValue survives any of these
        // casts and reaches the setter as null.
        if ("accountIdOfPremiumProvider".equals(this.currentKey))
        {
            this.baseBean.setAccountIdOfPremiumProvider((Long) this.currentValue);
        }
        else if ("audio".equals(this.currentKey))
        {
            this.baseBean.setAudio((Boolean) this.currentValue);
        }
        else if ("canAcceptInvitation".equals(this.currentKey))
        {
            this.baseBean.setCanAcceptInvitation((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("canActivatePanicButton".equals(this.currentKey))
        {
            this.baseBean.setCanActivatePanicButton((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("canCreatePlace".equals(this.currentKey))
        {
            this.baseBean.setCanCreatePlace((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("canFoundFamily".equals(this.currentKey))
        {
            this.baseBean.setCanFoundFamily((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("canInvite".equals(this.currentKey))
        {
            this.baseBean.setCanInvite((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("canLinkExternalCalendar".equals(this.currentKey))
        {
            this.baseBean.setCanLinkExternalCalendar((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("canLinkGoogleCalendar".equals(this.currentKey))
        {
            this.baseBean.setCanLinkGoogleCalendar((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("canLinkOutlookCalendar".equals(this.currentKey))
        {
            this.baseBean.setCanLinkOutlookCalendar((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("canLinkiOSCalendar".equals(this.currentKey))
        {
            this.baseBean.setCanLinkiOSCalendar((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("creditIds".equals(this.currentKey))
        {
            // The cast to a parameterised List is unchecked at run time, so a list holding other
            // element types would only fail when an element is later read as MetaId.
            this.baseBean.setCreditIds((List<com.dranero.fiz.api.common.MetaId>) this.currentValue);
        }
        else if ("fWPremiumMemberSubscriber".equals(this.currentKey))
        {
            this.baseBean.setFWPremiumMemberSubscriber((Boolean) this.currentValue);
        }
        else if ("fWPremiumPopup".equals(this.currentKey))
        {
            this.baseBean.setFWPremiumPopup((Boolean) this.currentValue);
        }
        else if ("familyQuota".equals(this.currentKey))
        {
            this.baseBean.setFamilyQuota((Long) this.currentValue);
        }
        else if ("geoFencingActivated".equals(this.currentKey))
        {
            this.baseBean.setGeoFencingActivated((Boolean) this.currentValue);
        }
        else if ("geoFencingAvailable".equals(this.currentKey))
        {
            this.baseBean.setGeoFencingAvailable((Boolean) this.currentValue);
        }
        else if ("geoLocAutotrackActivated".equals(this.currentKey))
        {
            this.baseBean.setGeoLocAutotrackActivated((Boolean) this.currentValue);
        }
        else if ("geoLocAvailable".equals(this.currentKey))
        {
            this.baseBean.setGeoLocAvailable((Boolean) this.currentValue);
        }
        else if ("glympse".equals(this.currentKey))
        {
            this.baseBean.setGlympse((Boolean) this.currentValue);
        }
        else if ("isDTelecom".equals(this.currentKey))
        {
            this.baseBean.setIsDTelecom((Boolean) this.currentValue);
        }
        else if ("isDTelecomPremium".equals(this.currentKey))
        {
            this.baseBean.setIsDTelecomPremium((Boolean) this.currentValue);
        }
        else if ("itemTrackerAvailable".equals(this.currentKey))
        {
            this.baseBean.setItemTrackerAvailable((Boolean) this.currentValue);
        }
        else if ("launchpadOrderedTiles".equals(this.currentKey))
        {
            this.baseBean.setLaunchpadOrderedTiles((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("mealPlannerFlag".equals(this.currentKey))
        {
            this.baseBean.setMealPlannerFlag((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("movistarCreditState".equals(this.currentKey))
        {
            this.baseBean.setMovistarCreditState((CreditTypeEnum) this.currentValue);
        }
        else if ("movistarFounderCreditState".equals(this.currentKey))
        {
            this.baseBean.setMovistarFounderCreditState((CreditTypeEnum) this.currentValue);
        }
        else if ("movistarMemberStatus".equals(this.currentKey))
        {
            this.baseBean.setMovistarMemberStatus((MovistarMemberStatusEnum) this.currentValue);
        }
        else if ("nameOfPremiumProvider".equals(this.currentKey))
        {
            this.baseBean.setNameOfPremiumProvider((String) this.currentValue);
        }
        else if ("orangePremiumPopup".equals(this.currentKey))
        {
            this.baseBean.setOrangePremiumPopup((Boolean) this.currentValue);
        }
        else if ("orangePremiumPopupType".equals(this.currentKey))
        {
            this.baseBean.setOrangePremiumPopupType((OrangeOptionsEnum) this.currentValue);
        }
        else if ("photoHD".equals(this.currentKey))
        {
            this.baseBean.setPhotoHD((Boolean) this.currentValue);
        }
        else if ("recipeBoxFlag".equals(this.currentKey))
        {
            this.baseBean.setRecipeBoxFlag((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("recipeCustomCategoriesFlag".equals(this.currentKey))
        {
            this.baseBean.setRecipeCustomCategoriesFlag((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("recipeExportToShoppingListFlag".equals(this.currentKey))
        {
            this.baseBean.setRecipeExportToShoppingListFlag((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("recipePlanInMealPlanner".equals(this.currentKey))
        {
            this.baseBean.setRecipePlanInMealPlanner((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("recurringTask".equals(this.currentKey))
        {
            this.baseBean.setRecurringTask((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("tasksAvailable".equals(this.currentKey))
        {
            this.baseBean.setTasksAvailable((Boolean) this.currentValue);
        }
        else if ("technicalLimiFamilies".equals(this.currentKey))
        {
            this.baseBean.setTechnicalLimiFamilies((Integer) this.currentValue);
        }
        else if ("technicalLimitMembers".equals(this.currentKey))
        {
            this.baseBean.setTechnicalLimitMembers((Integer) this.currentValue);
        }
        else if ("timetable".equals(this.currentKey))
        {
            this.baseBean.setTimetable((PremiumRightFlagEnum) this.currentValue);
        }
        else if ("videoAvailable".equals(this.currentKey))
        {
            this.baseBean.setVideoAvailable((Boolean) this.currentValue);
        }
        else if ("vivoPremium".equals(this.currentKey))
        {
            this.baseBean.setVivoPremium((Boolean) this.currentValue);
        }
        else if ("yourCreditId".equals(this.currentKey))
        {
            this.baseBean.setYourCreditId((MetaId) this.currentValue);
        }
        else
        {
            // A key that reaches this point has no setter branch, and decoding stops with a
            // FizApiCodecException naming it. The key lists here and in startObjectProperty must
            // be kept in step.
            throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException
    {
        // The finished bean is left in currentValue as well as being passed to resultConsumer.
        this.currentValue = this.baseBean;
        this.resultConsumer.accept(this.currentValue);
        // Returns false when the handler was built to stop parsing after this object, and true
        // otherwise.
        return !this.shallStopParsingWhenComplete;
    }    
}
