/*
 * A RecyclerView adapter that shows image paths from mData in a grid, followed by one add cell
 * while fewer than selectMaxNum images are held. Image cells load through GlideUtils and show a
 * delete button. The add cell shows addImageRes. Clicks go to optional listeners set through the
 * three setters. With no delete listener, the adapter removes the image and sends the
 * notifications itself. The adapter does not observe outside changes to mData.
 */
package com.app.lib_common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.app.lib_common.R
import com.app.lib_common.utils.GlideUtils

/**
 * 描述：选择图片的适配器
 */
class GridImageAdapter(
    val mContext: Context,
    val selectMaxNum: Int = 9,
    val addImageRes: Int = android.R.drawable.ic_input_add
) : RecyclerView.Adapter<GridImageAdapter.GridImageViewHolder>() {

    var mData  =  arrayListOf<String>()

    private var onAddPicClickListener : (() -> Unit)? = null

    private var onImageClickListener : ((position:Int) -> Unit)? = null

    private var onDeleteClickListener : ((position:Int) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridImageViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.item_grid_image
            , parent, false)
        return GridImageViewHolder(view)
    }

    override fun getItemCount(): Int {
        // With selectMaxNum 9, three images give four cells, while nine images give nine cells and
        // no add cell.
        return mData.size +  if(mData.size < selectMaxNum) 1 else 0
    }

    override fun onBindViewHolder(holder: GridImageViewHolder, position: Int) {
        // Positions below mData.size are images; the single position equal to mData.size is the
        // add cell.
        if (position < mData.size){
            // Holders are recycled from add cells, which hide this button, so visibility must be
            // reset here.
            holder.ivDelete.visibility = View.VISIBLE
            GlideUtils.loadImage(mContext, mData[position], holder.ivImage)
            holder.itemView.setOnClickListener {
                onImageClickListener?.invoke(holder.adapterPosition)
            }
            holder.ivDelete.setOnClickListener {
                // Positions are read at click time because earlier removals shift items after
                // binding.
                val adapterPosition = holder.adapterPosition
                // Skips the click if the position no longer maps to an image.
                if (mData.size  > adapterPosition){
                    val listener = onDeleteClickListener
                    // A set listener takes over removal entirely; the adapter then neither edits
                    // mData nor notifies.
                    if (listener != null) {
                        listener.invoke(adapterPosition)
                    } else {
                        mData.removeAt(adapterPosition)
                        notifyItemRemoved(adapterPosition)
                        // A full grid had no add cell; it comes back after the last image.
                        if (mData.size == selectMaxNum - 1) notifyItemInserted(mData.size)
                    }
                }
            }
        }else{
            holder.ivImage.setImageResource(addImageRes)
            holder.ivDelete.visibility = View.GONE
            holder.itemView.setOnClickListener {
                onAddPicClickListener?.invoke()
            }

        }
    }

    fun setOnAddPicClickListener(onAddPicClickListener: () -> Unit){
        this.onAddPicClickListener = onAddPicClickListener
    }

    fun setOnImageClickListener(onImageClickListener: (position:Int) -> Unit){
        this.onImageClickListener = onImageClickListener
    }

    fun setOnDeleteClickListener(onDeleteClickListener: (position:Int) -> Unit){
        this.onDeleteClickListener = onDeleteClickListener
    }

    /**
     * Views are looked up once per inflated cell and reused on every bind.
     */
    inner class GridImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.ivImg)
        val ivDelete: ImageView = itemView.findViewById(R.id.ivDelete)
    }
}
