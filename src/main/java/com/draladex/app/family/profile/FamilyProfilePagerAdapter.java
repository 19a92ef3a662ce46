/*
 * Supplies the three fragments for the family profile pager, in a fixed order of member list,
 * storage list and apps list. The storage tab is built through its factory with the current family
 * scope. The other tabs are created by reflection through their no-argument constructors.
 */
package com.draladex.app.family.profile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.draladex.app.family.profile.fragments.AppsListFragment;
import com.draladex.app.family.profile.fragments.FamilyProfileMemberListFragment;
import com.draladex.app.family.storage.FamilyStorageListFragment;
import com.draladex.multifamily.MultiFamilyManager;

import java.util.ArrayList;

public class FamilyProfilePagerAdapter extends FragmentPagerAdapter {

	/**
	 * The order of this list defines the tab indices that FamilyProfileActivity uses for PAGE_NUM
	 * and its tab clicks.
	 */
	private ArrayList<Class<? extends Fragment>> listTabs = new ArrayList<>();

	FamilyProfilePagerAdapter(final FragmentManager pFragmentManager) {
		super(pFragmentManager);

		listTabs.add(FamilyProfileMemberListFragment.class);
		listTabs.add(FamilyStorageListFragment.class);
		listTabs.add(AppsListFragment.class);
	}

	@Override public Fragment getItem(final int pPosition) {
		// isAssignableFrom also routes any subclass of the storage fragment through the scoped
		// factory.
		if (FamilyStorageListFragment.class.isAssignableFrom(listTabs.get(pPosition))) {
			return FamilyStorageListFragment.newInstance(MultiFamilyManager.get().getFamilyScope());
		} else {
			try {
				Class<? extends Fragment> clazz = listTabs.get(pPosition);
				return clazz.newInstance();
			} catch (InstantiationException e) {
				// Reflection failures, such as a missing public no-argument constructor, are
				// rethrown unchecked and crash page creation.
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Override public int getCount() {
		return listTabs.size();
	}

}
