/*
 * Names the two places an image can come from, each with a lowercase string value.
 */
package net.landavo.utils.imagesource;

public enum ImageSource {
    GALLERY("gallery"), CAMERA("camera");

    private String value;

    ImageSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
