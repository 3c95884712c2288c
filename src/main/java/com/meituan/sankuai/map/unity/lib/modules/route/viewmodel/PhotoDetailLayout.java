/*
 * Shows three photo slots, each with a delete button, backed by the imgPaths list of String paths
 * or Bitmaps. addImage and removeImg change the list and then call refreshPhotos. refreshPhotos
 * redraws every slot from the list: filled slots show their image and delete button, the next slot
 * shows an add icon, and later slots are hidden. Clicks on any slot or button arrive in onClick,
 * which matches the view id to a slot index and reports the event to the PhotoActionListener.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailLayout extends ConstraintLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Images in slot order, where list position equals slot index; an entry is drawn only if it is
     * a String, loaded through Picasso, or a Bitmap.
     */
    public ArrayList<Object> imgPaths = new ArrayList<>();
    /**
     * photoViews and deleteViews are filled in the same slot order in the constructor, so index i
     * in each list refers to the same slot.
     */
    public ArrayList<ImageView> photoViews = new ArrayList<>();
    public ArrayList<ImageView> deleteViews = new ArrayList<>();
    public OnClickListener clickListener;
    public ImageView photo1;
    public ImageView photo2;
    public ImageView photo3;
    public ImageView deleteButton1;
    public ImageView deleteButton2;
    public ImageView deleteButton3;
    /**
     * Receives image, placeholder and delete events; while it is null, photo taps do nothing, but
     * delete taps still remove the image.
     */
    public PhotoActionListener placeHolderListener;

    public interface PhotoActionListener {
        void onImageClick(List<Object> bitmaps, int index);

        void onPlaceholderClick();

        void onDeleteClick();
    }

    public void setItemClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public PhotoDetailLayout(Context context) {
        this(context, null);
    }

    public PhotoDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the layout into this view, so the six ImageViews are looked up on this layout
        // itself.
        View parent = View.inflate(context, R.layout.item_route_problem_feedback_photo, this);
        photo1 = (ImageView) parent.findViewById(R.id.img1);
        photo2 = (ImageView) parent.findViewById(R.id.img2);
        photo3 = (ImageView) parent.findViewById(R.id.img3);
        deleteButton1 = (ImageView) parent.findViewById(R.id.iv_photo_delete);
        deleteButton2 = (ImageView) parent.findViewById(R.id.iv_photo_delete2);
        deleteButton3 = (ImageView) parent.findViewById(R.id.iv_photo_delete3);
        photoViews.add(photo1);
        photoViews.add(photo2);
        photoViews.add(photo3);
        deleteViews.add(deleteButton1);
        deleteViews.add(deleteButton2);
        deleteViews.add(deleteButton3);

        // This layout is the single click handler for all six views, and onClick tells them apart
        // by id.
        for (int i = 0; i < 3; i++) {
            photoViews.get(i).setOnClickListener(this);
            deleteViews.get(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Checks slots 0 to 2 in order and stops at the first id match; a photo slot holds an
        // image when its index is below imgPaths.size(), so with two images a tap on slot 2 is a
        // placeholder tap.
        for (int i = 0; i < 3; i++) {
            if (viewId == photoViews.get(i).getId() && placeHolderListener != null) {
                if (i < imgPaths.size()) {
                    // Passes the live imgPaths list, not a copy, together with the tapped index.
                    placeHolderListener.onImageClick(imgPaths, i);
                } else
                    placeHolderListener.onPlaceholderClick();
                return;
            } else if (viewId == deleteViews.get(i).getId()) {
                // Delete buttons are visible only on filled slots, so i is expected to be a valid
                // list position; the image is removed and redrawn before the listener is told.
                removeImg(i);
                if (placeHolderListener == null)
                    return;
                placeHolderListener.onDeleteClick();
                return;
            }
        }
    }

    /**
     * remove(int) removes by position and shifts later images down one slot, so deleting slot 0 of
     * [a, b] leaves b in slot 0 and the add icon in slot 1.
     */
    private void removeImg(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, "2ed12c9701d2c81e3475b61896e64a4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, "2ed12c9701d2c81e3475b61896e64a4b");
        } else {
            imgPaths.remove(index);
            refreshPhotos();
        }
    }

    /**
     * Appends to the end and redraws; the list has to stay at three entries or fewer, since
     * refreshPhotos indexes the three slot views by list position.
     */
    public final void addImage(Object path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, "ee47cc38070aff41fc99ce3df1443d67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, "ee47cc38070aff41fc99ce3df1443d67");
        } else {
            imgPaths.add(path);
            refreshPhotos();
        }
    }

    /**
     * Returns the backing list itself; changes made through it are not drawn until refreshPhotos
     * runs.
     */
    public List<Object> getImgPath() {
        return imgPaths;
    }

    public void refreshPhotos() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "3b33d8d68dec419ef41015fc7f1667a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "3b33d8d68dec419ef41015fc7f1667a0");
        } else {
            // Example with len 1: slot 0 shows its image and delete button, slot 1 shows the add
            // icon with no delete button, and slot 2 and its button are INVISIBLE, so they still
            // keep their layout space.
            int len = imgPaths.size();
            for (int i = 0; i < len; ++i) {
                photoViews.get(i).setVisibility(View.VISIBLE);
                deleteViews.get(i).setVisibility(View.VISIBLE);
            }

            // With three images there is no add slot, and all three delete buttons stay visible.
            if (len < 3) {
                photoViews.get(len).setVisibility(View.VISIBLE);
                photoViews.get(len).setImageResource(R.drawable.mapchannel_ic_photo_add_2x);
                deleteViews.get(len).setVisibility(View.INVISIBLE);
                for (int i = len + 1; i < photoViews.size(); ++i) {
                    photoViews.get(i).setVisibility(View.INVISIBLE);
                    deleteViews.get(i).setVisibility(View.INVISIBLE);
                }
            }

            // Images are applied after visibility is set; String entries load asynchronously
            // through Picasso, Bitmaps are set at once, and any other type leaves the slot's
            // current drawable.
            for (int i = 0; i < len; ++i) {
                Object img = imgPaths.get(i);
                if (img instanceof String) {
                    RequestCreator creator = Picasso.with(getContext()).load((String) img);
                    creator.e = R.drawable.unity_loading;
                    creator.into(photoViews.get(i));
                } else if (img instanceof Bitmap) {
                    photoViews.get(i).setImageBitmap((Bitmap) img);
                }
            }
        }
    }

    /**
     * Setting this is what makes photo taps work; without it, only delete taps have an effect.
     */
    public void setImgPlaceHolderClickListener(PhotoActionListener listener) {
        this.placeHolderListener = listener;
    }

}
