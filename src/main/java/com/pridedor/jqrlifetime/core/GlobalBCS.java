package com.pridedor.jqrlifetime.core;

import com.pridedor.jqrlifetime.vo.QParametersVO;

import java.util.ArrayList;

/**
 * Shares its simple name with com.pridedor.global.GlobalBCS, so the import decides which set of
 * statics is used.
 */
public class GlobalBCS {
	public static ArrayList<Q65CvdFemale> alFemaleCSV = new ArrayList<Q65CvdFemale>();
	public static ArrayList<Q65CvdMale> alMaleCSV = new ArrayList<Q65CvdMale>();

	/**
	 * Both town arrays hold the same five values.
	 */
	public static float[] arrTownSendMale = { (float) -3.95, (float) -2.57,
			(float) -0.81, (float) 1.66, (float) 5.34 };
	public static float[] arrTownSendFemale = { (float) -3.95, (float) -2.57,
			(float) -0.81, (float) 1.66, (float) 5.34 };

	public static QParametersVO UserNormal, UserGP, UserInter;

}
