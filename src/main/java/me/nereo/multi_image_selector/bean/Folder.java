package me.nereo.multi_image_selector.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹: an album of the image picker (a directory, or a place the pictures were taken at), with its cover
 * and its images. Two folders with the same path are the same album.
 */
@Keep
public class Folder implements Serializable {
    private String name;
    private String path;
    private Image cover;
    private List<Image> images = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Image getCover() {
        return cover;
    }

    public void setCover(Image cover) {
        this.cover = cover;
    }

    public List<Image> getImages() {
        if (images == null) images = new ArrayList<>();
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Folder)) return false;
        return TextUtils.equals(path, ((Folder) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
