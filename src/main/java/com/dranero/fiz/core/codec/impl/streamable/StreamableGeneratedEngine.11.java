package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.billing.CreditAutoRenewType;
import com.dranero.fiz.api.billing.CreditPaymentTypeEnum;
import com.dranero.fiz.api.billing.CreditStatusDetailEnum;
import com.dranero.fiz.api.billing.CreditStatusEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.CommentBean;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes"})
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {


    // Writes each non-null credit property as a named object property, in alphabetical key order.
    // A null property is skipped entirely, so its key is absent from the output rather than
    // written as null. No credit property is required, so this overload never throws on missing
    // data.
    public void encodeBeanProperties(GenerifiedClass<?> generifiedBean, ICredit bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
	Integer propertyIndex = -1;
	// The wire key is "accountId", but the value comes from getOwnerId(). Renaming either side
	// changes what readers of the stream see.
	Long accountId = bean.getOwnerId();
	if (accountId != null) {
	    commandHandler.startObjectProperty("accountId");
	    encodeOneParam(GenerifiedClass.get(Long.class), bean.getOwnerId(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	CreditAutoRenewType autoRenewType = bean.getAutoRenewType();
	if (autoRenewType != null) {
	    commandHandler.startObjectProperty("autoRenewType");
	    encodeOneParam(GenerifiedClass.get(CreditAutoRenewType.class), bean.getAutoRenewType(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Date creationDate = bean.getCreationDate();
	if (creationDate != null) {
	    commandHandler.startObjectProperty("creationDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getCreationDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	CreditStatusEnum creditStatus = bean.getCreditStatus();
	if (creditStatus != null) {
	    commandHandler.startObjectProperty("creditStatus");
	    encodeOneParam(GenerifiedClass.get(CreditStatusEnum.class), bean.getCreditStatus(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	CreditStatusDetailEnum creditStatusDetail = bean.getCreditStatusDetail();
	if (creditStatusDetail != null) {
	    commandHandler.startObjectProperty("creditStatusDetail");
	    encodeOneParam(GenerifiedClass.get(CreditStatusDetailEnum.class), bean.getCreditStatusDetail(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	CreditTypeEnum creditType = bean.getCreditType();
	if (creditType != null) {
	    commandHandler.startObjectProperty("creditType");
	    encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), bean.getCreditType(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Date endDate = bean.getEndDate();
	if (endDate != null) {
	    commandHandler.startObjectProperty("endDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getEndDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Long familyId = bean.getFamilyId();
	if (familyId != null) {
	    commandHandler.startObjectProperty("familyId");
	    encodeOneParam(GenerifiedClass.get(Long.class), bean.getFamilyId(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Set<Long> familyIds = bean.getFamilyIds();
	if (familyIds != null) {
	    commandHandler.startObjectProperty("familyIds");
	    // The Set descriptor carries its element type (Long, bound to type variable "E") so the
	    // encoder knows how to write each member. Erasure leaves Set.class alone without that
	    // information.
	    encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "E",
	                null, null) }), bean.getFamilyIds(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	MetaId metaId = bean.getMetaId();
	if (metaId != null) {
	    commandHandler.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Date paymentDate = bean.getPaymentDate();
	if (paymentDate != null) {
	    commandHandler.startObjectProperty("paymentDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getPaymentDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String paymentKey = bean.getPaymentKey();
	if (paymentKey != null) {
	    commandHandler.startObjectProperty("paymentKey");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getPaymentKey(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String paymentReceipt = bean.getPaymentReceipt();
	if (paymentReceipt != null) {
	    commandHandler.startObjectProperty("paymentReceipt");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getPaymentReceipt(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String paymentSKU = bean.getPaymentSKU();
	if (paymentSKU != null) {
	    commandHandler.startObjectProperty("paymentSKU");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getPaymentSKU(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Integer paymentStatus = bean.getPaymentStatus();
	if (paymentStatus != null) {
	    commandHandler.startObjectProperty("paymentStatus");
	    encodeOneParam(GenerifiedClass.get(Integer.class), bean.getPaymentStatus(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	CreditPaymentTypeEnum paymentType = bean.getPaymentType();
	if (paymentType != null) {
	    commandHandler.startObjectProperty("paymentType");
	    encodeOneParam(GenerifiedClass.get(CreditPaymentTypeEnum.class), bean.getPaymentType(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String paymentValue = bean.getPaymentValue();
	if (paymentValue != null) {
	    commandHandler.startObjectProperty("paymentValue");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getPaymentValue(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	CreditTypeOfPeriodEnum periodType = bean.getPeriodType();
	if (periodType != null) {
	    commandHandler.startObjectProperty("periodType");
	    encodeOneParam(GenerifiedClass.get(CreditTypeOfPeriodEnum.class), bean.getPeriodType(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Date startDate = bean.getStartDate();
	if (startDate != null) {
	    commandHandler.startObjectProperty("startDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getStartDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String text = bean.getText();
	if (text != null) {
	    commandHandler.startObjectProperty("text");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getText(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Long value = bean.getValue();
	if (value != null) {
	    commandHandler.startObjectProperty("value");
	    encodeOneParam(GenerifiedClass.get(Long.class), bean.getValue(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

    }

    // Java picks this overload by the static type CommentBean at the call site, not by the runtime
    // class. Required keys (accountId, commentId, creationDate, text) throw FizApiCodecException
    // when null. Optional keys are simply omitted. Keys are written in alphabetical order.
    public void encodeBeanProperties(GenerifiedClass<?> generifiedBean, CommentBean bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
	Integer propertyIndex = -1;
	Long accountId = bean.getAccountId();
	// Each required check runs only when its own property is reached. If a later required property
	// is null, every property before it has already been passed to commandHandler when the
	// exception is thrown. For example, a null text leaves accountId through rights already
	// emitted.
	if (accountId == null) {
	    throw new FizApiCodecException("property accountId is null");
	}
	commandHandler.startObjectProperty("accountId");
	encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	// bestMoment, moodMap and moodStarShortcut are written only when the codec is configured as
	// server. Otherwise these keys never appear, even when the bean holds values.
	if (this.codecConfiguration.isServer()) {
	    Boolean bestMoment = bean.getBestMoment();
	    if (bestMoment != null) {
		commandHandler.startObjectProperty("bestMoment");
		encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getBestMoment(), commandHandler, false, false, propertyIndex);
		commandHandler.endObjectProperty();
	    }

	}

	String clientOpId = bean.getClientOpId();
	if (clientOpId != null) {
	    commandHandler.startObjectProperty("clientOpId");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getClientOpId(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	MetaId commentId = bean.getCommentId();
	if (commentId == null) {
	    throw new FizApiCodecException("property commentId is null");
	}
	commandHandler.startObjectProperty("commentId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getCommentId(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	Date creationDate = bean.getCreationDate();
	if (creationDate == null) {
	    throw new FizApiCodecException("property creationDate is null");
	}
	commandHandler.startObjectProperty("creationDate");
	encodeOneParam(GenerifiedClass.get(Date.class), bean.getCreationDate(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	// This overload emits metaId. The IComment overload reads no metaId, so the two overloads
	// produce different key sets for the same data.
	MetaId metaId = bean.getMetaId();
	if (metaId != null) {
	    commandHandler.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	// The getter is named deprecatedCreationDate, but the key written is "modifDate". Keep the key
	// spelling unchanged so existing readers still match it.
	Date deprecatedCreationDate = bean.getDeprecatedCreationDate();
	if (deprecatedCreationDate != null) {
	    commandHandler.startObjectProperty("modifDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getDeprecatedCreationDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	MoodEnum mood = bean.getMood();
	if (mood != null) {
	    commandHandler.startObjectProperty("mood");
	    encodeOneParam(GenerifiedClass.get(MoodEnum.class), bean.getMood(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	if (this.codecConfiguration.isServer()) {
	    Map<Long, Set<MoodEnum>> moodMap = bean.getMoodMap();
	    if (moodMap != null) {
		commandHandler.startObjectProperty("moodMap");
		// The nested descriptor binds "K" to Long and "V" to Set, whose own "E" is MoodEnum. This
		// gives the encoder a Map<Long, Set<MoodEnum>> shape down to the enum elements. Changing
		// the bean's generic type means rebuilding this tree to match.
		encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[] {
		            GenerifiedClass.get(Long.class, "K",
			                null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { GenerifiedClass.get(
				                MoodEnum.class, "E", null, null) }) }), bean.getMoodMap(), commandHandler, false, false, propertyIndex);
		commandHandler.endObjectProperty();
	    }

	}

	// moodStarShortcut is read through an "is" accessor that returns a Boolean object. Null
	// therefore means absent and omits the key, while false is still written.
	if (this.codecConfiguration.isServer()) {
	    Boolean moodStarShortcut = bean.isMoodStarShortcut();
	    if (moodStarShortcut != null) {
		commandHandler.startObjectProperty("moodStarShortcut");
		encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isMoodStarShortcut(), commandHandler, false, false, propertyIndex);
		commandHandler.endObjectProperty();
	    }

	}

	FizRightBean rights = bean.getRights();
	if (rights != null) {
	    commandHandler.startObjectProperty("rights");
	    encodeOneParam(GenerifiedClass.get(FizRightBean.class), bean.getRights(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String text = bean.getText();
	if (text == null) {
	    throw new FizApiCodecException("property text is null");
	}
	commandHandler.startObjectProperty("text");
	encodeOneParam(GenerifiedClass.get(String.class), bean.getText(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	Date updatedDate = bean.getUpdatedDate();
	if (updatedDate != null) {
	    commandHandler.startObjectProperty("updatedDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getUpdatedDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

    }

    // Called when the static type is IComment. It writes the same keys with the same
    // required/optional rules and server gating as the CommentBean overload, except for metaId,
    // which is never written here.
    public void encodeBeanProperties(GenerifiedClass<?> generifiedBean, IComment bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
	Integer propertyIndex = -1;
	Long accountId = bean.getAccountId();
	// Required: a null accountId throws before anything is written for this bean, because it is
	// the first property.
	if (accountId == null) {
	    throw new FizApiCodecException("property accountId is null");
	}
	commandHandler.startObjectProperty("accountId");
	encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	if (this.codecConfiguration.isServer()) {
	    Boolean bestMoment = bean.getBestMoment();
	    if (bestMoment != null) {
		commandHandler.startObjectProperty("bestMoment");
		encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getBestMoment(), commandHandler, false, false, propertyIndex);
		commandHandler.endObjectProperty();
	    }

	}

	String clientOpId = bean.getClientOpId();
	if (clientOpId != null) {
	    commandHandler.startObjectProperty("clientOpId");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getClientOpId(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	MetaId commentId = bean.getCommentId();
	// By this point accountId, and clientOpId if present, have already been written, so a failure
	// here leaves a partial object behind.
	if (commentId == null) {
	    throw new FizApiCodecException("property commentId is null");
	}
	commandHandler.startObjectProperty("commentId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getCommentId(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	Date creationDate = bean.getCreationDate();
	if (creationDate == null) {
	    throw new FizApiCodecException("property creationDate is null");
	}
	commandHandler.startObjectProperty("creationDate");
	encodeOneParam(GenerifiedClass.get(Date.class), bean.getCreationDate(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	// Same key mapping as the CommentBean overload: deprecatedCreationDate goes out as
	// "modifDate".
	Date deprecatedCreationDate = bean.getDeprecatedCreationDate();
	if (deprecatedCreationDate != null) {
	    commandHandler.startObjectProperty("modifDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getDeprecatedCreationDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	MoodEnum mood = bean.getMood();
	if (mood != null) {
	    commandHandler.startObjectProperty("mood");
	    encodeOneParam(GenerifiedClass.get(MoodEnum.class), bean.getMood(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	// Server-only, like bestMoment and moodStarShortcut. A client-configured codec drops the map
	// even when it is non-null.
	if (this.codecConfiguration.isServer()) {
	    Map<Long, Set<MoodEnum>> moodMap = bean.getMoodMap();
	    if (moodMap != null) {
		commandHandler.startObjectProperty("moodMap");
		encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[] {
		            GenerifiedClass.get(Long.class, "K",
			                null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { GenerifiedClass.get(
				                MoodEnum.class, "E", null, null) }) }), bean.getMoodMap(), commandHandler, false, false, propertyIndex);
		commandHandler.endObjectProperty();
	    }

	}

	if (this.codecConfiguration.isServer()) {
	    Boolean moodStarShortcut = bean.isMoodStarShortcut();
	    if (moodStarShortcut != null) {
		commandHandler.startObjectProperty("moodStarShortcut");
		encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isMoodStarShortcut(), commandHandler, false, false, propertyIndex);
		commandHandler.endObjectProperty();
	    }

	}

	FizRightBean rights = bean.getRights();
	if (rights != null) {
	    commandHandler.startObjectProperty("rights");
	    encodeOneParam(GenerifiedClass.get(FizRightBean.class), bean.getRights(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String text = bean.getText();
	// text is required and the last check in this method. An empty string passes; only null
	// throws.
	if (text == null) {
	    throw new FizApiCodecException("property text is null");
	}
	commandHandler.startObjectProperty("text");
	encodeOneParam(GenerifiedClass.get(String.class), bean.getText(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	Date updatedDate = bean.getUpdatedDate();
	if (updatedDate != null) {
	    commandHandler.startObjectProperty("updatedDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getUpdatedDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

    }

}
