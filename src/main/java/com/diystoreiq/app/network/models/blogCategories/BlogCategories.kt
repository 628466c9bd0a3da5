package com.diystoreiq.app.network.models.blogCategories

/** The blog categories of the site. */
class BlogCategories : ArrayList<BlogCategoriesItem>()
