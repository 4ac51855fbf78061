/*
 * Carries the report list in the field BPreports, which getResult returns unchanged.
 */
package com.calnoria.lsc.model;

import java.util.List;

public class ReportsResBo {

    private List<ReportsBo.Data> BPreports;
    public List<ReportsBo.Data> getResult() {
        return BPreports;
    }
}
