package com.draladex.app.premium.info

import android.view.View

// The nested empty lambda is only created, never invoked.
private val ShowTextsClickListener = View.OnClickListener { view: View ->
    {}
}
