/*
 * Decides whether a LatLng lies inside or on a polygon given as a vertex list, treating latitude
 * and longitude as flat y/x coordinates. isPointInPolygon accepts a point that passes both a
 * bounding-box test and an even-odd ray-casting test, or that lies on an edge within a small
 * latitude tolerance. The last vertex is joined back to the first by the modulo index.
 */
package com.ixtator.publicsecurity.data

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.abs

object PointCheckUtil {

    private const val epsilon = 1e-6
    fun isPointInPolygon(points: List<LatLng>, point: LatLng): Boolean {
        val latLngBounds = LatLngBounds.builder()
        points.forEach { latLngBounds.include(it) }
        return (latLngBounds.build().contains(point) && isPointInside(
            points,
            point
        )) || isPointOnBoundary(
            points,
            point
        )
    }

    private fun isPointInside(
        mPoints: List<LatLng>,
        point: LatLng
    ): Boolean {
        val n: Int = mPoints.size
        var intersectCount = 0

        for (i in 0 until n) {
            val p1 = mPoints[i]
            val p2 = mPoints[(i + 1) % mPoints.size]
            if (p1.longitude == p2.longitude) {
                continue
            }
            // The half-open range [min, max) counts a ray that passes exactly through a vertex
            // shared by two edges only once.
            if (point.longitude < p1.longitude.coerceAtMost(p2.longitude) ||
                point.longitude >= p1.longitude.coerceAtLeast(p2.longitude)
            ) {
                continue
            }
            val intersectLat =
                (point.longitude - p1.longitude) * (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude) + p1.latitude
            // Only crossings at higher latitude count: for the square with corners at latitudes 0
            // and 2 and longitudes 0 and 2, the point (1,1) is crossed only by the top edge, so
            // the count is 1 and the point is inside.
            if (intersectLat > point.latitude) {
                intersectCount++
            }
        }
        return intersectCount % 2 == 1
    }

    /**
     * 判断点是否在边界上
     */
    private fun isPointOnBoundary(
        mPoints: List<LatLng>,
        point: LatLng
    ): Boolean {
        val n: Int = mPoints.size

        for (i in 0 until n) {
            val p1 = mPoints[i]
            val p2 = mPoints[(i + 1) % mPoints.size]

            // 判断点是否在线段上
            if (point.longitude < p1.longitude.coerceAtMost(p2.longitude) || point.longitude > p1.longitude.coerceAtLeast(
                    p2.longitude
                )
            ) {
                continue
            }

            if (p1.longitude == p2.longitude) { // 竖直边（经度相同）
                val minLat = p1.latitude.coerceAtMost(p2.latitude)
                val maxLat = p1.latitude.coerceAtLeast(p2.latitude)

                if (point.longitude == p1.longitude && point.latitude in minLat..maxLat) {
                    return true // 点在竖直边上
                }
            } else { // 非竖直边
                val intersectLat =
                    (point.longitude - p1.longitude) * (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude) + p1.latitude

                // The tolerance is 1e-6 degrees of latitude at the point's longitude, not a
                // distance measured perpendicular to the edge.
                if (abs(intersectLat - point.latitude) < epsilon) {
                    return true // 点在非竖直边上
                }
            }
        }

        return false
    }

    private fun isCloseEnough(value1: Double, value2: Double): Boolean {
        return abs(value1 - value2) < epsilon
    }
}
