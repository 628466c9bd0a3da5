package com.diystoreiq.app.network.models.pagesData

/** The CMS pages of the site. */
class PagesData : ArrayList<PagesDataItem>()
