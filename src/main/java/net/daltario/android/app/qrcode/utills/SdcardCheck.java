/*
 * Reports whether external storage can be used, optionally requiring that it can be written.
 * hasStorage first requires isSDCardMounted, then reads the state again. When write access is
 * asked for, it also probes the DCIM directory through checkFsWritable.
 */
package net.daltario.android.app.qrcode.utills;

import android.os.Environment;
import android.util.Log;

import java.io.File;

import net.daltario.android.app.qrcode.myconstants.MyContants;

public class SdcardCheck {
	public static boolean hasStorage(boolean requireWriteAccess) {
	    boolean bSuccess = false;

	    String state = Environment.getExternalStorageState();
	    Log.i(MyContants.SdcardCheck_TAG, "storage state is " + state);

	    if(isSDCardMounted()) {
	        if (Environment.MEDIA_MOUNTED.equals(state)) {
	            bSuccess = true;
	            // Write access is decided by the DCIM probe, which may create that directory as a
	            // side effect.
	            if (requireWriteAccess) {
	                boolean writable = checkFsWritable();
	                Log.v(MyContants.SdcardCheck_TAG, "storage writable is " + writable);
	                bSuccess = writable;
	            }
	        } else if (!requireWriteAccess &&                                
	                   Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {  
	            bSuccess = true;                                                 
	        }
	    }
	    return bSuccess;
	}

	/**
	 * Returns false when DCIM is missing and mkdirs fails, otherwise the directory's canWrite
	 * result.
	 */
	private static boolean checkFsWritable() {
	    // Writable if the DCIM directory exists or can be created, and can be written to.
		String directoryName = Environment.getExternalStorageDirectory().toString()+ "/DCIM";//摄像头拍下照片存放路径
	    File directory = new File(directoryName);
	    if(!directory.isDirectory()) {
	        if(!directory.mkdirs())
	            return false;
	    }
	    return directory.canWrite();
	}
	public static boolean isSDCardMounted() {    
        // True only for the fully mounted state, so a read-only mount counts as not mounted here.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);    
	} 

}
