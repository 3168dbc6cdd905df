/*
 * Holds one locally stored case together with its floor plans and the album list fetched from the
 * server.
 */
package com.ixtator.publicsecurity.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.ixtator.publicsecurity.data.remote.model.LsAlbum

import java.util.UUID

/**
 * The primary key id defaults to a random UUID, separate from caseId. Constructing a case without
 * an id therefore creates a new row key each time.
 */
@Entity(tableName = "EntityCase")
data class EntityCase(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    var caseId: String,//案件id
    val userId: String,
    var checkNumber: String,
    var address: String,
    var isSpecial: String,//是否重点关注
    var albumSize: Int,
    var caseUpdateDate: String,
    var withinUpdateDate: String,
    var floorPlanList: List<FloorPlanData>,
    var remoteAlbumList: List<LsAlbum>,
    var placeName: String
)
