/*
 * Places numbered marker views over a floor-plan image in ManagerPictureFragment and keeps them in
 * step with stored entity-photo records through CaseUseCase. updateFloorPlanBackground loads the
 * image and, once it succeeds, rebuilds every marker from the database, while taps on the frame
 * hand new points to ModifyPointDataDialog. pointViewDataList is kept in the same order as the
 * PointView children of touchFrameLayout, and that order gives both the marker numbers and the
 * positions in the horizontal bottom photo list. The seek bar sets one common scale; a single
 * shown point is drawn at twice its scale. The helper must be registered as a lifecycle observer
 * so onCreate wires the listeners, and onDestroy drops every view reference.
 */
package com.ixtator.publicsecurity.ui.case_manager.picture

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.telretra.base.launchInViewScope
import com.telretra.base.loading
import com.telretra.base.showRetryDialog
import com.telretra.base.other.SimpleRecyclerview
import com.telretra.base.other.SimpleRecyclerview.DefaultAdapter
import com.telretra.base.other.SimpleRecyclerview.DefaultViewHolder
import com.telretra.base.other.SimpleRecyclerview.ViewBindRule
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.customview.PointView
import com.ixtator.publicsecurity.customview.PointViewData
import com.ixtator.publicsecurity.data.local.model.FloorPlanData
import com.ixtator.publicsecurity.data.usecase.CaseUseCase
import com.ixtator.publicsecurity.databinding.ItemBottomPhotoListBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.io.File
import java.util.UUID

class PointHelper(
    private val fragment: ManagerPictureFragment
) : DefaultLifecycleObserver {
    /**
     * Set only by the background image listener; while false the frame swallows every touch, so no
     * point can be added over a missing image.
     */
    private var imgLoadSuccess = false
    /**
     * Insertion order matters: the bottom list binds this same list, and the scroll listener maps
     * the screen center onto its indices.
     */
    var pointViewDataList: MutableList<PointViewData> = arrayListOf()
    /**
     * The point currently drawn enlarged, or null when every point is at the common scale.
     */
    private var shownPointData: PointViewData? = null
    /**
     * Index of the bottom-list item under the screen center. The scroll listener derives it, and
     * it is the item the list snaps to when scrolling stops.
     */
    private var pointCurPosition: Int = 0
    /**
     * Created on the first refresh while the list is shown and reused after that; onDestroy sets
     * it back to null.
     */
    private var bottomPhotoAdapter: DefaultAdapter<PointViewData>? = null
    /**
     * Common scale for all markers, taken from the seek bar as progress / 100, so a progress of
     * 150 gives 1.5.
     */
    private var pointCurScale: Float = PointView.InitScale

    val modifyPointDataDialog by lazy { ModifyPointDataDialog(fragment) }
    private val pointListBottomSheet by lazy { PointListBottomSheet() }

    override fun onCreate(owner: LifecycleOwner) {
        init()
    }

    /**
     * Clears every view reference held by the data objects so none of them keep the destroyed view
     * hierarchy alive.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        bottomPhotoAdapter = null
        shownPointData = null
        pointViewDataList.forEach {
            it.pointView = null
            it.nameTextView = null
        }
    }

    /**
     * The index is stored even when it is out of range, but a point is enlarged only for a valid
     * index. Example: root width 1000, scroll offset 1500, range 3000 and 6 points give
     * (500+1500)/3000*6 = 4.
     */
    private fun setPointCurPosition(newPosition: Int) {
        if (newPosition != pointCurPosition) {
            pointCurPosition = newPosition
            if (pointViewDataList.size > newPosition)
                showPoint(pointViewDataList[newPosition])
        }
    }

    private fun init() {
        pointCurScale = PointView.InitScale
        with(fragment.binding) {
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Setting a new common scale also drops the enlarged state, because every
                    // marker, the shown one included, is rescaled to the same value.
                    changeAllPointViewScale(progress / 100f)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })

            rvBottomPhoto.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Map the horizontal center of the screen onto the point list
                    val currentPosition: Float = root.width / 2f + recyclerView.computeHorizontalScrollOffset()
                    val computeHorizontalScrollRange: Int = recyclerView.computeHorizontalScrollRange()
                    val pointCurPosition = (currentPosition / computeHorizontalScrollRange * pointViewDataList.size).toInt()
                    setPointCurPosition(pointCurPosition)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE)
                        // Snaps the list to the centered item once scrolling stops.
                        rvBottomPhoto.smoothScrollToPosition(pointCurPosition)

                    // The floor-plan spinner works only while the list is idle, so the plan cannot
                    // be switched in the middle of a scroll.
                    spinnerFloorPlan.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
                }
            })

            // Returns true in every branch, so the frame consumes all touches. Outside photo-list
            // mode any touch first shrinks the enlarged point back.
            touchFrameLayout.setOnTouchListener { _, event ->
                if (!imgLoadSuccess)
                    return@setOnTouchListener true

                if (fragment.functionMap[btnTypeShowPhotoList] != true)
                    closeShownPoint()

                if (fragment.functionMap[btnTypeAddPoint] != true)
                    return@setOnTouchListener true

                // Only ACTION_UP in add mode creates a point, at the touch coordinates with a
                // random id. It is only handed to the dialog; nothing is added to the list here.
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    val pointViewData = PointViewData(
                        UUID.randomUUID().toString(),
                        event.x,
                        event.y
                    )
                    modifyPointDataDialog.show(pointViewData)
                }

                true
            }
        }
    }

    private fun changeAllPointViewScale(newScale: Float) {
        pointCurScale = newScale
        pointViewDataList.forEach {
            changePointViewScale(it.pointView, newScale)
        }
        shownPointData = null
    }

    private fun changePointViewScale(pointView: PointView?, newScale: Float) {
        pointView?.let {
            it.changeScale(newScale)
            refreshName(it)
        }
    }

    /**
     * index is the number shown on the marker. The view is measured against the frame's size
     * before layout so it can be centred on the point: a point at (200,300) with a 40x60 view is
     * placed at (180,270).
     */
    fun addPoint(index: Int, pointViewData: PointViewData): View {
        val pointView = with(fragment) { PointView(this, binding.root.context) }
        pointView.setData(index, pointViewData, pointCurScale)
        pointView.measure(
            View.MeasureSpec.makeMeasureSpec(fragment.binding.touchFrameLayout.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(fragment.binding.touchFrameLayout.height, View.MeasureSpec.AT_MOST)
        )
        pointView.x = pointViewData.x - pointView.measuredWidth / 2
        pointView.y = pointViewData.y - pointView.measuredHeight / 2

        // In photo-list mode the list is scrolled to the point, and the scroll listener then
        // enlarges it; otherwise it is enlarged directly. Both cases open the edit dialog.
        pointView.setOnClickListener {
            val data = (it as PointView).data

            if (fragment.functionMap[fragment.binding.btnTypeShowPhotoList] == true) {
                // The point's place in the list now, which removals may have moved. runCatching
                // swallows any failure of the scroll request.
                runCatching { fragment.binding.rvBottomPhoto.scrollToPosition(pointViewDataList.indexOf(data)) }
            } else {
                showPoint(data)
            }
            modifyPointDataDialog.show(data)
        }

        // Links the data to its view, then adds the view to the frame. The list and the frame
        // children grow in the same order.
        pointViewData.pointView = pointView
        pointViewDataList.add(pointViewData)
        fragment.binding.touchFrameLayout.addView(pointView)

        if (fragment.functionMap[fragment.binding.btnTypeShowName] == true)
            showName(pointView)

        return pointView
    }

    /**
     * Removes the label and the marker view, then renumbers the remaining markers from 1 in child
     * order; name labels are TextViews and are skipped by the filter. The database record is
     * deleted asynchronously at the end.
     */
    fun removePoint(pointViewData: PointViewData) {
        pointViewDataList.remove(pointViewData)

        pointViewData.nameTextView?.let {
            fragment.binding.touchFrameLayout.removeView(it)
        }
        pointViewData.nameTextView = null

        pointViewData.pointView?.let {
            fragment.binding.touchFrameLayout.removeView(it)
        }
        pointViewData.pointView = null

        fragment.binding.touchFrameLayout.children.filterIsInstance<PointView>().forEachIndexed { newIndex, view ->
            view.refreshIndex(newIndex + 1)
        }

        removeEntityPhotoById(pointViewData.entityPhotoId)
    }

    /**
     * Restores any previously shown point first, then doubles this view's current scale: with a
     * common scale of 1.5 the point is drawn at 3.0.
     */
    fun showPoint(data: PointViewData) {
        closeShownPoint()
        shownPointData = data
        changePointViewScale(data.pointView, (data.pointView?.scaleVal ?: pointCurScale) * 2f)
    }

    /**
     * Evaluates to null when no point is shown.
     */
    fun closeShownPoint() = shownPointData?.let {
        changePointViewScale(it.pointView, pointCurScale)
        shownPointData = null
    }

    /**
     * Returns true only when the sheet was actually shown, that is when it had no dialog; returns
     * false while a dialog already exists.
     */
    fun showPointBottomSheet(): Boolean {
        if (pointListBottomSheet.dialog == null) {
            pointListBottomSheet.show(fragment.childFragmentManager, null)
            return true
        }
        return false
    }

    /**
     * Applies the current name-mode flag to every marker. Label TextViews in the same frame are
     * not PointViews and are left alone.
     */
    fun toggleAllName() {
        fragment.binding.touchFrameLayout.children.forEach { view ->
            if (view is PointView)
                toggleName(fragment.functionMap[fragment.binding.btnTypeShowName] == true, view)
        }
    }

    private fun toggleName(show: Boolean, pointView: PointView) = if (show) showName(pointView) else hideName(pointView)

    /**
     * Rebuilds an existing label so it picks up new text or scale, returning Unit. Returns null
     * for a null view or a point with no label, and such a point stays without one.
     */
    fun refreshName(pointView: PointView?): Unit? {
        pointView?.let {
            val pointData = pointView.data
            if (pointData.nameTextView == null)
                return null

            hideName(pointView)
            showName(pointView)
            return Unit
        }
        return null
    }

    private fun showName(pointView: PointView) {
        val pointViewData = pointView.data
        val tvName = fragment.layoutInflater.inflate(R.layout.view_name, fragment.binding.touchFrameLayout, false) as TextView
        tvName.scaleX = pointView.scaleVal
        tvName.scaleY = pointView.scaleVal
        tvName.text = pointViewData.content
        tvName.measure(
            View.MeasureSpec.makeMeasureSpec(fragment.binding.touchFrameLayout.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(fragment.binding.touchFrameLayout.height, View.MeasureSpec.AT_MOST)
        )

        // The label scales about its centre, so its visible bottom moves by half the lost height.
        // Adding offsetY / 2 keeps that bottom at y minus getCircleHeight(): with height 40 and
        // scale 0.5, offsetY is 20 and the label sits 10 pixels lower.
        val offsetY = tvName.measuredHeight - tvName.measuredHeight * pointView.scaleVal
        val calculatedX = pointViewData.x - tvName.measuredWidth / 2f
        val calculatedY = pointViewData.y - tvName.measuredHeight - pointView.getCircleHeight() + offsetY / 2
        tvName.x = calculatedX
        tvName.y = calculatedY

        pointViewData.nameTextView = tvName
        fragment.binding.touchFrameLayout.addView(tvName)
    }

    private fun hideName(pointView: PointView) {
        val pointViewData = pointView.data

        pointViewData.nameTextView?.let {
            fragment.binding.touchFrameLayout.removeView(it)
            pointViewData.nameTextView = null
        }
    }

    /**
     * Showing the list also refreshes it, so it never shows data from before it was hidden.
     */
    fun toggleBottomPhotoRv() = if (fragment.functionMap[fragment.binding.btnTypeShowPhotoList] == true) {
        fragment.binding.rvBottomPhoto.visibility = View.VISIBLE
        updateBottomPhotoListWhenRvIsShown()
    } else {
        fragment.binding.rvBottomPhoto.visibility = View.GONE
    }

    fun updateBottomPhotoListWhenRvIsShown() {
        // Only an explicit false stops here; a missing map entry (null) still refreshes the list.
        if (fragment.functionMap[fragment.binding.btnTypeShowPhotoList] == false)
            return

        bottomPhotoAdapter?.refreshData(pointViewDataList) ?: run {
            bottomPhotoAdapter = SimpleRecyclerview.getDefaultAdapter(
                pointViewDataList,
                fragment.binding.rvBottomPhoto,
                LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
            ) {
                object : ViewBindRule<PointViewData> {
                    override fun createViewBinding(
                        parent: ViewGroup,
                        layoutInflater: LayoutInflater
                    ): ItemBottomPhotoListBinding = ItemBottomPhotoListBinding.inflate(layoutInflater, parent, false)

                    override fun onBindViewHolder(
                        initPosition: Int,
                        holder: DefaultViewHolder,
                        adapter: DefaultAdapter<PointViewData>
                    ) {
                        val viewBinding = holder.getViewBinding<ItemBottomPhotoListBinding>()
                        // initPosition is the adapter position at bind time. The numbering shown
                        // starts at 1.
                        val data = adapter.currentList[initPosition]

                        with(viewBinding) {
                            txtIndex.text = (initPosition + 1).toString()
                            txtName.text = data.content
                            imgPhoto.load(File(data.photoLocalUrl)) {
                                error(R.drawable.notfound)
                            }

                            root.setOnClickListener {
                                // Reads currentList again when clicked, so the dialog gets
                                // whatever item is at that position then.
                                val newData = adapter.currentList[initPosition]
                                modifyPointDataDialog.show(newData)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the point under the fragment's current floor plan and album, together with the screen
     * size the photo was taken at. Returns the launched job.
     */
    fun addEntityPhotoInDb(pointViewData: PointViewData, photoScreenWidth: Int, photoScreenHeight: Int) = fragment.launchInViewScope {
        CaseUseCase.addEntityPhotoByPoint(
            floorPlanData = fragment.curFloorPlan,
            curAlbum = fragment.curAlbum,
            pointViewData = pointViewData,
            photoScreenWidth = photoScreenWidth,
            photoScreenHeight = photoScreenHeight
        )
    }

    private fun removeEntityPhotoById(entityPhotoId: String) = fragment.launchInViewScope { CaseUseCase.removeEntityPhotoById(entityPhotoId) }

    /**
     * The list and the label are refreshed only after the database update inside the coroutine, so
     * both show the saved content.
     */
    fun updateEntityPhotoByViewData(pointViewData: PointViewData) = fragment.launchInViewScope {
        CaseUseCase.updateEntityPhotoByViewData(pointViewData)
        updateBottomPhotoListWhenRvIsShown()
        refreshName(pointViewData.pointView)
    }

    /**
     * Clears the markers and shows the placeholder image before loading. The optional 300 ms wait
     * happens before the real image is requested. The retry action calls this again without the
     * delay.
     */
    fun updateFloorPlanBackground(data: FloorPlanData, delay: Boolean = false): Job = fragment.launchInViewScope {
        run {
            fragment.loading(true)
            fragment.binding.imgBackground.load(R.drawable.notfound)
            fragment.binding.touchFrameLayout.removeAllViews()
            pointViewDataList.clear()
        }

        if (delay) delay(300)

        fragment.binding.imgBackground.load(data.url) {
            error(R.drawable.notfound)

            listener(
                onError = { _, _ ->
                    fragment.loading(false)
                    imgLoadSuccess = false

                    fragment.showRetryDialog(
                        "加載失敗！請確認網路通暢以及遠端圖片是否被刪除。",
                        {},
                        { updateFloorPlanBackground(data) }
                    )
                },
                onSuccess = { _, _ ->
                    fragment.loading(false)
                    imgLoadSuccess = true
                    refreshPointsByFloorPlanData()
                }
            )
        }
    }

    /**
     * Clears the frame and the list again before reading the records. getX and getY turn each
     * stored position into pixels of the current frame, and markers are numbered from 1 in record
     * order.
     */
    private fun refreshPointsByFloorPlanData() = fragment.launchInViewScope {
        fragment.binding.touchFrameLayout.removeAllViews()
        pointViewDataList.clear()

        val photoList = CaseUseCase.getEntityPhotoList(fragment.curFloorPlan, fragment.curAlbum)
        // The positions scale by the frame's size, so they wait until the frame is laid out at the
        // new image's size; the image was set just before and its layout pass may not have run.
        (fragment.binding.touchFrameLayout.parent as View).doOnLayout {
            photoList
            .map {
                PointViewData(
                    it.id,
                    it.getX(fragment.binding.touchFrameLayout.width),
                    it.getY(fragment.binding.touchFrameLayout.height),
                    it.photoContent,
                    it.photoLocalUrl,
                    it.orientation,
                    it.isDefect == 1,
                    it.missItem
                )
            }
            .forEachIndexed { index, pointViewData -> addPoint(index + 1, pointViewData) }
        }
    }

    /**
     * A photo that arrives while the edit dialog is not shown is dropped.
     */
    fun updatePointPhoto(photoUrl: String) {
        if (modifyPointDataDialog.isShown())
            modifyPointDataDialog.updatePointPhoto(photoUrl)
    }
}
