package com.draladex.app.family.pick;

import com.draladex.app.common.data.DataLoader;

/**
 * Host of a {@link FamilyPickHelper}.
 */
public interface FamilyPickCallbacks {

	/**
	 * The screens to reload once the current circle changed, besides the host itself.
	 */
	DataLoader[] getDataFragmentsToReloadAfterFamilySwitch();
}
