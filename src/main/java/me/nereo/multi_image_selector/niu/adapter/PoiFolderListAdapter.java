/*
 * Backs a RecyclerView list of image folders. setFolders copies the given list into the adapter's
 * own list and refreshes every row, and each row shows its folder's cover, name and count. A row
 * tap reports its adapter position to an OnFolderClickListener, and getData hands out the same
 * backing list.
 */
package me.nereo.multi_image_selector.niu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.image.ImageLoader;

import image.ImageSize;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.bean.Folder;
import me.nereo.multi_image_selector.bean.Image;

/**
 * 图库文件夹列表适配器
 */
public class PoiFolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Folder> folders = new ArrayList<>();
    private OnFolderClickListener itemClickListener;

    public void setFolders(List<Folder> data) {
        // Clearing and then copying means later changes to the caller's list do not reach the
        // adapter.
        folders.clear();
        folders.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FolderViewHolder)) return;
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        // A position outside the list, or a null folder, leaves the row showing its previous
        // contents.
        if (position < 0 || position >= folders.size()) return;
        Folder folder = folders.get(position);
        if (folder == null) return;
        Image cover = folder.getCover();
        if (cover != null) {
            // The cover source is chosen in order: an http path loads by URL, otherwise a Uri
            // loads by Uri, both at 200x200 with the placeholder for loading and error. With
            // neither, or with no cover, the placeholder is set directly, so a recycled row does
            // not keep an old cover.
            if (cover.getPath() != null && cover.getPath().startsWith("http")) {
                ImageLoader.getInstance().loadUrl(folderViewHolder.cover.getContext(), cover.getPath(), folderViewHolder.cover, R.drawable.ic_img_place_holder, R.drawable.ic_img_place_holder, new ImageSize(200, 200));
            } else if (cover.getmUri() != null) {
                ImageLoader.getInstance().loadUri(folderViewHolder.cover.getContext(), cover.getmUri(), folderViewHolder.cover, R.drawable.ic_img_place_holder, R.drawable.ic_img_place_holder, new ImageSize(200, 200));
            } else {
                folderViewHolder.cover.setImageResource(R.drawable.ic_img_place_holder);
            }
        } else {
            folderViewHolder.cover.setImageResource(R.drawable.ic_img_place_holder);
        }
        folderViewHolder.nameTv.setText(folder.getName());
        // The count is shown as a bare number with no label.
        folderViewHolder.countTv.setText(String.valueOf(folder.getCount()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_position_image, parent, false);
        FolderViewHolder holder = new FolderViewHolder(view);
        // The position is read at tap time, so it follows the holder after inserts or moves; it is
        // -1 (NO_POSITION) if the row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onFolderClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    public void setOnFolderClickListener(OnFolderClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns the live backing list, not a copy; changes made through it are followed by no notify
     * call here.
     */
    public ArrayList<Folder> getData() {
        return folders;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Holds the four row views found by id; FolderAdapterNew restyles these same fields.
     */
    static class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView nameTv;
        TextView countTv;
        View divider;

        FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.imageIv);
            nameTv = itemView.findViewById(R.id.positionTv);
            countTv = itemView.findViewById(R.id.imageCountTv);
            divider = itemView.findViewById(R.id.line);
        }
    }

    public interface OnFolderClickListener {
        void onFolderClick(int position);
    }

}
