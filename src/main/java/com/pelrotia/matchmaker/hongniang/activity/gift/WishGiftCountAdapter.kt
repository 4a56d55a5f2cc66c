/*
 * Shows gift-count choices in a RecyclerView. One row takes a typed count, and the other rows show
 * a fixed count with a description. Selection state lives on the beans in mData, so the caller and
 * the adapter share it. A tap clears every bean's select flag and marks the tapped bean. It then
 * records that bean as selectedBean, tells the listener the row's position, and rebinds the whole
 * list so the icons redraw. On the input row, typed text is copied into its bean through a
 * TextWatcher that is replaced on every bind.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.util.StringUtils2

class WishGiftCountAdapter(var activity: FragmentActivity?, var mData: ArrayList<WishCountBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set through setOnItemSelectListener. While it is null, taps still change the selection but
     * no one is told.
     */
    private var listener: WishGiftAdapter.OnItemSelectListener? = null

    /**
     * Set only by this adapter's two click handlers, and cleared by clearSelection.
     */
    var selectedBean: WishCountBean? = null
        private set

    override fun getItemCount(): Int = mData.size

    // The row at position 6 is the custom count input row
    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder turns type 1 into an InputCountHolder and any other type into a
        // NormalCountHolder.
        return if (position == 6) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class was fixed by onCreateViewHolder from the view type, so the cast in
        // the else branch matches.
        if (holder is NormalCountHolder)
            bindNormalHolder(holder, position)
        else {
            holder as InputCountHolder
            bindInputHolder(holder, position)
        }

    }

    private fun bindInputHolder(holder: InputCountHolder, position: Int) {
        val bean = mData[position]
        if (bean.select) {
            holder.checkedIcon?.setImageResource(R.drawable.agreement_one_key_new_checked)
        } else {
            holder.checkedIcon?.setImageResource(R.drawable.ch_gre)
        }

        // Holders are recycled, so the watcher from an earlier bind is removed first. Otherwise
        // setText below would fire it, and it would keep writing into the previous bean.
        holder.textWatcher?.let { holder.inputText?.removeTextChangedListener(it) }
        // An empty inputNum leaves whatever text the recycled EditText already shows.
        if (StringUtils2.isNotEmpty(bean.inputNum)){
            holder.inputText?.setText(bean.inputNum)
        }

        val watcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Each edit stores the raw text in count, including an empty string.
                bean.count = editable.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }


        }
        // Kept on the holder so the next bind of this holder can detach it.
        holder.textWatcher = watcher
        holder.inputText?.addTextChangedListener(watcher)
        // On this row only the check icon selects it, not the whole item view.
        holder.checkedIcon?.setOnClickListener {
            onInputItemClick(this, bean, holder, it)
        }
    }

    private fun onInputItemClick(
        adapter: WishGiftCountAdapter,
        itemBean: WishCountBean,
        holder: InputCountHolder,
        view: View
    ) {
        adapter.mData.forEach {
            it.select = false
        }
        itemBean.select = true
        adapter.selectedBean = itemBean
        // Called after the flags and selectedBean are updated, so the listener sees the new
        // choice.
        listener?.onItemSelect(holder.adapterPosition)
        // A full refresh is needed because the row that was checked before may be anywhere in the
        // list and must redraw as unchecked.
        adapter.notifyDataSetChanged()

    }



    private fun bindNormalHolder(holder: NormalCountHolder, position: Int) {
        val bean = mData[position]
        holder.countText?.setText(bean.count.toString())
        holder.descText?.setText(bean.desc.toString())
        if (bean.select) {
            holder.checkedIcon?.setImageResource(R.drawable.agreement_one_key_new_checked)
        } else {
            holder.checkedIcon?.setImageResource(R.drawable.ch_gre)
        }
        // Here the whole row is the tap target.
        holder.itemView.setOnClickListener {
            onNormalItemClick(this, bean, holder, it)
        }
    }

    private fun onNormalItemClick(
        adapter: WishGiftCountAdapter,
        itemBean: WishCountBean,
        holder: NormalCountHolder,
        view: View

    ) {
        adapter.mData.forEach {
            it.select = false
        }
        itemBean.select = true
        adapter.selectedBean = itemBean
        listener?.onItemSelect(holder.adapterPosition)
        adapter.notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view =
                LayoutInflater.from(activity).inflate(R.layout.item_wish_count_input, parent, false)
            InputCountHolder(
                view
            )
        } else {
            val view = LayoutInflater.from(activity).inflate(R.layout.item_wish_count, parent, false)
            NormalCountHolder(
                view
            )
        }
    }

    /**
     * Drops only the reference. The beans keep their select flags and no refresh is triggered.
     */
    fun clearSelection() {
        selectedBean = null
    }

    fun setOnItemSelectListener(listener: WishGiftAdapter.OnItemSelectListener) {
        this.listener = listener
    }

    class NormalCountHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var countText = itemView.findViewById<TextView?>(R.id.tv_wish_gift_count)
        /**
         * This id comes from the com.pelrotia.xinpei R class, not this module's R.
         */
        var descText = itemView.findViewById<TextView?>(com.pelrotia.xinpei.R.id.tv_desc)
        var checkedIcon = itemView.findViewById<ImageView?>(R.id.iv_checked)
    }

    class InputCountHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var countIcon = itemView.findViewById<ImageView?>(R.id.tv_wish_gift_count)
        var inputText = itemView.findViewById<EditText?>(R.id.tv_edit_count)
        /**
         * The watcher attached at the last bind, or null before the first bind.
         */
        var textWatcher: TextWatcher? = null
        var checkedIcon = itemView.findViewById<ImageView?>(R.id.iv_checked)
    }
}
