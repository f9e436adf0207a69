/*
 * Holds the yearly LifetimeRiskRow records built by LifetimeRisk and reads risks and hazards back
 * from them.
 */
package com.pridedor.jqrlifetime.core;

import com.pridedor.jqrlifetime.vo.LifetimeRiskRow;

import java.io.Serializable;
import java.util.ArrayList;

public class LifetimeRiskTable  implements Serializable
{
	private static final long serialVersionUID = -2153487995128727698L;
	
	public ArrayList<LifetimeRiskRow> rows = new ArrayList<LifetimeRiskRow>();
	public int index;
	
	public double getlifetimeRisk()
	{
		// Throws if rows is empty.
		LifetimeRiskRow row = rows.get(rows.size()-1);
		return row.cif_cvd;
	}
	
	public double getRiskAt(int _index)
	{
		return _index < 0 ? 0 : rows.get(_index).cif_cvd;
	}

	public double getRiskNoDeathAt(int _index)
	{
		// Returns -1 for an index past the last row.
		return rows.size() > _index ?  rows.get(_index).cvd_noDeath  :  -1;
	}

	
	public double getHazardAt(int _index)
	{
		// The rise in cif_cvd divided by survival at the earlier row, e.g. (0.0197 - 0.01) / 0.97
		// = 0.01; _index + 1 must be in range.
		return _index < 0 ? 0 : (rows.get(_index+1).cif_cvd - rows.get(_index).cif_cvd) / rows.get(_index).S_1;
	}
	
	public double getNoDeathHazardAt(int _index)
	{
		return _index < 0 ? 0 : (rows.get(_index+1).cvd_noDeath - rows.get(_index).cvd_noDeath) / rows.get(_index).s_noDeath;
	}

}
