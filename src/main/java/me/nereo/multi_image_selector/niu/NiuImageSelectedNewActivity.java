package me.nereo.multi_image_selector.niu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Folder;
import me.nereo.multi_image_selector.bean.Image;
import me.nereo.multi_image_selector.databinding.NiuImageItemNewBinding;
import me.nereo.multi_image_selector.databinding.NiuImageSelectedActivityNewBinding;

/**
 * The picture picker that ImagePickHelper opens: the phone's pictures (and videos, by the helper's mode) in a
 * grid, newest first. A tap selects a picture up to the helper's maximum (numbered in the order chosen), or
 * hands it to the helper's click listener when one is set; in single mode the first tap ends the pick. Confirm
 * gives the chosen pictures to the helper's selection listener, else to its result callback.
 */
public class NiuImageSelectedNewActivity extends AppCompatActivity implements ImagePickHelper.ScanListener {
    private static final int COLUMNS = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Image> images = new ArrayList<>();
    private final ArrayList<Image> selected = new ArrayList<>();
    private NiuImageSelectedActivityNewBinding binding;
    private ImageGridAdapter adapter;
    private ImagePickHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = ImagePickHelper.getInstance();
        binding = NiuImageSelectedActivityNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        selected.addAll(helper.getSelectedImages());

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        adapter = new ImageGridAdapter();
        grid.setAdapter(adapter);
        binding.viewPager.setAdapter(new SinglePageAdapter(grid));

        binding.backIcon.setOnClickListener(v -> finish());
        binding.confirmButton.setOnClickListener(v -> confirm());
        updateConfirm();

        helper.addScanListener(this);
        final int mode = helper.getMode();
        new Thread(() -> {
            if (mode != ImagePickHelper.MODE_VIDEO) helper.scanImages(getApplicationContext());
            if (mode != ImagePickHelper.MODE_IMAGE) helper.scanVideos(getApplicationContext());
        }, "image-scan").start();
    }

    @Override
    protected void onDestroy() {
        helper.removeScanListener(this);
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onImagesScanned(List<Image> scanned, List<Folder> folders) {
        mainHandler.post(() -> addAll(scanned));
    }

    @Override
    public void onVideosScanned(List<Image> videos) {
        mainHandler.post(() -> addAll(videos));
    }

    @Override
    public void onFoldersChanged(List<Folder> imageFolders, List<Folder> videoFolders) {
    }

    @SuppressLint("NotifyDataSetChanged")
    private void addAll(List<Image> found) {
        images.addAll(found);
        images.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        adapter.notifyDataSetChanged();
    }

    private void onItemClick(Image image) {
        ImagePickHelper.ImageClickListener clickListener = helper.getImageClickListener();
        if (clickListener != null) {
            clickListener.onImageClicked(this, image);
            return;
        }
        int index = indexOfSelected(image);
        if (index >= 0) {
            selected.remove(index);
        } else if (helper.isSingleMode()) {
            selected.clear();
            selected.add(image);
            confirm();
            return;
        } else if (selected.size() >= helper.getMaxCount()) {
            Toast.makeText(this, String.valueOf(helper.getMaxCount()), Toast.LENGTH_SHORT).show();
            return;
        } else if (image.isVideo() && !helper.checkMaxDuration(this, image.getDuration())) {
            return;
        } else if (!helper.checkMaxSize(this, image.getSize())) {
            return;
        } else {
            selected.add(image);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private int indexOfSelected(Image image) {
        for (int i = 0; i < selected.size(); i++) {
            String path = selected.get(i).getPath();
            if (path != null && path.equals(image.getPath())) return i;
        }
        return -1;
    }

    private void updateConfirm() {
        binding.confirmButton.setEnabled(!selected.isEmpty());
        binding.confirmButton.setText(selected.size() + "/" + helper.getMaxCount());
    }

    private void confirm() {
        if (selected.isEmpty()) return;
        ImagePickHelper.SelectionListener selectionListener = helper.getSelectionListener();
        if (selectionListener != null) {
            selectionListener.onImagesSelected(this, new ArrayList<>(selected));
        } else {
            helper.setSelectedImages(new ArrayList<>(selected));
            helper.finishWithResult();
        }
        finish();
    }

    private static class SinglePageAdapter extends PagerAdapter {
        private final View page;

        SinglePageAdapter(View page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            NiuImageItemNewBinding item = NiuImageItemNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : ViewGroup.LayoutParams.WRAP_CONTENT;
            item.getRoot().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            return new Holder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Image image = images.get(position);
            Glide.with(holder.item.picture).load(image.getmUri() != null ? image.getmUri() : image.getPath())
                    .centerCrop().into(holder.item.picture);
            int order = indexOfSelected(image);
            holder.item.selectText.setText(order >= 0 ? String.valueOf(order + 1) : "");
            holder.item.selectText.setSelected(order >= 0);
            holder.item.videoDurationLayout.setVisibility(image.isVideo() ? View.VISIBLE : View.GONE);
            if (image.isVideo()) {
                long seconds = image.getDuration() / 1000;
                holder.item.duration.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
            }
            holder.item.gifFlag.setVisibility("image/gif".equals(image.getMimeType()) ? View.VISIBLE : View.GONE);
            holder.item.getRoot().setOnClickListener(v -> onItemClick(image));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final NiuImageItemNewBinding item;

            Holder(NiuImageItemNewBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
