/*
 * Bottom sheet that lists the points held by the parent ManagerPictureFragment's pointHelper,
 * numbered from one, with each row showing the point's content. Tapping a row scrolls the parent's
 * photo strip to the same index if that strip is visible, otherwise it asks pointHelper to show
 * the point, and then it dismisses the sheet. It must be added as a child of
 * ManagerPictureFragment, or the cast in managerFragment throws. When its view is destroyed, it
 * drops its view references and toggles the parent's show-point-list button back.
 */
package com.ixtator.publicsecurity.ui.case_manager.picture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telretra.base.other.SimpleRecyclerview
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.customview.PointViewData
import com.ixtator.publicsecurity.databinding.BottomSheetPointListBinding
import com.ixtator.publicsecurity.databinding.ItemPointListBinding

class PointListBottomSheet : BottomSheetDialogFragment() {

    /** The fragment that shows this sheet as its child, also when the system recreates both. */
    private val managerFragment get() = requireParentFragment() as ManagerPictureFragment

    /**
     * Set in onViewCreated and cleared in onDestroyView, so bottomSheetBinding throws if it is
     * read outside that window.
     */
    private var _bottomSheetBinding: BottomSheetPointListBinding? = null
    private val bottomSheetBinding: BottomSheetPointListBinding
        get() = _bottomSheetBinding!!

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bottom_sheet_point_list, container, false)
    }

    /**
     * Held only while the view exists and released together with the binding.
     */
    private var adapter: SimpleRecyclerview.DefaultAdapter<PointViewData>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _bottomSheetBinding = BottomSheetPointListBinding.bind(view)
        // The adapter draws its rows straight from pointHelper.pointViewDataList, so rows follow
        // that list's order.
        adapter = SimpleRecyclerview.getDefaultAdapter(
            dataList = managerFragment.pointHelper.pointViewDataList,
            recyclerView = bottomSheetBinding.rv,
            viewBindRuleFactory = { //rv数据渲染规则（必须）
                object : SimpleRecyclerview.ViewBindRule<PointViewData> {
                    /** 创建 ViewBinding (必须)*/
                    override fun createViewBinding(parent: ViewGroup, layoutInflater: LayoutInflater): ItemPointListBinding {
                        return ItemPointListBinding.inflate(layoutInflater, parent, false)
                    }
                    /** 绑定viewHolder （必须）*/
                    override fun onBindViewHolder(
                        initPosition: Int,
                        holder: SimpleRecyclerview.DefaultViewHolder,
                        adapter: SimpleRecyclerview.DefaultAdapter<PointViewData>
                    ) {
                        val binding = holder.getViewBinding<ItemPointListBinding>()
                        val data = adapter.currentList[initPosition]
                        //设置item数据，点击事件等...
                        binding.txtIndex.text = (initPosition + 1).toString()
                        binding.txtName.text = data.content

                        // The click reads holder.adapterPosition when the tap happens, not the
                        // initPosition captured at bind time.
                        binding.root.setOnClickListener {
                            // The photo strip and this list share indexes, so row n scrolls the
                            // strip to photo n.
                            if(managerFragment.binding.rvBottomPhoto.isVisible){
                                /**如果是查看照片状态下*/
                                managerFragment.binding.rvBottomPhoto.smoothScrollToPosition(holder.adapterPosition)
                            }else{
                                /**如果是编辑点位状态下 */
                                adapter.currentList[holder.adapterPosition].apply { managerFragment.pointHelper.showPoint(this) }
                            }
                            // The sheet closes after either branch.
                            dismiss()
                        }
                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _bottomSheetBinding = null
        adapter = null

        // This runs on every view teardown, including a normal dismiss, so the parent button
        // leaves its selected state however the sheet closes.
        managerFragment.binding.btnTypeShowPointList.apply {
            managerFragment.toggleSelectState(this, managerFragment.binding.imgTypeShowPointList, managerFragment.binding.txtTypeShowPointList)

        }
    }


}
