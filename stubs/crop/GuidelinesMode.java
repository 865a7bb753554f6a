// Stand-in for Android-Image-Cropper's CropImageView.Guidelines: when the crop guidelines show.
package crop;

public enum GuidelinesMode {
    ON
}
