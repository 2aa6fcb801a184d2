/*
 * Describes one video-editing feature entry. Each entry pairs a display name with a numeric code
 * in falg, and an image given either as a resource id or as a URL string. Static factories build
 * fixed lists of these entries, and every call creates fresh objects in a new ArrayList, so
 * callers can reorder or edit a result without affecting later calls. Within the shown lists each
 * code keeps the same icon, but code 5 appears under two different names depending on the factory.
 */
package com.video.editing.entity;

import android.text.TextUtils;

import com.shn.fke.ui.R;

import java.util.ArrayList;
import java.util.List;

public class Spmodel {
    public int getPicid() {
        return picid;
    }

    /**
     * Unlike the other setters this returns this, so the call can be chained onto construction.
     */
    public Spmodel setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public String getPic() {
        return pic;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Drawable id from R.mipmap; the URL constructor leaves it at 0.
     */
    private int picid;
    private String name;
    /**
     * Image URL; the resource-id constructor leaves it null, so for a freshly built entry only one
     * of picid and pic is set.
     */
    private String pic;
    public int getFalg() {
        return falg;
    }

    public void setFalg(int falg) {
        this.falg = falg;
    }

    /**
     * Feature code, 1 to 7 in the shown factories, with one code per feature.
     */
    private int falg;
    public Spmodel( int picid, String name,int falg){
        this.picid=picid;
        this.name=name;
        this.falg=falg;
    }
    public Spmodel( String pic, String name,int falg){
        this.pic=pic;
        this.name=name;
        this.falg=falg;
    }
    /**
     * Returns five entries with codes 1, 2, 4, 5 and 7 in that order; codes 3 and 6 are not
     * included.
     */
    public static List<Spmodel> getgnlb(){
        List<Spmodel> list=new ArrayList<>();
        list.add(new Spmodel(R.mipmap.ic_spjs,"视频加速",1));
        list.add(new Spmodel(R.mipmap.ic_spjwz,"添加文字",2));
        list.add(new Spmodel(R.mipmap.ic_spccj,"时长裁剪",4));
        list.add(new Spmodel(R.mipmap.sp_cj,"尺寸裁剪",5));
        list.add(new Spmodel(R.mipmap.ic_spys,"视频压缩",7));
        return list;
    }
    /**
     * Matches the name exactly with TextUtils.equals, so the result holds one entry, or is empty
     * rather than null for an unknown or null name. For example, passing the code-1 name returns a
     * one-element list with ic_spjs and code 1. This is the only factory that produces code 3.
     */
    public static List<Spmodel> getgnlb(String name){
        List<Spmodel> list=new ArrayList<>();
        if (TextUtils.equals("视频加速",name)){
            list.add(new Spmodel(R.mipmap.ic_spjs,"视频加速",1));
        }else if (TextUtils.equals("添加文字",name)){
            list.add(new Spmodel(R.mipmap.ic_spjwz,"添加文字",2));
        }else if (TextUtils.equals("视频配音",name)){
            list.add(new Spmodel(R.mipmap.ic_sppy,"视频配音",3));
        }else if (TextUtils.equals("时长裁剪",name)){
            list.add(new Spmodel(R.mipmap.ic_spccj,"时长裁剪",4));
        }else if (TextUtils.equals("尺寸裁剪",name)){
            list.add(new Spmodel(R.mipmap.sp_cj,"尺寸裁剪",5));
        }else if (TextUtils.equals("视频滤镜",name)){
            list.add(new Spmodel(R.mipmap.splj,"视频滤镜",6));
        }else if (TextUtils.equals("视频压缩",name)){
            list.add(new Spmodel(R.mipmap.ic_spys,"视频压缩",7));
        }
        return list;
    }
    /**
     * Returns three resource-icon entries with codes 4, 6 and 5; code 5 carries a different name
     * here than in getgnlb.
     */
    public static List<Spmodel> getgnlb1(){
        List<Spmodel> list=new ArrayList<>();
        list.add(new Spmodel(R.mipmap.ic_spccj,"时长裁剪",4));
        list.add(new Spmodel(R.mipmap.splj,"视频滤镜",6));
        list.add(new Spmodel(R.mipmap.sp_cj,"视频裁剪",5));
        return list;
    }
    /**
     * Entries carry remote image URLs in pic with picid left at 0, so a resource lookup on picid
     * would not find their images.
     */
    public static List<Spmodel> getgnlb2(){
        List<Spmodel> list=new ArrayList<>();
        list.add(new Spmodel(
                "https://img1.baidu.com/it/u=3051886952,1921630474&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500",
                "视频裁剪",5));
        list.add(new Spmodel("https://img0.baidu.com/it/u=3466442300,3093824119&fm=253&fmt=auto&app=138&f=JPEG?w=750&h=500",
                "视频滤镜",6));
        list.add(new Spmodel("https://img0.baidu.com/it/u=124440569,2710115416&fm=253&fmt=auto&app=120&f=JPEG?w=667&h=500",
                "视频加速",1));
        list.add(new Spmodel("https://img1.baidu.com/it/u=1904918546,1876205019&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500",
                "添加文字",2));
        return list;
    }
    /**
     * Returns three fixed label strings, not Spmodel entries.
     */
    public static List<String> getph(){
        List<String> list=new ArrayList<>();
        list.add("最多使用");
        list.add("热度最高");
        list.add("使用频率");
        return list;
    }
    /**
     * getpl, getzd and getzr each return the same three features (codes 1, 2 and 5), only in
     * different orders.
     */
    public static List<Spmodel> getpl(){
        List<Spmodel> list=new ArrayList<>();
        list.add(new Spmodel(R.mipmap.sp_cj,"尺寸裁剪",5));
        list.add(new Spmodel(R.mipmap.ic_spjwz,"添加文字",2));
        list.add(new Spmodel(R.mipmap.ic_spjs,"视频加速",1));
        return list;
    }
    public static List<Spmodel> getzd(){
        List<Spmodel> list=new ArrayList<>();
        list.add(new Spmodel(R.mipmap.ic_spjs,"视频加速",1));
        list.add(new Spmodel(R.mipmap.ic_spjwz,"添加文字",2));
        list.add(new Spmodel(R.mipmap.sp_cj,"尺寸裁剪",5));
        return list;
    }
    public static List<Spmodel> getzr(){
        List<Spmodel> list=new ArrayList<>();
        list.add(new Spmodel(R.mipmap.ic_spjwz,"添加文字",2));
        list.add(new Spmodel(R.mipmap.ic_spjs,"视频加速",1));
        list.add(new Spmodel(R.mipmap.sp_cj,"尺寸裁剪",5));
        return list;
    }

}
