package com.ixtator.publicsecurity.data.local.model

/**
 * 沒有上傳的相簿 RV 的顯示資料
 *
 * @property caseId case id
 * @property caseName case name
 * @property album album data
 */
data class NotUploadRVUse(
    val caseId: String,
    val caseName: String,
    val album: EntityAlbum
)
