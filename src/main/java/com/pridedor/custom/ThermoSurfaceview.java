/*
 * A SurfaceView that adds only the single context constructor.
 */
package com.pridedor.custom;

import android.content.Context;
import android.view.SurfaceView;

public class ThermoSurfaceview extends SurfaceView {

	public ThermoSurfaceview(Context context) {
		super(context);
	}
}
