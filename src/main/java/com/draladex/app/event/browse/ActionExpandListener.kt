package com.draladex.app.event.browse

import android.view.MenuItem

/**
 * Lets the menu item's action view expand and collapse.
 */
internal class ActionExpandListener : MenuItem.OnActionExpandListener {
    /**
     * Returning true from both callbacks lets the expand and collapse go ahead. Returning false
     * would block them.
     */
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        return true
    }
}
