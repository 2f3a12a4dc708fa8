/*
 * Binds Image items into a grid of thumbnails with a selection badge, and forwards taps on a cell
 * or its badge to an ImageActionListener by adapter position. The crop and single-select flags and
 * the max count are read once from the ImagePickHelper singleton in the constructor, while its
 * selection list is read again on every badge bind. selectMode decides which items can be picked
 * and how the badge looks. convert loads the thumbnail plus the duration or GIF flag; a
 * PAYLOAD_NOTIFY_WITHOUT_PIC payload rebinds only the badge, so the picture is not reloaded.
 */
package me.nereo.multi_image_selector.niu.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallaren.image.ImageLoader;
import com.vallaren.utils.FileUtils;

import image.ImageSize;
import media.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.bean.Image;
import me.nereo.multi_image_selector.niu.ImagePickHelper;

public class NiuImageAdapterNew extends BaseQuickAdapter<Image, BaseViewHolder> implements LoadMoreModule {

    private ImageActionListener actionListener;
    /**
     * When this string is the first payload, the payload convert rebinds only the select badge and
     * skips the thumbnail load.
     */
    public static final String PAYLOAD_NOTIFY_WITHOUT_PIC = "notifyWithoutPic";

    public static final int MODE_ALL = 0;
    public static final int MODE_IMAGE_ONLY = 1;
    public static final int MODE_VIDEO_ONLY = 2;
    /**
     * Shows a 1-based selection index on selected items and dims the rest once maxCount is
     * reached; with crop enabled the adapter starts in this mode and setSelectMode keeps it here
     * in most cases.
     */
    public static final int MODE_INDEXED = 3;

    private int selectMode = MODE_ALL;

    private final boolean isIndexed;
    private final boolean isSingleMode;

    private final int maxCount;
    public static final float UNSELECTED_ALPHA = 0.5f;

    public NiuImageAdapterNew() {
        super(R.layout.niu_image_item_new);
        ImagePickHelper helper = ImagePickHelper.getInstance();
        isIndexed = helper.isCropEnabled();
        isSingleMode = helper.isSingleMode();
        maxCount = ImagePickHelper.getInstance().getMaxCount();
        selectMode = isIndexed ? MODE_INDEXED : MODE_ALL;
    }


    private void onPreviewClick(BaseViewHolder holder, View v) {
        if (actionListener == null) return;
        actionListener.onPreviewClick(holder.getAdapterPosition());
    }

    private void onSelectClick(BaseViewHolder holder, View v) {
        if (actionListener == null) return;
        int pos = holder.getAdapterPosition();
        List<Image> data = getData();
        // getAdapterPosition returns -1 (NO_POSITION) while the holder is being removed or a
        // layout is pending, so the range check drops such taps.
        if (pos < 0 || pos >= data.size()) return;
        Image image = data.get(pos);
        if (image == null) return;

        // Taps on items the mode excludes are ignored: videos in MODE_IMAGE_ONLY and images in
        // MODE_VIDEO_ONLY; MODE_ALL and MODE_INDEXED forward every tap.
        if (selectMode == MODE_IMAGE_ONLY && image.isVideo()) return;
        if (selectMode == MODE_VIDEO_ONLY && !image.isVideo()) return;
        actionListener.onSelectClick(pos);
    }

    /**
     * Refreshes the select badge from selectMode and the item's selected state.
     */
    private void bindSelectState(BaseViewHolder holder, @NonNull Image imageItem) {
        ArrayList<Image> selectedImages = ImagePickHelper.getInstance().getSelectedImages();
        switch (selectMode) {
            case MODE_IMAGE_ONLY:
                if (imageItem.isVideo()) {
                    setSelectView(holder, "", false, false);
                } else {
                    // The index is the item's place in the shared selection list plus one, e.g.
                    // the third selected image shows "3"; single-select mode shows no number.
                    String indexStr = !isSingleMode && imageItem.isSelected() ? String.valueOf(selectedImages.indexOf(imageItem) + 1) : "";
                    // An unselected item stays enabled only while the selection is below maxCount,
                    // e.g. with maxCount 9 and 9 picked, every other image drops to
                    // UNSELECTED_ALPHA; selected items stay enabled.
                    boolean enable = imageItem.isSelected() || selectedImages.size() < maxCount;
                    setSelectView(holder, indexStr, imageItem.isSelected(), enable);
                }
                break;

            case MODE_VIDEO_ONLY:
                if (!imageItem.isVideo()) {
                    setSelectView(holder, "", false, false);
                } else {
                    setSelectView(holder, "", imageItem.isSelected(), true);
                }
                break;

            case MODE_INDEXED:
                String indexStr = !isSingleMode && imageItem.isSelected() ? String.valueOf(selectedImages.indexOf(imageItem) + 1) : "";
                boolean enableIndexed = imageItem.isSelected() || selectedImages.size() < maxCount;
                setSelectView(holder, indexStr, imageItem.isSelected(), enableIndexed);
                break;
            case MODE_ALL:
            default:
                // MODE_ALL draws every item enabled and unselected, whatever its selected flag.
                setSelectView(holder, "", false, true);
                break;
        }
    }

    private void setSelectView(BaseViewHolder holder, String index, boolean selected, boolean enable) {
        float alpha = enable ? 1.0f : UNSELECTED_ALPHA;
        holder.itemView.setAlpha(alpha);
        TextView tvSelect = holder.getView(R.id.selectTv);
        tvSelect.setText(index);
        int bgResId = R.mipmap.niu_un_selected;
        int matrix = R.drawable.niu_selected;
        // The selected background is picked in this order: the video icon in MODE_VIDEO_ONLY, then
        // the single-select icon, then the default; unselected items always use niu_un_selected.
        if (selectMode == MODE_VIDEO_ONLY) {
            matrix = R.mipmap.video_selected;
        } else if (isSingleMode) {
            matrix = R.mipmap.ic_select_img_single;
        }
        if (selected) {
            bgResId = matrix;
        }
        tvSelect.setBackgroundResource(bgResId);
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder holder, int viewType) {
        super.onItemViewHolderCreated(holder, viewType);
        // Listeners are attached once per holder and read the position at tap time, so a recycled
        // holder reports its current item.
        holder.getView(R.id.csl_select_img_root).setOnClickListener(v -> onPreviewClick(holder, v));
        holder.getView(R.id.select_layout).setOnClickListener(v -> onSelectClick(holder, v));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Image imageItem) {
        LinearLayout duration_view = holder.getView(R.id.videoDuration);
        TextView duration_view_text = holder.getView(R.id.tvDuration);
        TextView tv_gif_flag = holder.getView(R.id.tv_gif_flag);
        // The views are looked up before this check; a null item returns early and leaves the cell
        // as it was last bound.
        if (imageItem == null) return;
        if (imageItem.isVideo()) {
            tv_gif_flag.setVisibility(View.GONE);
            duration_view.setVisibility(View.VISIBLE);
            // getDuration is divided by 1000 and truncated to an int before formatting, e.g. 65400
            // gives 65.
            duration_view_text.setText(TimeFormatter.formatDuration((int) (imageItem.getDuration() / 1000)));
        } else {
            duration_view.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(imageItem.getMimeType())) {
                // With no MIME type, the path resolved from the Uri is checked for a ".gif"
                // ending, ignoring case; despite its name, the variable holds that path.
                String mimeType = FileUtils.getPathFromUri(getContext(), imageItem.getmUri());
                if (!TextUtils.isEmpty(mimeType) && mimeType.toLowerCase().endsWith(".gif")) {
                    tv_gif_flag.setVisibility(View.VISIBLE);
                } else {
                    tv_gif_flag.setVisibility(View.GONE);
                }
            } else {
                // This check is case-sensitive and matches any MIME type ending in "gif".
                if (imageItem.getMimeType().endsWith("gif")) {
                    tv_gif_flag.setVisibility(View.VISIBLE);
                } else {
                    tv_gif_flag.setVisibility(View.GONE);
                }
            }
        }

        ImageView imageView = holder.getView(R.id.picIv);
        // Paths starting with "http" go through ImageLoader at 200x200; other items load from
        // their Uri through Glide as a bitmap, or get the placeholder when there is no Uri.
        if (imageItem.getPath() != null && imageItem.getPath().startsWith("http")) {
            ImageLoader.getInstance().loadUrl(imageView.getContext(), imageItem.getPath(), imageView, R.drawable.ic_img_place_holder, R.drawable.ic_img_place_holder, new ImageSize(200, 200));
        } else {
            Uri uri = imageItem.getmUri();
            if (uri != null) {
                Glide.with(imageView.getContext()).asBitmap()
                        .load(uri)
                        .placeholder(R.drawable.ic_img_place_holder)
                        .error(R.drawable.ic_img_place_holder)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.ic_img_place_holder);
            }
        }

        bindSelectState(holder, imageItem);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Image item, @NonNull List<?> payloads) {
        // Only the first payload is inspected, and any other payload value leaves the cell
        // unchanged; an empty payload list goes to super.convert.
        if (payloads.size() > 0) {
            Object payload = payloads.get(0);
            if (payload instanceof String && payload.equals(PAYLOAD_NOTIFY_WITHOUT_PIC) && item != null) {
                bindSelectState(holder, item);
            }
        } else {
            super.convert(holder, item, payloads);
        }
    }

    public void setSelectMode(int selectMode) {
        // With crop on, the requested mode is ignored except that MODE_ALL is honoured while
        // nothing is selected; a non-empty selection or any other value forces MODE_INDEXED.
        // Without crop the value is stored as given, and values outside 0..3 bind like MODE_ALL.
        if (isIndexed) {
            ArrayList<Image> selected = ImagePickHelper.getInstance().getSelectedImages();
            if (selectMode == MODE_ALL && selected.size() == 0) {
                this.selectMode = MODE_ALL;
            } else {
                this.selectMode = MODE_INDEXED;
            }
        } else {
            this.selectMode = selectMode;
        }
    }

    /**
     * setList replaces the adapter's data and addData appends to it; both come from
     * BaseQuickAdapter.
     */
    public void setImages(List<Image> images) {
        setList(images);
    }

    public void addImages(List<Image> images) {
        addData(images);
    }

    public void setActionListener(ImageActionListener actionListener) {
        this.actionListener = actionListener;

    }

    public interface ImageActionListener {

        void onSelectClick(int position);

        void onPreviewClick(int position);

    }

}
