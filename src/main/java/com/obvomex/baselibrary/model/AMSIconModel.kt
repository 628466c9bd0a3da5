package com.obvomex.baselibrary.model

/** Icon of the profile and menu Compose screens. */
class AMSIconModel
