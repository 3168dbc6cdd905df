/*
 * A text view that works as a picker: bindListDialog attaches a list dialog, and the chosen item
 * becomes the text and is kept in curData. select sets a value from code. Until it is bound, or
 * after clearData, a tap only shows a toast, because each call replaces the single click listener.
 */
package com.telretra.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView

class ListDialogTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    var curData: Any? = null
    var curType: Int
    private var emptyClick: (() -> Unit)? = null

    /**
     * type:  仍然有特殊判斷時使用 因有多個ListDialogTextView
     * dataList: 下拉列表
     * rule: 繼承或是直接實作 interface
     * title: for list dialog 需要
     **/
    fun <DataType> bindListDialog(
        type: Int = 1,
        dataList: List<DataType>,
        rule: Rule<DataType>,
        title: String = "請選擇"
    ) {
        curType = type
        resetData()
        // Each bind builds a new dialog, and the listener below replaces the earlier one, so
        // rebinding drops the old list.
        val listDialog = ListDialog<DataType>(context)
        listDialog.initDialog(
            title,
            dataList,
            object : ListDialog.OnBindItem<DataType> {
                override fun onBind(data: DataType) = rule.onBind(data)

                override fun onSelect(data: DataType) {
                    // Picking the current item again does nothing. Otherwise the text and curData
                    // update and the rule is told with userSelect true.
                    if (data != curData) {
                        text = onBind(data)
                        curData = data
                        rule.onSelect(data, type, true)
                    }
                }

            }
        )
        setOnClickListener { listDialog.showDialog() }

    }

    @Suppress("UNCHECKED_CAST")
    fun <DataType> getChooseData(): DataType? {
        // Unchecked cast: the caller must ask for the bound type, or the error shows up where the
        // value is used.
        return curData as DataType?
    }

    fun resetData() {
        curData = null
        text = ""
    }

    fun clearData(emptyMessage:String){
        resetData()
        setOnClickListener {
            Toast.makeText(it.context, emptyMessage, Toast.LENGTH_SHORT).show()
        }
    }

    fun setOnEmptyClickListener(listener: () -> Unit) {
        emptyClick = listener
    }

    init {
        setOnClickListener {
            emptyClick?.invoke()
            Toast.makeText(it.context, "無資料！", Toast.LENGTH_SHORT).show()
        }
        curType = 1
    }


    fun <DataType> select(data: DataType, rule: Rule<DataType>) {
        text = rule.onBind(data)
        curData = data
        // Uses curType from the last bind (1 by default) and reports userSelect false. Unlike a
        // pick from the list, it fires even when the value is unchanged.
        rule.onSelect(data, curType, false)
    }

    interface Rule<DataType> {

        fun onBind(data: DataType): String
        fun onSelect(data: DataType, type: Int, userSelect:Boolean) {}
    }
}
