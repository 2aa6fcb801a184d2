/*
 * Supplies the fixed tutorial articles for the teaching screens. Each entry pairs a title, a
 * drawable resource id and body text. Both static factories build a new list on every call, in
 * display order. The objects are immutable and Serializable, so one can be passed whole in an
 * Intent extra to a detail screen.
 */
package com.video.editing.entity;

import com.shn.fke.ui.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tutorial article: title, picture and text.
 */
public class DataModel implements Serializable {
    private final String title;
    /**
     * An R.mipmap resource id, not image data; whoever displays the article resolves it.
     */
    private final int picture;
    private final String text;

    public DataModel(String title, int picture, String text) {
        this.title = title;
        this.picture = picture;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public int getPicture() {
        return picture;
    }

    public String getText() {
        return text;
    }

    /**
     * The articles of the grid.
     */
    public static List<DataModel> getData() {
        // A new list on each call, so a caller may change it without affecting later callers;
        // insertion order is the order shown.
        List<DataModel> list = new ArrayList<>();
        list.add(new DataModel("变速入门", R.mipmap.ic_spjs,
                "在功能页选择“视频加速”，挑一段视频，拖动滑块选择档位：中间为原速，向左变慢，向右变快，点击保存即可。"));
        list.add(new DataModel("给视频加字", R.mipmap.ic_spjwz,
                "选择“添加文字”，点击加字按钮输入文字并挑选颜色，完成后拖动文字到合适位置，拖出画面即可删除。"));
        list.add(new DataModel("剪掉多余片段", R.mipmap.ic_spccj,
                "选择“时长裁剪”，拖动进度条两端选出要保留的部分，下方会显示裁剪时长，保存后得到新视频。"));
        return list;
    }

    /**
     * The articles of the list.
     */
    public static List<DataModel> getData1() {
        List<DataModel> list = new ArrayList<>();
        list.add(new DataModel("调整画面比例", R.mipmap.sp_cj,
                "选择“尺寸裁剪”，在下方选择 1:1、4:3、16:9 等比例，或选自由比例后拖动裁剪框。"));
        list.add(new DataModel("一键套用滤镜", R.mipmap.splj,
                "选择“视频滤镜”，左右滑动滤镜列表，点击即可预览，满意后保存。"));
        list.add(new DataModel("压缩视频体积", R.mipmap.ic_spys,
                "选择“视频压缩”，拖动滑块选择压缩比例，比例越小文件越小，清晰度也越低。"));
        return list;
    }
}
