package com.example.android.new_nds_study.util.Course;

public class DrawPanelPointModel {

	public int x;
	public int y;
	/**
	 * 0重写  1注册 2模式更新 3画板几点 4清空 5撤销 6更换背景
	 */
	public int type;
	
	/**
	 * type by 1
	 */
	public int height;//窗口高度
	
	/**
	 * type by 1
	 */
	public int width;//窗口宽度
	
	/**
	 * 画笔尺寸 type by 2
	 */
	public int size;
	
	/**
	 * 背景尺寸 type by 2
	 */
	public int bg;
	
	/**
	 * 创建者id
	 */
	public int uid;
	
	/**
	 * 触摸点压力 type by 3
	 */
	public int pressure;
	
	/**
	 * 对象长度
	 */
	public int length;
	
	/**
	 * 触摸动作 type by 3
	 */
	public int action;

	/**
	 * 画笔color type by 2
	 */
	public int color;
	
	
	public String url;
	
	/**
	 * Parameter order differs from field order: width before height, then length, action,
	 * pressure. The parse methods depend on this order. length is the packet's byte count that
	 * parase uses to advance.
	 */
	public DrawPanelPointModel(int x, int y, int type, int width, int height,
			int size, int bg, int uid, int length, int action, int pressure,int color) {
		super();
		this.x = x;
		this.y = y;
		this.type = type;
		this.width = width;
		this.height = height;
		this.size = size;
		this.bg = bg;
		this.uid = uid;
		this.length = length;
		this.action = action;
		this.pressure = pressure;
		this.color = color;
	}
	
	 
	 
}
