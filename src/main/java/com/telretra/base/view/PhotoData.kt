/*
 * Holds a photo id and url; isRemote checks for "http" anywhere in the url.
 */
package com.telretra.base.view

data class PhotoData(var id: String = "", var url: String = "") {
    val isRemote get() = url.contains("http")
}
