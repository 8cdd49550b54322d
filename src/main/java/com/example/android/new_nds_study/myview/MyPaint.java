/*
 * Paint subclass that keeps the last color string handed to setStrokeColor next to the parsed
 * color it applies.
 */
package com.example.android.new_nds_study.myview;

import android.graphics.Color;
import android.graphics.Paint;

/*
* 画笔
* */
public class MyPaint extends Paint {
    public MyPaint() {
        super();
    }

    public MyPaint(int flags) {
        super(flags);
    }

    //画线的颜色
    private  String color;
    public  void setStrokeColor(String  color){
        this.color = color ;
        try{
            setColor(Color.parseColor(color));
        }catch (Exception e){
            // 颜色字符串无法解析时保留原颜色
        }

    }
    /**
     * Returns the string exactly as stored, which may be one that Color.parseColor rejected.
     */
    public String getMyPaintColor(){
        return color ;
    }
}
