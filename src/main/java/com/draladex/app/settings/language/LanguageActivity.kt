/*
 * Lists the languages the app is translated into and lets the user pick one. onInitViews sets the
 * layout, tints the back arrow and gives the list a vertical layout. onResume then rebuilds the
 * entries from BuildConfig.TRANSLATION_ARRAY, with a leading null entry for the default language.
 * It attaches a LanguageAdapter that marks the app's current locale. Tapping an entry opens a
 * RestartDialogFragment, and only confirming that dialog calls setAndSaveLocale with the chosen
 * entry.
 */
package com.draladex.app.settings.language

import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.draladex.BuildConfig
import com.draladex.DralaDexApplication
import com.draladex.R
import com.draladex.app.common.base.BaseActivity
import com.draladex.databinding.ActivityLanguageBinding
import com.draladex.util.BitmapUtil
import java.util.Locale

class LanguageActivity : BaseActivity() {

    private lateinit var mBinding: ActivityLanguageBinding
    private val localeList: ArrayList<LocaleWithName?> = ArrayList()

    override fun onInitViews(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(thiz, R.layout.activity_language)

        // Below API 23 (M) the older back-arrow drawable is used; from M on, the material one.
        val backArrow = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            BitmapUtil.getDrawable(resources, R.drawable.abc_ic_ab_back_mtrl_am_alpha, null)
        } else {
            BitmapUtil.getDrawable(resources, R.drawable.abc_ic_ab_back_material, null)
        }
        // SRC_ATOP recolors only the arrow's opaque pixels, so its shape stays and only its color
        // changes.
        backArrow.setColorFilter(
            ResourcesCompat.getColor(resources, R.color.actionBar_button_icon, null),
            PorterDuff.Mode.SRC_ATOP
        )
        supportActionBar!!.setHomeAsUpIndicator(backArrow)

        mBinding.recycler.layoutManager = LinearLayoutManager(thiz, LinearLayoutManager.VERTICAL, false)
    }

    override fun isHomeDrawer() = true

    override fun onResume() {
        super.onResume()

        // Clearing first keeps repeated resumes from appending the same languages again.
        localeList.clear()
        // The null entry stands for the default language
        localeList.add(null)
        BuildConfig.TRANSLATION_ARRAY.forEach { lang ->
            if (lang.contains("-r")) {
                // For example "pt-rBR" splits into "pt" and "BR", giving Locale("pt", "BR"); the
                // raw string is kept as the name.
                val split = lang.split("-r")
                localeList.add(
                    LocaleWithName(
                        Locale(
                            split[0],
                            split[1]
                        ), lang
                    )
                )
            } else {
                localeList.add(LocaleWithName(Locale(lang), lang))
            }
        }

        // The adapter is rebuilt on each resume so the checked row follows the current locale; the
        // click lambda receives the tapped entry, which is null for the default row.
        mBinding.recycler.adapter = LanguageAdapter((DralaDexApplication.getApplication() as DralaDexApplication).locale, localeList) {
            RestartDialogFragment(object : RestartDialogCallback {
                override fun onRestartSelected() {
                    (DralaDexApplication.getApplication() as DralaDexApplication).setAndSaveLocale(it, thiz)
                }
            }).show(thiz)
        }
    }

    /**
     * Pairs a parsed Locale with the raw string from the translation array.
     */
    data class LocaleWithName(val locale: Locale, val name: String)

}
