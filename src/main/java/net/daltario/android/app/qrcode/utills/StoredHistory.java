/*
 * Puts a new result at the front of a history string that HistoryStorage keeps under a key, with
 * entries joined by "::::", and writes the whole string back. When twenty or more entries are
 * stored, one is removed first, so a history of exactly twenty stays at twenty.
 */
package net.daltario.android.app.qrcode.utills;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StoredHistory {
	//存储Histroy
	public static boolean storedHistorylist(Context context, String result,
			String storkey) {
		
		String str=HistoryStorage.getHistory(context, storkey);
		
		Log.i("StoredHistory Class","Histoy result========"+str);
		
		// An empty stored string splits into one empty entry, which is then kept after the new
		// result.
		String[] history_list=str.split("::::");
		
		
		List<String> list =new ArrayList<String>();
		
		for(int i=0;i<history_list.length;i++)
		{
		
			
			list.add(history_list[i]);
			
		}
		
		int listsize=list.size();
		
		if(listsize>=20)
		{
			System.out.print("*************************************************");
				
			Log.i("StoredHistory Class","StoredHistory size========="+String.valueOf(list.size()));
			Log.i("StoredHistory Class","StoredHistory size========="+String.valueOf(list.get(2)));
			String deletestr =list.get(19);
			
			// remove(Object) drops the first entry equal to the twentieth, which is an earlier one
			// when duplicates exist.
			list.remove(deletestr);
			
			
		}
		
		
		str=result;
		
		
		for(int i=0;i<list.size();i++)
		{
		
			
			str +="::::"+list.get(i);
			
		}
		
	
		HistoryStorage.setHistroy(str, context, storkey);
		
		// Returns true whatever was stored.
		return true;
	}

}
