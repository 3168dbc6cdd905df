/*
 * Scans QR codes with a continuously decoding barcode view and turns each result into a stored
 * case. The scanned text goes through GlobalUseCase.checkQRCodeResult and is compared with the
 * logged-in user's cases in the local database. A match offers to update that case, and no match
 * downloads it; a failed download can fall back to a dialog for a typed code. Decoding and the
 * postponed enter transition start only once camera permission is granted, and a denial pops back.
 * Each result pauses the scanner, and the dialog that follows resumes it when closed.
 */
package com.ixtator.publicsecurity.ui.case_add

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.telretra.base.BaseFragment
import com.telretra.base.areYouSure
import com.telretra.base.launchWithLoading
import com.telretra.base.other.SimplePermission
import com.telretra.base.view.doOnCancel
import com.telretra.base.view.doOnConfirmWithText
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.data.local.DataBase
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.local.service.LocalDaoService
import com.ixtator.publicsecurity.data.usecase.GlobalUseCase
import com.ixtator.publicsecurity.data.usecase.LocalUseCase
import com.ixtator.publicsecurity.databinding.FragmentAddCaseBinding
import java.util.UUID

class AddCaseFragment : BaseFragment(R.layout.fragment_add_case), BarcodeCallback {

    private var _binding: FragmentAddCaseBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Lazy, so the database instance is first fetched when a scan is handled.
     */
    private val dbService : LocalDaoService by lazy { DataBase.getInstance().getLocalDaoService() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        postponeEnterTransition()
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentAddCaseBinding.bind(view)

        // Sends a random UUID through the same lookup-and-download flow as a scan, without the
        // camera and without checkQRCodeResult.
        binding.btnTest.setOnClickListener {
            handleResultCode(UUID.randomUUID().toString())
        }
        initListener()


        SimplePermission.check(this, arrayOf(Manifest.permission.CAMERA), result = { isGranted, message ->
            if (isGranted){
                binding.barcodeView.decodeContinuous(this)
                startPostponedEnterTransition()
            }else{
                Toast.makeText(binding.root.context, "無相機權限！", Toast.LENGTH_SHORT).show()
                findNavController().popBackStack()
            }
        })

    }


    /**
     * The camera preview follows the fragment lifecycle: it runs only while resumed.
     */
    override fun onResume() {
        super.onResume()
        binding.barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun barcodeResult(result: BarcodeResult) {
        // Pausing first stops continuous decoding from delivering more results while this one is
        // handled.
        binding.barcodeView.pause()
        Log.d("taitest", "result: $result")
        handleResultCode(GlobalUseCase.checkQRCodeResult(result.text))
    }

    /**
     * Candidate points are ignored; only full results in barcodeResult are acted on.
     */
    override fun possibleResultPoints(resultPoints: List<ResultPoint>) {

    }

    private fun handleResultCode(resultCode:String){
        // The user ID is read before the coroutine starts, so the lookup uses whoever is logged in
        // at scan time.
        val userID = LocalUseCase.getLoginData().userID
        launchWithLoading {
            Log.i("handleResultCode", (dbService.queryCaseList(userID) + "ds" + resultCode).toString())
            var isAlreadyHas = false
            if (dbService.queryCaseList(userID).isEmpty()){
                //代表DB無資料
                tryDownloadCase(resultCode)
            }else{
                //代表DB有資料
                dbService.queryCaseList(userID).let {
                    // Matching uses contains, so a stored caseId such as "X123" matches the code
                    // "123". Every matching case opens its own dialog, while a download happens
                    // only if none matched.
                    it.forEach { case->
                        if (case.caseId.contains(resultCode)){
                            isAlreadyHas = true
                            // The confirm button updates this stored case and resumes scanning.
                            // The cancel button only resumes.
                            areYouSure("已有此筆${case.placeName}資料\n請至『公安申報案件管理』中查看",
                                onCancel = { binding.barcodeView.resume() },
                                onConfirm = {
                                    tryUpdateCase(case)
                                    binding.barcodeView.resume()
                                })
                        }
                    }
                }
                if (!isAlreadyHas){
                    tryDownloadCase(resultCode)
                }
            }

        }
    }

    private fun tryDownloadCase(resultCode:String) = launchWithLoading {
        // A scanned code goes in the first argument with "0" in the second. The manual path passes
        // an empty first argument and the typed code instead.
        // Scanning resumes only when the outcome's dialog closes, so the same code can't fire again
        // while it is open.
        GlobalUseCase.downloadCase(resultCode ,"0").doWhenSuccessElseAlert(
            doWhenFail = {
                areYouSure("$it，是否手動輸入","確定", onCancel = {
                    binding.barcodeView.resume()
                }, onConfirm = {
                    showManualInputDialog()
                })
            },
            doWhenSuccess = {
                areYouSure("【已將公安申報案件建置於公安申報案件管理中】",
                    onCancel = { binding.barcodeView.resume() },
                    onConfirm = { binding.barcodeView.resume() })
            })
    }

    fun tryDownloadCaseShort(inputCode:String) = launchWithLoading {
        // On failure, confirming reopens the manual input dialog rather than resuming, so the user
        // can retry until they cancel.
        GlobalUseCase.downloadCase("" ,inputCode).doWhenSuccessElseAlert(
            doWhenFail = {
                areYouSure("$it，代碼錯誤請重新輸入", "確定", onCancel = {
                    binding.barcodeView.resume()
                }, onConfirm = {
                    showManualInputDialog()
                })
            },
            doWhenSuccess = {
                areYouSure("【已將公安申報案件建置於公安申報案件管理中】",
                    onCancel = { binding.barcodeView.resume() },
                    onConfirm = { binding.barcodeView.resume() })
            })
    }

     fun showManualInputDialog(){
        // The prompt asks for a 4-character code, but only emptiness is checked; any non-empty
        // text is sent as the code.
        powerDialog.modeEditText("請輸入臨時號碼4碼", "確定"){
            doOnConfirmWithText { inputText ->
                if (inputText.isNotEmpty()){
                    tryDownloadCaseShort(inputText)
                } else binding.barcodeView.resume()
                // The dialog is dismissed after either branch, so a request's own result dialog
                // replaces it.
                dialog.dismiss()
            }
            doOnCancel {
                dialog.dismiss()
                binding.barcodeView.resume()
            }
        }
    }

     /**
      * The success handler is empty, so doWhenSuccessElseAlert produces any visible outcome only
      * on failure. The caller resumes scanning without waiting for this update to finish.
      */
     fun tryUpdateCase(case: EntityCase) = launchWithLoading {
        GlobalUseCase.updateCase(case).doWhenSuccessElseAlert(doWhenSuccess = {

        })

    }

    private fun initListener(){
        // Leaves the scanner; onPause and onDestroyView then stop the camera and release the
        // binding.
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }

}
