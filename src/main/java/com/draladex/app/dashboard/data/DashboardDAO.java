/*
 * An interface in the dashboard data package that declares no methods.
 */
package com.draladex.app.dashboard.data;

public interface DashboardDAO {

}
