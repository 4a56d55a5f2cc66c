/*
 * Callbacks for a photo list: binding a holder to its PersonPhotoBean, click and long click on an
 * item, and deletion, which gets only the position.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.bean.PersonPhotoBean;

public interface PersonPhotoListener {
    void onPhotoBind(RecyclerView.ViewHolder holder, PersonPhotoBean item, int position);
    void onPhotoClick(PersonPhotoBean item, int position);
    void onPhotoLongClick(PersonPhotoBean item, int position);
    void onPhotoDelete(int position);
}
