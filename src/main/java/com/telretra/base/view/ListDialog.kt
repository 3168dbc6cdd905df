/*
 * Shows a titled list in a dialog. The caller's OnBindItem turns each item into its label and
 * receives the tapped item, and then the dialog closes. The dialog and its binding are built at
 * construction. initDialog attaches the adapter once, and refreshData can replace the list only
 * after that. A second initDialog call, or refreshData before initDialog, throws.
 */
package com.telretra.base.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.telretra.base.R
import com.telretra.base.databinding.DialogListBinding
import com.telretra.base.databinding.DialogListItemBinding
import com.telretra.base.other.SimpleRecyclerview

class ListDialog<DataType>(context: Context) {
    private lateinit var dialogBinding: DialogListBinding
    /**
     * Created lazily, but it is first touched in init, so it is built together with the object.
     */
    private val dialog: Dialog by lazy {
        Dialog(context)
    }
    private var adapter: SimpleRecyclerview.DefaultAdapter<DataType>? = null

    init {
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding = DialogListBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
    }

    fun initDialog(
        title: String,
        dataList: List<DataType>,
        onBindItem: OnBindItem<DataType>
    ) = try {
        // A non-null adapter means initDialog already ran, so a second call throws instead of
        // attaching another adapter.
        adapter?.let {
            throw Exception("ListDialog has init already.")
        }
        dialogBinding.txtTitle.text = title
        adapter = SimpleRecyclerview.getDefaultAdapter(
            dataList,
            dialogBinding.rv,
            viewBindRuleFactory = {
                object : SimpleRecyclerview.ViewBindRule<DataType> {
                    override fun itemViewType(): Int = R.layout.dialog_list
                    override fun createViewBinding(
                        parent: ViewGroup,
                        layoutInflater: LayoutInflater
                    ): ViewBinding =
                        DialogListItemBinding.inflate(layoutInflater, parent, false)

                    override fun onBindViewHolder(
                        initPosition: Int,
                        holder: SimpleRecyclerview.DefaultViewHolder,
                        adapter: SimpleRecyclerview.DefaultAdapter<DataType>
                    ) {
                        val viewBinding = holder.getViewBinding<DialogListItemBinding>()
                        // The label is read from currentList at bind time, so it follows the list
                        // that refreshData last supplied.
                        viewBinding.txtItem.text = onBindItem.onBind(
                            adapter.currentList[initPosition]
                        )
                        viewBinding.txtItem.setOnClickListener {
                            onBindItem.onSelect(
                                adapter.currentList[holder.adapterPosition]
                            )
                            // Selecting an item closes the dialog, so callers don't dismiss it
                            // themselves.
                            dialog.dismiss()
                        }
                    }
                }
            }
        )

    } catch (e: Throwable) {
        throw e
    }

    fun updateTitle(text: String) {
        dialogBinding.txtTitle.text = text
    }

    @Throws(Exception::class)
    fun refreshData(routeList: List<DataType>) {
        // Before initDialog the adapter is null, so this throws instead of silently dropping the
        // data.
        adapter?.refreshData(routeList)
            ?: throw Exception("ListDialog has not init yet.")
    }

    fun showDialog() {
        dialog.show()
    }

    interface OnBindItem<DataType> {
        fun onBind(data: DataType): String
        fun onSelect(data: DataType)
    }
}
