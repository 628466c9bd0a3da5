package com.diystoreiq.app.network.models.asyncDashboard

/** The sections of the home dashboard, in display order. */
class DashboardData : ArrayList<DashboardDataItem>()
