/*
 * Supplies one MonthFragment per code in mCodes to a ViewPager, with page state kept by
 * FragmentStatePagerAdapter. Each new page gets its code and, when set, the account filter as
 * arguments, plus the event data the adapter last received. mFragments tracks the pages alive at
 * each position, so onEventLoaded and onDataLoaded reach only those pages.
 */
package com.draladex.app.event.browse.month

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dranero.fiz.api.addressbook.IContact
import com.dranero.fiz.api.event.CalendarBean
import com.dranero.fiz.api.event.IEvent
import com.dranero.fiz.api.server.ExtendedFamilyBean
import com.dranero.fiz.api.settings.ISettingsPerFamily

class MonthPagerAdapter(
    fm: FragmentManager,
    private val mCodes: List<String>,
    private val mFilterAccountId: Long?
) : FragmentStatePagerAdapter(fm) {

    /**
     * Filled in getItem and instantiateItem, cleared in destroyItem.
     */
    private val mFragments = SparseArray<MonthFragment>()
    private var mRawEvents: List<IEvent>? = null
    private var mFamily: ExtendedFamilyBean? = null
    private var mCalendarById: Map<String, CalendarBean> = HashMap()
    private var calendarSettings: ISettingsPerFamily? = null
    private var mContacts: Map<String, IContact>? = null
    private var mPlaceNames: Map<String, String>? = null

    override fun getCount(): Int {
        return mCodes.size
    }

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putString(DAY_CODE, mCodes[position])
        // With no filter the key is left out, so a page reading the arguments finds it absent.
        mFilterAccountId?.let {
            bundle.putLong(FILTER_ID, it)
        }
        val fragment = MonthFragment()
        // Pages created after a data broadcast still start with the latest cache.
        fragment.onEventLoaded(mCalendarById, calendarSettings, mRawEvents, mFamily, mContacts, mPlaceNames)
        fragment.arguments = bundle
        mFragments.put(position, fragment)
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super can return a page restored from saved state without calling getItem; this puts
        // such a page back in mFragments.
        val fragment = super.instantiateItem(container, position)
        if (fragment is MonthFragment) {
            mFragments.put(position, fragment)
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removed so later broadcasts skip a page that is being destroyed.
        mFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    fun onEventLoaded(
        calendarById: Map<String, CalendarBean>,
        calendarSettings: ISettingsPerFamily?,
        events: List<IEvent>?,
        family: ExtendedFamilyBean?,
        contactMap: Map<String, IContact>,
        placeNames: Map<String, String>
    ) {
        // Cached so pages created later by getItem get the same data.
        this.mRawEvents = events
        this.mCalendarById = calendarById
        this.mFamily = family
        this.mContacts = contactMap
        this.mPlaceNames = placeNames
        this.calendarSettings = calendarSettings
        (0 until mFragments.size()).forEach {
            mFragments.valueAt(it).onEventLoaded(calendarById, calendarSettings, events, family, contactMap, placeNames)
        }
    }

    fun onDataLoaded() {
        (0 until mFragments.size()).forEach {
            mFragments.valueAt(it).onDataLoaded()
        }
    }
}
