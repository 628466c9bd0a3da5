/*
 * The list type that getCustomPages parses its JSON array into.
 */
package com.diystoreiq.app.network.models.customApi.pages

class CustomPageList : ArrayList<CustomPageListItem>()
