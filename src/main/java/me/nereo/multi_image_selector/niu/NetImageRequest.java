/*
 * Supplies network media to the picker: the folder list, or one page of a folder's images by
 * offset and page size, each answered through a callback.
 */
package me.nereo.multi_image_selector.niu;

import me.nereo.multi_image_selector.bean.Folder;
import me.nereo.multi_image_selector.bean.Image;

public interface NetImageRequest {

    void requestNetImageFolder(NiuImagePickHelper.NiuNetImageRequestCallBack<Folder> callBack);

    void requestNetImages(String folderId, int offset, int pageSize, NiuImagePickHelper.NiuNetImageRequestCallBack<Image> callBack);
}
