/*
 * Photo categories, each carrying the string sent when uploading.
 */
package com.ixtator.publicsecurity.data.local.model

/**
 * 照片 type
 */
enum class PhotoType(val uploadString: String) {
    None("None"),

    Exterior("Exterior"),

    LivePhotos("LivePhotos")
}
