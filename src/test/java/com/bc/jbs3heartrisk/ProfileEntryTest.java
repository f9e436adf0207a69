/*
 * Covers both profile entry steps as Flow drives them. The tests check the values derived on
 * screen, the fields written into GlobalBCS.UserNormal, and the validation errors that keep Next
 * from starting anything. They also cover the alert a high total cholesterol raises, the
 * cholesterol unit toggle, and the alert and terms link on step two. Errors are read by tapping
 * the visible warning line and listing the dialog's items in order.
 */
package com.bc.jbs3heartrisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pridedor.global.GlobalBCS;
import com.pridedor.jqrlifetime.vo.QParametersVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileEntryTest {

	/** Taps the warning line and reads the error list it opens. */
	private static List<String> errorsBehindWarning(Activity activity, int warning) {
		// The warning line must already be visible; the tap on it opens the dialog that holds
		// lvErroList.
		assertTrue(Flow.shown(activity.findViewById(warning)));
		Flow.click(activity, warning);
		ListAdapter list = ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvErroList)).getAdapter();
		List<String> errors = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			errors.add((String) list.getItem(i));
		}
		return errors;
	}

	@Test
	public void bothStepsReachTheResultsWithTheEnteredProfile() {
		ProfileOneActivity one = Flow.stepOne(Flow.start(), 55, "1.8", "80.0", R.id.radioFour);
		// 80 / (1.8 * 1.8) = 24.69, shown as 24.7; 1.8 m is 70.87 inches, shown as 70 and as
		// 5'10".
		assertEquals("BMI 24.7", Flow.text(one, R.id.tvValueBMI));
		assertEquals("5'10\"\n70", Flow.text(one, R.id.tvValueHeight));
		ProfileTwoActivity two = Flow.stepTwo(one, 3, "5.2", "1.3", "140");
		Flow.click(two, R.id.chkDiabetes);
		Flow.click(two, R.id.btnNextProfile2);
		Flow.next(two, HorizontalTabActivity.class);

		// radioFour gives band index 3, and its town value comes from the male table at that
		// index; rati is 5.2 / 1.3 = 4.0; c_unit 0 goes with the mmol/l entry; b_type2 is 1 from
		// the diabetes tick.
		QParametersVO profile = GlobalBCS.UserNormal;
		assertEquals(1, profile.b_gender);
		assertEquals(55, profile.age);
		assertEquals(24.7, profile.bmi, 0);
		assertEquals(1, profile.ethrisk);
		assertEquals(3, profile.town_selected);
		assertEquals(GlobalBCS.arrTownSendMale[3], profile.town, 0);
		assertEquals(3, profile.smoke_cat);
		assertEquals(140, profile.sbp, 0);
		assertEquals(4.0, profile.rati, 1e-6);
		assertEquals("5.2", profile.totalCholesterol);
		assertEquals("1.3", profile.hdlCholesterol);
		assertEquals(0, profile.c_unit);
		assertEquals(1, profile.b_type2);
		assertEquals(0, profile.b_AF + profile.b_ra + profile.b_renal + profile.b_treatedhyp + profile.fh_cvd);
		// The intervention profile takes its age from the entered profile.
		assertEquals(55, GlobalBCS.UserInter.age);
	}

	@Test
	public void stepOneRefusesAnAgeUnder30AndABmiUnder20() {
		// Age 25 and BMI 60 / 3.24 = 18.5 both fail, so two errors appear, age first and BMI
		// second.
		ProfileOneActivity one = Flow.stepOne(Flow.start(), 25, "1.8", "60.0", R.id.radioFour);
		Flow.click(one, R.id.btnNextProfile1);
		assertNull(shadowOf(one).getNextStartedActivity());
		List<String> errors = errorsBehindWarning(one, R.id.tvWarning1);
		assertEquals(2, errors.size());
		assertTrue(errors.get(0).contains("too young"));
		assertTrue(errors.get(1).contains("Minimum BMI"));
	}

	@Test
	public void stepTwoRefusesABigRatioAndUntickedConfirmations() {
		ProfileTwoActivity two = Flow.stepTwo(Flow.stepOne(Flow.start(), 55, "1.8", "80.0", R.id.radioFour), 0, "13.0", "1.0", "140");
		// stepTwo already ticked both boxes, so these clicks untick them; with a ratio of 13.0 /
		// 1.0 = 13, the three errors come in the order ratio, heart disease, terms.
		Flow.click(two, R.id.chkCardioVascular);
		Flow.click(two, R.id.chkTermsConditions);
		Flow.click(two, R.id.btnNextProfile2);
		assertNull(shadowOf(two).getNextStartedActivity());
		List<String> errors = errorsBehindWarning(two, R.id.tvWarning2);
		assertEquals(3, errors.size());
		assertTrue(errors.get(0).contains("ratio too big"));
		assertTrue(errors.get(1).contains("heart disease"));
		assertTrue(errors.get(2).contains("Terms and conditions"));
	}

	@Test
	public void aHighTotalAsksAboutFamilialHypercholesterolaemiaBeforeTheResults() {
		// A total of 8.0 passes validation but raises the familial hypercholesterolaemia alert;
		// the results start only after its neutral button is pressed.
		ProfileTwoActivity two = Flow.stepTwo(Flow.stepOne(Flow.start(), 55, "1.8", "80.0", R.id.radioFour), 0, "8.0", "1.3", "140");
		Flow.click(two, R.id.btnNextProfile2);
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(alert).getMessage().toString().contains("hypercholesterolaemia"));
		assertNull(shadowOf(two).getNextStartedActivity());
		alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Flow.idle();
		Flow.next(two, HorizontalTabActivity.class);
	}

	@Test
	public void theUnitToggleConvertsBothFieldsAndTheNonHdlLine() {
		ProfileTwoActivity two = Flow.stepTwo(Flow.stepOne(Flow.start(), 55, "1.8", "80.0", R.id.radioFour), 0, "5.2", "1.3", "140");
		assertEquals("Non-HDL cholesterol 3.9 mmol/l", Flow.text(two, R.id.tvValueNonHDL));
		// In mg/dl, 5.2 reads 200 and 1.3 reads 50, so non-HDL is 200 - 50 = 150; toggling back
		// shows the original mmol/l values again.
		Flow.click(two, R.id.tbMeasureCholesterol);
		assertEquals("200", Flow.text(two, R.id.etTotalCholesterolPicker));
		assertEquals("50", Flow.text(two, R.id.etHDLCholesterolPicker));
		assertEquals("mg/dl", Flow.text(two, R.id.tvMeasureCholesterol1));
		assertEquals("Non-HDL cholesterol 150 mg/dl", Flow.text(two, R.id.tvValueNonHDL));
		Flow.click(two, R.id.tbMeasureCholesterol);
		assertEquals("5.2", Flow.text(two, R.id.etTotalCholesterolPicker));
		assertEquals("1.3", Flow.text(two, R.id.etHDLCholesterolPicker));
		assertEquals("Non-HDL cholesterol 3.9 mmol/l", Flow.text(two, R.id.tvValueNonHDL));
	}

	@Test
	public void aTickedConditionAlertsAndTheTermsLinkOpensTheTerms() {
		ProfileTwoActivity two = Flow.stepTwo(Flow.stepOne(Flow.start(), 55, "1.8", "80.0", R.id.radioFour), 0, "5.2", "1.3", "140");
		CheckBox kidney = (CheckBox) two.findViewById(R.id.chkChrnicKidney);
		// The box is marked pressed, as a finger tap would leave it, before the click that raises
		// the alert.
		kidney.setPressed(true);
		kidney.performClick();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertTrue(kidney.isChecked());

		TextView link = (TextView) two.findViewById(R.id.tvTermsConditions);
		Spanned text = (Spanned) link.getText();
		// Calling the span's onClick stands in for tapping the linked words; it starts the terms
		// screen with fromProfile true, and step two stays open.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
		Intent terms = shadowOf(two).getNextStartedActivity();
		assertEquals(TermsConditionsActivity.class.getName(), terms.getComponent().getClassName());
		assertTrue(terms.getBooleanExtra("fromProfile", false));
		assertFalse(two.isFinishing());
	}
}
