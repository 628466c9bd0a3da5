package com.obvomex.baselibrary.posts

/** One option of the product filter. */
class AMSFilterModel
