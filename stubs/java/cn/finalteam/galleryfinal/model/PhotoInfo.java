/*
 * Stand-in for the photo gallery picker's result item, which can't be had here. It only holds the
 * path of a picked image file.
 */
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
