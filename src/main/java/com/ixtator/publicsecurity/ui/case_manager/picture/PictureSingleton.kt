/*
 * Process-wide mutable case id and floor-plan id list, shared across screens.
 */
package com.ixtator.publicsecurity.ui.case_manager.picture

import java.util.ArrayList

object PictureSingleton {
    var caseId = ""
    var floorPlanIdList: MutableList<String> = ArrayList()
}
