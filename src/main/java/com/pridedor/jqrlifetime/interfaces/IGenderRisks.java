/*
 * Per-gender contract: cvd and death values from a QParametersVO, plus smoking values looked up by
 * index.
 */
package com.pridedor.jqrlifetime.interfaces;

import com.pridedor.jqrlifetime.vo.QParametersVO;

public interface IGenderRisks {

    double cvd(QParametersVO param);
    double death(QParametersVO param);

    double getSmokeCVDAt(int i);

    double getSmokeDeathAt(int i);

}
