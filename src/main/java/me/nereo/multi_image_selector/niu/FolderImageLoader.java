package me.nereo.multi_image_selector.niu;

import androidx.annotation.Nullable;

import me.nereo.multi_image_selector.bean.Folder;
import me.nereo.multi_image_selector.bean.Image;

/**
 * A source of albums that are not on the phone (the recommended pictures of the cloud): the picker asks it for
 * the albums, then for one album's images a page at a time.
 */
public interface FolderImageLoader {
    void loadFolders(@Nullable ImagePickHelper.LoadCallback<Folder> callBack);

    void loadImages(String folderId, int page, int pageSize, @Nullable ImagePickHelper.LoadCallback<Image> callBack);
}
