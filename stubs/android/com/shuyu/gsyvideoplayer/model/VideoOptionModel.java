// Stands in for GSYVideoPlayer's VideoOptionModel (plain stand-in of a video renderer): one player option.
package com.shuyu.gsyvideoplayer.model;

/**
 * Holds one option's category, name and int-or-string value; toString gives "category:name=value",
 * e.g. 1:x=5.
 */
public class VideoOptionModel {
    private final int category;
    private final String name;
    private final Object value;

    public VideoOptionModel(int category, String name, int value) {
        this(category, name, (Object) value);
    }

    public VideoOptionModel(int category, String name, String value) {
        this(category, name, (Object) value);
    }

    private VideoOptionModel(int category, String name, Object value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return category + ":" + name + "=" + value;
    }
}
