/*
 * Wraps native image and barcode routines from the mtcodeReaderjni library, which is loaded once
 * when the class is initialized. Most methods take raw image bytes together with their width and
 * height.
 */
package net.sourceforge.zbar;

public class JniUtil
{
	static {
		System.loadLibrary("mtcodeReaderjni");
	}
	public JniUtil()
	{
		cont =0;
	}

	public native String rot90(int width,int height,byte [] DataBuf);
	public native String resize(int WidthIn,int HeightIn,byte [] DataBufIn,
			int WidthOut,int HeightOut,byte [] DataBufOut);
	public native String MTQRcodeReader(int width,int height,byte [] DataBuf,int [] corner_point);
	public native String MTOnedReader(int width,int height,byte [] DataBuf,int data_type);
	public native String getQRcodeFormat();
	public native String getBarcodeFormat();
	public native int[] GetQRcodeCorner();
	public int cont;
}
