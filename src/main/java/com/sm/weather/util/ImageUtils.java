/*
 * Bitmap helpers: one composites a smaller image over the centre of a larger one, and the other
 * renders text as a QR code into a two-colour bitmap. Both return null rather than throw on
 * unusable input.
 */
package com.sm.weather.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class ImageUtils {

	/**
	 * 叠加两个bitmap,centerScale默认0.2,表示小图占大图中央的20%
	 */
	public static Bitmap overlayBitmap(Bitmap bigBmp,Bitmap topBmp,float centerScale){
		if(bigBmp==null)
			return null;
		if(topBmp==null)
			return bigBmp;
		// Any scale outside 0..1 falls back to 0.2.
		if(centerScale<0||centerScale>1)
			centerScale=0.2f;
		int bigBmpWidth=bigBmp.getWidth();
		int bigBmpHeight=bigBmp.getHeight();
		int topBmpWidth=topBmp.getWidth();
		int topBmpHeight=topBmp.getHeight();
		Bitmap newBitmap=Bitmap.createBitmap(bigBmpWidth, bigBmpHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas=new Canvas(newBitmap);
		canvas.drawBitmap(bigBmp,0,0,null);
		int x=bigBmpWidth/2;
		int y=bigBmpHeight/2;
		float scalex=(bigBmpWidth*centerScale)/topBmpWidth;
		float scaley=(bigBmpHeight*centerScale)/topBmpHeight;
		// Scaling about the centre and then drawing the top image centred in unscaled coordinates
		// makes it cover centerScale of each dimension: a 400x400 base with a 100x100 top and 0.2
		// gives factor 0.8, so its 150..250 span shrinks to 160..240, which is 80 pixels or 20%.
		canvas.scale(scalex,scaley,x,y);
		canvas.drawBitmap(topBmp, x-topBmpWidth/2, y-topBmpHeight/2, null);
		return newBitmap;
	}
	
	/**
	 * 用url生成特定宽高的二维码图片
	 */
	public static Bitmap createQrCode(String url,int width,int height,String format,String correctLevel,String magin,int colorFG,int colorBG){
		if(TextUtils.isEmpty(url))
			return null;
		if(width<0||height<0)
			return null;
		try{
			Hashtable<EncodeHintType,String> hints=new Hashtable<EncodeHintType,String>();
			if(!TextUtils.isEmpty(format))
				hints.put(EncodeHintType.CHARACTER_SET,format);
			if(!TextUtils.isEmpty(correctLevel))
				hints.put(EncodeHintType.ERROR_CORRECTION,correctLevel);
			if(!TextUtils.isEmpty(magin))
				hints.put(EncodeHintType.MARGIN,magin);
			BitMatrix bitMatrix=new QRCodeWriter().encode(url,BarcodeFormat.QR_CODE,width,height,hints);
			// Pixels are row-major at index y*width+x, so in a 200-wide image the point (3,2)
			// lands at 403.
			int[] pixels=new int[width*height];
			for(int y=0;y<height;y++){
				for(int x=0;x<width;x++){
					if(bitMatrix.get(x,y))
						pixels[y*width+x]=colorFG;
					else
						pixels[y*width+x]=colorBG;
				}
			}
			Bitmap bitmap=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels,0,width,0,0,width,height);
			return bitmap;
		}catch(WriterException e){
			// Encoding failures end in null, as bad input does.
			e.printStackTrace();
		}
		return null;
	}
}
