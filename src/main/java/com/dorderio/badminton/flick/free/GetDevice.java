/*
 * Reads the telephony device identifier through a Context stored by setCxt, returning an empty
 * string until one is set.
 */
package com.dorderio.badminton.flick.free;

import android.content.Context;
import android.telephony.TelephonyManager;

public class GetDevice {
    /**
     * Static, so the latest setCxt call decides the context every later lookup uses.
     */
    private static Context mContext;
	public GetDevice() {
	}
	public static void setCxt(Context cxt){
		mContext = cxt;
	}
	public static String GetDeviceId() {
		if(null == mContext){
			return "";
		}
		
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String m_szDevIDShort = tm.getDeviceId();
		System.out.println("GetDeviceId---------->"+m_szDevIDShort);
		return m_szDevIDShort;
	}
}
