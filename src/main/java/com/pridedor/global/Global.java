/*
 * Static helpers and app-wide shared state: the public static fields hold the context,
 * preferences, user data, database handle, validation error list and unit flags that screens read
 * and write directly. Bitmap helpers decode, scale and round images. Other helpers read assets and
 * streams, send mail, check the network and compare dates. For the clinical input screens, each
 * create* method fills a value array and a display-string array in Constants and records the index
 * of that field's default value, and the matching intialize*Picker methods bind those arrays to a
 * NumberPicker, so create must run before its picker is set up. The validate* methods parse
 * entered text and return false on any parse failure; validatePatientAge also appends messages to
 * alErrorList and stores the accepted age.
 */
package com.pridedor.global;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridedor.database.DBConnect;
import com.pridedor.jqrlifetime.vo.QParametersVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class Global {
	public static Context context;
	public static SharedPreferences preferences;
	public static QParametersVO userInfoObject;
	public static DBConnect dbObject;
	/**
	 * Shared list of validation messages. validatePatientAge appends to it but never creates it,
	 * so it must be assigned first; otherwise the NullPointerException is caught and the check
	 * returns false.
	 */
	public static  ArrayList<String> alErrorList;
	public static double calculatedBMI;
	/**
	 * Used in both directions by convertMlToMg and converMgToMl, so changing it moves both
	 * conversions together.
	 */
	public static float choleConversionFactor = 38.7F;
	public static boolean UnitMmSelected = false;
	public static boolean choleUnitMgSelected = false;
	
	/* Random number generator taking minimum and maximum as parameters*/
	public static int getRandom(int min, int max)
	{
		// When min < max the result is in [min, max-1]. When min > max it is min minus
		// 0..(min-max-1), so getRandom(5, 2) yields 5, 4 or 3. When min == max, nextInt(0) throws
		// IllegalArgumentException.
		return min < max ? new Random().nextInt( Math.abs(max - min) ) + min:min- new Random().nextInt( Math.abs(max - min) ) ;

	}
	
	/* Creates SharedPreferences to be able to store data*/
	public static void createPreferences(Context context)
	{
		// Global.preferences stays null until this runs. Every caller using this name shares one
		// app-private store.
		preferences = context.getSharedPreferences("BCSCardio", Context.MODE_PRIVATE);
	}
	
	/**
	 * Builds a looping animation that has one frame per resource id, in array order.
	 */
	public static AnimationDrawable howToPlayAnimation(Context mContext,int[] images) {

		AnimationDrawable animationDrawable = new AnimationDrawable();
		BitmapDrawable frame;

		for(int i = 0; i < images.length; i++)
		{
			// The requested 1280x696 is not applied by the decoder, so each frame is held at full
			// resource size. Long image arrays cost memory in proportion to their length.
			frame = new BitmapDrawable(decodeSampledBitmapFromResource(mContext.getResources(), images[i],1280, 696));
			// Each frame is shown for 600 ms.
			animationDrawable.addFrame(frame, 600);

		}

		// Not one-shot, so after the last frame playback returns to the first frame until it is
		// stopped.
		animationDrawable.setOneShot(false);
		return animationDrawable;
	}
	
	public static AnimationDrawable howToPlayAnimation(Context mContext,int[] images,int imageArrayLength) {
		// The passed length is replaced by images.length, so every image becomes a frame whatever
		// value the caller gives.
		imageArrayLength = images.length;
		AnimationDrawable animationDrawable = new AnimationDrawable();
		BitmapDrawable frame;
		
		for(int i = 0; i < imageArrayLength; i++)
		{
			frame = new BitmapDrawable(decodeSampledBitmapFromResource(mContext.getResources(), images[i],1280, 696));
			// Frames last 750 ms here, against 600 ms in the other overload.
			animationDrawable.addFrame(frame, 750);

		}
		
		animationDrawable.setOneShot(false);
		return animationDrawable;
	}
	/*
	 * check for email validation
	 * @param email ID
	 * 
	 * @return - true or false
	 * */
	public static boolean checkEmail(String email) {
		Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
				"[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}"
				);
		return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
	}
	
	/* Change TypeFaces
	 * @param View(TextView, Button, EditText, RadioButton)*/
	public static void changeViewFont(Context mContext, View...views){
	
		// Both typefaces are loaded from assets on every call. The asset names must match files in
		// the assets folder, or createFromAsset fails.
		Typeface tfRobotoRegular = Typeface.createFromAsset(mContext.getAssets(), "Roboto_Regular.ttf");
	    Typeface tfRobotoBold = Typeface.createFromAsset(mContext.getAssets(), "Roboto_Bold.ttf");
		
	    for (View view:views) {
			if (view instanceof TextView) {
				Typeface tfCurrView = ((TextView) view).getTypeface();
				// A view whose current typeface is bold gets Roboto Bold. A null or non-bold
				// typeface gets Roboto Regular. Views that are not TextView-based are left
				// unchanged.
				if (tfCurrView != null && tfCurrView.isBold()) {
					((TextView) view).setTypeface(tfRobotoBold);
				} else {
					((TextView) view).setTypeface(tfRobotoRegular);
				}
			} else if (view instanceof Button) {
				Typeface tfCurrView = ((Button) view).getTypeface();
				if (tfCurrView != null && tfCurrView.isBold()) {
					((Button) view).setTypeface(tfRobotoBold);

				} else {
					((Button) view).setTypeface(tfRobotoRegular);
				}
			} else if (view instanceof EditText) {
				Typeface tfCurrView = ((EditText) view).getTypeface();
				if (tfCurrView != null && tfCurrView.isBold()) {
					((EditText) view).setTypeface(tfRobotoBold);

				} else {
					((EditText) view).setTypeface(tfRobotoRegular);
				}
			}else if (view instanceof RadioButton) {
				Typeface tfCurrView = ((RadioButton) view).getTypeface();
				if (tfCurrView != null && tfCurrView.isBold()) {
					((RadioButton) view).setTypeface(tfRobotoBold);

				} else {
					((RadioButton) view).setTypeface(tfRobotoRegular);
				}
			}
		}
	 }
	
	/**
	 * Decode a bitmap resource as purgeable; the requested size is not applied.
	 * @param res
	 * @param resId
	 * @param reqWidth
	 * @param reqHeight
	 * @return Bitmap
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,int reqWidth, int reqHeight) {
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		
		options.inPurgeable=true;
		options.inInputShareable=true;
		return BitmapFactory.decodeResource(res, resId, options);
	}
	
	public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
		// These fields are only filled if the options were first used in a bounds-only decode. A
		// fresh Options object has 0 here, which keeps the result at 1.
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		
		// The sample size changes only when one side exceeds its target. For a 2560x1392 image and
		// a 1280x696 request, width > height, so round(1392/696) = 2.
		if (height > reqHeight || width > reqWidth) {
			
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}
	
	public static boolean scanForAppInstalled(Context context,Intent intent)
	{
		PackageManager packageManager = context.getPackageManager();
		// MATCH_DEFAULT_ONLY counts only activities that accept the default category, which is
		// what startActivity on this intent would use.
		List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return resolveInfoList.size()>0 ;
	
	}
	
	/**
	 * An instance method, unlike the rest of the class, so a Global object is needed to call it.
	 */
	public int convertHexToRGB(String hexCover)
	{
		// Returned when the input cannot be parsed. As an ARGB int, -1 is the same value as opaque
		// white, so callers cannot tell the two apart.
		int colorCode = -1;
		
		try{
			// Only lengths 6 and 7 are parsed; any other length returns -1 without attempting a
			// parse.
			if(hexCover.length()==6||hexCover.length()==7)
			{
				if(hexCover.startsWith("#"))
				{
					// A 7-character string keeps only the six digits after '#'. A 6-character
					// string starting with '#' overruns substring(1,7), and the caught exception
					// yields -1.
					hexCover = hexCover.substring(1,7);
				}
				// Each pair of hex digits becomes one 0-255 channel, for example "FF8000" gives
				// red 255, green 128, blue 0. Invalid digits throw NumberFormatException, which is
				// caught.
				int red = Integer.parseInt(hexCover.substring(0,2),16);
				int green = Integer.parseInt(hexCover.substring(2,4),16);
				int blue = Integer.parseInt(hexCover.substring(4,6),16);
				colorCode = Color.rgb(red, green, blue);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
			return colorCode;
	}
	
	public static String readFileFromAssts(Context mContext,String fileName)
	{
		String fileContents = null;
		BufferedReader bufReader = null;
		try {
			InputStream iStream = mContext.getAssets().open(fileName);
			bufReader = new BufferedReader(new InputStreamReader(iStream));
			StringBuilder total = new StringBuilder();
			String line;
			// readLine strips line terminators, so the lines are joined with no separator between
			// them.
			while((line = bufReader.readLine())!=null)
			{
				total.append(line);
			}
			fileContents = total.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(bufReader!=null)
			{
				try {
					bufReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Returns null when the asset cannot be opened or read.
		return fileContents;
	}
	
	public static Bitmap resizeBitmap(Bitmap bm)
	{
		Bitmap resizedBitmap = null;
		if(bm!=null)
		{
			int width = bm.getWidth();
			int height = bm.getHeight();
			// Fixed 115x115 target. A null input returns null.
			int newWidth = 115;
			int newHeight = 115;
			// The scales are independent, so aspect ratio is not kept. A 230x460 bitmap scales by
			// 0.5 and 0.25 and ends square.
			float scaleWidth = ((float)newWidth)/width;
			float scaleHeight = ((float)newHeight)/height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			// Passing true applies bilinear filtering while scaling.
			resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		}
		return resizedBitmap;
	}
	/**
	 * Same scaling as the fixed-size overload, with caller-chosen dimensions.
	 */
	public static Bitmap resizeBitmap(Bitmap bm,int newWidth,int newHeight)
	{
		Bitmap resizedBitmap = null;
		if(bm!=null)
		{
			int width = bm.getWidth();
			int height = bm.getHeight();
			float scaleWidth = ((float)newWidth)/width;
			float scaleHeight = ((float)newHeight)/height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		}
		return resizedBitmap;
	}
	
	public static Bitmap getRoundedCornerBitmap(View view) 
	{
		// Creates a new empty bitmap sized from the layout params, not from the view's drawn
		// content. createBitmap rejects zero or negative sizes, such as MATCH_PARENT or
		// WRAP_CONTENT constants.
		Bitmap bmp = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
		return getRoundedCornerBitmap(bmp);
		
	}
	
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) 
	{
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// Only the paint's opaque alpha matters here. This shape acts as a mask and its colour
		// does not reach the output.
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 12;

		paint.setAntiAlias(true);
		// Clears the output to fully transparent, so pixels outside the rounded rectangle stay
		// transparent.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// Draws the mask with 12 px corner radii over the whole bitmap area.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the mask was drawn, which cuts the corners off the
		// copied bitmap.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}
	
	public static void hideSoftKeyboard(Context context, EditText editText)
	{
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	public static String generateMD5(String inputString)
	{
		Log.v("MD5 InputString : " + inputString );
		try {

			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			// getBytes uses the platform default charset, so non-ASCII input hashes by that
			// encoding.
			md.update(inputString.getBytes());
			byte[] digestBytes = md.digest();
			int len = digestBytes.length;
			// Each of the 16 digest bytes becomes two hex characters, so the capacity is len * 2 =
			// 32.
			StringBuilder md5String = new StringBuilder(len << 1);

			for (int i = 0; i < len; i++) {
				// The byte is masked before shifting so the sign bit does not spread. 0xA3 gives
				// 'a' from the high nibble, then '3' from the low nibble. Output is lowercase hex.
				md5String.append(Character.forDigit((digestBytes[i] & 0xf0) >> 4, 16));
				md5String.append(Character.forDigit(digestBytes[i] & 0x0f, 16));
			}

			return md5String.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when hashing fails, so callers must handle null.
		return null;
	}
	
	public static String streamToString(InputStream is) throws IOException {
	    StringBuilder strBuilder = new StringBuilder();
	    String line;
	    // Reads in 8192-character chunks. Line terminators are dropped, so multi-line input comes
	    // back as one joined line.
	    BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
	    while ((line = reader.readLine()) != null) {
	    	strBuilder.append(line);
	    }
	    return strBuilder.toString();
	}
	
	public static void sendEmail(Context mCotext,String[] to,String[] cc,String[] bcc,String subject,String message){
	
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// Sets the MIME type that decides which apps the chooser offers.
		emailIntent.setType("plain/text");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
		emailIntent.putExtra(Intent.EXTRA_CC, cc);
		emailIntent.putExtra(Intent.EXTRA_BCC, bcc);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// The message is converted from HTML to styled text, so tags in it are rendered rather
		// than sent literally.
		emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(message));
		// A chooser is always shown, so the user picks the mail app each time.
		mCotext.startActivity(Intent.createChooser(emailIntent, "Send E-mail"));

	}
	
	  /**
	 * Method returns true if wireless connectivity or mobile network connectivity is available. 
	 */
	public static synchronized boolean isNetworkAvailable(Context context) {
	   // Stays false for a null context, a missing ConnectivityManager, or neither network being
	   // available.
	   boolean result = false;
	   if(context!=null) {	      
		    ConnectivityManager connectivityManager = (ConnectivityManager)context
		    		.getSystemService(Context.CONNECTIVITY_SERVICE);
		    if(connectivityManager!=null) {	      
		    boolean isNetworkRegistered = false;
		    boolean isWifiRegistered = false;
		    NetworkInfo mobileNetwork = connectivityManager
		    		.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		    NetworkInfo wifiNetwork = connectivityManager
		    		.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	   		if(mobileNetwork!=null) {	      
	           // isAvailable reports whether the network could be used, not whether a connection
	           // is currently established.
	           isNetworkRegistered = mobileNetwork.isAvailable();
	   		}
	   		if(wifiNetwork!=null) {
	   			isWifiRegistered = wifiNetwork.isAvailable();
	   		}
	   		if(isNetworkRegistered || isWifiRegistered)
	   	    {
	   	        result = true;
	   	    }
	   }
	   }
	   return result;
	}
	
	 public static int compareBool(Date d1,Date d2){
		// Uses the deprecated Date fields: year minus 1900, month from 0 and day of month. Only
		// the first field that differs is compared. One year apart gives 1 even when the dates are
		// a single day apart across New Year. Positive means d1 is later.
		if(d1.getYear()!=d2.getYear()){
			return (d1.getYear()-d2.getYear());
		}
		else if(d1.getMonth()!=d2.getMonth()){
			return (d1.getMonth()-d2.getMonth());
		}
		else{
			// With the same year and month, the day difference is returned, and 0 means the same
			// calendar day.
			return((d1.getDate()-d2.getDate()));
		}
		
	}
	
	 public static String compare(Date d1,Date d2){
		if(d1.getYear()!=d2.getYear()){
			// Same field order as compareBool. The number can be negative or zero, as in "-2 day
			// left" or "0 day left".
			return (d1.getYear()-d2.getYear())+" year left";
		}
		else if(d1.getMonth()!=d2.getMonth()){
			return (d1.getMonth()-d2.getMonth())+" month left";
		}
		else{
			return ((d1.getDate()-d2.getDate()))+ " day left";
		}
		
	}
	 
	 /**
		 * Scale a bitmap to the given size
		 * @param bitmap
		 * @param newHeight
		 * @param newWidth
		 * @return Bitmap
		 */
		public static Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
			Bitmap resizedBitmap = null;
			
			
			// Note the parameter order is height before width. A null bitmap throws
			// NullPointerException here.
			int inputWidth = bitmap.getWidth();
			int inputHeight = bitmap.getHeight();
			float scaleWidth = ((float) newWidth) / inputWidth;
			float scaleHeight = ((float) newHeight) / inputHeight;
			
			// create a matrix for the manipulation
			Matrix matrix = new Matrix();
			// resize the bitmap
			matrix.postScale(scaleWidth, scaleHeight);
			
			// recreate the new Bitmap
			resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, inputWidth,inputHeight, matrix, false);
			
			return resizedBitmap;
				
		}
		
		public static Bitmap setImageBitmap(Context mContext, InputStream inputStream)
		{
			Bitmap bitmap = null;
			
			try
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inPurgeable=true;
				options.inInputShareable=true;
				// These options have not been measured, so outWidth and outHeight are 0 and the
				// sample size stays 1. The stream is decoded at full size.
				options.inSampleSize = Global.calculateInSampleSize(options, 750, 426);
				options.inPreferredConfig=Bitmap.Config.ALPHA_8;
				
				// decodeStream returns null when the data cannot be decoded, and that null is
				// returned to the caller.
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
				
			}
			catch(Exception e)
			{
				Log.v("Error in setting image: \n");
				e.printStackTrace();
			}
			catch(OutOfMemoryError oome)
			{
				// OutOfMemoryError is an Error, not an Exception, so it needs its own catch. The
				// method then returns null instead of crashing.
				Log.v("Error in setting image ome: \n");
				oome.printStackTrace();
			}
			return bitmap;
		}
		//converts mmol/l to mg/dl, returned as int
		public static int convertMlToMg(float value){
			// Example: 5.2 mmol/L times 38.7 = 201.24, which rounds to 201 mg/dL.
			return Math.round(value * choleConversionFactor);
		}
		//converts mg/dl to mmol/l, returned as float
		public static float converMgToMl(int value){
			// Example: 200 mg/dL divided by 38.7 is about 5.168 mmol/L. No rounding is applied
			// here.
			return value / choleConversionFactor;
		}
		
		 public static int round(int value, int to ){
			// The integer division already truncates, so this rounds to the nearest multiple of
			// "to", with halves going up for positive values. For 147 to 5: (147+2)/5 = 29, giving
			// 145. For 148: (148+2)/5 = 30, giving 150. A "to" of 0 throws ArithmeticException.
			int  val = Math.round((value + to/2)/to);
			value = val*to;
			return value;
		}
		/*
		 * returns a String[] with age ,month,day and string DOB
		 * */
		public static String[] intializeDOB(){
			String[] array = null;
			try{
				array = new String[4];
				int year,month = 00,day = 00,sYear;
				
					Calendar today = Calendar.getInstance();
				 	year = today.get(Calendar.YEAR);
				 	// The default birth year is 40 years before the current year.
				 	sYear = year - 40;
				 
					month = today.get(Calendar.MONTH);
					day = today.get(Calendar.DAY_OF_MONTH);
					// Stores the birth year itself, which validatePatientAge later subtracts from
					// the current year.
					Constants.inputAge = sYear;
					array[0]= String.valueOf(sYear);
					// Calendar months start at 0, so July is stored as "6" here while the text
					// below shows "7/".
					array[1]= String.valueOf(month);
					array[2]= String.valueOf(day);
					// Month/day/year text with a trailing space, for example "7/15/" followed by
					// the year.
					array[3] =  (month + 1) + "/" + day + "/" + sYear +" " ;
					return array;
			}catch (Exception e) {
				Log.e("ERROR in intializeDOB");
				e.printStackTrace();
				array = null;
			}
			return array;
		}
		
		/*
		 * returns boolean true if age is valid (age is betwen[30-95]), invalid is false
		 * */
		public static boolean validatePatientAge(){
			int year,age;
			boolean check= false;
			try{
				Calendar today = Calendar.getInstance();
			 	year = today.get(Calendar.YEAR);
			 	// Age is counted from years only. Someone whose birthday is later this year is
			 	// counted one year older.
			 	age = year - Constants.inputAge;
			 	if(age<0){
			 		// A birth year in the future gives a negative age. Each failing case appends
			 		// one message and leaves Constants.userAge unchanged.
			 		alErrorList.add("Error in year of birth entry");
			 		check = false;
			 	}
			 	else if(age<Constants.PatientAge.minAge){
			 		String min = "too young to model risk";
			 		alErrorList.add(min);
			 		check = false;  
			 	}
			 	else if(age>Constants.PatientAge.maxAge){
			 		String max = "too old to model risk";
			 		alErrorList.add(max);
			 		check = false;
			 	}
			 	
			 	else{
					// Constants.userAge is written only when the age falls within the PatientAge
					// bounds, inclusive at both ends.
					Constants.userAge = age;
					check = true;
			 	}
			}catch (Exception e) {
				Log.e("ERROR in validatePatientAge");
				e.printStackTrace();
			}
			return check;
		}
		
		public static void createHeightValues(){
			try{
				Constants.flHeightValues = new float[101];
				Constants.strHeightValues = new String[101];
				// 101 entries from 1.50 up in 0.01 steps, ending at 2.50.
				float lowerBound = 1.5F;
				for (int i = 0; i <= 100; i++) {
					// The float is rounded to 2 decimals at each step so float drift does not
					// build up. This keeps the equality test against the default working. The
					// string uses float toString, so 1.5 shows as "1.5".
					BigDecimal bd = new BigDecimal(lowerBound);
		    	    bd = bd.setScale(2, RoundingMode.HALF_EVEN);
				    lowerBound = bd.floatValue();
				      String strTemp = ""+lowerBound;
				      // If no entry equals the default exactly, the stored position keeps whatever
				      // value it had before.
				      if(lowerBound==Constants.defaultHeightValue){
				      	Constants.defaultHeightValuePosition = i;
				      	
				      }
				 Constants.flHeightValues[i] = lowerBound;
				 Constants.strHeightValues[i] = strTemp;
				 lowerBound=(float) (lowerBound + 0.01 );
			  }
				Log.v("Default Height Value Position: " + Constants.defaultHeightValuePosition);
				Log.v("FLoat array Size:" + Constants.flHeightValues.length);
				Log.v("String array Size:" + Constants.strHeightValues.length);
			}
		  catch (Exception e) {
				Log.e("ERROR in createHeightValues...");
				e.printStackTrace();
			}
		}
		
		public static void intializeHeightPicker(Context context,NumberPicker np,int pos){
			try{
				// Picker values are array indexes, not the readings themselves. The maximum is set
				// to the last index before the labels are attached, so the label count matches the
				// range.
				np.setMinValue(0);
				np.setMaxValue(Constants.strHeightValues.length - 1);
				np.setDisplayedValues(Constants.strHeightValues);
				np.setValue(pos);
			}catch (Exception e) {
				Log.e("ERROR in intializeHeightPicker...");
				e.printStackTrace();
			}
			 
		}
		
		public static void createWeightValues(){
			try{
				Constants.flWeightValues = new float[1201];
			Constants.strWeightValues = new String[1201];
			// 1201 entries from 30.0 to 150.0 in 0.1 steps, each rounded to 1 decimal.
			float lowerBound = 30.0F;
			for (int i = 0; i <= 1200; i++) {
				BigDecimal bd = new BigDecimal(lowerBound);
	    	    bd = bd.setScale(1, RoundingMode.HALF_EVEN);
			    lowerBound = bd.floatValue();
		      String strTemp = ""+lowerBound;
		     
		      if(lowerBound==Constants.defaultWeightValue){
		      	Constants.defaultWeightValuePosition = i;
		      }
		  
			 Constants.flWeightValues[i] = lowerBound;
			 Constants.strWeightValues[i] = strTemp;
			 lowerBound=(float) (lowerBound + 0.1 );
		  }
			}
		  catch (Exception e) {
				Log.e("ERROR in createWeightValues...");
				e.printStackTrace();
			}
		}
		
		public static void intializeWeightPicker(Context context,NumberPicker np,int pos){
			try{
			np.setMinValue(0);
			np.setMaxValue(Constants.strWeightValues.length - 1);
			np.setDisplayedValues(Constants.strWeightValues);
			np.setValue(pos);
			}catch (Exception e) {
				Log.e("ERROR in 	intializeWeightPicker...");
				e.printStackTrace();
			}
		}
		
		public static void createTotalCholesterolValuesMm(){
			try{
				Constants.flTotalValuesMm = new float[201];
				Constants.strTotalValuesMm = new String[201];
				// 201 entries from 0.0 to 20.0 mmol/L in 0.1 steps, with the same per-step
				// rounding as the height list.
				float lowerBound = 0.0F;
				
				for (int i = 0; i < 201; i++) 
				{
					BigDecimal bd = new BigDecimal(lowerBound);
		    	    bd = bd.setScale(1, RoundingMode.HALF_EVEN);
				    lowerBound = bd.floatValue();
			      String strTemp = ""+lowerBound;
			      
			      if(lowerBound==Constants.defaultTotalValueMm){
			      	Constants.defaultTotalValuePosMm = i;
			      	
			      }
			  Constants.flTotalValuesMm[i] = lowerBound;
			  Constants.strTotalValuesMm[i] = strTemp;
			  lowerBound = lowerBound + 0.1F;
				}
			}
			catch (Exception e) {
				Log.e("ERROR in createTotalCholesterolValues...");
				e.printStackTrace();
			}
		}
		
		public static void createHDLCholesterolValuesMm(){
			try{
				Constants.flHDLValuesMm = new float[121];
				Constants.strHDLValuesMm = new String[121];
				
				// 121 entries from 0.0 to 12.0 mmol/L in 0.1 steps.
				float lowerBound = 0.0F;
				
				for (int i = 0; i < 121; i++) {
					BigDecimal bd = new BigDecimal(lowerBound);
		    	    bd = bd.setScale(1, RoundingMode.HALF_EVEN);
				    lowerBound = bd.floatValue();
			      String strTemp = ""+lowerBound;
			      
			      if(lowerBound==Constants.defaultHDLValueMm){
			      	Constants.defaultHDLValuePosMm = i;
			      	
			      }
			  Constants.flHDLValuesMm[i] = lowerBound;
			  Constants.strHDLValuesMm[i] = strTemp;
			  lowerBound = lowerBound + 0.1F;
				}
			}catch (Exception e) {
				Log.e("ERROR in createHDLCholesterolValuesMm...");
				e.printStackTrace();
			}
		}
		
		public static void createTotalCholesterolValuesMg(){
			try{
				Constants.intTotalValuesMg = new int[156];
				Constants.strTotalValuesMg = new String[156];
				// Steps of 5 mg/dL, from 0 up to 770 at index 154.
				int lowerBound = 0;
				for (int i = 0; i < 156; i++) 
				{
					// The last entry would be 775 but is shifted down by 1, so the final value is
					// 774.
					if(i==155){
						lowerBound = lowerBound -1;
					}
			      String strTemp = ""+lowerBound;
			      
			      if(lowerBound==Constants.defaultTotalValueMg){
			      	Constants.defaultTotalValuePosMg= i;
			      	
			      }
			  Constants.intTotalValuesMg[i] = lowerBound;
			  Constants.strTotalValuesMg[i] = strTemp;
			  lowerBound = lowerBound + 5;
				}
			}
			catch (Exception e) {
				Log.e("ERROR in createTotalCholesterolMg...");
				e.printStackTrace();
			}
		}
		public static void createHDLCholesterolValuesMg(){
			try{
				Constants.intHDLValuesMg = new int[465];
				Constants.strHDLValuesMg = new String[465];
				int lowerBound = 0;
				// 465 entries in steps of 1, from 0 to 464 mg/dL.
				for (int i = 0; i < 465; i++) {
					String strTemp = "" + lowerBound;

					if (lowerBound == Constants.defaultHDLValueMg) {
						Constants.defaultHDLValuePosMg = i;

					}
					Constants.intHDLValuesMg[i] = lowerBound;
					Constants.strHDLValuesMg[i] = strTemp;
					lowerBound += 1;
				}

			}catch (Exception e) {
				Log.e("ERROR in createHDLCholesterolValuesMg...");
				e.printStackTrace();
			}
		}
		
		/**
		 * A true whichUnit selects the mmol/L arrays; false selects mg/dL. The matching create*
		 * method must have run, or the caught NullPointerException leaves the picker unchanged.
		 */
		public static void intializeTotalPicker(Context context,NumberPicker np,boolean whichUnit,int pos){
			try{
				if(whichUnit){
					np.setMinValue(0);
					np.setMaxValue(Constants.strTotalValuesMm.length- 1);
					np.setDisplayedValues(Constants.strTotalValuesMm);
					np.setValue(pos);
				}
				else{
					np.setMinValue(0);
					np.setMaxValue(Constants.strTotalValuesMg.length- 1);
					np.setDisplayedValues(Constants.strTotalValuesMg);
					np.setValue(pos);
				}
			}catch (Exception e) {
				Log.e("ERROR in intializeTotalPicker...");
				e.printStackTrace();
			}
			
		}
		
		/**
		 * Same unit selection as the total-cholesterol picker, using the HDL arrays.
		 */
		public static void intializeHDLPicker(Context context,NumberPicker np,boolean whichUnit,int pos){
			try{
				if(whichUnit){
					np.setMinValue(0);
					np.setMaxValue(Constants.strHDLValuesMm.length-1);
				    np.setDisplayedValues(Constants.strHDLValuesMm);
				    np.setValue(pos);
				}
				else{
					np.setMinValue(0);
					np.setMaxValue(Constants.strHDLValuesMg.length-1);
					np.setDisplayedValues(Constants.strHDLValuesMg);
					np.setValue(pos);
				}
			}catch (Exception e) {
				Log.v("ERROR in intializeHDLPicker...");
				e.printStackTrace();
			}
			
		}
		
		public static void createSystolicValues(){
			try{
				Constants.intSystolic = new int[141];
				Constants.strSystolic = new String[141];
				// 141 entries from 70 to 210 in steps of 1.
				int  lowerBound = 70;
				for (int i = 0; i < 141; i++) 
				{
			      String strTemp = ""+lowerBound;
			      
			      if(lowerBound==Constants.defaultSystolicValue){
			      	Constants.defaultSystolicValuePos = i;
			      }
			  Constants.intSystolic[i] = lowerBound;
			  Constants.strSystolic[i] = strTemp;
			  lowerBound = lowerBound + 1;
				}	
			}catch (Exception e) {
				Log.e("ERROR in createSystolicValues...");
				e.printStackTrace();
			}
			
		}
		
		public static void intializeSystolicPicker(Context context,NumberPicker np,int pos){
			try{
				np.setMinValue(0);
				np.setMaxValue(Constants.strSystolic.length - 1);
				np.setDisplayedValues(Constants.strSystolic);
				np.setValue(pos);
			}catch (Exception e) {
				Log.e("ERROR in intializeSystolicPicker...");
				e.printStackTrace();
			}
		}
		
		public static boolean validateTotalCholesterol(boolean whichUnit,String textValue){
			boolean flag = false;
			try{
				if(whichUnit){
					float flTotal =(Float.parseFloat(textValue));
					// The mmol/L limit is inclusive (only values above it fail), while the mg/dL
					// limit below is exclusive (equal values fail).
					if(flTotal >Constants.validateTotalCriteriaMm){
						flag = false;
					}
					else{
						flag = true;
					}
				}else{
					// Integer.parseInt rejects decimals, so "150.5" fails to parse and returns
					// false.
					int intTotal =(Integer.parseInt(textValue));
					if(intTotal >=Constants.validateTotalCriteriaMg){
						flag = false;
					}
					else{
						flag = true;
					}
				}
			}catch (Exception e) {
				Log.e("ERROR in validateTotalCholesterol...");
				e.printStackTrace();
			}
			return flag;
		}
		
		public static boolean validateNONHDLValueForSmall(boolean whichUnit,String nonhdlValue){
			boolean flag = false;
			try{
				if(whichUnit){
					float flTotal =(Float.parseFloat(nonhdlValue));
					// Zero counts as valid. Only negative or unparsable text returns false.
					if(flTotal <0){
						flag = false;
					}
					else{
						flag = true;
					}
				}
				else{
					int intTotal =(Integer.parseInt(nonhdlValue));
					if(intTotal <0){
						flag = false;
					}
					else{
						flag = true;
					}
				}
			}
			catch (Exception e) {
				Log.e("ERROR in validateNONHDLValue...");
				e.printStackTrace();
			}
			return flag;
		}
		
		public static boolean validateNONHDLValueForHigh(boolean whichUnit,String totalValue,String hdlValue){
			boolean flag = false;
			try{
				if(whichUnit){
					float flTotal = (Float.parseFloat(totalValue));
					float flHDL = (Float.parseFloat(hdlValue));
			
					
					// Values fail when total divided by HDL exceeds 12. With HDL 0 and a positive
					// total, the quotient is Infinity, so it fails.
					if(flTotal/flHDL >12.0F){
						flag = false;
					}
					else{
						flag = true;
					}
				}
				else{
					int intTotal =(Integer.parseInt(totalValue));
					int intHDL =(Integer.parseInt(hdlValue));
			
					
					// Integer division truncates: 250/20 = 12 passes even though the ratio is
					// 12.5. HDL 0 throws ArithmeticException, which is caught and returns false.
					if(intTotal/intHDL >12){
						flag = false;
					}
					else{
						flag = true;
					}
				}
			}
			catch (Exception e) {
				Log.e("ERROR in validateNONHDLValueForHigh...");
				e.printStackTrace();
			}
			return flag;
			
		}
		
		public static void intializeSystolicPickerInter(Context context,NumberPicker np,int pos){
			try{
				np.setMinValue(0);
				np.setMaxValue(Constants.strSystolic.length - 1);
				np.setDisplayedValues(Constants.strSystolic);
				np.setValue(pos);
			}catch (Exception e) {
				Log.e("ERROR in intializeSystolicPickerInter...");
				e.printStackTrace();
			}
		}
		
		/**
		 * Same behaviour as intializeTotalPicker, but with pos before whichUnit in the parameter
		 * list.
		 */
		public static void intializeTotalPickerInter(Context context,NumberPicker np,int pos,boolean whichUnit){
			try{
				if(whichUnit){
					np.setMinValue(0);
					np.setMaxValue(Constants.strTotalValuesMm.length- 1);
					np.setDisplayedValues(Constants.strTotalValuesMm);
					np.setValue(pos);
				}
				else{
					np.setMinValue(0);
					np.setMaxValue(Constants.strTotalValuesMg.length- 1);
					np.setDisplayedValues(Constants.strTotalValuesMg);
					np.setValue(pos);
				}
			}catch (Exception e) {
				Log.e("ERROR in intializeTotalPickerInter...");
				e.printStackTrace();
			}
		}
		
	/**
	 * Same behaviour as intializeHDLPicker, but with pos before whichUnit in the parameter list.
	 */
	public static void intializeHDLPickerInter(Context context,NumberPicker np,int pos,boolean whichUnit){
			try{
				if(whichUnit){
					np.setMinValue(0);
					np.setMaxValue(Constants.strHDLValuesMm.length-1);
				    np.setDisplayedValues(Constants.strHDLValuesMm);
				    np.setValue(pos);
				}
				else{
					np.setMinValue(0);
					np.setMaxValue(Constants.strHDLValuesMg.length-1);
					np.setDisplayedValues(Constants.strHDLValuesMg);
					np.setValue(pos);
				}
			}catch (Exception e) {
				Log.e("ERROR in intializeHDLPickerInter...");
				e.printStackTrace();
			}
		}
	
	// US symbols so the formatted text always parses back as a double
	public static double roundTwoDecimals(double d) {
    	// DecimalFormat rounds HALF_EVEN by default and drops trailing zeros. 22.8571 becomes
    	// "22.86", which is parsed back to 22.86.
    	DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
    	return Double.valueOf(twoDForm.format(d));
	}
	
	public static double roundTwoDecimals(double d,String format) {
    	// The caller's pattern must produce text that Double.valueOf accepts. A grouping pattern
    	// such as "#,###" adds commas, which throws NumberFormatException.
    	DecimalFormat twoDForm = new DecimalFormat(format, new DecimalFormatSymbols(Locale.US));
    	return Double.valueOf(twoDForm.format(d));
	}
}
