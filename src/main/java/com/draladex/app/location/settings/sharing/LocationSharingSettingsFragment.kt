/*
 * Lists the extended-family members other than the logged-in account who have a location record,
 * so the user can open each one's sharing settings. Loading runs in two stages: onLoadData fetches
 * the location and family lists and returns a Runnable that stores them, then onDataLoaded builds
 * Item rows from those fields. Header, empty-pane and row clicks go to the callbacks.
 * updateSharingAuthorization patches a stored location in place and rebuilds the rows without
 * fetching again.
 */
package com.draladex.app.location.settings.sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.draladex.R
import com.draladex.app.common.data.LoadDataControl
import com.draladex.app.common.data.SimpleDataRecyclerViewFragment
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.DataAccess
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.util.FamilyUtil
import com.dranero.fiz.api.place.ILocation
import com.dranero.fiz.api.server.ExtendedFamilyBean
import com.dranero.fiz.api.settings.GeolocSharingEnum

class LocationSharingSettingsFragment : SimpleDataRecyclerViewFragment<LocationSharingSettingsCallbacks, Item>() {

    private var mTxtIntro: TextView? = null

    /**
     * Both fields stay null until the Runnable from onLoadData has run, and onDataLoaded and
     * updateSharingAuthorization dereference them with !!, so they depend on a finished load.
     */
    private var mLocationList: List<ILocation>? = null
    private var mFamily: ExtendedFamilyBean? = null

    override fun getViewResId() = R.layout.location_map_sharing_settings

    override fun getLoadDataControl() = LoadDataControl.ON_RESUME

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        v!!.findViewById<View>(R.id.conHeader)!!.setOnClickListener { callbacks!!.onLocationSharingSettingsHeaderClick() }
        mTxtIntro = v.findViewById<View>(R.id.txtIntro) as TextView
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyPane.setOnClickListener { callbacks!!.onInviteClick() }
    }

    override fun onLoadData(dataAccess: DataAccess, cacheRequest: CacheRequest, cacheControl: CacheControl): Runnable {
        // Both queries use the same cache request and control, and fragment fields are written
        // only inside the returned Runnable.
        val locationListResult = dataAccess.getLocationList(cacheRequest, cacheControl)
        val familyListResult = dataAccess.getExtendedFamilyList(cacheRequest, cacheControl)

        return Runnable {
            // The list is copied, but the ILocation objects in it are the same instances, which
            // updateSharingAuthorization later modifies.
            mLocationList = ArrayList(locationListResult.current)
            mFamily = FamilyUtil.getCurrentExtendedFamily(familyListResult.current)
        }
    }

    override fun onDataLoaded() {
        val list = recyclerView
        // The layout manager and adapter are created only on the first load, and later loads reuse
        // them.
        var adapter = list.adapter as LocationSharingSettingsAdapter?
        if (adapter == null) {
            list.layoutManager = LinearLayoutManager(context)
            adapter = LocationSharingSettingsAdapter(context, this)
            list.adapter = adapter
        }

        val items = mutableListOf<Item>()
        val myAccountId = AppPrefsHelper.get(context).loggedAccountId!!
        // A member becomes a row only if it is not the logged-in account and has a location with
        // the same accountId. For example, the user plus two relatives, one with a location, gives
        // one row.
        for (member in mFamily?.extendedFamilyMembers!!) {
            if (myAccountId != member.accountId) {
                val location = mLocationList!!.firstOrNull { it.accountId == member.accountId } // retrieve the location instance to have sharing config
                if (location != null) {
                    items.add(Item(context, location, member))
                }
            }
        }

        setEmpty(items.isEmpty())
        if (items.isEmpty()) {
            mTxtIntro!!.setText(R.string.location_map_sharingSettings_intro_empty)
        } else {
            mTxtIntro!!.setText(R.string.location_map_sharingSettings_intro)
            adapter.setItems(items)
        }
    }

    override fun onListItemClick(item: Item?) {
        if (item == null) {
            return
        }
        callbacks!!.onLocationSharingSettingsClick(item.member, item.location)
    }

    /**
     * The loop stops at the first location whose accountId matches and copies the new
     * authorization and the given location's end date onto it. notifyDataLoaded then rebuilds the
     * rows from the patched list, and does so even when no account matched.
     */
    fun updateSharingAuthorization(location: ILocation, sharing: GeolocSharingEnum?) {
        for (l in mLocationList!!) {
            if (l.accountId == location.accountId) {
                l.authorized = sharing
                l.authorizedEndDate = location.authorizedEndDate
                break
            }
        }
        notifyDataLoaded()
    }

    fun resetScroll() = recyclerView.smoothScrollToPosition(0)

    companion object {

        // @JvmStatic lets Java callers use newInstance on the class itself, and the arguments
        // bundle it attaches is empty.
        @JvmStatic
        fun newInstance(): LocationSharingSettingsFragment {
            val args = Bundle()

            val fragment = LocationSharingSettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
