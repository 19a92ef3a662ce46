/*
 * A public class in the dashboard data package with no members.
 */
package com.draladex.app.dashboard.data;

public class FWRepository {

}
