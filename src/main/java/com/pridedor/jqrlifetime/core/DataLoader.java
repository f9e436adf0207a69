/*
 * Reads a comma-separated asset of numbers into a Double[][] table in
 * com.pridedor.global.GlobalBCS, one array per line. load sets the path, parses on the calling
 * thread, then fires the callback. run parses whatever path is already set and fires no callback.
 * The female file name fills the female table and any other name fills the male table. A table
 * that is already non-null is skipped, so each one is allocated at most once.
 */
package com.pridedor.jqrlifetime.core;

import android.content.res.AssetManager;
import android.os.SystemClock;

import com.pridedor.global.Constants;
import com.pridedor.global.Global;
import com.pridedor.global.GlobalBCS;
import com.pridedor.global.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Parses a comma-separated asset into the shared row tables of com.pridedor.global.GlobalBCS.
 */
public class DataLoader implements Runnable{
    	/**
    	 * Must be set before run is called on a thread, because run reads it as is.
    	 */
    	public String path;
    	/**
    	 * The callback fires even when parsing failed, because processCSV catches its own errors.
    	 */
    	public void load(String path,ICallBack callback) {
    		this.path=path;    	
    		Log.v("path received:"+path);
    		processCSV();
			Log.v("DATALOADER > load >callback.call(); BEFORE start");
    		callback.call();      		
			Log.v("DATALOADER > load >callback.call(); AFTER end");
    	}

		@Override
		public void run() {
			processCSV();
		}
		
		// Loads the CSV asset into the shared row table once per gender
		private void processCSV() {
            BufferedReader reader = null;
            try {
                 // Global.context must already be set, or this throws and the failure is logged as
                 // a read error.
                 AssetManager am = Global.context.getAssets(); 
            reader = new BufferedReader(
            		new InputStreamReader(am.open(path)));
             String line;
             long startnow = SystemClock.uptimeMillis();
              if (path.equalsIgnoreCase(Constants.Female_File)) {
    			ArrayList<Double[]>  alCSVRowsFemale= new ArrayList<Double[]>();
            	 if (GlobalBCS.myCSVRowsFemale==null){
            	  // The table is allocated before any line is read. If a field fails to parse or
            	  // the file has more than 19547 lines, the exception is caught below and the
            	  // partly filled table stays non-null, so it is never reloaded. A shorter file
            	  // leaves null rows at the end.
            	  GlobalBCS.myCSVRowsFemale=new Double[19547][];
            	 int nCount=0;
       
                 while ((line = reader.readLine()) != null) 
		      {
                	 // Every field must parse as a double. A header, an empty line or an empty
                	 // field throws NumberFormatException.
                	 String[] st= line.split(",");
   	                Double [] rdn = new Double[st.length] ;
	                for (int i=0;i<st.length;i++) {
                		rdn[i]=Double.parseDouble(st[i]);                		
                	}
	                GlobalBCS.myCSVRowsFemale[nCount++]=rdn;
		      }
                reader.close(); 
                long endnow = SystemClock.uptimeMillis();
    			long timeTaken=endnow-startnow;
    			Log.v("( CSV FEMALE ) Execution time: "+timeTaken+" ms");
            	 }else{
            		 // The count comes from the local list created above, not from the table.
            		 Log.v("Female ROWS already Filled: "+alCSVRowsFemale.size());
            	 }
             } else {
     			ArrayList<Double[]>  alCSVRowsMale= new ArrayList<Double[]>();
            	 if (GlobalBCS.myCSVRowsMale==null){
                	  // Same rules as the female branch, with room for 20394 rows.
                	  GlobalBCS.myCSVRowsMale=new Double[20394][];
                	  int nCount=0;
                    while ((line = reader.readLine()) != null) 
   		      {
                    	
                    String[] st= line.split(",");
      	                Double [] rdn = new Double[st.length] ;
   	                for (int i=0;i<st.length;i++) {
                   		rdn[i]=Double.parseDouble(st[i]);                		
                   		}
   	                GlobalBCS.myCSVRowsMale[nCount++]=rdn;
			      }
                   reader.close();
                   
                   long endnow = SystemClock.uptimeMillis();

       			long timeTaken=endnow-startnow;
       			Log.v("( CSV MALE ) Execution time: "+timeTaken+" ms");
            	 }else{
            		 Log.v("Male ROWS already Filled: "+alCSVRowsMale.size());
            	 }
             }
            } catch (Exception e) {
            	// Errors are only logged. Callers can see nothing except the state of the table.
            	Log.e("ERROR in reading CSV...");
            	e.printStackTrace();
            } finally {
            	if (reader != null) {
            		try {
            			// This is a second close after the one inside try, and closing a
            			// BufferedReader again has no effect.
            			reader.close();
            		} catch (IOException e) {
            			e.printStackTrace();
            		}
            	}
            }
		
			
		} 	
	}
