// Stand-in of the app's backend server: the Sprint premium calls (ISprintApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.sprint.SprintPremiumInfo;

/**
 * The methods of ISprintApi that the app calls. Sprint's billing can't be had: the stand-in offers
 * neither a trial nor a purchase through the operator (the app then turns to its store), and
 * answers any such request unpaid.
 */
public class SprintApi {

	public SprintPremiumInfo checkTrialPeriod() {
		CallContext.get().account();
		SprintPremiumInfo info = new SprintPremiumInfo();
		info.setTrialPossible(false);
		info.setPurchasePossible(false);
		info.setPrice("");
		return info;
	}

	public ICredit startTrialPeriod() {
		throw new FizApiPremiumRequiredException(PremiumRightFlagEnum.KO_PREMIUM, "no Sprint trial through this server");
	}

	public ICredit subscribePremium(CreditTypeEnum type) {
		throw new FizApiPremiumRequiredException(PremiumRightFlagEnum.KO_PREMIUM, "no Sprint purchase through this server");
	}

	public ICredit unsubscribePremium(MetaId creditId) {
		throw new FizApiInvalidParameterException("no Sprint credit " + creditId);
	}
}
