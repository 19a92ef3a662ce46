/*
 * Lets the user type a short greeting over a chosen photo, renders the card view to a JPEG and
 * hands it to the system share chooser. The share button and the toolbar confirm action both
 * request storage permission, and onRequestPermissionsResult calls shareGreetings only when the
 * permission is held. shareGreetings swaps the editor for a static text view, snapshots the card
 * after a short delay, writes the file and launches the chooser. When the chooser returns,
 * onActivityResult deletes that file. The picked photo's URI is kept in SharedPreferences so
 * onInitViews can reload it on the next launch.
 */
package com.draladex.app.greetingcard

import android.app.Activity
import android.content.Intent
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.request.target.ImageViewTarget
import com.draladex.GlideApp
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.DralaDexEvent
import com.draladex.app.common.base.BaseActivity
import com.draladex.app.media.android.pick.MediaMultiplePickActivity
import com.draladex.app.permissions.FWPermission
import com.draladex.app.permissions.PermissionManager
import com.draladex.databinding.ActivityGreetingcardBinding
import com.draladex.util.BitmapUtil
import com.draladex.util.IoUtil
import com.draladex.util.KeyboardUtil
import com.draladex.util.media.Media

import java.io.File
import java.io.FileOutputStream

class GreetingCardActivity : BaseActivity() {

    lateinit var mBinding: ActivityGreetingcardBinding

    /**
     * Set by shareGreetings and read by onActivityResult after REQUEST_SHARE to delete the
     * temporary image; both stay null until the first share.
     */
    private var takenPhotoUri: Uri? = null
    private var takenPhotoFile: File? = null

    /**
     * Request codes let onActivityResult tell a photo pick from a returning share chooser; the
     * permission request uses its own code, declared further down.
     */
    private val REQUEST_PICK_MEDIAS = 909
    private val REQUEST_SHARE = 910

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)

        // Every listener and later callback reads mBinding, so it must be assigned before anything
        // else here.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_greetingcard)
        mBinding.textView6.text = getString(R.string.sent_via_app, getString(R.string.applicationName))
        mBinding.btnShare.setOnClickListener {
            // With empty text the tap is silently ignored.
            if (mBinding.editText.length() > 0) {
                PermissionManager.askPermissionAndroid(thiz,
                    FWPermission.STORAGE,
                    REQUEST_PERMISSION_FOR_SHARE_GREETINGS)
            }
        }
        mBinding.imageView3.setOnClickListener {
            // The picker is set up for a single still image with no videos and no cloud source;
            // its result comes back under REQUEST_PICK_MEDIAS.
            val photoPickIntent = Intent(this, MediaMultiplePickActivity::class.java)
            photoPickIntent.putExtra(MediaMultiplePickActivity.EXTRA_WITH_VIDEOS, false)
            photoPickIntent.putExtra(MediaMultiplePickActivity.EXTRA_SHOW_CLOUD, false)
            photoPickIntent.putExtra(MediaMultiplePickActivity.EXTRA_SINGLE_MODE, true)
            startActivityForResult(photoPickIntent, REQUEST_PICK_MEDIAS)
        }

        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val actionBar = supportActionBar
                if (s == null) return

                // The counter shows 60 minus the current length, so 45 typed characters display
                // "15".
                val countGreeting: Int = s.length
                // The counter lives in the custom action bar view set at the end of this method;
                // if that view or the id is missing, the chain yields null and nothing is updated.
                actionBar?.customView?.findViewById<TextView?>(R.id.countGreeting)?.text =
                    "${(60 - countGreeting)}"
                // Forces onPrepareOptionsMenu to run again so the confirm icon's tint follows the
                // text state.
                invalidateOptionsMenu()
                // The share button is grey while the text is empty and primary-coloured otherwise,
                // matching the icon tint.
                if (countGreeting == 0) {
                    mBinding.btnShare.setBackgroundColor(
                        ContextCompat.getColor(
                            thiz,
                            R.color.black_20
                        )
                    )
                } else {
                    mBinding.btnShare.setBackgroundColor(
                        ContextCompat.getColor(
                            thiz,
                            R.color.common_primary
                        )
                    )
                }


            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Returning false leaves the touch unconsumed, so scrolling and child views still receive
        // it after the keyboard is hidden.
        mBinding.conRoot.setOnTouchListener { v, event ->
            KeyboardUtil.hideKeyboard(thiz)
            false
        }
        mBinding.scrollView.setOnTouchListener { v, event ->
            KeyboardUtil.hideKeyboard(thiz)
            false
        }

        // When nothing has been saved, loadPrefGreetingPhoto returns its default of length zero
        // and loading is skipped.
        if (loadPrefGreetingPhoto(thiz).length > 0) {

            GlideApp.with(thiz).asBitmap()
                .load(Uri.parse(loadPrefGreetingPhoto(thiz)))
                .error(R.drawable.defaultphoto_greeting)
                .into(object : ImageViewTarget<Bitmap>(mBinding.imageView3 as ImageView) {
                    // The frame's ratio follows the bitmap's orientation: an 600x800 portrait gets
                    // 13:14, while 800x600 or a square 500x500 gets 13:8.
                    override fun setResource(resource: Bitmap?) {
                        if (resource != null) {
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(mBinding.constraintLayout)
                            constraintSet.setDimensionRatio(mBinding.imageView3.id, if(resource.height > resource.width) "13:14" else "13:8")
                            constraintSet.applyTo(mBinding.constraintLayout)
                            mBinding.imageView3.setImageBitmap(resource)
                        }
                    }
                })

        }
        // The custom view from menu_greetings holds the countGreeting counter updated by the text
        // watcher.
        val actionBar = supportActionBar

        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.menu_greetings)

        showNewOnIndicator(false)


    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Logs an analytics event, then follows the same permission-then-share path as the share
        // button, only when text is present.
        if (item.itemId == R.id.action_confirm) {
            if (mBinding.editText.length() > 0) {
                AnalyticsHelperFactory.get()
                    .trackEvent(
                        DralaDexEvent(
                            DralaDexEvent.Category.GREETINGS,
                            DralaDexEvent.Action.SHARE_GREETINGS_ICON,
                            DralaDexEvent.Label.SHARE,
                            1
                        )
                    )

                PermissionManager.askPermissionAndroid(thiz,
                    FWPermission.STORAGE,
                    REQUEST_PERMISSION_FOR_SHARE_GREETINGS)
            }

        }
        // The superclass result is returned even after the confirm action is handled here.
        return super.onOptionsItemSelected(item)
    }

    private val REQUEST_PERMISSION_FOR_SHARE_GREETINGS = 1234

    private fun shareGreetings() {
        // Clearing the composing span and copying the text into textView7 keeps IME underlines and
        // the cursor out of the rendered card.
        mBinding.editText.clearComposingText()
        mBinding.textView7.text =
            mBinding.editText.text.toString()
        mBinding.textView7.visibility = View.VISIBLE
        mBinding.editText.visibility = View.INVISIBLE
        mBinding.imageView5.visibility = View.INVISIBLE
        mBinding.greetingCard.setBackgroundResource(R.color.color_border_greeting_card)


        // The 100 ms delay gives the view a layout pass to apply the visibility and background
        // changes before the card is drawn; the runnable runs on the UI thread.
        mBinding.editText.postDelayed({
            val bitmap = getBitmapFromView(mBinding.greetingCard)

            // The editor and transparent background come back right after capture; imageView5
            // stays invisible.
            mBinding.editText.visibility = View.VISIBLE
            mBinding.textView7.visibility =
                View.GONE
            mBinding.greetingCard.setBackgroundResource(android.R.color.transparent)


            // The FileProvider authority is the package name plus ".file.provider" and must match
            // a provider declared with that authority, or getUriForFile throws.
            val file = IoUtil.newPictureFile(thiz, ".jpg")
            takenPhotoFile = file
            takenPhotoUri = FileProvider.getUriForFile(
                thiz,
                applicationContext.packageName + ".file.provider", file
            )
            // JPEG at quality 100; the stream is closed right after compress.
            val fOut = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            fOut.close()


            val shareIntent =
                Intent(Intent.ACTION_SEND)
            // The read grant lets the receiving app open the content URI without storage
            // permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, takenPhotoUri)
            startActivityForResult(
                Intent.createChooser(
                    shareIntent,
                    getString(R.string.AlbumPhotoViewer_share)
                ), REQUEST_SHARE
            )
        }, 100)
    }

    /**
     * Builds a path under the public Pictures directory in a folder named after the app; mkdirs is
     * a no-op if the folder exists, and the random double in the name separates successive files.
     */
    private fun getPictureFile(context: Context): File {
        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), context.getString(R.string.applicationName)
        )
        file.mkdirs()
        return File(
            file, "greetings" + Math.random() + ".jpg"
        )
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the permission's current state rather than grantResults, so a grant obtained
        // earlier also leads to sharing.
        if (requestCode == REQUEST_PERMISSION_FOR_SHARE_GREETINGS && PermissionManager.checkPermission(
                thiz,
                FWPermission.STORAGE
            )
        ) {
            shareGreetings()
        }
    }

    /**
     * Both the preference file and the key are "GREETING_PHOTO"; mode 0 is private, and apply
     * writes asynchronously.
     */
    fun savePrefGreetingPhoto(context: Context, uri: Uri) {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences("GREETING_PHOTO", 0)
        val editor = sharedPref.edit()
        editor.putString("GREETING_PHOTO", uri.toString())
        editor.apply()
    }

    fun loadPrefGreetingPhoto(context: Context): String {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences("GREETING_PHOTO", 0)
        val defaultValue: String? = ""

        // The non-null default makes the !! hold when the key is absent.
        return sharedPref.getString("GREETING_PHOTO", defaultValue)!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_MEDIAS && resultCode == Activity.RESULT_OK) {

            // The !! throws if the result intent or its extra is missing; in single mode only the
            // first element is used.
            val photoPicked: List<Media> = data?.getParcelableArrayListExtra<Media>(MediaMultiplePickActivity.EXTRA_RESULTS)!!

            (photoPicked[0]).let {
                // The URI is saved first so the same photo is restored on the next launch, then
                // the bitmap loads through fileOrLoad with the same ratio logic as onInitViews.
                savePrefGreetingPhoto(thiz, it.getUri())

                GlideApp.with(thiz).asBitmap()
                    .load(it.fileOrLoad)
                    .into(object : ImageViewTarget<Bitmap>(mBinding.imageView3 as ImageView) {
                        override fun setResource(resource: Bitmap?) {
                            if (resource != null) {
                                val constraintSet = ConstraintSet()
                                constraintSet.clone(mBinding.constraintLayout)
                                constraintSet.setDimensionRatio(mBinding.imageView3.id, if(resource.height > resource.width) "13:14" else "13:8")
                                constraintSet.applyTo(mBinding.constraintLayout)
                                mBinding.imageView3.setImageBitmap(resource)
                            }
                        }
                    })

                mBinding.imageView5.visibility = View.INVISIBLE

            }
        }

        // Runs whatever resultCode the chooser returns, so the temporary JPEG is removed whether
        // or not the user shared it.
        if (requestCode == REQUEST_SHARE && takenPhotoFile != null) {
            val fileDelete = takenPhotoFile!!
            if (fileDelete.exists()) {
                if (fileDelete.delete()) {
                    println("file Deleted :" + takenPhotoUri?.path)
                } else {
                    println("file not Deleted :" + takenPhotoUri?.path)
                }
            }

        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater

        inflater.inflate(R.menu.greetings, menu)



        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val sendItem = menu?.findItem(R.id.action_confirm)
        // The icon is tinted black_40 while the text is empty and primary otherwise;
        // invalidateOptionsMenu in the text watcher triggers this.
        if (mBinding.editText.text.isEmpty()) {

            sendItem?.icon = sendItem?.icon?.let {
                BitmapUtil.getTintedDrawableWithColor(
                    it,ContextCompat.getColor(thiz, R.color.black_40)
                )
            }
        } else {

            sendItem?.icon = sendItem?.icon?.let {
                BitmapUtil.getTintedDrawableWithColor(
                    it, ContextCompat.getColor(thiz, R.color.common_primary)
                )
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Uses the view's measured size, so the view must have been measured; laying it out at the
     * origin makes it draw at the canvas's top-left corner.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        //Define a bitmap with the same size as the view
        val returnedBitmap =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        //Bind a canvas to it
        val canvas = Canvas(returnedBitmap)
        //Draw the view inside the canvas
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return returnedBitmap
    }

    override fun isHomeDrawer(): Boolean {
        return true
    }
}
