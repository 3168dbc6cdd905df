/*
 * Lets the user pinch-zoom and drag the first child of this layout by setting that child's
 * scaleX/scaleY and translationX/translationY. Every touch event is fed to a ScaleGestureDetector
 * and a GestureDetector. Pinches change curScale through setScale, and drags and flings change
 * translateX/translateY through setTrans. Each scale change recomputes the pan bounds in
 * updateTrans, which re-clamps the translation. Flings are run by an OverScroller that
 * computeScroll advances once per frame.
 */
package com.ixtator.publicsecurity.customview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import androidx.core.view.children

class ScalableFrameLayout : FrameLayout {

    private val gestureDetector: GestureDetector
    private val scaleDetector: ScaleGestureDetector
    private val scroller: OverScroller
    private val touchSlop: Int // 超过这个距离就属于滚动了


    /**
     * Pan limits are symmetric about zero and are recomputed by updateTrans on each scale change;
     * at scale 1 all four are zero, so the child cannot move until it is zoomed.
     */
    private var maxTransX = 0f
    private var minTransX = 0f
    private var maxTransY = 0f
    private var minTransY = 0f
    private var translateX: Float = 0f
    private var translateY: Float = 0f // translateY: 0的时候，View在中间
    /**
     * True between onScaleBegin and onScaleEnd; while it is set, onScroll ignores drags, so only
     * the pinch moves the child.
     */
    private var scaleFlag: Boolean = false
    private var curScale: Float = MIN_SCALE

    private var initTouchX: Float = 0f
    private var initTouchY: Float = 0f

    companion object {
        private const val MIN_SCALE = 1.0f
        private const val MID_SCALE = 5.0f
        private const val MAX_SCALE = 10.0f
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        gestureDetector = GestureDetector(context, CustomOnGestureListener())
        scaleDetector = ScaleGestureDetector(context, CustomOnScaleGestureListener())
        scroller = OverScroller(context)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }


    /**
     * The requested 0 is clamped up to MIN_SCALE; if the child was zoomed, the bounds shrink to
     * zero and its translation snaps back to 0, and at scale 1 nothing changes.
     */
    fun resetStatus() {
        setScale(0f)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 因为这个方法内部会调用 onTouchEvent 所以这里也可以调用
        scaleDetector.onTouchEvent(ev)
        // 当被缩放过的时候，就不允许父亲 View 事件处理了，让自己去处理
        if (gestureDetector.onTouchEvent(ev) && curScale != MIN_SCALE) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // 判断是否是滚动行为
                val xDiff = ev.rawX - initTouchX
                val yDiff = ev.rawY - initTouchY
                // Movement past touchSlop on either axis takes the gesture from the children, and
                // later events go to onTouchEvent.
                if (Math.abs(xDiff) > touchSlop || Math.abs(yDiff) > touchSlop) {
                    return true
                }
            }

            MotionEvent.ACTION_DOWN -> {
                initTouchX = ev.rawX
                initTouchY = ev.rawY
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(ev)
        gestureDetector.onTouchEvent(ev)
        return true
    }


    private fun setScale(scale: Float) {
        val curS = curScale
        // Clamps to MIN_SCALE..MAX_SCALE, so 12 becomes 10 and 0.5 becomes 1.
        curScale = if (scale < MIN_SCALE) MIN_SCALE else scale.coerceAtMost(MAX_SCALE)
        // Only the first child is changed, and first() throws if there is none; when the clamped
        // scale is unchanged, the bounds are not updated.
        if (curS != curScale) {
            children.first().scaleX = curScale
            children.first().scaleY = curScale
            updateTrans()
        }
    }

    /**
     * 放大之后更新该View的移动边界
     */
    private fun updateTrans() {
        // Scaling about the child's centre makes it overhang each side by size*(scale-1)/2; for a
        // width of 400 at scale 3, the X range is -400..400.
        minTransX = -width.toFloat() * (curScale - 1f) / 2
        maxTransX = width.toFloat() * (curScale - 1f) / 2
        minTransY = -height.toFloat() * (curScale - 1f) / 2
        maxTransY = height.toFloat() * (curScale - 1f) / 2
        setTrans(translateX, translateY)
    }

    private fun setTrans(transX: Float, transY: Float) {
        translateX = if (transX < minTransX) {
            minTransX
        } else {
            transX.coerceAtMost(maxTransX)
        }
        translateY = if (transY < minTransY) {
            minTransY
        } else {
            transY.coerceAtMost(maxTransY)
        }
        children.first().translationX = translateX
        children.first().translationY = translateY
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            setTrans(scroller.currX.toFloat(), scroller.currY.toFloat())
            ViewCompat.postInvalidateOnAnimation(this);// 下一帧执行computeScroll
        }
    }


    inner class CustomOnGestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * 非缩放过程中，按手指拖动的距离平移
         */
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (!scaleFlag) {
                // distanceX is the previous position minus the current one, so subtracting it
                // moves the child with the finger.
                translateX -= distanceX
                translateY -= distanceY
                setTrans(translateX, translateY)
            }
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            fling(velocityX.toInt(), velocityY.toInt())
            return true
        }

        private fun fling(velocityX: Int, velocityY: Int) {
            // The fling starts from the current translation, is bounded by the pan limits and
            // allows an overscroll of half the view size; setTrans clamps any overscrolled
            // position back to the edge.
            scroller.fling(
                translateX.toInt(), translateY.toInt(), velocityX, velocityY,
                minTransX.toInt(), maxTransX.toInt(), minTransY.toInt(), maxTransY.toInt(),
                width / 2, height / 2
            )
            ViewCompat.postInvalidateOnAnimation(this@ScalableFrameLayout)
        }


        override fun onDown(e: MotionEvent): Boolean {
            // Stops a running fling when a finger touches down; returning true lets the detector
            // go on to report scrolls and flings.
            scroller.forceFinished(true)
            return true
        }

    }


    /**
     * 更新的逻辑为，手指第一次触摸为开始结束，自始至终根据此初始状态判断
     */
    inner class CustomOnScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        private var beginX: Float = 0f
        private var beginY: Float = 0f
        private var beginScale: Float = 0f

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // 可以触摸的时候就当做是手指第一次点击
            // 记录当缩放手势开始的时候，焦点（两个点的中间点）的 X / Y
            // 获得移动的距离
            parent.requestDisallowInterceptTouchEvent(true)
            beginScale = curScale
            // Gives the focus position relative to the child's current centre in scaled pixels;
            // dividing by beginScale later gives the content point under the fingers.
            beginX = detector.focusX - width / 2 - translateX
            beginY = detector.focusY - height / 2 - translateY
            scaleFlag = true
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // times 代表倍数
            val times = curScale * detector.scaleFactor
            // This is the shift that keeps the focus point still, where times is curScale times
            // the per-event scaleFactor: with beginScale 1, beginX 100 and times 2, dx is 100, so
            // the child moves 100 px left while the point under the fingers would move 100 px
            // right.
            val dx = times * beginX / beginScale - beginX
            val dy = times * beginY / beginScale - beginY
            translateX -= dx
            translateY -= dy
            setScale(times)
            // updateTrans() 方法会更新这个 View 的移动的边界，所以我们需要重新设置
            translateX += dx
            translateY += dy
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // Applies the final offset without restoring it, which makes the shift permanent, then
            // clears scaleFlag so single-finger drags pan again.
            val times = curScale * detector.scaleFactor
            val dx = times * beginX / beginScale - beginX
            val dy = times * beginY / beginScale - beginY
            translateX -= dx
            translateY -= dy
            setScale(times)
            scaleFlag = false
        }
    }
}
