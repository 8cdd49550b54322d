/*
 * Encodes and decodes a drawing-panel protocol made of typed binary records. A leading type byte
 * selects rewrite (0), register (1), mode update (2), point (3), clear (4), undo (5) or background
 * change (6). Each builder returns one record, with multi-byte integers in big-endian order.
 * headerData produces a six-byte prefix carrying user_id, which registerData sets, so registration
 * must come before header building. parase strips that prefix, dispatches on each type byte and
 * advances by the length that each parsed DrawPanelPointModel reports.
 */
package com.example.android.new_nds_study.util.Course;

import android.graphics.Color;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawParaseUtil {

	private final static  String TAG="DrawParaseUtil";

    /**
     * Set by registerData from its uid string and written into every later header. It is 0 until
     * then.
     */
    public int user_id;

	/**
	 * 拼接包头
	 * 类型---0---用户id
	 * @return byte[]
	 */
	public byte[] headerData(){


		// Six bytes: 0x01, 0x00, then user_id in big-endian order. Example: user_id 258 gives 01
		// 00 00 00 01 02.
		byte[] header_data=new byte[]{
				0x01,
				0x00,
				(byte) ((user_id >> 24)&0xFF),
				(byte) ((user_id >> 16)&0xFF),
				(byte) ((user_id >>  8)&0xFF),
				(byte)  (user_id &0xFF)
		};

		Log.i(TAG,"header_data:"+ Arrays.toString(header_data));
		return header_data;

	}

	/**
	 * 注册包
	 * 类型---宽度---高度---uid长度---uid---协议昵称长度---协议昵称
	 * @param width 宽度
	 * @param height 高度
	 * @param uid uid
     *
	 */
	public byte[] registerData(int width, int height, String uid){


		//此处用来解析使用
		user_id=Integer.parseInt(uid);

		// user_id was parsed from uid just above, so a non-numeric uid throws
		// NumberFormatException before any bytes are built. Width and height keep 16 bits each:
		// 1920 becomes 0x07 0x80.
		byte[] reg_data=new byte[]{0x01,
				(byte) ((width >>  8)&0xFF),
				(byte)  (width &0xFF),
				(byte) ((height>>  8)&0xFF),
				(byte)  (height&0xFF)
		};
		byte[] uid_byte = uid.getBytes();
		int uid_length = uid_byte.length;
		byte[] uid_length_byte = new byte[]{(byte) (uid_length&0xFF)};
		// The trailing nickname field is always empty, so the record ends with a zero length byte.
		String pro="";
		byte[] pro_byte = pro.getBytes();
		int pro_length = pro_byte.length;
		byte[] pro_length_byte = new byte[]{(byte) (pro_length&0xFF)};
		byte[] byte1 = byteMerger(reg_data, uid_length_byte);
		byte[] byte2 = byteMerger(byte1, uid_byte);
		byte[] byte3 = byteMerger(byte2, pro_length_byte);
		byte[] byte4 = byteMerger(byte3, pro_byte);
		Log.i(TAG,"register_data:"+Arrays.toString(byte4));
		// Example: uid "42" gives nine bytes (type, 2+2 size bytes, length 2, two uid bytes, 0),
		// matching paraseRegister's length of 1+6+2+0.
		return byte4;

	}

	/**
	 * 模式更新数据包
	 * 类型---颜色R---颜色G---颜色B---笔刷尺寸---背景尺寸
	 * @param color 画笔颜色
	 * @param brushsize 笔刷尺寸
	 * @param bg 背景尺寸
	 * @return byte[]
     */
	public byte[] updateData(int color,int brushsize,int bg){


		// Only the low 24 bits are read, so alpha is dropped. 0xFFFF8000 yields r 255, g 128 and b
		// 0.
		int r = (color & 0xff0000) >> 16;
		int g = (color & 0x00ff00) >> 8;
		int b = (color & 0x0000ff) >> 0;
		Log.i(TAG,""+r);
		Log.i(TAG,""+g);
		Log.i(TAG,""+b);
		byte[] ud_byte=new byte []{
				0x02,
				(byte) r,
				(byte) (g&0xFF),
				(byte) (b&0xFF),
				(byte) (brushsize&0xFF),
				(byte) (bg&0xFF)
		};

		Log.i(TAG,"update_data:"+ Arrays.toString(ud_byte));

		return ud_byte;

	}

	public byte[] panelData(int action, int x, int y, int presure){

		 // Seven bytes: type 3, x and y as 16-bit big-endian values, then pressure and action, one
		 // byte each. The same order is read by parasePanel. Example: x 300 encodes as 0x01 0x2C.
		 byte[] panel= new byte[]{
				 0x03,
				 (byte) ((x >>  8)&0xFF),
				 (byte)  (x &0xFF),
				 (byte) ((y >>  8)&0xFF),
				 (byte)  (y&0xFF),
				 (byte) (presure&0xFF),
				 (byte) (action&0xFF),

		 };

		Log.i(TAG,"panel_data:"+ Arrays.toString(panel));
		return panel;

	}

	/**
	 * Undo, clear and rewrite records are just the type byte, which is why their parsers report a
	 * length of 1.
	 */
	public byte[] undoData(){

		byte[] undo_byte=new byte[]{
				0x05
		};

		Log.i(TAG,"undo_data:"+ Arrays.toString(undo_byte));
		return undo_byte;

	}

	public byte[] clearData(){

		byte[] clear_byte=new byte[]{
				0x04
		};
		Log.i(TAG,"clear_data:"+ Arrays.toString(clear_byte));
		return clear_byte;

	}

	public byte[] rewriteData(){

		byte[] rewrite_byte=new byte[]{
				0x00
		};
		Log.i(TAG,"rewrite_data:"+ Arrays.toString(rewrite_byte));
		return rewrite_byte;

	}

	public byte[] changeBoardbg(String url){

		// Type 6, a two-byte length, then the URL bytes. A 40-byte URL gives 43 bytes, the length
		// paraseChangeBoard reports.
		byte[] reg_data=new byte[]{0x06};
		byte[] pro_byte = url.getBytes();
		int pro_length = pro_byte.length;
		byte[] pro_length_byte = new byte[]{(byte) ((pro_length >> 8) & 0xFF),
                (byte) (pro_length & 0xFF)};
		byte[] byte1 = byteMerger(reg_data, pro_length_byte);
		byte[] byte2 = byteMerger(byte1, pro_byte);
		Log.i(TAG,"changeboard_data:"+Arrays.toString(byte2));
		return byte2;
	}

	/**
	 * 去除包头
	 * @param data 含包头的数据
     */
	public  byte[] deleHeader(byte[] data){

		// subBytes clamps, so input shorter than six bytes yields an empty body and parase returns
		// an empty list.
		byte[] result_byte = subBytes(data, 6, data.length - 6);
		return result_byte;

	}
    //注册解析  设置宽度高度 本包长度根据uid长度和协议字段长度获得
	public DrawPanelPointModel paraseRegister(byte[] data){

		byte[] width_byte = subBytes(data, 1, 2);
		byte[] height_byte = subBytes(data, 3, 2);
		int width = byte2Int(width_byte);
		int height = byte2Int(height_byte);
		byte[] uid_length_byte = subBytes(data, 5, 1);
		int uid_length = byte2Int(uid_length_byte);
		byte[] uid_byte = subBytes(data, 6, uid_length);
		String uid=byte2Str(uid_byte);
		byte[] pro_length_byte = subBytes(data, 6+ uid_length, 1);
		int pro_length = byte2Int(pro_length_byte);
		byte[] pro_byte = subBytes(data, 7+ uid_length, pro_length);
		String pro=byte2Str(pro_byte);
		Log.i(TAG,"width:"+width+"|height:"+height+"|uid:"+uid+"|pro:"+pro);
		// Only the type, size and record length are kept. The length is the seven fixed bytes plus
		// both variable fields, which lets parase step to the next record.
		return new DrawPanelPointModel(0, 0, 1, width, height, 0, 0, 0, 1 + 6 + uid_length + pro_length, 0, 0, 0);

	}

	public DrawPanelPointModel paraseUpdate(byte[] data){

		byte[] r_byte = subBytes(data, 1, 1);
		byte[] g_byte = subBytes(data, 2, 1);
		byte[] b_byte = subBytes(data, 3, 1);
		byte[] size_byte = subBytes(data, 4, 1);
		byte[] bg_byte = subBytes(data, 5,1);
		int r=byte2Int(r_byte);
		int g=byte2Int(g_byte);
		int b=byte2Int(b_byte);
		int size=byte2Int(size_byte);
		int bg=byte2Int(bg_byte);
		// Color.rgb sets alpha to 255, so the returned colour is opaque whatever was sent.
		int color = Color.rgb(r, g, b);
		Log.i(TAG,"r:"+r+"|g:"+g+"|b:"+b+"|size:"+size+"|bg:"+bg);
		return  new DrawPanelPointModel(0,0,2,0,0,size,bg,0,6,0,0,color);

	}

	public DrawPanelPointModel parasePanel(byte[] data){

		byte[] x_byte = subBytes(data, 1, 2);
		byte[] y_byte = subBytes(data, 3, 2);
		int x=byte2Int(x_byte);
		int y=byte2Int(y_byte);
		byte[] presure_byte = subBytes(data, 5, 1);
		byte[] action_byte = subBytes(data, 6,1);
		int presure = byte2Int(presure_byte);
		int action=byte2Int(action_byte);
		Log.i(TAG,"x:"+x+"|y:"+y+"|presure:"+presure+"|action:"+action);
		return new DrawPanelPointModel(x,y, 3,0, 0, 0, 0,0,7,action, presure,0);

	}

 	public DrawPanelPointModel paraseUndo(byte[] data){

		return  new DrawPanelPointModel(0,0,5,0,0,0,0,0,1,0,0,0);

	}

	public DrawPanelPointModel paraseClear(byte[] data){
		return  new DrawPanelPointModel(0,0,4,0,0,0,0,0,1,0,0,0);
	}

	public DrawPanelPointModel paraseRewrite(byte[] data){
		return new DrawPanelPointModel(0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0);
	}

	public DrawPanelPointModel paraseChangeBoard(byte[] data){

        // If the body is shorter than the stated length, subBytes returns what remains. The
        // reported length then exceeds the body, which stops parase's loop.
        byte[] url_byte= subBytes(data, 1, 2);
        int url_length=byte2Int(url_byte);
        byte[] url_str=subBytes(data,3,url_length);
        String url= byte2Str(url_str);
		Log.i(TAG,"urllength:"+ url_length);
        Log.i(TAG,"url:"+url);
        DrawPanelPointModel drawPanelPointModel = new DrawPanelPointModel(0, 0, 6, 0, 0, 0,
                0, 0,url_length+3, 0, 0, 0);
        drawPanelPointModel.url=url;
        return drawPanelPointModel;

	}

	public List<DrawPanelPointModel> parase(byte[] data){

		// Two threads sharing one instance run whole parses one after another.
		synchronized (this){

			byte[] body = deleHeader(data);
			List<DrawPanelPointModel> drawmodel =new ArrayList<DrawPanelPointModel>();
			// Records must be packed back to back. Each pass reads one record from the front of
			// body and then cuts it off.
			while (body.length>0){
				Log.i(TAG,"bodylength"+body.length);
				byte[] type_byte = subBytes(body, 0, 1);
				int type = byte2Int(type_byte);
				DrawPanelPointModel modle;
				if (type==0){
					modle=paraseRewrite(body);
				}else if(type==1){
					modle=paraseRegister(body);
				}else if(type==2){
					modle=paraseUpdate(body);
				}else if(type==3){
					modle=parasePanel(body);
				}else if(type==4){
					modle=paraseClear(body);
				}
                else if(type==5){
                    modle=paraseUndo(body);
                }
                else if(type==6){
                    modle=paraseChangeBoard(body);
                }

				else {
                    // Unknown type bytes become rewrite models with length 1, so the loop skips
                    // one byte and reads the next.
                    modle=paraseRewrite(body);
                }
				drawmodel.add(modle);

				int length=modle.length;
				// A zero length would never shrink body, and a length past the end means a cut-off
				// record. The partial model has already been added.
				if (length <= 0 || length > body.length) {
					Log.i(TAG,"incomplete packet, length:"+length+"|bodylength:"+body.length);
					break;
				}
				// Example: a point record, a mode record and a clear byte (14 bytes) shrink the
				// body 14, 7, 1, 0 and yield three models.
				body=subBytes(body,length,body.length-length);
				Log.i(TAG,"modle type:"+modle.type);
			}

			return drawmodel;

		}

	}

	/**
	 * Each array is read as exactly one headerless record, so lengths are ignored. Types 0 to 5
	 * have their own branches; any other type, 6 included, yields a rewrite model.
	 */
	public List<DrawPanelPointModel> paraseList(List<byte[]> data){

		List<DrawPanelPointModel> drawmodel =new ArrayList<DrawPanelPointModel>();


			for (int i = 0; i < data.size(); i++) {

				DrawPanelPointModel modle;
				byte[] body=data.get(i);
				// An empty array gives an empty slice, which byte2Int reads as 0, so it becomes a
				// rewrite model.
				byte[] type_byte = subBytes(body, 0, 1);
				int type = byte2Int(type_byte);


				if (type==0){
					modle=paraseRewrite(body);
				}else if(type==1){
					modle=paraseRegister(body);
				}else if(type==2){
					modle=paraseUpdate(body);
				}else if(type==3){
					modle=parasePanel(body);
				}else if(type==4){
					modle=paraseClear(body);
				}
                else if(type==5){
                    modle=paraseUndo(body);
                }


				else {
                    modle=paraseRewrite(body);
                }
				drawmodel.add(modle);
			}

			return drawmodel;


	}
    public  String  byte2Str(byte[] byteArray){

        if(byteArray == null){
            return null;
        }

        // Decodes with the platform default charset, the same one the getBytes calls use when
        // encoding.
        String str= new String(byteArray);

        return  str;

    }

	public  int byte2Int(byte[] b) {
		int intValue = 0;
		int byte_length=b.length;
		for (int i = 0; i < b.length; i++) {
			// Big-endian with each byte unsigned: {0x01, 0x2C} gives 256 + 44 = 300. Callers here
			// pass one or two bytes.
			intValue += (b[i] & 0xFF) << (8 * ((byte_length - 1) - i));
		}
		return intValue;
	}

	public byte[] subBytes(byte[] src, int begin, int count) {
		// begin is clamped to 0..src.length and count to 0..remaining. Out-of-range requests
		// therefore return a short or empty array instead of throwing, which parase relies on for
		// truncated input.
		if (begin < 0) {
			begin = 0;
		}
		if (begin > src.length) {
			begin = src.length;
		}
		count = Math.max(0, Math.min(count, src.length - begin));
		byte[] bs = new byte[count];
		System.arraycopy(src, begin, bs, 0, count);
		return bs;
	}

	public byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
		byte[] byte_3 = new byte[byte_1.length + byte_2.length];
		System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
		System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
		return byte_3;
	}

	public void setColor(int color){

		int r = (color & 0xff0000) >> 16;
		int g = (color & 0x00ff00) >> 8;
		int b = (color & 0x0000ff) >> 0;
		Color.rgb(r, g, b);

	}

	/**
	 * Missing directories are created from the text before the last '/'. A path with no '/' makes
	 * substring throw inside the try, so nothing is written and the error is only printed.
	 */
	public static void addFile(final byte[] bfile, final String fileURI) {


		   BufferedOutputStream bos = null;
		   FileOutputStream fos = null;

		try {
			Log.i(TAG,"write"+fileURI.substring(0, fileURI.lastIndexOf("/")));
			File dir = new File(fileURI.substring(0, fileURI.lastIndexOf("/")+1));
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(fileURI);
			// true opens in append mode, so repeated calls add to the end of the file.
			fos = new FileOutputStream(file,true);
			bos = new BufferedOutputStream(fos);
			bos.write(bfile);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing bos also closes fos, so the second close finds it already closed.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}



}
