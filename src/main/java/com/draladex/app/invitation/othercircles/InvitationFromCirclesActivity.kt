/*
 * Hosts InvitationFromCirclesFragment in R.id.conList and ends with RESULT_OK once the fragment
 * calls inviteToFamily through the callbacks interface.
 */
package com.draladex.app.invitation.othercircles

import android.os.Bundle
import com.draladex.R
import com.draladex.app.common.base.BaseActivity

class InvitationFromCirclesActivity : BaseActivity(), InvitationFromCirclesCallbacks {

    private var mFragment: InvitationFromCirclesFragment? = null

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        setContentView(R.layout.contact_data)

        // Called only so the fragment gets attached; the returned value is not used here.
        getInvitationFromCirclesFragment()
    }

    private fun getInvitationFromCirclesFragment(): InvitationFromCirclesFragment {
        if (mFragment == null) {
            // The fragment manager may already hold a restored fragment in the container, and
            // reusing it avoids adding a second one.
            if (supportFragmentManager.findFragmentById(R.id.conList) != null) {
                mFragment = supportFragmentManager.findFragmentById(R.id.conList) as InvitationFromCirclesFragment
            } else {
                mFragment = InvitationFromCirclesFragment()
                val ft = supportFragmentManager.beginTransaction()
                ft.replace(R.id.conList, mFragment!!)
                ft.commit()
            }
        }
        return mFragment!!
    }

    override fun inviteToFamily() {
        // Tells the launching screen that the invitation flow finished before closing.
        setResult(RESULT_OK)
        finish()
    }
}
