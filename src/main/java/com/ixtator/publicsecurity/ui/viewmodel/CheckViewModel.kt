/*
 * Sends a floor-plan check request for a case and hands the result to observers through LiveData.
 * Success and failure both set the same LiveData, so each call ends in exactly one new value, and
 * a later call's value replaces an earlier one.
 */
package com.ixtator.publicsecurity.ui.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixtator.publicsecurity.data.remote.NetworkDataSource
import com.ixtator.publicsecurity.data.remote.model.ChkHasFloorPlanResponse
import com.ixtator.publicsecurity.data.remote.model.DataField
import com.ixtator.publicsecurity.data.remote.model.RequestChkHasFloorPlan
import kotlinx.coroutines.launch

class CheckViewModel : ViewModel() {
    private val _chkHasFloorPlanData = MutableLiveData<ChkHasFloorPlanResponse>()
    val chkHasFloorPlanData: LiveData<ChkHasFloorPlanResponse> = _chkHasFloorPlanData

    fun chkHasFloorPlan(caseID: String, floorPlanIdList: List<String>) {
        // viewModelScope runs on the main dispatcher, so assigning value directly is allowed, and
        // the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            val dataField = DataField(caseID, floorPlanIdList)
            val requestChkHasFloorPlan = RequestChkHasFloorPlan(dataField)
            try {
                val response = NetworkDataSource.appService.chkHasFloorPlan(requestChkHasFloorPlan)
                _chkHasFloorPlanData.value = response

            } catch (e: Exception) {
                // A failed call reaches observers as a failed response carrying the error.
                Log.d("Error","error: $e")
                // If the exception has no message, a fixed fallback text is used, so the error
                // field is never null.
                _chkHasFloorPlanData.value = ChkHasFloorPlanResponse(emptyList(), e.message ?: "未知錯誤", emptyList(), false)
            }
        }
    }
}
