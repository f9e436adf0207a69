/*
 * Lists the stored profiles from the QParametersVO table and, depending on the saveProfile extra,
 * either loads a tapped profile into GlobalBCS and opens ProfileOneActivity or writes the current
 * GlobalBCS.UserNormal over the tapped profile. One touch listener, shared by all rows, records
 * the finger's x on down and move events. On up it hands the horizontal distance to
 * calcuateDifference, which treats zero as a tap and a large left or right drag as showing or
 * hiding that row's remove button. The add button asks for a name and inserts a new profile plus
 * its intervention copy. init must run before fetchUserProfiles, because setData attaches the
 * adapter to the list view that init finds.
 */
package com.bc.jbs3heartrisk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pridedor.global.DateUtils;
import com.pridedor.global.Global;
import com.pridedor.global.GlobalBCS;
import com.pridedor.global.Log;
import com.pridedor.jqrlifetime.vo.QParametersVO;

import java.util.ArrayList;
import java.util.Date;

public class ProfileListActivity extends BCSCardioBaseActivity implements
		OnItemClickListener, OnItemLongClickListener 
{
	ListView lvProfileList;
	ArrayList<Object> alUserProfiles;
	ProfileListAdapter adapter;
	MyTouchListener mOnTouchListener;

	/**
	 * True when the screen was opened to save the current data, false when it was opened to load a
	 * profile; it stays false unless the "saveProfile" extra says otherwise.
	 */
	boolean saveProfile;

	/**
	 * After inflation, its visibility is toggled by changeData: shown when the adapter's list
	 * becomes empty, hidden otherwise.
	 */
	ViewStub inflate_stub;

	/**
	 * Swipe state shared by every row through the single touch listener; difference is down x
	 * minus latest move x, so it is positive when the finger travels left.
	 */
	int action_down_x = 0;
	int action_up_x = 0;
	int difference = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profile_list);

		hideButton(this);
		showProfileAddButton(this);
		hideProfileSaveButton(this);
		showBackButton(this);
		
		/**
		 * get the value
		 */
		Bundle bundle = this.getIntent().getExtras();
		// In load mode the add button is hidden and the back button reads "BACK"; in save mode the
		// add button is shown and the back button reads "Profile".
		if (!bundle.isEmpty()) {
			saveProfile = bundle.getBoolean("saveProfile");
		}

		if (saveProfile) { // Save profile
			showProfileAddButton(this);
			setBackButtonText(this, "Profile");
		} else { // load profile
			hideProfileAddButton(this);
			setBackButtonText(this, "BACK");
		}
		
		
		init();
		fetchUserProfiles();
		
	}

	
	/**
	 * calculate the difference of hand slide on screen
	 * and do operation according to difference
	 * @param holder ProfileListAdapter.ViewHolder
	 * @param position is position of item
	 */
	private void calcuateDifference(final ProfileListAdapter.ViewHolder holder, final int position) 
	{
		// Called from onTouch on the UI thread, so runOnUiThread runs this at once, before onTouch
		// resets difference to 0; if it were posted instead, it would always see 0 and treat every
		// gesture as a tap.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				//slide difference is 0 then on click event fire.
				if(difference == 0)
				{
					Log.v("Item clicked...");
						 
					// Position comes from the row's plain tag, set in getView, so it indexes the
					// same list the adapter shows.
					final QParametersVO object = (QParametersVO) alUserProfiles.get(position);
					Log.v("Object clicked: " + object.toString());
					
					int userID = object.getUserID();
					
					if (saveProfile) // update existing profile
					{
						updateExistingProfile(object);
					} else // loading profile page
					{
						GlobalBCS.UserNormal = object;
						Log.v("Global user Normal Object :"+ GlobalBCS.UserNormal.toString());
						
						
						// The intervention row shares the profile's userID, because saveInDatabase
						// inserts it as a clone of the newly stored row; the first match becomes
						// GlobalBCS.UserInter.
						ArrayList<Object> objInter = Global.dbObject.fetchAllRowsOne(
						"Select * from QParametersVO_Int where " + "userID = '"+ userID + "'", new QParametersVO());
						
						Log.v("Object Intervention :" + objInter.size());
						
						GlobalBCS.UserInter = (QParametersVO) objInter.get(0);
						
						Log.v("Global user Inter Object :"+ GlobalBCS.UserInter.toString());
						Intent intent = new Intent(ProfileListActivity.this, ProfileOneActivity.class);
						intent.putExtra("loadProfile", true);
						startActivity(intent);
						overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					}
				}
				
				
				//if slide difference becomes to big then show remove button 
				if (difference > 105) {
					holder.btn_remove.setVisibility(View.VISIBLE);
					((QParametersVO) alUserProfiles.get(position)).setVisible(true);
					adapter.changeData(alUserProfiles);
				}	
				
				//if slide difference becomes to small then hide remove button
				if (difference < -105) {
					holder.btn_remove.setVisibility(View.GONE);
					((QParametersVO) alUserProfiles.get(position)).setVisible(false);
					adapter.changeData(alUserProfiles);
				}
			}
		});
	}

	@Override
	public void goBack(View view) 
	{
		// After the base class handles the back button, the normal back behaviour closes this
		// screen, and the override swaps in a vertical slide animation.
		super.goBack(view);
		super.onBackPressed();
		overridePendingTransition(R.anim.translate_bottom_to_top, R.anim.translate_top_to_bottom);
	}
	
	
	/**
	 * fetch all the user profile from the database
	 */
	private void fetchUserProfiles() 
	{
		try{
			alUserProfiles = new ArrayList<Object>();
			// The query result replaces the list outright, so the empty list created just before
			// it is discarded.
			alUserProfiles = Global.dbObject.fetchAllRowsOne("Select * from QParametersVO", new QParametersVO());
			
			Log.v("User Profile List size:" + alUserProfiles.size());
			setData();
		}catch(Exception e)
		{
			Log.e("ERROR in fetching user profiles from DB.");
			e.printStackTrace();
		}
	}

	
	/**
	 * setting the all fetched user profiles to list via Adapter
	 */
	private void setData()
	{
		try
		{
			// With no profiles, no adapter is attached and the android.R.id.empty view stays
			// visible, so no row exists to tap.
			if (!alUserProfiles.isEmpty()) 
			{
		
				findViewById(android.R.id.empty).setVisibility(View.GONE);
				adapter = new ProfileListAdapter(this, alUserProfiles);
				lvProfileList.setAdapter(adapter);
			
			}
			
		}catch(Exception e)
		{
			Log.e("ERROR in setting User Profiles...");
			e.printStackTrace();
		}
	}

	private void init() 
	{
		// Only onItemClick is registered here; row taps actually reach the code through the touch
		// listener that getView attaches.
		lvProfileList = (ListView) findViewById(R.id.lvProfileList);
		lvProfileList.setOnItemClickListener(this);

		inflate_stub = (ViewStub) findViewById(R.id.inflate_stub);
		// The stub is inflated once here so that changeData can later toggle its visibility.
		inflate_stub.inflate();
		inflate_stub.setVisibility(View.GONE);

		mOnTouchListener = new MyTouchListener();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void onProfileAdd(View view) 
	{
		super.onProfileAdd(view);
		Log.v("Profile add button clicked...");
		
		/**
		 * Alert Dialog to save user profile
		 */
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle("JBS3 Heart Risk");
		final EditText username = new EditText(this);
		username.setHint("Username");
		builder.setView(username);

		// There is no cancel button; the dialog can only be dismissed otherwise. OK names the
		// current UserNormal, stores it and returns RESULT_OK to the caller.
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				dialog.dismiss();
				String name = username.getText().toString(); //Getting user name from alert text edit
				GlobalBCS.UserNormal.setUserName(name); //setting user name with object
				saveInDatabase(); //saving object in database
				
				setResult(RESULT_OK); //setting for result of activity
				finish();
			}
		});

		builder.show();

	}

	protected void saveInDatabase()
	{
		try
		{
			@SuppressWarnings("static-access")
			String createdDate = new DateFormat().format(DateUtils.MMM_DD_YYYY_HH_MM, new Date()).toString();
			Log.v("Date created : "+ createdDate);
			GlobalBCS.UserNormal.setCreatedTime(createdDate); // setting created time 
			// The inserted row gets its userID from the database, so the row with the largest
			// userID is read back to learn it; this relies on the new row having the highest ID.
			Global.dbObject.insertCardio("QParametersVO", GlobalBCS.UserNormal); //inserting data in database
			
			
			ArrayList<Object> lastObj = Global.dbObject.fetchAllRowsOne("SELECT * FROM QParametersVO where "
					+ "userID = (select MAX(userID) from QParametersVO)", new QParametersVO());
			
			Log.v("Received object list: "+lastObj.size());
			
			/**
			 * makes the clone of user normal object for user intervention object
			 */
			GlobalBCS.UserInter = ((QParametersVO) lastObj.get(0)).clone();
			
			Log.v("User Intervention Object Clone :"+ GlobalBCS.UserInter.toString());
			
			/**
			 * Add the Intervention object of User in to DB table - "QParametersVO_Int"
			 */
			Global.dbObject.insertCardioInterventions("QParametersVO_Int",	GlobalBCS.UserInter);
		
		}catch(Exception e)
		{
			Log.e("ERROR in saveInDatabase");
			e.printStackTrace();
		}
	}

	class MyTouchListener implements OnTouchListener 
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			
			// Each row carries two tags: the keyed tag under the row layout's resource ID holds
			// the holder, and the plain tag holds the row position.
			ProfileListAdapter.ViewHolder myViewHolder = 
					(ProfileListAdapter.ViewHolder) v.getTag(R.layout.profile_list_row);
			int action = event.getAction();
			
			final int position = (Integer) v.getTag();

			switch (action) 
			{
				case MotionEvent.ACTION_DOWN:
					
					Log.v("action", "ACTION_DOWN - ");
					action_down_x = ((int) event.getX());
					break;
					
				case MotionEvent.ACTION_UP:
					
					Log.v("action", "ACTION_UP - ");
					calcuateDifference(myViewHolder, position);
					action_down_x = 0;
					action_up_x = 0;
					difference = 0;
					break;
					
				case MotionEvent.ACTION_MOVE:
					
					Log.v("action", "ACTION_MOVE - ");
					action_up_x = ((int) event.getX());
					difference = action_down_x - action_up_x;
					break;
			}
			
			// Returning true consumes every event the row receives, so the later move and up
			// events keep arriving here and the row is not also clicked through the list.
			return true;
		}
	}

	/**
	 * Only logs; taps are handled in calcuateDifference because the row's touch listener consumes
	 * the events.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,long id) 
	{
		Log.v("Item clicked...");
	}

	//update existing profile with profile page data
	private void updateExistingProfile(final QParametersVO object) 
	{
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("JBS3 Heart Risk");
			builder.setMessage("Do you want to update " + object.getUserName()	+ " profile, sure?");
	
			builder.setPositiveButton("YES",new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					// Copying the selected row's userID into UserNormal makes the update below
					// overwrite that row rather than the ID that UserNormal held before.
					GlobalBCS.UserNormal.setUserID(object.getUserID());
					@SuppressWarnings("static-access")
					String modifyDate = new DateFormat().format(DateUtils.MMM_DD_YYYY_HH_MM, new Date()).toString();
					Log.v("Date created : "+ modifyDate);
					
					GlobalBCS.UserNormal.setModifiedTime(modifyDate);
					Global.dbObject.updateCardio("QParametersVO", GlobalBCS.UserNormal, "userID = ?",
							new String[] { String.valueOf(object.getUserID()) });
	
					// The intervention table is overwritten with the same UserNormal data, so both
					// tables match after an update, and so does the intervention copy that the
					// results and InterventionActivity use.
					Global.dbObject.updateCardio("QParametersVO_Int", GlobalBCS.UserNormal, "userID = ?",
							new String[] { String.valueOf(object.getUserID()) });
					GlobalBCS.UserInter = GlobalBCS.UserNormal.clone();
	
					adapter.notifyDataSetChanged();
					dialog.dismiss();
					setResult(RESULT_OK);
					finish();
				}
	
			});
	
			builder.setNegativeButton("NO", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
	
			AlertDialog alert = builder.create();
			alert.show();
		}catch(Exception e)
		{
			Log.e("ERROR in updateExistingProfile...");
			e.printStackTrace();
		}
	}

	/**
	 * Adapter class which show all the fetched User profiles in s list
	 */
	public class ProfileListAdapter extends BaseAdapter
	{

		Context context;
		ArrayList<Object> allUserProfiles;
		LayoutInflater inflater;
		
		/**
		 * Holds the same list object passed in, so changes made through either reference are seen
		 * by the other until changeData swaps in a new list.
		 */
		public ProfileListAdapter(Context context, ArrayList<Object> alUsers) {
			this.context = context;
			allUserProfiles = alUsers;
			inflater = (LayoutInflater) ((Activity) context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
			Log.v("User Profiles Received: "+allUserProfiles.size()); 
		}

		
		

		/**
		 * Besides refreshing the rows, shows the inflated stub when the list becomes empty and
		 * hides it otherwise.
		 */
		public void changeData(ArrayList<Object> data) {
			allUserProfiles = data;
			if (allUserProfiles.size() > 0) {
				inflate_stub.setVisibility(View.GONE);
			} else {
				inflate_stub.setVisibility(View.VISIBLE);
			}
			notifyDataSetChanged();
		}

		
		@Override
		public int getCount() {
			return allUserProfiles.size();
		}

		@Override
		public Object getItem(int position) {
			return allUserProfiles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// A fresh holder is only filled when a new row view is inflated; for a recycled view
			// it is replaced by the holder stored on that view.
			ViewHolder vh = new ViewHolder();

			// Getting current object
			final QParametersVO  userProfile = (QParametersVO) allUserProfiles.get(position);

			if (convertView == null) // While an object is not exists
			{
				convertView = inflater.inflate(R.layout.profile_list_row, null);

				vh.tvProfileName = (TextView) convertView.findViewById(R.id.tvProfileUserName);
				vh.tvCreateModifyDate = (TextView) convertView.findViewById(R.id.tvCreateModifyDate);
				vh.btn_remove = (Button) convertView.findViewById(R.id.btn_remove);

				vh.btn_remove.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) 
					{
						// The button's tag is the position stored at the last bind, read when the
						// click happens, so it names the row currently shown.
						final int pos = (Integer) v.getTag();
						AlertDialog.Builder builder = new AlertDialog.Builder(ProfileListActivity.this);
						builder.setTitle(getResources().getString(R.string.app_name));
						builder.setMessage("Are you sure you want to delete "+ ((QParametersVO) allUserProfiles.get(pos)).userName);

						builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) 
							{ 
								// delete item of Pos from DataToBind
								QParametersVO obj = (QParametersVO)allUserProfiles.get(pos);
								
								obj.setVisible(false);
								// The item is removed from the in-memory list before its row is
								// deleted from the QParametersVO table by userID; the list is then
								// handed to changeData to redraw and show the empty stub if
								// needed.
								allUserProfiles.remove(pos);
								Global.dbObject.delete("QParametersVO", "userID = ?",
										new String[] { String.valueOf(obj.userID) });
								// hide the remove button
								v.setVisibility(View.GONE);
								changeData(allUserProfiles);
							}
						});
						builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
					}
				});

				// keep the holder on the row so the touch listener can find it
				convertView.setTag(R.layout.profile_list_row, vh);
			} else {
				vh = (ViewHolder) convertView
						.getTag(R.layout.profile_list_row);
			}

			// These are rewritten on every bind, so a recycled view reports its current position
			// to the touch listener and remove button, and its remove button matches the profile's
			// stored visible flag.
			convertView.setTag(position);
			convertView.setOnTouchListener(mOnTouchListener);
			vh.btn_remove.setTag(position);
			if (((QParametersVO) allUserProfiles.get(position)).isVisible()) {
				vh.btn_remove.setVisibility(View.VISIBLE);
			} else {
				vh.btn_remove.setVisibility(View.GONE);
			}

			vh.setData(userProfile);
			return convertView;
		}

		public class ViewHolder 
		{
			Button btn_remove;
			TextView tvProfileName, tvCreateModifyDate;
			
			public void setData(QParametersVO profile) 
			{
				tvProfileName.setText(profile.getUserName());
				// A modified time equal to the text "empty", compared without case, means the
				// profile was never updated, so its creation time is shown instead.
				if(!profile.getModifiedTime().equalsIgnoreCase("empty"))
					tvCreateModifyDate.setText("last Updated: "+profile.getModifiedTime());
				else
					tvCreateModifyDate.setText("Created: "+profile.getCreatedTime());
			}
		}
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int pos,
			long id)
	{
		return false;
	}
}
