/*
 * Shows lists in a RecyclerView through one generic adapter whose item layout and binding come
 * from a ViewBindRule made per data item, and builds a horizontal photo strip on top of it.
 * getItemViewType asks the factory for a rule and caches the first rule seen for each view type.
 * onCreateViewHolder and onBindViewHolder then reuse that cached rule, so RecyclerView must ask
 * for the view type before creating or binding a holder. Each item's ViewBinding is stored as a
 * tag on its root view so holders can read it back later. A TextView helper reports text changes
 * only while the view has focus, and reports the final text when focus is lost.
 */
package com.telretra.base.other

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coil.load
import com.telretra.base.R
import com.telretra.base.camera.seeLargePic
import com.telretra.base.databinding.RvItemPhotoNormalBinding
import com.telretra.base.databinding.RvItemPhotoSmallBinding
import com.telretra.base.view.PhotoData
import java.io.File
import java.util.UUID

object SimpleRecyclerview {

    /**
     * A rule creates the item binding and binds data, but it reads the item through
     * adapter.currentList at the given position, not through state of its own, because only one
     * rule per view type is kept.
     */
    interface ViewBindRule<DataType> {

        fun createViewBinding(parent: ViewGroup, layoutInflater: LayoutInflater): ViewBinding

        /**
         * Every rule that keeps this default shares type 1, so the adapter caches only the first
         * such rule it sees.
         */
        fun itemViewType(): Int {
            return 1
        }

        fun onBindViewHolder(
            initPosition: Int,
            holder: DefaultViewHolder,
            adapter: DefaultAdapter<DataType>
        )

        fun onViewRecycled(holder: DefaultViewHolder) {

        }

    }

    /**
     * Gives an empty list when no DefaultAdapter is attached, such as after unBindPhotoList.
     */
    fun RecyclerView.getPhotoList(): List<PhotoData> {
        return ((this.adapter as? DefaultAdapter<PhotoData>)?.currentList) ?: emptyList()
    }

    fun RecyclerView.unBindPhotoList() {
        this.adapter = null
        this.visibility = View.GONE
    }

    /**
     * Every rule built here keeps view type 1, so a single cached rule binds both remote and local
     * photos.
     */
    fun RecyclerView.bindPhotoList(
        photoDataList: List<PhotoData>, useBig: Boolean
    ) {
        this.visibility = View.VISIBLE
        getDefaultAdapter(photoDataList, this, LinearLayoutManager(
            this.context, RecyclerView.HORIZONTAL, false
        ), viewBindRuleFactory = {
            object : ViewBindRule<PhotoData> {
                override fun createViewBinding(
                    parent: ViewGroup,
                    layoutInflater: LayoutInflater
                ): ViewBinding {
                    return if (useBig) {
                        RvItemPhotoNormalBinding.inflate(layoutInflater, parent, false)
                    } else {
                        RvItemPhotoSmallBinding.inflate(layoutInflater, parent, false)
                    }
                }

                override fun onBindViewHolder(
                    initPosition: Int,
                    holder: DefaultViewHolder,
                    adapter: DefaultAdapter<PhotoData>
                ) {
                    // This cast requires the root of both photo layouts to be an ImageView.
                    val imageView = holder.itemView as ImageView
                    (adapter.currentList[initPosition]).also { bean ->
                        if (bean.isRemote){
                            // A remote photo loads its url directly, while a local photo treats
                            // the url as a file path; both show the error drawable if loading
                            // fails.
                            imageView.load(bean.url){
                                error(ContextCompat.getDrawable(this@bindPhotoList.context, R.drawable.error))
                            }
                        }else{
                            imageView.load(File(bean.url)){
                                error(ContextCompat.getDrawable(this@bindPhotoList.context, R.drawable.error))
                            }
                        }

                    }

                    // A new random name is set on each bind, so no two bound item views share a
                    // transition name.
                    imageView.transitionName = UUID.randomUUID().toString()
                    // The position is read when the click happens, not when the item is bound, so
                    // the photo opened matches the item after the list has shifted; the second
                    // argument is true for local files.
                    imageView.setOnClickListener {
                        (it as ImageView).seeLargePic(
                            adapter.currentList[holder.adapterPosition].url,
                            adapter.currentList[holder.adapterPosition].isRemote.not()
                        )
                    }
                }
            }

        })
    }


    // 正常数据循环绑定适配器
    fun <DataType> getDefaultAdapter(
        dataList: List<DataType>,
        recyclerView: RecyclerView,
        layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context),
        doOnStart: () -> Unit = {},
        doOnEnd: () -> Unit = {},
        viewBindRuleFactory: (DataType) -> ViewBindRule<DataType>
    ): DefaultAdapter<DataType> {
        // The start callback runs before the adapter and layout manager are set, and the end
        // callback runs after both.
        doOnStart.invoke()
        recyclerView.adapter =
            DefaultAdapter(dataList, viewBindRuleFactory)
                .also {
                    recyclerView.layoutManager = layoutManager
                }
        doOnEnd.invoke()
        return recyclerView.adapter as DefaultAdapter<DataType>
    }

    class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 获取viewBinding
        fun <T> getViewBinding(): T {
            // This is an unchecked cast, so T must be the binding class that the rule's
            // createViewBinding returned for this item.
            return itemView.getTag(R.id.view_binding_key) as T
        }
    }

    class DefaultAdapter<DataType>(
        var currentList: List<DataType>,
        private val viewBindRuleFactory: (DataType) -> ViewBindRule<DataType>
    ) :
        RecyclerView.Adapter<DefaultViewHolder>() {

        /**
         * This maps a view type to the rule first seen for it; getItemViewType fills it, and the
         * other methods only read it.
         */
        private var viewBindRuleCacheMap = SparseArray<ViewBindRule<DataType>>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder {
            // The !! only holds because getItemViewType has already cached a rule for this
            // viewType.
            viewBindRuleCacheMap[viewType]!!.apply {
                return DefaultViewHolder(createViewBinding(parent, LayoutInflater.from(parent.context)).run {
                    // The binding is kept on its root view so that getViewBinding can return it
                    // for this holder later.
                    root.setTag(R.id.view_binding_key, this)
                    root
                })
            }
        }

        override fun onBindViewHolder(holder: DefaultViewHolder, position: Int) {
            // The factory is called again only to find the view type; the bind itself runs on the
            // cached rule.
            viewBindRuleCacheMap[viewBindRuleFactory.invoke(currentList[position]).itemViewType()]?.onBindViewHolder(
                    position, holder, this
                )
                ?: throw Exception("viewBindRule not found.")
        }

        override fun getItemViewType(position: Int): Int {
            val viewBindRule = viewBindRuleFactory.invoke(currentList[position])
            return viewBindRule.itemViewType().also {
                // A rule already cached for this view type is kept, and the newer one is dropped.
                if (viewBindRuleCacheMap[it] == null) viewBindRuleCacheMap.put(
                    it, viewBindRule
                )
            }
        }

        override fun getItemCount(): Int {
            return currentList.size
        }

        override fun onViewRecycled(holder: DefaultViewHolder) {
            // A holder with no adapter position is recycled without calling its rule.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                viewBindRuleCacheMap[viewBindRuleFactory.invoke((currentList[holder.adapterPosition])).itemViewType()].onViewRecycled(
                    holder
                )
            }
            super.onViewRecycled(holder)
        }

        /**
         * Replaces the whole list and redraws every item, because no per-item changes are
         * computed.
         */
        fun refreshData(dataList: List<DataType>) {
            currentList = dataList
            notifyDataSetChanged()
        }

    }

}

// 结束编辑时 提交更改
fun TextView.setTextChangeListenerWithFocus(
    onTextChange: (CharSequence) -> Unit,
    onFocusDismiss: (CharSequence) -> Unit
) {
    // one watcher per view, so that losing focus removes the one that was added
    val watcher = object : TextWatcherImpl() {
        // The callback fires only when the text is not null.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let(onTextChange)
        }
    }
    // This replaces any focus listener already set on the view.
    onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        watcher.run {
            if (hasFocus) {
                // The watcher is added on each focus gain and removed on each focus loss, so it is
                // never attached twice.
                addTextChangedListener(this)
            } else {
                // The final text is reported before the watcher is removed.
                onFocusDismiss.invoke(text)
                removeTextChangedListener(this)
            }
        }
    }
}
