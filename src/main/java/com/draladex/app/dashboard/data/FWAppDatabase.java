/*
 * An abstract class in the dashboard data package with no members.
 */
package com.draladex.app.dashboard.data;

public abstract class FWAppDatabase {

}
