/*
 * Keeps a short list of picked images followed by an add slot, and binds each entry to one of two
 * layouts. Type 1 entries load their path into img_image inside fl_img, and type 0 is the add slot
 * shown through ll_image. addImageSelectList and removeImageSelectList edit the adapter's own data
 * list, using have0 to find or drop the slot, and both finish with a full refresh.
 */
package com.solbenix.store.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.store.R;
import com.solbenix.store.entity.ImageSelectBean;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends BaseQuickAdapter<ImageSelectBean, BaseViewHolder> {
    public ImageSelectAdapter(List<ImageSelectBean> list) {
        super(R.layout.item_imgage_select, list);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImageSelectBean bean) {
        FrameLayout fl = baseViewHolder.getView(R.id.fl_img);
        LinearLayout ll = baseViewHolder.getView(R.id.ll_image);
        // Any other type changes neither container, so the recycled holder keeps the visibility it
        // had.
        switch (bean.getType()) {
            case 0:
                fl.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                break;
            case 1:
                fl.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                ImageLoaderV4.getInstance().displayImage(getContext(),bean.getImgPath(), baseViewHolder.getView(R.id.img_image));
                break;
        }
    }

    public void addImageSelectList(String path){

        // Trace from [slot, A]: adding B gives [slot, A, B], have0(true) drops the slot to [A, B],
        // and because 2 < 3 a new slot is appended, giving [A, B, slot]. From [A, B, slot] the
        // same steps end at [A, B, C] with no slot.
        getData().add(new ImageSelectBean(path,1));

        have0(true);
        if(getData().size() < 3 )
        getData().add(new ImageSelectBean("",0));

        notifyDataSetChanged();

    }
    public void removeImageSelectList(int position){

        getData().remove(position);


        // Removing index 1 from [A, B, C] leaves [A, C]. Its size is 2 and it has no slot, so [A,
        // C, slot] results; have0(false) only checks.
        if(getData().size() <= 2 && !have0(false) )
        getData().add(new ImageSelectBean("",0));

        notifyDataSetChanged();
    }

    /**
     * Scans in order and stops at the first type 0 entry, removing only that one when isRemove is
     * true.
     */
    public boolean have0(boolean isRemove){
        for(int i=0;i<getData().size();i++){
            if(getData().get(i).getType() == 0 ){
                if(isRemove)
                getData().remove(i);
                return true;
            }
        }
        return false;
    }
    /**
     * The picked images alone: a copy of the adapter's list without type 0 entries. The list
     * itself keeps its add slot.
     */
    public List<ImageSelectBean> getListImgData(){
        List<ImageSelectBean> images = new ArrayList<>();
        for (ImageSelectBean bean : getData()) {
            if (bean.getType() != 0) {
                images.add(bean);
            }
        }
        return images;
    }
}
