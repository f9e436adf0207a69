/*
 * Binds a list of profile objects to rows of a list view, one row per list entry. The list comes
 * from the constructor and can later be swapped by changeData. For each row, getView casts the
 * entry at that position to QParametersVO and writes its user name into the row. It also writes
 * the modified time, or the created time when the modified time is the marker "empty". Any entry
 * that is not a QParametersVO makes the cast in getView throw.
 */
package com.pridedor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bc.jbs3heartrisk.R;
import com.pridedor.global.Log;
import com.pridedor.jqrlifetime.vo.QParametersVO;

import java.util.ArrayList;

public class ProfileListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	ArrayList<Object> allUserProfiles;

	public ProfileListAdapter(Context context, ArrayList<Object> alUsers) {
		this.context = context;
		allUserProfiles = alUsers;
		// The context must be an Activity, since it is cast before asking for the inflater; any
		// other Context type throws ClassCastException here.
		inflater = (LayoutInflater) ((Activity) context)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Log.v("User Profiles Received: " + allUserProfiles.size());
	}

	/**
	 * Keeps the caller's list reference rather than copying it; notifyDataSetChanged makes the
	 * list view re-query getCount and redraw its rows.
	 */
	public void changeData(ArrayList<Object> data) {
		allUserProfiles = data;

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
		// The row position doubles as the id, so ids are not stable across changeData calls.
		return position;
	}

	public class ViewHolder {

		TextView tvProfileName, tvCreateModifyDate;

		public void setData(QParametersVO profile) {

			tvProfileName.setText(profile.getUserName());

			// The literal "empty" means the profile was never modified; getModifiedTime must be
			// non-null or equalsIgnoreCase throws.
			if (!profile.getModifiedTime().equalsIgnoreCase("empty")) {
				tvCreateModifyDate.setText("last Updated: "
						+ profile.getModifiedTime());
			} else {
				tvCreateModifyDate.setText("Created: "
						+ profile.getCreatedTime());
			}

		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;
		// A recycled row is reused as is; only a null convertView inflates a new row layout.
		if (convertView == null) {
			v = inflater.inflate(R.layout.profile_list_row, null);
		}
		// The holder is rebuilt on every call and not attached to the view, so both findViewById
		// lookups run for each row drawn.
		ViewHolder holder = new ViewHolder();
		holder.tvProfileName = (TextView) v.findViewById(R.id.tvProfileUserName);
		holder.tvCreateModifyDate = (TextView) v.findViewById(R.id.tvCreateModifyDate);
				
		QParametersVO userProfile =  (QParametersVO) allUserProfiles.get(position);

		holder.setData(userProfile);

		return v;

	}

}
