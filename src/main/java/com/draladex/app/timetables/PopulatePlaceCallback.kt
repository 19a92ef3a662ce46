/*
 * Receives the outcome of a place lookup and, on the UI thread, fills the event editor's place
 * section from the place held in the cache result. When a place is present, it records the name
 * and address as the event location and shows the address line only when it differs from the name.
 * It then loads the map picture and either a marker picture or a type icon, tints the pin with the
 * event color, and makes the whole section open the place picker. A missing place is routed to
 * onException, which logs the error and hides the section.
 */
package com.draladex.app.timetables

import android.view.View
import android.widget.ImageView

import com.draladex.GlideApp
import com.draladex.R
import com.draladex.app.place.pick.PlaceUtil
import com.draladex.backend.cache.CacheResult
import com.draladex.util.LocationUtil
import com.draladex.util.PictureUtil
import com.draladex.util.glide.CustomImageSizeModel
import com.draladex.util.log.Log
import com.draladex.widget.IconView
import com.dranero.fiz.api.place.IPlace
import com.dranero.fiz.core.future.IFutureCallback

class PopulatePlaceCallback(private val activity: TimetableEventEditActivity, private val cachedPlace: CacheResult<*>): IFutureCallback<Boolean> {

    /**
     * The isNetwork flag is ignored, and the place is always read from cachedPlace.current inside
     * the posted runnable.
     */
    override fun onResult(isNetwork: Boolean?) {
        activity.runOnUiThread(object: Runnable {
            override fun run() {
                val place: IPlace? = cachedPlace.current as IPlace?
                if (place == null) {
                    // Treating a missing place as an error reuses onException, so the place
                    // section is hidden.
                    val e: Exception = NullPointerException("place is not found")
                    onException(e)
                } else {
                    val formattedAddress = LocationUtil.getFormattedAddress(place.geocodedAddress)
                    Log.d("Place name %s, formatted %s", place.name, formattedAddress)

                    // trimIndent drops the common indentation and the blank first and last lines,
                    // which leaves the name and address on two lines.
                    activity.mEventWhere = """
                    ${place.name}
                    $formattedAddress
                    """.trimIndent()
                    activity.mBinding.txtPlacePicker.text = place.name
                    activity.mBinding.txtPlacePicker.setPadding(0, 0, 0, 0)
                    if (formattedAddress != place.name) {
                        activity.mBinding.txtPlaceAddress.text = formattedAddress
                        activity.mBinding.txtPlaceAddress.visibility = View.VISIBLE
                    }
                    activity.mBinding.btnPlaceClear.visibility = View.VISIBLE
                    activity.conPlace = activity.findViewById(R.id.conMap)
                    // The !! throws if conMap or its imgMap child is absent from the activity
                    // layout.
                    val imgMap: ImageView = activity.conPlace?.findViewById<ImageView>(R.id.imgMap)!!
                    val mapUrl: String = PictureUtil.getMapPictureUrlStr(place)
                    GlideApp.with(activity.thiz)
                            .load(CustomImageSizeModel(mapUrl))
                            .into(imgMap)

                    val imgMarker: IconView = activity.conPlace?.findViewById<IconView>(R.id.imgMarker)!!
                    val markerUrl: String? = PictureUtil.getMarkerPictureUrlStr(place)
                    // Without a marker picture URL, the bundled medium icon for the place type is
                    // shown. Otherwise the remote marker is cropped to a circle.
                    if (markerUrl == null) {
                        val iconResId = PlaceUtil.getIconMedium(place.placeType)
                        imgMarker.setIconResource(iconResId)
                    } else {
                        GlideApp.with(activity.thiz)
                                .load(CustomImageSizeModel(markerUrl))
                                .circleCrop()
                                .into(imgMarker)
                    }
                    if (activity.mEventColor != null) {
                        val icoPin: IconView = activity.conPlace?.findViewById<IconView>(R.id.icoPin)!!
                        icoPin.setIconColor(activity.mEventColor)
                    }
                    imgMap.visibility = View.VISIBLE
                    activity.conPlace?.visibility = View.VISIBLE
                    activity.conPlace?.setOnClickListener(object: View.OnClickListener {
                        override fun onClick(v: View) {
                            activity.onPickPlaceClick(v)
                        }
                    })
                }
            }
        })
    }

    override fun onException(exception: Exception) {
        Log.w(exception, "onException Could not retrieve place for this event")
        activity.runOnUiThread(object: Runnable {
            override fun run() {
                activity.conPlace?.visibility = View.GONE
            }

        })
    }
}
